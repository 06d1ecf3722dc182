/*
 * Shows a video's title and plays the video in a WebView. The Video is unwrapped from the
 * "videoObject" extra, and the page loaded is YouTube's embed address followed by what
 * VideosActivity.extractYTId returns for the video's link.
 */
package quatevex.islamiclibrary.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import quatevex.islamiclibrary.Models.Video;
import quatevex.islamiclibrary.R;

import org.parceler.Parcels;

/**
 * Plays one video through YouTube's embedded player.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    Video video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        video = Parcels.unwrap(getIntent().getExtras().getParcelable("videoObject"));
        ((TextView) findViewById(R.id.video_title)).setText(video.getTitle());
        WebView webView = (WebView) findViewById(R.id.webView);
        // The embedded player page needs JavaScript to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + VideosActivity.extractYTId(video.getVideoLink()));
    }
}
