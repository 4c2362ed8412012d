/*
 * Binds the list container of a TicketTripFragment from an inflated view and clears it again on
 * unbind, which may run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class TicketTripFragment_ViewBinding implements Unbinder {
  private TicketTripFragment target;

  public TicketTripFragment_ViewBinding(TicketTripFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TicketTripFragment target = this.target;
    // A second unbind throws here instead of clearing a fragment that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
