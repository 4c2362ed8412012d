/*
 * Binds the alert subscription screen's toolbar, layouts and switch into the activity's fields. It
 * also wires the clean button's click to the activity's clean method. unbind() nulls the fields
 * and detaches that click listener.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class AlertSubscriptionActivity_ViewBinding implements Unbinder {
  private AlertSubscriptionActivity target;

  /**
   * The clean button is kept so unbind can remove the listener it set.
   */
  private View cleanTextFieldView;

  @UiThread
  public AlertSubscriptionActivity_ViewBinding(AlertSubscriptionActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlertSubscriptionActivity_ViewBinding(final AlertSubscriptionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentLayout'", LinearLayout.class);
    target.servicesContentLayout = Utils.findRequiredViewAsType(source, R.id.services_container, "field 'servicesContentLayout'", LinearLayout.class);
    target.servicesLabelContainerLayout = Utils.findRequiredViewAsType(source, R.id.services_label_container, "field 'servicesLabelContainerLayout'", LinearLayout.class);
    target.switchbt = Utils.findRequiredViewAsType(source, R.id.switchbt, "field 'switchbt'", Switch.class);
    View view;
    // The lookup fails if the layout has no clean_text_field view. The description string names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.clean_text_field, "method 'clean'");
    cleanTextFieldView = view;
    // The debouncing listener ignores further clicks that arrive while a previous click is still
    // pending. This stops a double tap from rebuilding the lists twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlertSubscriptionActivity target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentLayout = null;
    target.servicesContentLayout = null;
    target.servicesLabelContainerLayout = null;
    target.switchbt = null;

    // The listener is removed so the button no longer refers to the activity.
    cleanTextFieldView.setOnClickListener(null);
    cleanTextFieldView = null;
  }
}
