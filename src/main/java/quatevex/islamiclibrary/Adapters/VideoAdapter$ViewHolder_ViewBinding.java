/*
 * Fills the two @BindView fields of a VideoAdapter row holder, author and category, from the row
 * layout, and unbind clears them and drops the holder.
 */
package quatevex.islamiclibrary.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class VideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.ViewHolder target;

  @UiThread
  public VideoAdapter$ViewHolder_ViewBinding(VideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.thumbnailAuthor = Utils.findRequiredViewAsType(source, R.id.thumbnail_author, "field 'thumbnailAuthor'", TextView.class);
    target.thumbnailCategory = Utils.findRequiredViewAsType(source, R.id.thumbnail_category, "field 'thumbnailCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would find no holder left to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailAuthor = null;
    target.thumbnailCategory = null;
  }
}
