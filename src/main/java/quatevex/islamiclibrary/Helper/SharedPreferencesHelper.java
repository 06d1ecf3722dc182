package quatevex.islamiclibrary.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps names the lists show (e.g. "author:7" -> the author's name) in the app's preferences.
 * MyApplication hands it the context at process start.
 */
public class SharedPreferencesHelper {

    /**
     * Null until init runs; the getter and setter use it directly, so init must come first.
     */
    static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("library", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setStringData(String key, String value) {
        // apply writes to disk in the background, but the new value can be read at once.
        preferences.edit().putString(key, value).apply();
    }
}
