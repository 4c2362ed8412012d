/*
 * Binds the fiscal data form of a sale to fields of SaleInputFiscalData and wires five click
 * handlers: chooseCountryType, cancelSale, continueSale, back and header. The constructor resolves
 * each id under a root view and assigns the view to a field on the target. For each clickable view
 * it also stores the view in a private field and attaches a DebouncingOnClickListener that calls
 * the matching target method. unbind may run once; it clears the target's fields and detaches
 * those five listeners.
 */
package pt.cp.mobiapp.ui.sale;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class SaleInputFiscalData_ViewBinding implements Unbinder {
  /**
   * The bound object. It is set to null by unbind so that a repeated unbind throws.
   */
  private SaleInputFiscalData target;

  /**
   * Holds the country label so unbind can remove its listener. The other View fields serve the
   * same role for the cancel, continue, back and header views.
   */
  private View view2131165563;

  private View view2131361891;

  private View view2131361886;

  private View view2131361884;

  private View view2131361881;

  /**
   * Calls getWindow on the target, so the target is an activity whose content view must be set
   * before this runs.
   */
  public SaleInputFiscalData_ViewBinding(SaleInputFiscalData target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes Utils throw IllegalStateException with the
   * quoted description. Fields assigned before that point stay set on the target.
   */
  public SaleInputFiscalData_ViewBinding(final SaleInputFiscalData target, View source) {
    this.target = target;

    View view;
    // The four text inputs are plain EditText fields with no handlers attached here. Reading and
    // validating their text is left to the target.
    target.inputNif = Utils.findRequiredViewAsType(source, R.id.input_nif, "field 'inputNif'", EditText.class);
    target.inputBilling = Utils.findRequiredViewAsType(source, R.id.input_billing_name, "field 'inputBilling'", EditText.class);
    target.inputBillingFiscalAddress = Utils.findRequiredViewAsType(source, R.id.input_billing_fiscal_address, "field 'inputBillingFiscalAddress'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    // The TextInputLayout wrappers are bound separately from their EditText children, giving the
    // target access to both the wrapper and the input.
    target.nifLayout = Utils.findRequiredViewAsType(source, R.id.nif_layout, "field 'nifLayout'", TextInputLayout.class);
    target.billingNameLayout = Utils.findRequiredViewAsType(source, R.id.billing_name_layout, "field 'billingNameLayout'", TextInputLayout.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.headerReturnContainer = Utils.findRequiredViewAsType(source, R.id.header_return_container, "field 'headerReturnContainer'", LinearLayout.class);
    target.fiscalDataContainer = Utils.findRequiredViewAsType(source, R.id.fiscal_data_container, "field 'fiscalDataContainer'", LinearLayout.class);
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
    // The country label is both a field and the click target for chooseCountryType. It is
    // therefore looked up once as a View, cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.country_label, "field 'fiscalCountryLabel' and method 'chooseCountryType'");
    target.fiscalCountryLabel = Utils.castView(view, R.id.country_label, "field 'fiscalCountryLabel'", TextViewWFont.class);
    view2131165563 = view;
    // The listener holds the final target parameter. It keeps calling chooseCountryType until
    // unbind clears it, and DebouncingOnClickListener ignores clicks on any debounced view until
    // the previous click's posted runnable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCountryType();
      }
    });
    // Unlike the initial sale screen binding, the cancel button here is both a field and a click
    // target, and it calls cancelSale.
    view = Utils.findRequiredView(source, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton' and method 'cancelSale'");
    target.bottomLayoutCancelButton = Utils.castView(view, R.id.bottom_layout_cancel_button, "field 'bottomLayoutCancelButton'", ImageView.class);
    view2131361891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelSale();
      }
    });
    // The checkbox and the fiscal info container get fields only, so this binding attaches no
    // behaviour to them.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.fiscalInfoContainer = Utils.findRequiredViewAsType(source, R.id.fiscal_info_container, "field 'fiscalInfoContainer'", LinearLayout.class);
    // The continue, back and header views are bound only for their methods. No target field refers
    // to them, and the private fields are their sole references for unbind.
    view = Utils.findRequiredView(source, R.id.sale_bottom_layout_button, "method 'continueSale'");
    view2131361884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.continueSale();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_layout_back_button, "method 'back'");
    view2131361886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_container, "method 'header'");
    view2131361881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.header();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so its fields can be cleared after this.target is nulled.
    SaleInputFiscalData target = this.target;
    // Throws on the second call, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // After this point the target's view fields are all null, so code in the activity that runs
    // later must not use them.
    target.inputNif = null;
    target.inputBilling = null;
    target.inputBillingFiscalAddress = null;
    target.inputEmail = null;
    target.nifLayout = null;
    target.billingNameLayout = null;
    target.emailLayout = null;
    target.headerReturnContainer = null;
    target.fiscalDataContainer = null;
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
    target.fiscalCountryLabel = null;
    target.bottomLayoutCancelButton = null;
    target.checkBox = null;
    target.fiscalInfoContainer = null;

    // Each stored view is non-null, since findRequiredView throws instead of returning null.
    // Removing the listener drops the view's hold on the target.
    view2131165563.setOnClickListener(null);
    view2131165563 = null;
    view2131361891.setOnClickListener(null);
    view2131361891 = null;
    view2131361884.setOnClickListener(null);
    view2131361884 = null;
    view2131361886.setOnClickListener(null);
    view2131361886 = null;
    view2131361881.setOnClickListener(null);
    view2131361881 = null;
  }
}
