/*
 * Binds the passenger activity's list and attaches click listeners that call cancel and confirm on
 * the close and confirm buttons. It keeps both button views so that unbind can detach their
 * listeners and clear the list field.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class ChoosePassengerActivity_ViewBinding implements Unbinder {
  private ChoosePassengerActivity target;

  /**
   * The button views are kept only so that unbind can remove their click listeners.
   */
  private View closeBtView;
  private View confirmBtView;

  public ChoosePassengerActivity_ViewBinding(ChoosePassengerActivity target) {
    // Uses the window's decor view as the root, which only holds these views after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePassengerActivity_ViewBinding(final ChoosePassengerActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    View view;
    // The quoted text names the method this view feeds, for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.close_bt, "method 'cancel'");
    closeBtView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the first one has been
    // handled, so cancel is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_bt, "method 'confirm'");
    confirmBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePassengerActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // The listeners are removed so the buttons no longer hold the activity through the anonymous
    // classes.
    closeBtView.setOnClickListener(null);
    closeBtView = null;
    confirmBtView.setOnClickListener(null);
    confirmBtView = null;
  }
}
