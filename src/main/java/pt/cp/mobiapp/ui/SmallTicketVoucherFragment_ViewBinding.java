/*
 * Binds the list, the empty-state container and the empty-state icon and message to the fragment's
 * fields. Each lookup fails at bind time if the id is missing or the view has a different type.
 * unbind nulls the target before clearing all four fields, so calling it again throws instead of
 * running twice.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SmallTicketVoucherFragment_ViewBinding implements Unbinder {
  private SmallTicketVoucherFragment target;

  public SmallTicketVoucherFragment_ViewBinding(SmallTicketVoucherFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_container, "field 'emptyStateView'", LinearLayout.class);
    target.emptyStateIcon = Utils.findRequiredViewAsType(source, R.id.empty_state_icon, "field 'emptyStateIcon'", ImageView.class);
    target.emptyStateMessage = Utils.findRequiredViewAsType(source, R.id.empty_state_message, "field 'emptyStateMessage'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    SmallTicketVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.emptyStateView = null;
    target.emptyStateIcon = null;
    target.emptyStateMessage = null;
  }
}
