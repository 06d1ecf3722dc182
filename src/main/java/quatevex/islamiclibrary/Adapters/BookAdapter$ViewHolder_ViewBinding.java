/*
 * Binds the fields of BookAdapter.ViewHolder to one book row's views, and clears them again. The
 * constructor assigns seven views by id. Some field names differ from their ids: downloadButton
 * goes into button and downloadDetails into readButton. unbind nulls every field and rejects a
 * second call.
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

public class BookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks bindings that are already cleared.
   */
  private BookAdapter.ViewHolder target;

  @UiThread
  public BookAdapter$ViewHolder_ViewBinding(BookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the TextView or
    // ImageView asked for.
    target.book_author = Utils.findRequiredViewAsType(source, R.id.book_author, "field 'book_author'", TextView.class);
    target.book_category = Utils.findRequiredViewAsType(source, R.id.book_category, "field 'book_category'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.thumbnail_image, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.thumbnail_title, "field 'textView'", TextView.class);
    // The R.id.downloadButton view is stored in button and R.id.btn_share in shareButton, matching
    // the pairs in the holder's annotations.
    target.button = Utils.findRequiredViewAsType(source, R.id.downloadButton, "field 'button'", TextView.class);
    target.readButton = Utils.findRequiredViewAsType(source, R.id.downloadDetails, "field 'readButton'", TextView.class);
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'shareButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.book_author = null;
    target.book_category = null;
    target.imageView = null;
    target.textView = null;
    target.button = null;
    target.readButton = null;
    target.shareButton = null;
  }
}
