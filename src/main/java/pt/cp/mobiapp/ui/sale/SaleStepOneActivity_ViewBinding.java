/*
 * Connects SaleStepOneActivity's view fields to the views of its layout and sends four button
 * clicks to the activity's methods. The constructor finds each required view under a root view and
 * casts it to the field's type. It keeps each clickable view in a field of its own so unbind can
 * later detach that view's listener. Every click handler is wrapped in a
 * DebouncingOnClickListener. unbind must run only once: it clears the activity's fields and the
 * listeners, and a second call throws.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleStepOneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in by the constructor. unbind sets it to null, and that null
   * is how a second unbind call is detected.
   */
  private SaleStepOneActivity target;

  /**
   * Views are kept only so unbind can remove their click listeners. Each one holds the view that
   * the constructor found and wired.
   */
  private View view2131296387;

  private View view2131297042;

  private View view2131296663;

  private View view2131296386;

  public SaleStepOneActivity_ViewBinding(SaleStepOneActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set in that window before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SaleStepOneActivity_ViewBinding(final SaleStepOneActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type. The quoted text only
    // names the member in that error.
    target.headerReturnContainer = Utils.findRequiredViewAsType(source, R.id.header_return_container, "field 'headerReturnContainer'", LinearLayout.class);
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.dep_lbl, "field 'departureLbl'", TextViewWFont.class);
    target.headerOrigin = Utils.findRequiredViewAsType(source, R.id.header_origin, "field 'headerOrigin'", TextViewWFont.class);
    target.headerDestination = Utils.findRequiredViewAsType(source, R.id.header_destination, "field 'headerDestination'", TextViewWFont.class);
    target.headerGoingDuration = Utils.findRequiredViewAsType(source, R.id.header_going_duration, "field 'headerGoingDuration'", TextViewWFont.class);
    target.headerReturnDuration = Utils.findRequiredViewAsType(source, R.id.header_return_duration, "field 'headerReturnDuration'", TextViewWFont.class);
    target.headerGoingTransb = Utils.findRequiredViewAsType(source, R.id.header_going_trans, "field 'headerGoingTransb'", TextViewWFont.class);
    target.headerReturnTransb = Utils.findRequiredViewAsType(source, R.id.header_return_trans, "field 'headerReturnTransb'", TextViewWFont.class);
    target.headerGoingTime = Utils.findRequiredViewAsType(source, R.id.header_time_going, "field 'headerGoingTime'", TextViewWFont.class);
    target.headerReturnTime = Utils.findRequiredViewAsType(source, R.id.header_time_return, "field 'headerReturnTime'", TextViewWFont.class);
    target.remainingTimeText = Utils.findRequiredViewAsType(source, R.id.remaining_time_text, "field 'remainingTimeText'", TextViewWFont.class);
    target.footerPriceText = Utils.findRequiredViewAsType(source, R.id.footer_price_text, "field 'footerPriceText'", TextViewWFont.class);
    // This id backs both a field and a click handler, so it is found once as a plain View, cast
    // for the field, and given the listener. Clicks go to changeSeats.
    view = Utils.findRequiredView(source, R.id.bottom_layout_cancel_button, "field 'changeSeatBt' and method 'changeSeats'");
    target.changeSeatBt = Utils.castView(view, R.id.bottom_layout_cancel_button, "field 'changeSeatBt'", ImageView.class);
    view2131296387 = view;
    // The debouncing listener ignores further clicks until the main thread runs its posted
    // re-enable, so a quick double tap calls changeSeats once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSeats();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // Views that only take clicks get no field on the activity, just a listener and a slot here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'continueSale'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_container, "method 'header'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout_back_button, "method 'back'");
    view2131296386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SaleStepOneActivity target = this.target;
    // A repeat call finds target already null and fails loudly instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later use of them in the activity
    // sees null rather than a stale view.
    target.headerReturnContainer = null;
    target.departureLbl = null;
    target.headerOrigin = null;
    target.headerDestination = null;
    target.headerGoingDuration = null;
    target.headerReturnDuration = null;
    target.headerGoingTransb = null;
    target.headerReturnTransb = null;
    target.headerGoingTime = null;
    target.headerReturnTime = null;
    target.remainingTimeText = null;
    target.footerPriceText = null;
    target.changeSeatBt = null;
    target.list = null;

    // The listeners are cleared so these views no longer hold the anonymous listeners, which
    // capture the activity.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}
