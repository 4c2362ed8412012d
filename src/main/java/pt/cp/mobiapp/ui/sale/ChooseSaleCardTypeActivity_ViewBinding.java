/*
 * Finds the list and the close button in the given root view and assigns them to the activity's
 * @BindView fields; unbind sets them back to null. The single-argument constructor uses the
 * window's decor view as that root. A second unbind throws, because target is already cleared.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class ChooseSaleCardTypeActivity_ViewBinding implements Unbinder {
  private ChooseSaleCardTypeActivity target;

  public ChooseSaleCardTypeActivity_ViewBinding(ChooseSaleCardTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSaleCardTypeActivity_ViewBinding(ChooseSaleCardTypeActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseSaleCardTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
  }
}
