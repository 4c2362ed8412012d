/*
 * Binds the views of the login_activity layout into typed final fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by id in a fixed order and builds the binding only if every one is found.
 * The first missing id stops the search and is reported by name in an exception. The root itself
 * doubles as the coordinatorLayout field, so getRoot and coordinatorLayout return the same view.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class LoginActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to CoordinatorLayout, so a root of another type fails
   * with ClassCastException rather than the missing-view exception, unless a checkbox lookup fails
   * first.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final TextViewWFont checkboxTermsText;

  /**
   * Same object as rootView: bind assigns it by casting the root, not by an id lookup, so it is
   * never reported as missing.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont createAccountText;

  @NonNull
  public final FloatingLabelEditTextWFont emailText;

  @NonNull
  public final TextViewWFont forgotPasswordText;

  @NonNull
  public final ButtonWFont loginButton;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final FloatingLabelEditTextWFont passwordText;

  @NonNull
  public final TextViewWFont showPasswordTv;

  @NonNull
  public final LinearLayout termsPrivacyContainer;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private LoginActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox checkboxTerms, @NonNull TextViewWFont checkboxTermsText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextViewWFont createAccountText,
      @NonNull FloatingLabelEditTextWFont emailText, @NonNull TextViewWFont forgotPasswordText,
      @NonNull ButtonWFont loginButton, @NonNull LinearLayout parentPanel,
      @NonNull RelativeLayout passwordContainer,
      @NonNull FloatingLabelEditTextWFont passwordText, @NonNull TextViewWFont showPasswordTv,
      @NonNull LinearLayout termsPrivacyContainer) {
    this.rootView = rootView;
    this.checkboxTerms = checkboxTerms;
    this.checkboxTermsText = checkboxTermsText;
    this.coordinatorLayout = coordinatorLayout;
    this.createAccountText = createAccountText;
    this.emailText = emailText;
    this.forgotPasswordText = forgotPasswordText;
    this.loginButton = loginButton;
    this.parentPanel = parentPanel;
    this.passwordContainer = passwordContainer;
    this.passwordText = passwordText;
    this.showPasswordTv = showPasswordTv;
    this.termsPrivacyContainer = termsPrivacyContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, so root is the inflated
    // layout itself rather than the parent that an attaching inflate would return; passing parent
    // still lets the root's layout params be generated for that parent's type.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below, and reaching the
    // return means every required view was found.
    missingId: {
      id = R.id.checkbox_Terms;
      // The result type is inferred from the assignment, so a view of another class under this id
      // fails with ClassCastException.
      CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.checkbox_Terms_Text;
      TextViewWFont checkboxTermsText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsText == null) {
        break missingId;
      }

      // The root is the coordinator layout itself; this cast comes after the two checkbox lookups,
      // so with a wrong root type a missing checkbox is still reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.create_account_text;
      TextViewWFont createAccountText = ViewBindings.findChildViewById(rootView, id);
      if (createAccountText == null) {
        break missingId;
      }

      id = R.id.email_text;
      FloatingLabelEditTextWFont emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextViewWFont forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.login_button;
      ButtonWFont loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.parentPanel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      id = R.id.password_container;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.password_text;
      FloatingLabelEditTextWFont passwordText = ViewBindings.findChildViewById(rootView, id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.show_password_tv;
      TextViewWFont showPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordTv == null) {
        break missingId;
      }

      id = R.id.terms_privacy_container;
      LinearLayout termsPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyContainer == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, which is the same object already
      // passed as coordinatorLayout.
      return new LoginActivityBinding((CoordinatorLayout) rootView, checkboxTerms,
          checkboxTermsText, coordinatorLayout, createAccountText, emailText, forgotPasswordText,
          loginButton, parentPanel, passwordContainer, passwordText, showPasswordTv,
          termsPrivacyContainer);
    }
    // getResourceName turns the int id into its full package:type/entry name, so a missing
    // login_button is reported with an entry of login_button rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a view fail at bind time instead of later, when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
