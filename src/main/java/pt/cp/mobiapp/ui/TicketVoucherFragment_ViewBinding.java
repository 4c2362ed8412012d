/*
 * Connects a TicketVoucherFragment to the views of an inflated layout. The constructor looks up
 * four views by id and assigns them to the fragment's fields, and unbind sets those fields back to
 * null.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class TicketVoucherFragment_ViewBinding implements Unbinder {
  private TicketVoucherFragment target;

  public TicketVoucherFragment_ViewBinding(TicketVoucherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.emptyStateView = Utils.findRequiredViewAsType(source, R.id.empty_state_container, "field 'emptyStateView'", LinearLayout.class);
    target.emptyStateIcon = Utils.findRequiredViewAsType(source, R.id.empty_state_icon, "field 'emptyStateIcon'", ImageView.class);
    target.emptyStateMessage = Utils.findRequiredViewAsType(source, R.id.empty_state_message, "field 'emptyStateMessage'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    TicketVoucherFragment target = this.target;
    // unbind works only once; because the first call clears target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.emptyStateView = null;
    target.emptyStateIcon = null;
    target.emptyStateMessage = null;
  }
}
