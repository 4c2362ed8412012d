/*
 * Binds the fragment's list container to its field and clears it on unbind; the target is nulled
 * first, so a second unbind throws.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class SmallTicketTripFragment_ViewBinding implements Unbinder {
  private SmallTicketTripFragment target;

  public SmallTicketTripFragment_ViewBinding(SmallTicketTripFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmallTicketTripFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
