/*
 * Tests the contact form and the developers screen, both reached from the main menu. A filled form
 * must post one mail to the test server and clear the message field. An empty field or a stopped
 * server must produce a toast; the empty field sends nothing and the failed send keeps the text.
 */
package quatevex.islamiclibrary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;

import java.util.Map;

import quatevex.islamiclibrary.Activities.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactTest extends AppTestSupport {

    /**
     * Idling the main looper after the menu click lets the chosen screen attach before the caller
     * looks up its views.
     */
    static View open(int menuItem) {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(menuItem);
        shadowOf(getMainLooper()).idle();
        return main.getWindow().getDecorView();
    }

    /**
     * Fills the three fields and taps send; the result arrives as a toast, which callers await.
     */
    static void fill(View form, String name, String email, String message) {
        ((EditText) form.findViewById(R.id.sender_name)).setText(name);
        ((EditText) form.findViewById(R.id.sender_email)).setText(email);
        ((EditText) form.findViewById(R.id.sender_message)).setText(message);
        click(form, R.id.btn_send_email);
    }

    @Test
    public void contactFormSendsTheMail() throws Exception {
        View form = open(R.id.menu_contact);
        fill(form, "Amina", "amina@example.org", "Salam, thank you for the lessons.");
        awaitToast("Message Sent");
        // The server records each mail as a map of its posted fields, and the recipient must be
        // the app's contact_email string.
        Map<String, String> mail = server.mails.get(0);
        assertEquals(form.getContext().getString(R.string.contact_email), mail.get("to"));
        assertEquals("amina@example.org", mail.get("from"));
        assertEquals("Amina", mail.get("fromname"));
        assertEquals("Salam, thank you for the lessons.", mail.get("text"));
        // A sent message is cleared from the form.
        assertEquals("", text(form, R.id.sender_message));
    }

    @Test
    public void emptyFieldOrUnreachableServiceToasts() throws Exception {
        View form = open(R.id.menu_contact);
        // An empty message fails the check before any request is made, so no mail is recorded.
        fill(form, "Amina", "amina@example.org", "");
        awaitToast("Please Fill All Fields");
        assertTrue(server.mails.isEmpty());

        serverDown();
        fill(form, "Amina", "amina@example.org", "Salam");
        awaitToast("Sending Failed, Try Again");
        // After a failed send, the message text is kept.
        assertEquals("Salam", text(form, R.id.sender_message));
    }

    @Test
    public void developersShowsTheLogo() {
        View screen = open(R.id.menu_developers);
        assertNotNull(((ImageView) screen.findViewById(R.id.developers_logo)).getDrawable());
    }
}
