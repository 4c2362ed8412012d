/*
 * Binds WelcomeActivity's Continue button and greeting text by id, and sets both back to null on
 * unbind.
 */
package pt.cp.mobiapp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or its view is not of the given class.
    target.continueBt = Utils.findRequiredViewAsType(source, R.id.continue_button, "field 'continueBt'", ButtonWFont.class);
    target.helloNameText = Utils.findRequiredViewAsType(source, R.id.hello_name_text, "field 'helloNameText'", TextViewWFont.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueBt = null;
    target.helloNameText = null;
  }
}
