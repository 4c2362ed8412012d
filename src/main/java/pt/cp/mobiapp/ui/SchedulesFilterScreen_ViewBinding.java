/*
 * Connects SchedulesFilterScreen to its layout: the two-argument constructor looks up each field's
 * view under the given root and installs debounced click listeners that call save and the four
 * time-picker methods. The click views are kept in fields so unbind can detach their listeners;
 * unbind also nulls the target's view fields and releases the target. The one-argument form uses
 * the window's decor view as the root, so the content view must already be set.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SchedulesFilterScreen_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws because of this.
   */
  private SchedulesFilterScreen target;

  /**
   * Click view references held only so unbind can remove their listeners.
   */
  private View view7f090171;

  private View view7f090104;

  private View view7f0900fd;

  private View view7f090300;

  private View view7f0902fb;

  public SchedulesFilterScreen_ViewBinding(SchedulesFilterScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchedulesFilterScreen_ViewBinding(final SchedulesFilterScreen target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.servicesLayout = Utils.findRequiredViewAsType(source, R.id.services_layout, "field 'servicesLayout'", LinearLayout.class);
    target.allowTransferCb = Utils.findRequiredViewAsType(source, R.id.transb_cb, "field 'allowTransferCb'", CheckBox.class);
    target.departureStartLbl = Utils.findRequiredViewAsType(source, R.id.departure_start_hour, "field 'departureStartLbl'", TextViewWFont.class);
    target.departureEndLbl = Utils.findRequiredViewAsType(source, R.id.departure_end_hour, "field 'departureEndLbl'", TextViewWFont.class);
    target.returnStartLbl = Utils.findRequiredViewAsType(source, R.id.return_start_hour, "field 'returnStartLbl'", TextViewWFont.class);
    target.returnEndLbl = Utils.findRequiredViewAsType(source, R.id.return_end_hour, "field 'returnEndLbl'", TextViewWFont.class);
    target.returnTitle = Utils.findRequiredViewAsType(source, R.id.return_title, "field 'returnTitle'", TextViewWFont.class);
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", LinearLayout.class);
    target.hintTooltipBt = Utils.findRequiredViewAsType(source, R.id.hint_tooltip, "field 'hintTooltipBt'", ImageView.class);
    target.departureTitleLbl = Utils.findRequiredViewAsType(source, R.id.departure_title_lbl, "field 'departureTitleLbl'", TextViewWFont.class);
    // One lookup serves both the saveBt field and its click handler; castView checks the type only
    // for the field.
    view = Utils.findRequiredView(source, R.id.filter_confirm, "field 'saveBt' and method 'save'");
    target.saveBt = Utils.castView(view, R.id.filter_confirm, "field 'saveBt'", ButtonWFont.class);
    view7f090171 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap cannot save twice or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_start_layout, "method 'chooseDepartureStartDate'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDepartureStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.departure_end_layout, "method 'chooseDepartureEndDate'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDepartureEndDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_start_layout, "method 'chooseReturnStartDate'");
    view7f090300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReturnStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_end_layout, "method 'chooseReturnEndDate'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseReturnEndDate();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so any later unbind fails fast instead of touching released
    // views.
    SchedulesFilterScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.servicesLayout = null;
    target.allowTransferCb = null;
    target.departureStartLbl = null;
    target.departureEndLbl = null;
    target.returnStartLbl = null;
    target.returnEndLbl = null;
    target.returnTitle = null;
    target.returnLayout = null;
    target.hintTooltipBt = null;
    target.departureTitleLbl = null;
    target.saveBt = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through their click handlers.
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f090300.setOnClickListener(null);
    view7f090300 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
  }
}
