/*
 * Connects a PersonalitiesAdapter row holder to its views: the constructor finds each of the four
 * views by id, checks its type and stores it in the matching holder field, and unbind later clears
 * those fields and drops the holder.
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

public class PersonalitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonalitiesAdapter.ViewHolder target;

  @UiThread
  public PersonalitiesAdapter$ViewHolder_ViewBinding(PersonalitiesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.personality_name = Utils.findRequiredViewAsType(source, R.id.personality_name, "field 'personality_name'", TextView.class);
    target.personality_audios = Utils.findRequiredViewAsType(source, R.id.personality_audios, "field 'personality_audios'", ImageView.class);
    target.personality_videos = Utils.findRequiredViewAsType(source, R.id.personality_videos, "field 'personality_videos'", ImageView.class);
    target.personality_books = Utils.findRequiredViewAsType(source, R.id.personality_books, "field 'personality_books'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalitiesAdapter.ViewHolder target = this.target;
    // A second unbind finds no holder and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personality_name = null;
    target.personality_audios = null;
    target.personality_videos = null;
    target.personality_books = null;
  }
}
