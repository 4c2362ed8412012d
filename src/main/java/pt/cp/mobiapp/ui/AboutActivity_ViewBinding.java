/*
 * Finds the about screen's version label and toolbar in a view tree and stores them in the
 * activity's fields. unbind() later clears those fields so the binding no longer holds the
 * activity's views.
 */
package pt.cp.mobiapp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's whole decor view, so the activity must already have set its content
    // view. Otherwise each required lookup fails because the id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.versionLbl = Utils.findRequiredViewAsType(source, R.id.version_lbl, "field 'versionLbl'", TextViewWFont.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A binding can be cleared only once. target is nulled on the first call, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionLbl = null;
    target.toolbar = null;
  }
}
