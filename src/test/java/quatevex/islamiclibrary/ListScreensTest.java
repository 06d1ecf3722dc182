/*
 * Runs the videos, audios and books screens through three failing cases in turn. The cases are an
 * id the server has nothing for, an API address whose path the server refuses, and a stopped
 * server. Each case must end in its own toast.
 */
package quatevex.islamiclibrary;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import quatevex.islamiclibrary.Activities.AudiosActivity;
import quatevex.islamiclibrary.Activities.BooksActivity;
import quatevex.islamiclibrary.Activities.VideosActivity;

/**
 * The audios, videos and books lists share their empty, refused and unreachable branches.
 */
public class ListScreensTest extends AppTestSupport {

    static void open(Class screen, String id) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("category", "categories").putExtra("id", id);
        // Resetting the toasts first keeps awaitToast from matching a toast the previous screen
        // left behind.
        ShadowToast.reset();
        Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void listsToastWhenEmptyRefusedOrUnreachable() throws Exception {
        // The two arrays pair by index: screens[i] must show the toast empty[i].
        String[] empty = {"No Videos Available", "No Audios Available", "No Books Available"};
        Class[] screens = {VideosActivity.class, AudiosActivity.class, BooksActivity.class};
        for (int i = 0; i < screens.length; i++) {
            open(screens[i], "99");
            awaitToast(empty[i]);
        }
        // The test expects a base URL under this path to be refused by the server, which gives the
        // error-answer toast rather than the network-failure one.
        System.setProperty("api.base_url", server.mailUrl() + "/missing/");
        for (Class screen : screens) {
            open(screen, "1");
            awaitToast("Ops, Something Went Wrong Try Again");
        }
        serverDown();
        for (Class screen : screens) {
            open(screen, "1");
            awaitToast("Network Connection Failed, Check Internet Connections");
        }
    }
}
