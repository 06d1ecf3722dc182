/*
 * Drives the audio screens end to end against the local test server. It covers the first author's
 * audio list with its share and download buttons, and the player's loading, play, pause, seek and
 * bookmark steps. It also covers the saved-audios list, which plays files found in Downloads. The
 * tests reach each screen through the helpers of AppTestSupport. They read the local database only
 * after opening their own context with SugarContext.init.
 */
package quatevex.islamiclibrary;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.orm.SugarContext;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import quatevex.islamiclibrary.Activities.AudiosActivity;
import quatevex.islamiclibrary.Activities.MainActivity;
import quatevex.islamiclibrary.Activities.NewPlayerActivity;
import quatevex.islamiclibrary.LocalDatabase.Audio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AudiosTest extends AppTestSupport {

    /**
     * Opens the audio list from the first author's row, then checks the second row's text, the
     * share chooser and the download button.
     */
    @Test
    public void authorsAudiosListAndShare() throws Exception {
        AudiosActivity audios = openFirstAuthors(R.id.personality_audios, AudiosActivity.class);
        View second = row(audios, R.id.audios_activity_recycler_view, 1);
        assertEquals("Fiqh of Prayer", text(second, R.id.audio_title));
        assertEquals("Sheikh Ahmad Karim", text(second, R.id.audio_author));
        assertEquals("Fiqh", text(second, R.id.audio_category));
        // Binding a row reads the local database, and the test expects the database to be closed
        // again once the row is shown.
        assertSugarClosed();

        click(second, R.id.shareButton);
        // The started intent is a chooser, so the share intent sits in its EXTRA_INTENT, and its
        // text must end with the file's link on the test server.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.mailUrl() + "/files/fiqh_prayer.mp3"));
        click(second, R.id.downloadButton);
        awaitToast("Comming Soon");
    }

    @Test
    public void playerPlaysPausesSeeksAndBookmarks() throws Exception {
        AudiosActivity audios = openFirstAuthors(R.id.personality_audios, AudiosActivity.class);
        click(row(audios, R.id.audios_activity_recycler_view, 0), R.id.playButton);
        // The player's data source must be registered with ShadowMediaPlayer before the player
        // screen is built. MediaInfo(75000, 0) gives a 75000 ms track with no preparation delay,
        // which the total label shows as 1:15.
        String link = server.mailUrl() + "/files/tafsir_lesson_1.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(75000, 0));
        final View player = follow(NewPlayerActivity.class).getWindow().getDecorView();
        assertEquals("Tafsir Lesson 1", text(player, R.id.audio_title));
        assertEquals("Sheikh Ahmad Karim", text(player, R.id.author_name_subtitle));
        // Preparation completes on the main looper, so await idles the looper until the total
        // label appears.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "1:15".equals(text(player, R.id.seek_bar_total));
            }
        });
        // Once the track is prepared, the loading spinner must be gone.
        assertEquals(View.GONE, player.findViewById(R.id.player_loading_audio_circular_progress).getVisibility());

        click(player, R.id.btn_play);
        // Advancing the looper by 2500 ms plays 2.5 s, which the label shows as 0:02, so the label
        // drops the fraction of a second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:02", text(player, R.id.seek_bar_current));
        // The expected labels need fwd to move about five seconds ahead (2.5 s to 7.5 s, shown as
        // 0:07) and rev to move the same distance back (0:02).
        click(player, R.id.btn_fwd);
        assertEquals("0:07", text(player, R.id.seek_bar_current));
        click(player, R.id.btn_rev);
        assertEquals("0:02", text(player, R.id.seek_bar_current));
        click(player, R.id.btn_pause);
        // After pause, another 2500 ms of looper time must leave the position unchanged.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("0:02", text(player, R.id.seek_bar_current));

        // Bookmarking should store one Audio row whose link_1 is the played link, and the test
        // opens its own Sugar context to read that row back.
        click(player, R.id.button_add_to_bookmark);
        awaitToast("Added to Bookmarks");
        SugarContext.init(RuntimeEnvironment.getApplication());
        List<Audio> saved = Audio.listAll(Audio.class);
        assertEquals(1, saved.size());
        assertEquals(link, saved.get(0).getLink_1());
    }

    @Test
    public void savedAudiosListAndPlayOffline() throws Exception {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_saved_audios);
        shadowOf(getMainLooper()).idle();
        // With nothing saved yet, the saved-audios screen shows its empty text.
        assertEquals("No Saved Audios", text(main.getWindow().getDecorView(), R.id.audioText));

        // Saves two audios in the test's own context, then terminates that context so the screen
        // opens the database itself.
        SugarContext.init(main);
        new Audio("2", "Fiqh of Prayer", server.mailUrl() + "/files/fiqh_prayer.mp3").save();
        new Audio("1", "Tafsir Lesson 1", server.mailUrl() + "/files/tafsir_lesson_1.mp3").save();
        SugarContext.terminate();
        // Empty files in Downloads, named after the last segment of each link, are enough for
        // these rows to count as downloaded.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "fiqh_prayer.mp3");
        new FileOutputStream(file).close();
        File other = new File(file.getParentFile(), "tafsir_lesson_1.mp3");
        new FileOutputStream(other).close();

        // The menu item is chosen again so the screen reloads its list with the saved rows.
        shadowOf(main).clickMenuItem(R.id.menu_saved_audios);
        shadowOf(getMainLooper()).idle();
        View saved = row(main, R.id.saved_audios_recycler_view, 0);
        assertEquals("Fiqh of Prayer", text(saved, R.id.thumbnail_title));
        assertEquals("Play Offline", text(saved, R.id.downloadButton));
        click(saved, R.id.downloadButton);
        // Play Offline hands the local file to another app through a VIEW intent of type audio/mp3
        // on the file's Uri.
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/mp3", play.getType());
        assertEquals(Uri.fromFile(file), play.getData());

        // Each row plays its own file, whichever row was bound last.
        AudiosActivity audios = openFirstAuthors(R.id.personality_audios, AudiosActivity.class);
        // Row 0 of the author's list is the tafsir lesson, so its button must open that file, not
        // the one bound last in the saved list.
        click(row(audios, R.id.audios_activity_recycler_view, 0), R.id.downloadButton);
        assertEquals(Uri.fromFile(other), nextStarted().getData());

        // A row whose file is gone, bound into a holder that could play, can't play.
        other.delete();
        // rebind calls bindViewHolder with position 1 on the holder of row 0, which showed Play
        // Offline; a null next intent shows that the click started nothing.
        View recycled = rebind(main, R.id.saved_audios_recycler_view, 0, 1);
        assertEquals("Not Downloaded", text(recycled, R.id.downloadButton));
        click(recycled, R.id.downloadButton);
        assertNull(nextStarted());
    }
}
