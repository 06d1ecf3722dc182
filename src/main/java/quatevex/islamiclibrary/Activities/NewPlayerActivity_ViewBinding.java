/*
 * Binds the player screen's views into NewPlayerActivity's fields and connects five of them to its
 * play, forword, reverse, pause and addToBookmark methods through DebouncingOnClickListener
 * instances, then undoes all of it in unbind. The one-argument constructor searches the activity
 * window's decor view. The two-argument constructor looks each id up under the given source view.
 * Each clicked view is also kept in a field of this object, because unbind needs it to remove its
 * listener. unbind clears target first, so a second call throws IllegalStateException instead of
 * clearing anything again.
 */
package quatevex.islamiclibrary.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class NewPlayerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and a null value is what marks
   * the bindings as already cleared.
   */
  private NewPlayerActivity target;

  /**
   * This field and the four after it hold the five views that get click listeners; they are kept
   * only so unbind can remove those listeners.
   */
  private View view2131296326;

  private View view2131296323;

  private View view2131296327;

  private View view2131296325;

  private View view2131296332;

  @UiThread
  public NewPlayerActivity_ViewBinding(NewPlayerActivity target) {
    // The decor view is the window's root view, so every view in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPlayerActivity_ViewBinding(final NewPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.coverPhoto = Utils.findRequiredViewAsType(source, R.id.bookCoverPhoto, "field 'coverPhoto'", ImageView.class);
    // The view is looked up once as a plain View, then cast for the field and given the listener,
    // so the field and the listener's owner are the same object.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'play'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    view2131296326 = view;
    // The anonymous listener captures the final target parameter, so a tap on this view calls play
    // on the activity that was bound.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
    target.author_name = Utils.findRequiredViewAsType(source, R.id.author_name_subtitle, "field 'author_name'", TextView.class);
    target.songTitleLabel = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'songTitleLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_fwd, "field 'btnForward' and method 'forword'");
    target.btnForward = Utils.castView(view, R.id.btn_fwd, "field 'btnForward'", ImageView.class);
    view2131296323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rev, "field 'btnBackward' and method 'reverse'");
    target.btnBackward = Utils.castView(view, R.id.btn_rev, "field 'btnBackward'", ImageView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reverse();
      }
    });
    target.songTotalDurationLabel = Utils.findRequiredViewAsType(source, R.id.seek_bar_total, "field 'songTotalDurationLabel'", TextView.class);
    target.songCurrentDurationLabel = Utils.findRequiredViewAsType(source, R.id.seek_bar_current, "field 'songCurrentDurationLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btnPause' and method 'pause'");
    target.btnPause = Utils.castView(view, R.id.btn_pause, "field 'btnPause'", ImageView.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pause();
      }
    });
    // add_to_playlist is bound with no click method, so no view of it is kept and unbind only
    // nulls its field.
    target.add_to_playlist = Utils.findRequiredViewAsType(source, R.id.add_to_playlist, "field 'add_to_playlist'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.button_add_to_bookmark, "field 'button_add_to_bookmark' and method 'addToBookmark'");
    target.button_add_to_bookmark = Utils.castView(view, R.id.button_add_to_bookmark, "field 'button_add_to_bookmark'", AppCompatImageView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToBookmark();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.player_loading_audio_circular_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before the rest makes any later unbind
    // call fail at the null check.
    NewPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverPhoto = null;
    target.btnPlay = null;
    target.author_name = null;
    target.songTitleLabel = null;
    target.btnForward = null;
    target.btnBackward = null;
    target.songTotalDurationLabel = null;
    target.songCurrentDurationLabel = null;
    target.btnPause = null;
    target.add_to_playlist = null;
    target.button_add_to_bookmark = null;
    target.progressBar = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
