/*
 * Binds the fifteen child views of the sale_step_one_passenger_layout layout, covering the name
 * and id texts, the initials and image area, the discount name, input field and option container,
 * and a radio group. inflate creates the tree and hands its root to bind. bind looks up every
 * child by id in a fixed order and breaks at the first absent one, so the constructor only ever
 * receives non-null references. The root must be a LinearLayout, because the final cast assumes
 * it.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SaleStepOnePassengerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clickableView;

  @NonNull
  public final EditTextWFont discountInputField;

  @NonNull
  public final TextViewWFont discountName;

  @NonNull
  public final LinearLayout discountOptionContainer;

  @NonNull
  public final TextViewWFont idLabel;

  @NonNull
  public final TextViewWFont idText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final LinearLayout inputRequiredContainer;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final TextViewWFont nameLabel;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout radioGroupContainer;

  private SaleStepOnePassengerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clickableView, @NonNull EditTextWFont discountInputField,
      @NonNull TextViewWFont discountName, @NonNull LinearLayout discountOptionContainer,
      @NonNull TextViewWFont idLabel, @NonNull TextViewWFont idText,
      @NonNull ImageView imageView, @NonNull RelativeLayout imagesContainer,
      @NonNull TextViewWFont initialsText, @NonNull LinearLayout inputRequiredContainer,
      @NonNull RelativeLayout nameContainer, @NonNull TextViewWFont nameLabel,
      @NonNull TextViewWFont nameText, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout radioGroupContainer) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.discountInputField = discountInputField;
    this.discountName = discountName;
    this.discountOptionContainer = discountOptionContainer;
    this.idLabel = idLabel;
    this.idText = idText;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.inputRequiredContainer = inputRequiredContainer;
    this.nameContainer = nameContainer;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.radioGroup = radioGroup;
    this.radioGroupContainer = radioGroupContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleStepOnePassengerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleStepOnePassengerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout params; attaching is done by addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sale_step_one_passenger_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleStepOnePassengerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so when a break leaves the block, id tells the throw which
    // view was missing.
    missingId: {
      // The ids are used exactly as they appear in R, which mixes camelCase entries such as
      // clickableView, imageView and radioGroup with snake_case ones.
      id = R.id.clickableView;
      RelativeLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.discount_input_field;
      // Typed as EditTextWFont through the generic lookup; a view with this id of another class
      // throws ClassCastException at this assignment.
      EditTextWFont discountInputField = ViewBindings.findChildViewById(rootView, id);
      if (discountInputField == null) {
        break missingId;
      }

      id = R.id.discount_name;
      TextViewWFont discountName = ViewBindings.findChildViewById(rootView, id);
      if (discountName == null) {
        break missingId;
      }

      id = R.id.discount_option_container;
      LinearLayout discountOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountOptionContainer == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextViewWFont idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextViewWFont idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.images_container;
      RelativeLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextViewWFont initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.input_required_container;
      LinearLayout inputRequiredContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputRequiredContainer == null) {
        break missingId;
      }

      id = R.id.name_container;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextViewWFont nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // A RadioGroup is required even though its container is checked separately next; both must
      // be present for bind to succeed.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_container;
      LinearLayout radioGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupContainer == null) {
        break missingId;
      }

      // Sixteen references are passed in constructor order, the root first; reordering arguments
      // of the same type would still compile but mix up the fields.
      return new SaleStepOnePassengerLayoutBinding((LinearLayout) rootView, clickableView,
          discountInputField, discountName, discountOptionContainer, idLabel, idText, imageView,
          imagesContainer, initialsText, inputRequiredContainer, nameContainer, nameLabel, nameText,
          radioGroup, radioGroupContainer);
    }
    // getResourceName turns the failing id into a package:type/entry string; this line runs only
    // after a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
