/*
 * Binds ChooseSaleDiscountActivity's list, close button and label by id from a root view, and
 * clears them on unbind. With one argument, the root is the window's decor view.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class ChooseSaleDiscountActivity_ViewBinding implements Unbinder {
  private ChooseSaleDiscountActivity target;

  public ChooseSaleDiscountActivity_ViewBinding(ChooseSaleDiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSaleDiscountActivity_ViewBinding(ChooseSaleDiscountActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    ChooseSaleDiscountActivity target = this.target;
    // target is cleared before the fields, so unbind works once per binding and a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
    target.label = null;
  }
}
