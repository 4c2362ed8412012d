/*
 * Binds a TicketConditionsFragment's list container and its conditions button from an inflated
 * view, and undoes that binding later. The constructor looks up each required view and makes a
 * click on the button call conditionsClicked. unbind clears the fragment's reference and removes
 * the listener, and may run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class TicketConditionsFragment_ViewBinding implements Unbinder {
  private TicketConditionsFragment target;

  /**
   * Kept so that unbind can remove the click listener from the conditions button.
   */
  private View view7f0900bc;

  public TicketConditionsFragment_ViewBinding(final TicketConditionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.conditions_bt, "method 'conditionsClicked'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conditionsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TicketConditionsFragment target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
