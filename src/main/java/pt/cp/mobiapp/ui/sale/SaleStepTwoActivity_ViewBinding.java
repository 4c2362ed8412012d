/*
 * Connects a SaleStepTwoActivity to its layout using ButterKnife. The constructor looks up each
 * required view by id under a root view, stores it in one of the activity's fields, and attaches
 * click listeners that call the activity's cancelSale, continueSale, back and header methods. The
 * four clickable views are kept in this object so that unbind can detach their listeners later.
 * unbind clears every bound field and may run only once per binding.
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

public class SaleStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private SaleStepTwoActivity target;

  /**
   * Held only so unbind can remove the listener it attached; the same holds for the next three
   * view fields.
   */
  private View cancelButtonView;

  private View continueButtonView;

  private View backButtonView;

  private View headerContainerView;

  /**
   * Uses the window's decor view as the lookup root, so ids are searched across the whole activity
   * window.
   */
  public SaleStepTwoActivity_ViewBinding(SaleStepTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleStepTwoActivity_ViewBinding(final SaleStepTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class; the
    // quoted text names the field in that error.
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
    target.departureLbl = Utils.findRequiredViewAsType(source, R.id.dep_lbl, "field 'departureLbl'", TextViewWFont.class);
    // The cancel button is both a field and a click target, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton' and method 'cancelSale'");
    target.bottomLayoutCancelButton = Utils.castView(view, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton'", ImageView.class);
    cancelButtonView = view;
    // Each anonymous listener captures the final target parameter, so it keeps a reference to the
    // activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSale();
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // This button is bound only for its click, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'continueSale'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout_back_button, "method 'back'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The whole header container is clickable and routes to the activity's header method.
    view = Utils.findRequiredView(source, R.id.header_container, "method 'header'");
    headerContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.header();
      }
    });
  }

  @Override
  public void unbind() {
    SaleStepTwoActivity target = this.target;
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity even though it
    // continues working on the local copy.
    this.target = null;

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
    target.departureLbl = null;
    target.bottomLayoutCancelButton = null;
    target.list = null;

    // Removing each listener drops the captured activity reference held by the view, then the
    // stored view is released.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    headerContainerView.setOnClickListener(null);
    headerContainerView = null;
  }
}
