/*
 * Binds the fiscal country activity's list and close button from a view tree by id, and clears
 * both fields again on unbind.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class ChooseMyCPFiscalCountryActivity_ViewBinding implements Unbinder {
  private ChooseMyCPFiscalCountryActivity target;

  public ChooseMyCPFiscalCountryActivity_ViewBinding(ChooseMyCPFiscalCountryActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseMyCPFiscalCountryActivity_ViewBinding(ChooseMyCPFiscalCountryActivity target,
      View source) {
    this.target = target;

    // Throws if the id is absent or has another view type; the quoted text names the field in that
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseMyCPFiscalCountryActivity target = this.target;
    // Unbinding is allowed only once; a later call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
  }
}
