/*
 * Looks up the activity's list and close-button views in a root view, assigns them to its fields,
 * and clears those fields on unbind.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class ChooseSaleFiscalCountryActivity_ViewBinding implements Unbinder {
  private ChooseSaleFiscalCountryActivity target;

  public ChooseSaleFiscalCountryActivity_ViewBinding(ChooseSaleFiscalCountryActivity target) {
    // With no root given, the window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseSaleFiscalCountryActivity_ViewBinding(ChooseSaleFiscalCountryActivity target,
      View source) {
    this.target = target;

    // Fails at once if the view is missing or of the wrong type, naming the field in the message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.closeBt = Utils.findRequiredViewAsType(source, R.id.close_bt, "field 'closeBt'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChooseSaleFiscalCountryActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.closeBt = null;
  }
}
