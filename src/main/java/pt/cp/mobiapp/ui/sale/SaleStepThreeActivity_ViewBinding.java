/*
 * Connects SaleStepThreeActivity's view fields, including a radio group and its container, to its
 * layout and sends four clicks to the activity. The constructor finds each required view under a
 * root view and casts it to the declared type. It keeps each clicked view in a field so unbind can
 * detach its listener. Clicks go through DebouncingOnClickListener wrappers. unbind clears the
 * activity's fields and listeners, and it throws if it is called a second time.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, which marks this binding as spent.
   */
  private SaleStepThreeActivity target;

  /**
   * Views are held only so unbind can clear their click listeners. Each is filled in by the
   * constructor.
   */
  private View view2131296387;

  private View view2131297042;

  private View view2131296386;

  private View view2131296663;

  public SaleStepThreeActivity_ViewBinding(SaleStepThreeActivity target) {
    // Searches the window's decor view, so the activity must have set its layout before this
    // constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SaleStepThreeActivity_ViewBinding(final SaleStepThreeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text is used in that error message.
    target.headerReturnContainer = Utils.findRequiredViewAsType(source, R.id.header_return_container, "field 'headerReturnContainer'", LinearLayout.class);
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
    target.radioGroupContainer = Utils.findRequiredViewAsType(source, R.id.radio_group_container, "field 'radioGroupContainer'", LinearLayout.class);
    // Bound as a RadioGroup, so the layout's view with this id must be a RadioGroup or a subclass
    // of it.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.dep_lbl, "field 'departureLbl'", TextViewWFont.class);
    // The cancel button is both a field and a click source: it is found once, cast for the field,
    // and the same view gets the listener that calls cancelSale.
    view = Utils.findRequiredView(source, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton' and method 'cancelSale'");
    target.bottomLayoutCancelButton = Utils.castView(view, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton'", ImageView.class);
    view2131296387 = view;
    // Debouncing drops extra clicks until the main thread re-enables clicks, so a fast double tap
    // runs cancelSale once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSale();
      }
    });
    // The continue, back and header views have no field on the activity. They are kept here only
    // for their listeners.
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'continueSale'");
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueSale();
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
    view = Utils.findRequiredView(source, R.id.header_container, "method 'header'");
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.header();
      }
    });
  }

  @Override
  public void unbind() {
    SaleStepThreeActivity target = this.target;
    // A second unbind reaches this with target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is cleared first, while the local copy is used to null the
    // activity's fields.
    this.target = null;

    // Nulls every field the constructor set, including the radio group and cancel button, so the
    // activity stops referencing its views.
    target.headerReturnContainer = null;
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
    target.radioGroupContainer = null;
    target.radioGroup = null;
    target.departureLbl = null;
    target.bottomLayoutCancelButton = null;

    // Each listener captures the activity, so removing it lets the views drop that reference.
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
