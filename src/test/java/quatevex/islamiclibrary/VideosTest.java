/*
 * Checks the first author's video list: the second row's text, its share link, and the player
 * screen it opens. That player must load the embed address for the same video.
 */
package quatevex.islamiclibrary;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import quatevex.islamiclibrary.Activities.VideoPlayerActivity;
import quatevex.islamiclibrary.Activities.VideosActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideosTest extends AppTestSupport {

    @Test
    public void authorsVideosListShareAndPlay() throws Exception {
        VideosActivity videos = openFirstAuthors(R.id.personality_videos, VideosActivity.class);
        // The videos screen's list uses the audios_activity_recycler_view id.
        View second = row(videos, R.id.audios_activity_recycler_view, 1);
        assertEquals("Rulings of Fasting", text(second, R.id.thumbnail_title));
        assertEquals("Sheikh Ahmad Karim", text(second, R.id.thumbnail_author));
        assertEquals("Fiqh", text(second, R.id.thumbnail_category));

        click(second, R.id.btn_share);
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser's EXTRA_INTENT holds the share intent, whose text must end with the video's
        // short link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://youtu.be/Kq9Lm2Np4Rs"));

        click(second, R.id.downloadDetails);
        VideoPlayerActivity player = follow(VideoPlayerActivity.class);
        assertEquals("Rulings of Fasting", text(player.getWindow().getDecorView(), R.id.video_title));
        assertEquals("https://www.youtube.com/embed/Kq9Lm2Np4Rs", loadedUrl(player));
    }
}
