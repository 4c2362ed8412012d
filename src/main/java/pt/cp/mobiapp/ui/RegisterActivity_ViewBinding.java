/*
 * Fills RegisterActivity's bound view fields from a view tree, and sets them back to null on
 * unbind. Each field is found by its resource id and cast to the field's type, with the field name
 * used in the failure message if the view is missing or of another type. A binding can be cleared
 * only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Binds against the activity's window decor view, so the layout must already be set and every id
   * must be present.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all twelve fields in turn; a required view that is missing or of the wrong type makes
   * the lookup fail.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.floatingLabelEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'floatingLabelEmailText'", FloatingLabelEditTextWFont.class);
    target.floatingLabelPasswordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'floatingLabelPasswordText'", FloatingLabelEditTextWFont.class);
    target.floatingLabelFirstNameText = Utils.findRequiredViewAsType(source, R.id.first_name_text, "field 'floatingLabelFirstNameText'", FloatingLabelEditTextWFont.class);
    target.floatingLabelLastNameText = Utils.findRequiredViewAsType(source, R.id.last_name_text, "field 'floatingLabelLastNameText'", FloatingLabelEditTextWFont.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", ButtonWFont.class);
    target.termsConditionsContainer = Utils.findRequiredViewAsType(source, R.id.terms_conditions_text, "field 'termsConditionsContainer'", TextViewWFont.class);
    target.showPasswordTv = Utils.findRequiredViewAsType(source, R.id.show_password_tv, "field 'showPasswordTv'", TextViewWFont.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parent_panel, "field 'parentPanel'", RelativeLayout.class);
    target.termsContainer = Utils.findRequiredViewAsType(source, R.id.terms_container, "field 'termsContainer'", RelativeLayout.class);
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrow'", ImageView.class);
    target.checkbox_Terms = Utils.findRequiredViewAsType(source, R.id.checkbox_Terms, "field 'checkbox_Terms'", CheckBox.class);
    target.checkbox_Terms_Text = Utils.findRequiredViewAsType(source, R.id.checkbox_Terms_Text, "field 'checkbox_Terms_Text'", TextViewWFont.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field so the activity no longer holds references to the views.
    target.floatingLabelEmailText = null;
    target.floatingLabelPasswordText = null;
    target.floatingLabelFirstNameText = null;
    target.floatingLabelLastNameText = null;
    target.registerButton = null;
    target.termsConditionsContainer = null;
    target.showPasswordTv = null;
    target.parentPanel = null;
    target.termsContainer = null;
    target.backArrow = null;
    target.checkbox_Terms = null;
    target.checkbox_Terms_Text = null;
  }
}
