/*
 * Binds the edit-data activity's views to its fields and connects four clickable views to the
 * activity's handlers, using Butter Knife. The one-argument constructor searches the activity's
 * window decor view, and the two-argument one searches any root it is given. Each view that gets a
 * listener is also kept in a field, so unbind can detach the listener later. unbind then clears
 * the activity's view fields and can succeed only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public class EditMyCpDataActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private EditMyCpDataActivity target;

  /**
   * This field and the three below hold the views that receive click listeners, kept only so
   * unbind can remove those listeners.
   */
  private View view7f0900d5;

  private View view7f090118;

  private View view7f090097;

  private View view7f0902f1;

  public EditMyCpDataActivity_ViewBinding(EditMyCpDataActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public EditMyCpDataActivity_ViewBinding(final EditMyCpDataActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error. Lookups run in order, so a failure part-way
    // leaves the earlier fields already assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.images_container, "field 'imageContainer'", RelativeLayout.class);
    target.inputFirstName = Utils.findRequiredViewAsType(source, R.id.input_first_name, "field 'inputFirstName'", EditText.class);
    target.inputLastName = Utils.findRequiredViewAsType(source, R.id.input_last_name, "field 'inputLastName'", EditText.class);
    target.inputCardNumber = Utils.findRequiredViewAsType(source, R.id.input_card_number, "field 'inputCardNumber'", EditText.class);
    target.inputNif = Utils.findRequiredViewAsType(source, R.id.input_nif, "field 'inputNif'", EditText.class);
    target.inputBilling = Utils.findRequiredViewAsType(source, R.id.input_billing_name, "field 'inputBilling'", EditText.class);
    target.nifLayout = Utils.findRequiredViewAsType(source, R.id.nif_layout, "field 'nifLayout'", TextInputLayout.class);
    target.billingNameLayout = Utils.findRequiredViewAsType(source, R.id.billing_name_layout, "field 'billingNameLayout'", TextInputLayout.class);
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout_password, "field 'firstNameLayout'", TextInputLayout.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout_password, "field 'lastNameLayout'", TextInputLayout.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
    target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discountLabel'", TextViewWFont.class);
    target.cardLabel = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'cardLabel'", TextViewWFont.class);
    target.initialsText = Utils.findRequiredViewAsType(source, R.id.initials_text, "field 'initialsText'", TextViewWFont.class);
    // The country label is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.country_label, "field 'fiscalCountryLabel' and method 'chooseCountryType'");
    target.fiscalCountryLabel = Utils.castView(view, R.id.country_label, "field 'fiscalCountryLabel'", TextViewWFont.class);
    view7f0900d5 = view;
    // The debouncing listener ignores repeat clicks delivered in quick succession, so a double tap
    // calls chooseCountryType once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCountryType();
      }
    });
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", TextViewWFont.class);
    target.enterpriseId = Utils.findRequiredViewAsType(source, R.id.enterprise_id, "field 'enterpriseId'", TextViewWFont.class);
    target.enterprisesContainer = Utils.findRequiredViewAsType(source, R.id.enterprises_container, "field 'enterprisesContainer'", LinearLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parent_panel, "field 'parentPanel'", LinearLayout.class);
    target.discountContainer = Utils.findRequiredViewAsType(source, R.id.dicount_container, "field 'discountContainer'", LinearLayout.class);
    // This view and the next two are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.discount_choice_container, "method 'chooseDiscount'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_choice_container, "method 'chooseCardType'");
    view7f090097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCardType();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "method 'remove'");
    view7f0902f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    EditMyCpDataActivity target = this.target;
    // A second call fails here instead of reaching the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is stopped by the check above.
    this.target = null;

    // After this the activity's view fields are null, so code that runs after unbind and reads
    // them gets null rather than a detached view.
    target.toolbar = null;
    target.imageContainer = null;
    target.inputFirstName = null;
    target.inputLastName = null;
    target.inputCardNumber = null;
    target.inputNif = null;
    target.inputBilling = null;
    target.nifLayout = null;
    target.billingNameLayout = null;
    target.firstNameLayout = null;
    target.lastNameLayout = null;
    target.cardNumberLayout = null;
    target.discountLabel = null;
    target.cardLabel = null;
    target.initialsText = null;
    target.fiscalCountryLabel = null;
    target.enterpriseName = null;
    target.enterpriseId = null;
    target.enterprisesContainer = null;
    target.parentPanel = null;
    target.discountContainer = null;

    // The anonymous listeners hold the activity through target, so they are removed from the kept
    // views before those references are dropped.
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f0902f1.setOnClickListener(null);
    view7f0902f1 = null;
  }
}
