/*
 * Gives typed field access to the views of the activity_sale_input_fiscal_data layout. The inflate
 * overloads inflate the layout, attach it to a parent only when asked, and call bind on the root.
 * bind checks sixteen ids one by one, then casts the root. It returns a binding only when every
 * lookup succeeds; otherwise it throws with the resource name of the first missing id. Text fields
 * are reached both through their TextInputLayout fields and through separate EditText fields, each
 * found independently by id.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivitySaleInputFiscalDataBinding implements ViewBinding {
  /**
   * Same object as coordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout billingContainer;

  @NonNull
  public final TextInputLayout billingFiscalAddressLayout;

  @NonNull
  public final TextInputLayout billingNameLayout;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Set to the root itself in bind rather than found by id, so it always equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout countryChoiceContainer;

  @NonNull
  public final TextViewWFont countryLabel;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final LinearLayout fiscalDataContainer;

  @NonNull
  public final LinearLayout fiscalInfoContainer;

  @NonNull
  public final LinearLayout iconsContainer;

  /**
   * Looked up on its own by id: bind only checks that this id exists somewhere under the root, not
   * which TextInputLayout holds it.
   */
  @NonNull
  public final EditText inputBillingFiscalAddress;

  @NonNull
  public final EditText inputBillingName;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputNif;

  @NonNull
  public final TextInputLayout nifLayout;

  @NonNull
  public final LinearLayout saveDiscountContainer;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field of an instance is
   * non-null.
   */
  private ActivitySaleInputFiscalDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout billingContainer,
      @NonNull TextInputLayout billingFiscalAddressLayout,
      @NonNull TextInputLayout billingNameLayout, @NonNull CheckBox checkbox,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout countryChoiceContainer,
      @NonNull TextViewWFont countryLabel, @NonNull TextInputLayout emailLayout,
      @NonNull LinearLayout fiscalDataContainer, @NonNull LinearLayout fiscalInfoContainer,
      @NonNull LinearLayout iconsContainer, @NonNull EditText inputBillingFiscalAddress,
      @NonNull EditText inputBillingName, @NonNull EditText inputEmail, @NonNull EditText inputNif,
      @NonNull TextInputLayout nifLayout, @NonNull LinearLayout saveDiscountContainer) {
    this.rootView = rootView;
    this.billingContainer = billingContainer;
    this.billingFiscalAddressLayout = billingFiscalAddressLayout;
    this.billingNameLayout = billingNameLayout;
    this.checkbox = checkbox;
    this.coordinatorLayout = coordinatorLayout;
    this.countryChoiceContainer = countryChoiceContainer;
    this.countryLabel = countryLabel;
    this.emailLayout = emailLayout;
    this.fiscalDataContainer = fiscalDataContainer;
    this.fiscalInfoContainer = fiscalInfoContainer;
    this.iconsContainer = iconsContainer;
    this.inputBillingFiscalAddress = inputBillingFiscalAddress;
    this.inputBillingName = inputBillingName;
    this.inputEmail = inputEmail;
    this.inputNif = inputNif;
    this.nifLayout = nifLayout;
    this.saveDiscountContainer = saveDiscountContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleInputFiscalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, giving a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleInputFiscalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater only uses parent, if any, to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_sale_input_fiscal_data, parent, false);
    // A true flag with a null parent throws NullPointerException at addView; callers that attach
    // must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if a required view id is absent from the inflated layout.
    return bind(root);
  }

  @NonNull
  public static ActivitySaleInputFiscalDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup stores its id in id first, so a break leaves id naming the view that was not
    // found. Because checks run in field order, with billing_container and input_nif both absent,
    // billing_container is the one reported.
    missingId: {
      id = R.id.billing_container;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // for an id that no descendant has.
      LinearLayout billingContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingContainer == null) {
        break missingId;
      }

      id = R.id.billing_fiscal_address_layout;
      // The result type is inferred from this variable, so a view with this id that is not a
      // TextInputLayout throws ClassCastException instead of giving null.
      TextInputLayout billingFiscalAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingFiscalAddressLayout == null) {
        break missingId;
      }

      id = R.id.billing_name_layout;
      TextInputLayout billingNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingNameLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of any other type throws
      // ClassCastException, but only after the four lookups above succeed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.country_choice_container;
      LinearLayout countryChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryChoiceContainer == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextViewWFont countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.fiscal_data_container;
      LinearLayout fiscalDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiscalDataContainer == null) {
        break missingId;
      }

      id = R.id.fiscal_info_container;
      LinearLayout fiscalInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (fiscalInfoContainer == null) {
        break missingId;
      }

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.input_billing_fiscal_address;
      EditText inputBillingFiscalAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputBillingFiscalAddress == null) {
        break missingId;
      }

      id = R.id.input_billing_name;
      EditText inputBillingName = ViewBindings.findChildViewById(rootView, id);
      if (inputBillingName == null) {
        break missingId;
      }

      id = R.id.input_email;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.input_nif;
      EditText inputNif = ViewBindings.findChildViewById(rootView, id);
      if (inputNif == null) {
        break missingId;
      }

      id = R.id.nif_layout;
      TextInputLayout nifLayout = ViewBindings.findChildViewById(rootView, id);
      if (nifLayout == null) {
        break missingId;
      }

      id = R.id.save_discount_container;
      LinearLayout saveDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveDiscountContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root is cast again for the
      // private rootView field.
      return new ActivitySaleInputFiscalDataBinding((CoordinatorLayout) rootView, billingContainer,
          billingFiscalAddressLayout, billingNameLayout, checkbox, coordinatorLayout,
          countryChoiceContainer, countryLabel, emailLayout, fiscalDataContainer, fiscalInfoContainer,
          iconsContainer, inputBillingFiscalAddress, inputBillingName, inputEmail, inputNif,
          nifLayout, saveDiscountContainer);
    }
    // getResourceName maps the missing integer id to its package:type/entry form, so an absent
    // nif_layout gives a message ending in id/nif_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends here with NullPointerException, which keeps the @NonNull return
    // of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
