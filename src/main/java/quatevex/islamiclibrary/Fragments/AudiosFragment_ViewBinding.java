/*
 * Wires the audio fragment's textView field to the TextView found under id audioText in the given
 * root, then nulls it on unbind; unbind can succeed only once per binding.
 */
package quatevex.islamiclibrary.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import quatevex.islamiclibrary.R;

public class AudiosFragment_ViewBinding implements Unbinder {
  private AudiosFragment target;

  @UiThread
  public AudiosFragment_ViewBinding(AudiosFragment target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.audioText, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudiosFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
