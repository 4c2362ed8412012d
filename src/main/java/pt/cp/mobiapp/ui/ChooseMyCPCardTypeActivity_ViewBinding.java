/*
 * Finds the card type list and its close button in a view tree and stores them in the activity's
 * fields. unbind() clears those fields again.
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

public class ChooseMyCPCardTypeActivity_ViewBinding implements Unbinder {
  private ChooseMyCPCardTypeActivity target;

  @UiThread
  public ChooseMyCPCardTypeActivity_ViewBinding(ChooseMyCPCardTypeActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMyCPCardTypeActivity_ViewBinding(ChooseMyCPCardTypeActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMyCPCardTypeActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
  }
}
