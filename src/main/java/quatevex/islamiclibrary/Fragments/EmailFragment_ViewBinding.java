/*
 * Fills five view fields of the email fragment from one root view: three text inputs, a send
 * control and a progress bar. Unbind nulls all five. The constructor sets target first, and unbind
 * depends on that; a second unbind throws.
 */
package quatevex.islamiclibrary.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class EmailFragment_ViewBinding implements Unbinder {
  private EmailFragment target;

  @UiThread
  public EmailFragment_ViewBinding(EmailFragment target, View source) {
    this.target = target;

    target.sender_name = Utils.findRequiredViewAsType(source, R.id.sender_name, "field 'sender_name'", EditText.class);
    target.sender_email = Utils.findRequiredViewAsType(source, R.id.sender_email, "field 'sender_email'", EditText.class);
    target.sender_message = Utils.findRequiredViewAsType(source, R.id.sender_message, "field 'sender_message'", EditText.class);
    // The send control is bound as a TextView, so any TextView subclass with id btn_send_email
    // passes the type check.
    target.btn_send_email = Utils.findRequiredViewAsType(source, R.id.btn_send_email, "field 'btn_send_email'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.sender_name = null;
    target.sender_email = null;
    target.sender_message = null;
    target.btn_send_email = null;
    target.progress_bar = null;
  }
}
