/*
 * Holds shared string keys, fragment-type tag values and integer request codes as static members.
 */
package quatevex.islamiclibrary.Helper;

public class Constants {
    public static final String FRAG_CAT = "category";
    public static final String FRAG_AUT = "author";
    public static final String FRAG_ALL = "all";
    public static final String FRAG_FREE = "free";
    public static final String FRAG_OFFERED = "offered";


    public static String KEY_FRAGMENT_TYPE = "fragmentType";
    /**
     * Not final and never set here, so this and the next key stay null until some code assigns
     * them.
     */
    public static String KEY_SELECTED_ID;
    public static String KEY_SELECTED_VALUE;
    public static final String TOKEN_KEY = "token";

    public static final int REQ_CODE_FOLIO_ACTIVITY = 101;
    public static final int REQ_CODE_PAYPAL = 102;
    public static final String KEY_ORDER_ID = "orderID";
}
