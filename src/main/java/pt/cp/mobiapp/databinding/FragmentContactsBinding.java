/*
 * Binds the fragment_contacts layout to typed fields for its eight named child views. The inflate
 * overloads create the view tree and pass the root to bind. bind looks up each child by id in a
 * fixed order and builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. Unlike the empty-state bindings, the root
 * LinearLayout is not also exposed as a public field, so it is reached only through getRoot.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class FragmentContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callsLinearContainer;

  @NonNull
  public final ImageView contactArrow;

  @NonNull
  public final ImageView contactFormArrow;

  @NonNull
  public final RelativeLayout contactFormContainer;

  @NonNull
  public final TextViewWFont contactsFormLabel;

  @NonNull
  public final RelativeLayout highlightedPhoneContent;

  @NonNull
  public final TextViewWFont highlightedTextField;

  @NonNull
  public final ImageView imageGreenPhone;

  /**
   * Private, so instances come only from bind, which passes nine views that have all been checked
   * as non-null.
   */
  private FragmentContactsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callsLinearContainer, @NonNull ImageView contactArrow,
      @NonNull ImageView contactFormArrow, @NonNull RelativeLayout contactFormContainer,
      @NonNull TextViewWFont contactsFormLabel, @NonNull RelativeLayout highlightedPhoneContent,
      @NonNull TextViewWFont highlightedTextField, @NonNull ImageView imageGreenPhone) {
    this.rootView = rootView;
    this.callsLinearContainer = callsLinearContainer;
    this.contactArrow = contactArrow;
    this.contactFormArrow = contactFormArrow;
    this.contactFormContainer = contactFormContainer;
    this.contactsFormLabel = contactsFormLabel;
    this.highlightedPhoneContent = highlightedPhoneContent;
    this.highlightedTextField = highlightedTextField;
    this.imageGreenPhone = imageGreenPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, and the parent only shapes layout params.
    // Attaching is done by the addView below, so a true attachToParent with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactsBinding bind(@NonNull View rootView) {
    // id is overwritten before each of the eight lookups, so at any break it holds the id of the
    // view that was not found.
    int id;
    missingId: {
      // Lookups run from calls_linear_container through image_green_phone and stop at the first
      // failure. If contact_form_container is missing, for example, id names it, and the four
      // views after it are never searched for.
      id = R.id.calls_linear_container;
      LinearLayout callsLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (callsLinearContainer == null) {
        break missingId;
      }

      id = R.id.contact_arrow;
      ImageView contactArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactArrow == null) {
        break missingId;
      }

      id = R.id.contact_form_arrow;
      ImageView contactFormArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactFormArrow == null) {
        break missingId;
      }

      id = R.id.contact_form_container;
      RelativeLayout contactFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactFormContainer == null) {
        break missingId;
      }

      id = R.id.contacts_form_label;
      TextViewWFont contactsFormLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsFormLabel == null) {
        break missingId;
      }

      id = R.id.highlighted_phone_content;
      RelativeLayout highlightedPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (highlightedPhoneContent == null) {
        break missingId;
      }

      id = R.id.highlighted_text_field;
      TextViewWFont highlightedTextField = ViewBindings.findChildViewById(rootView, id);
      if (highlightedTextField == null) {
        break missingId;
      }

      id = R.id.image_green_phone;
      ImageView imageGreenPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageGreenPhone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight children are found. A root of
      // another type therefore throws a ClassCastException only when no view was missing.
      return new FragmentContactsBinding((LinearLayout) rootView, callsLinearContainer,
          contactArrow, contactFormArrow, contactFormContainer, contactsFormLabel,
          highlightedPhoneContent, highlightedTextField, imageGreenPhone);
    }
    // getResourceName turns the failing numeric id into its package:id/name form, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
