/*
 * Binds the fields of AudioAdapter.ViewHolder to the views of one inflated row, and clears them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's class name.
 * The constructor then assigns six views by id. unbind nulls those fields once, and a second call
 * fails.
 */
package quatevex.islamiclibrary.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class AudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AudioAdapter.ViewHolder target;

  @UiThread
  public AudioAdapter$ViewHolder_ViewBinding(AudioAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the class
    // asked for. The error message names the field using the description string.
    target.audio_title = Utils.findRequiredViewAsType(source, R.id.audio_title, "field 'audio_title'", TextView.class);
    target.audio_author = Utils.findRequiredViewAsType(source, R.id.audio_author, "field 'audio_author'", TextView.class);
    target.audio_category = Utils.findRequiredViewAsType(source, R.id.audio_category, "field 'audio_category'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'playButton'", ImageView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", ImageView.class);
    target.downloadButton = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'downloadButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audio_title = null;
    target.audio_author = null;
    target.audio_category = null;
    target.playButton = null;
    target.shareButton = null;
    target.downloadButton = null;
  }
}
