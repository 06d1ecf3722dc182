/*
 * Streams one audio with MediaPlayer. onCreate unwraps the Audio from the "audioObject" extra,
 * shows its title and the author name stored under "author:<id>", and starts preparing its link
 * asynchronously. Until onPrepared sets prepared, the play, pause and seek buttons do nothing.
 * While the audio plays, updateCurrentTime refreshes the elapsed-time label each second through
 * the Handler. The bookmark button writes the audio to the local database with Sugar ORM, and
 * onDestroy stops the updates and releases the player.
 */
package quatevex.islamiclibrary.Activities;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import quatevex.islamiclibrary.Helper.SharedPreferencesHelper;
import quatevex.islamiclibrary.Models.Audio;
import quatevex.islamiclibrary.R;

import com.orm.SugarContext;

import java.io.IOException;

import org.parceler.Parcels;

/**
 * Streams one audio; the bookmark keeps it in the local Audio table for the saved audios list.
 */
public class NewPlayerActivity extends AppCompatActivity {

    /**
     * How far forword and reverse move, in milliseconds.
     */
    static final int SEEK_STEP = 5000;

    @BindView(R.id.bookCoverPhoto)
    ImageView coverPhoto;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.author_name_subtitle)
    TextView author_name;
    @BindView(R.id.audio_title)
    TextView songTitleLabel;
    @BindView(R.id.btn_fwd)
    ImageView btnForward;
    @BindView(R.id.btn_rev)
    ImageView btnBackward;
    @BindView(R.id.seek_bar_total)
    TextView songTotalDurationLabel;
    @BindView(R.id.seek_bar_current)
    TextView songCurrentDurationLabel;
    @BindView(R.id.btn_pause)
    ImageView btnPause;
    @BindView(R.id.add_to_playlist)
    AppCompatImageView add_to_playlist;
    @BindView(R.id.button_add_to_bookmark)
    AppCompatImageView button_add_to_bookmark;
    @BindView(R.id.player_loading_audio_circular_progress)
    ProgressBar progressBar;

    Audio audio;
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set only by onPrepared; it stays false if setDataSource throws, which leaves every control
     * inert.
     */
    boolean prepared;
    Handler handler = new Handler();
    /**
     * Reposts itself every 1000 ms only while playing, so pausing ends the chain after at most one
     * more tick.
     */
    final Runnable updateCurrentTime = new Runnable() {
        @Override
        public void run() {
            songCurrentDurationLabel.setText(toTime(mediaPlayer.getCurrentPosition()));
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_player);
        ButterKnife.bind(this);
        audio = Parcels.unwrap(getIntent().getExtras().getParcelable("audioObject"));
        songTitleLabel.setText(audio.getTitle());
        // Shows an empty name when MainActivity has not stored that author's name yet.
        author_name.setText(SharedPreferencesHelper.getStringData("author:" + audio.getAuthors_id(), ""));
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                progressBar.setVisibility(View.GONE);
                songTotalDurationLabel.setText(toTime(mp.getDuration()));
                songCurrentDurationLabel.setText(toTime(0));
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                songCurrentDurationLabel.setText(toTime(mp.getCurrentPosition()));
            }
        });
        try {
            mediaPlayer.setDataSource(audio.getAudioLink());
            // prepareAsync returns at once; the stream loads in the background and onPrepared
            // fires when it is ready, so the screen is not blocked.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Toast.makeText(this, "Unable to play this audio", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Milliseconds as m:ss, e.g. 75000 gives "1:15".
     */
    static String toTime(int millis) {
        // Minutes are not wrapped into hours, so 3725000 ms gives "62:05".
        return String.format("%d:%02d", millis / 60000, millis / 1000 % 60);
    }

    @OnClick(R.id.btn_play)
    void play() {
        if (prepared) {
            mediaPlayer.start();
            // Removing before posting keeps a single update chain, even when play is pressed while
            // the audio is already playing.
            handler.removeCallbacks(updateCurrentTime);
            handler.post(updateCurrentTime);
        }
    }

    @OnClick(R.id.btn_pause)
    void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @OnClick(R.id.btn_fwd)
    void forword() {
        if (prepared) {
            // Clamped to the duration: at 58000 ms of 60000, the target 63000 becomes 60000.
            mediaPlayer.seekTo(Math.min(mediaPlayer.getCurrentPosition() + SEEK_STEP, mediaPlayer.getDuration()));
        }
    }

    @OnClick(R.id.btn_rev)
    void reverse() {
        if (prepared) {
            // Clamped at zero: at 3000 ms, the target -2000 becomes 0.
            mediaPlayer.seekTo(Math.max(mediaPlayer.getCurrentPosition() - SEEK_STEP, 0));
        }
    }

    @OnClick(R.id.button_add_to_bookmark)
    void addToBookmark() {
        // The ORM context is opened just for this save and closed afterwards; the id is stored as
        // a string, e.g. 12 as "12".
        SugarContext.init(this);
        new quatevex.islamiclibrary.LocalDatabase.Audio(String.valueOf(audio.getId()), audio.getTitle(), audio.getAudioLink()).save();
        SugarContext.terminate();
        Toast.makeText(this, "Added to Bookmarks", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Callbacks are removed before release, since the runnable would otherwise call
        // getCurrentPosition on a released player.
        handler.removeCallbacks(updateCurrentTime);
        mediaPlayer.release();
        super.onDestroy();
    }
}
