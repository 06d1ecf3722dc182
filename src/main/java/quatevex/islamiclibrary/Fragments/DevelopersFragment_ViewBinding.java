/*
 * Stores the ImageView with id developers_logo from the given root in the developers fragment, and
 * clears that field on unbind, which works only once.
 */
package quatevex.islamiclibrary.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class DevelopersFragment_ViewBinding implements Unbinder {
  private DevelopersFragment target;

  @UiThread
  public DevelopersFragment_ViewBinding(DevelopersFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or is not an ImageView; the quoted text only labels
    // that error.
    target.developers_logo = Utils.findRequiredViewAsType(source, R.id.developers_logo, "field 'developers_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.developers_logo = null;
  }
}
