/*
 * Connects SchedulesScreen to its layout on top of the parent binding for
 * SchedulesAnimationActivity. The parent constructor runs first, then this one fills the list,
 * radio buttons, empty-state and sale-bar fields. It wires the filter button to showFilters and
 * the sale button to startPurchase through debounced listeners. unbind reverses this, clearing its
 * own fields and listeners before handing over to the parent's unbind.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.ui.v2.SchedulesAnimationActivity_ViewBinding;

public class SchedulesScreen_ViewBinding extends SchedulesAnimationActivity_ViewBinding {
  /**
   * Kept apart from the parent binding's state and typed as SchedulesScreen, so unbind can clear
   * this class's fields.
   */
  private SchedulesScreen target;

  private View view7f090170;

  private View view7f090312;

  public SchedulesScreen_ViewBinding(SchedulesScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedulesScreen_ViewBinding(final SchedulesScreen target, View source) {
    // The parent binds its own fields first; a missing required view there throws before any field
    // here is set.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.noResultsLbl = Utils.findRequiredViewAsType(source, R.id.no_results_lbl, "field 'noResultsLbl'", TextViewWFont.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.departureRB = Utils.findRequiredViewAsType(source, R.id.departure_radio, "field 'departureRB'", RadioButton.class);
    target.returnRB = Utils.findRequiredViewAsType(source, R.id.return_radio, "field 'returnRB'", RadioButton.class);
    target.noMatchesFound = Utils.findRequiredViewAsType(source, R.id.no_matches_found, "field 'noMatchesFound'", LinearLayout.class);
    target.saleLayout = Utils.findRequiredViewAsType(source, R.id.sale_bottom_layout, "field 'saleLayout'", LinearLayout.class);
    target.emptyStateTitle = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text_title, "field 'emptyStateTitle'", TextViewWFont.class);
    target.emptyStateText = Utils.findRequiredViewAsType(source, R.id.no_matches_found_text, "field 'emptyStateText'", TextViewWFont.class);
    target.saleText = Utils.findRequiredViewAsType(source, R.id.sale_bottom_layout_text, "field 'saleText'", TextViewWFont.class);
    // The view is stored only so unbind can detach this listener; the filter button has no field
    // on the screen.
    view = Utils.findRequiredView(source, R.id.filter_bt, "method 'showFilters'");
    view7f090170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilters();
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'startPurchase'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPurchase();
      }
    });
  }

  @Override
  public void unbind() {
    SchedulesScreen target = this.target;
    // A second unbind throws here, before reaching super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.noResultsLbl = null;
    target.radioGroup = null;
    target.departureRB = null;
    target.returnRB = null;
    target.noMatchesFound = null;
    target.saleLayout = null;
    target.emptyStateTitle = null;
    target.emptyStateText = null;
    target.saleText = null;

    view7f090170.setOnClickListener(null);
    view7f090170 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;

    // Parent cleanup comes last, after this class has detached its own listeners.
    super.unbind();
  }
}
