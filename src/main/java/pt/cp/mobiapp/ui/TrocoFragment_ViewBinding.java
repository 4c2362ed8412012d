/*
 * Binds TrocoFragment's required list view from the given root. unbind() clears the field; a
 * second unbind throws.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

/**
 * Fills TrocoFragment's bound list. unbind() clears it.
 */
public class TrocoFragment_ViewBinding implements Unbinder {
  private TrocoFragment target;

  public TrocoFragment_ViewBinding(TrocoFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    TrocoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
