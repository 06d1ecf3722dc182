/*
 * Fills VideosActivity's recyclerView, progressBar and titleTextView from the view tree, by
 * default the window's decor view, and empties them again in unbind. The ids are the audio
 * screen's, so the videos layout must hold views with those ids and types, or
 * findRequiredViewAsType throws.
 */
package quatevex.islamiclibrary.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.audios_activity_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.audios_activity_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.titleTextView = null;
  }
}
