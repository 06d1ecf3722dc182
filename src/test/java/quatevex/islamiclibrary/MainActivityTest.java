/*
 * Checks the main screen: its author list and the extras each author icon passes to the audio,
 * video and book lists. It also covers the two-step category pick and the toasts for a refused or
 * unreachable API. The last test checks the default API address.
 */
package quatevex.islamiclibrary;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import quatevex.islamiclibrary.Activities.AudiosActivity;
import quatevex.islamiclibrary.Activities.BooksActivity;
import quatevex.islamiclibrary.Activities.MainActivity;
import quatevex.islamiclibrary.Activities.VideosActivity;
import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.RetrofitClient.MyRetrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestSupport {

    /**
     * Reads the intent the last click started, then checks its target screen and its category, id
     * and title extras.
     */
    static void assertOpens(Class<?> screen, String category, String id, String title) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(category, intent.getStringExtra("category"));
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    @Test
    public void startListsAuthorsWhoseIconsOpenTheirLists() throws Exception {
        MainActivity main = startMain();
        View second = row(main, R.id.main_recycler_view, 1);
        assertEquals("Sheikh Yusuf Nadir", text(second, R.id.personality_name));
        // Loading the list is expected to store each category's name in SharedPreferencesHelper
        // under "category:" plus the category's id.
        assertEquals("Fiqh", SharedPreferencesHelper.getStringData("category:2", ""));

        click(second, R.id.personality_audios);
        assertOpens(AudiosActivity.class, "personalaties", "2", "Sheikh Yusuf Nadir");
        click(second, R.id.personality_videos);
        assertOpens(VideosActivity.class, "personalaties", "2", "Sheikh Yusuf Nadir");
        click(second, R.id.personality_books);
        assertOpens(BooksActivity.class, "personalaties", "2", "Sheikh Yusuf Nadir");
    }

    @Test
    public void categoryPickOpensThatCategorysList() throws Exception {
        MainActivity main = startMain();
        // Waiting for row 0 makes sure the list has loaded before the categories dialog opens.
        row(main, R.id.main_recycler_view, 0);
        shadowOf(main).clickMenuItem(R.id.menu_categories);
        // pick reads the latest dialog, so the second call answers the dialog the first pick
        // opened. Position 1 in both dialogs leads to the videos of category 2.
        pick(1);
        pick(1);
        assertOpens(VideosActivity.class, "categories", "2", "Fiqh");
    }

    static void pick(int position) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item click goes through the list view with no child view and uses the position as
        // the item id too.
        dialog.getListView().performItemClick(null, position, position);
    }

    @Test
    public void failedLoadsToast() throws Exception {
        System.setProperty("api.base_url", server.mailUrl() + "/missing/");
        startMain();
        awaitToast("Ops, Something Went Wrong Try Again");

        // The base URL is set back to the server's API address, so this failure comes from the
        // stopped server and not from the bad path.
        serverDown();
        System.setProperty("api.base_url", server.apiUrl());
        startMain();
        awaitToast("Network Connection Failed, Check Internet Connections");
    }

    @Test
    public void apiIsCalledOverHttpsUnlessASettingSaysOtherwise() {
        // With the property cleared, MyRetrofit falls back to its built-in base URL, which must
        // use https.
        System.clearProperty("api.base_url");
        assertTrue(new MyRetrofit().getRetrofit().baseUrl().isHttps());
    }
}
