/*
 * Binder for the motive screen: it stores the two required views in the activity's fields, and
 * unbind() sets them back to null, once only.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class ContactsMotiveChoiceActivity_ViewBinding implements Unbinder {
  private ContactsMotiveChoiceActivity target;

  @UiThread
  public ContactsMotiveChoiceActivity_ViewBinding(ContactsMotiveChoiceActivity target) {
    // With no view given, the views are looked up from the window's decor view, which covers the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsMotiveChoiceActivity_ViewBinding(ContactsMotiveChoiceActivity target, View source) {
    this.target = target;

    target.motivesList = Utils.findRequiredViewAsType(source, R.id.contact_motive_options_list_view, "field 'motivesList'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsMotiveChoiceActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.motivesList = null;
    target.closeBt = null;
  }
}
