/*
 * Holds typed references to the views of the activity_register layout, so callers reach each
 * widget through a field instead of looking it up by id. Both inflate overloads inflate that
 * layout and hand its root to bind. bind looks up every required child and returns an instance
 * only when all of them are found; otherwise it throws, naming the first id that is missing. The
 * constructor is private and only bind calls it, so every field of a returned instance refers to a
 * view inside the tree that getRoot returns.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object in coordinatorLayout
   * as well, so the two fields always refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout arrowContainer;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final CheckBox checkboxTerms;

  @NonNull
  public final TextViewWFont checkboxTermsText;

  /**
   * Not found by id like the other fields: bind takes it as the root view itself, so it is the
   * same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingLabelEditTextWFont emailText;

  @NonNull
  public final FloatingLabelEditTextWFont firstNameText;

  @NonNull
  public final FloatingLabelEditTextWFont lastNameText;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final FloatingLabelEditTextWFont passwordText;

  @NonNull
  public final ButtonWFont registerButton;

  @NonNull
  public final TextViewWFont showPasswordTv;

  @NonNull
  public final TextViewWFont termsConditionsText;

  @NonNull
  public final RelativeLayout termsContainer;

  @NonNull
  public final LinearLayout termsPrivacyContainer;

  private ActivityRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout arrowContainer, @NonNull ImageView backArrow,
      @NonNull CheckBox checkboxTerms, @NonNull TextViewWFont checkboxTermsText,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingLabelEditTextWFont emailText,
      @NonNull FloatingLabelEditTextWFont firstNameText,
      @NonNull FloatingLabelEditTextWFont lastNameText, @NonNull LinearLayout nameContainer,
      @NonNull RelativeLayout parentPanel, @NonNull RelativeLayout passwordContainer,
      @NonNull FloatingLabelEditTextWFont passwordText, @NonNull ButtonWFont registerButton,
      @NonNull TextViewWFont showPasswordTv, @NonNull TextViewWFont termsConditionsText,
      @NonNull RelativeLayout termsContainer, @NonNull LinearLayout termsPrivacyContainer) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.backArrow = backArrow;
    this.checkboxTerms = checkboxTerms;
    this.checkboxTermsText = checkboxTermsText;
    this.coordinatorLayout = coordinatorLayout;
    this.emailText = emailText;
    this.firstNameText = firstNameText;
    this.lastNameText = lastNameText;
    this.nameContainer = nameContainer;
    this.parentPanel = parentPanel;
    this.passwordContainer = passwordContainer;
    this.passwordText = passwordText;
    this.registerButton = registerButton;
    this.showPasswordTv = showPasswordTv;
    this.termsConditionsText = termsConditionsText;
    this.termsContainer = termsContainer;
    this.termsPrivacyContainer = termsPrivacyContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root comes back
    // detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root; a non-null parent only supplies
    // layout params for it. Attaching is done just below instead, so the root is already in the
    // parent before bind runs.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so a caller
    // that asks for attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so after a break, id holds exactly the
    // view that was not found. Lookups run in field order, so if both back_arrow and email_text
    // were absent the error would report back_arrow.
    missingId: {
      id = R.id.arrow_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has the id. Its result is generic, so a view with this id but of another
      // type fails the cast with ClassCastException.
      RelativeLayout arrowContainer = ViewBindings.findChildViewById(rootView, id);
      if (arrowContainer == null) {
        break missingId;
      }

      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.checkbox_Terms;
      CheckBox checkboxTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTerms == null) {
        break missingId;
      }

      id = R.id.checkbox_Terms_Text;
      TextViewWFont checkboxTermsText = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsText == null) {
        break missingId;
      }

      // The root is only cast, not searched for. A root that is not a CoordinatorLayout throws
      // ClassCastException here, but only after the four lookups above have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_text;
      FloatingLabelEditTextWFont emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.first_name_text;
      FloatingLabelEditTextWFont firstNameText = ViewBindings.findChildViewById(rootView, id);
      if (firstNameText == null) {
        break missingId;
      }

      id = R.id.last_name_text;
      FloatingLabelEditTextWFont lastNameText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameText == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.parent_panel;
      RelativeLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.register_button;
      ButtonWFont registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.show_password_tv;
      TextViewWFont showPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordTv == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text;
      TextViewWFont termsConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText == null) {
        break missingId;
      }

      id = R.id.terms_container;
      RelativeLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_privacy_container;
      LinearLayout termsPrivacyContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsPrivacyContainer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root is cast again for the
      // private rootView field.
      return new ActivityRegisterBinding((CoordinatorLayout) rootView, arrowContainer, backArrow,
          checkboxTerms, checkboxTermsText, coordinatorLayout, emailText, firstNameText,
          lastNameText, nameContainer, parentPanel, passwordContainer, passwordText, registerButton,
          showPasswordTv, termsConditionsText, termsContainer, termsPrivacyContainer);
    }
    // getResourceName turns the integer id back into its package:type/entry form. For example, a
    // missing back_arrow gives a message ending in id/back_arrow instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true in every case that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
