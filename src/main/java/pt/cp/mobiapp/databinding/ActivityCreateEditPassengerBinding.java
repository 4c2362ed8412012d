/*
 * Holds typed references to the required children of the activity_create_edit_passenger layout,
 * whose root must be a CoordinatorLayout. inflate inflates the layout and passes its root to bind.
 * bind looks up twelve child ids in a fixed order and builds the instance through the private
 * constructor, or throws naming the first id that was not found. The root is exposed both as
 * rootView through getRoot and as coordinatorLayout.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivityCreateEditPassengerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout cardChoiceContainer;

  @NonNull
  public final TextViewWFont cardLabel;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextInputLayout firstNameLayoutPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final EditText inputCardNumber;

  @NonNull
  public final EditText inputFirstName;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final TextInputLayout lastNameLayoutPassword;

  @NonNull
  public final LinearLayout parentPanel;

  /**
   * Private, so every instance comes from bind with all views already checked as present.
   */
  private ActivityCreateEditPassengerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout cardChoiceContainer, @NonNull TextViewWFont cardLabel,
      @NonNull TextInputLayout cardNumberLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextInputLayout firstNameLayoutPassword, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull EditText inputCardNumber, @NonNull EditText inputFirstName,
      @NonNull EditText inputLastName, @NonNull TextInputLayout lastNameLayoutPassword,
      @NonNull LinearLayout parentPanel) {
    this.rootView = rootView;
    this.cardChoiceContainer = cardChoiceContainer;
    this.cardLabel = cardLabel;
    this.cardNumberLayout = cardNumberLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.firstNameLayoutPassword = firstNameLayoutPassword;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.inputCardNumber = inputCardNumber;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.lastNameLayoutPassword = lastNameLayoutPassword;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateEditPassengerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params during inflation; attaching is left to
   * addView. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityCreateEditPassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind casts; true would return parent
    // instead.
    View root = inflater.inflate(R.layout.activity_create_edit_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a view is missing the exception comes with the root already
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEditPassengerBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup records its id first and breaks out on a miss, so the throw after this block
    // always names the first missing view in this order. Only the return inside the block skips
    // that throw.
    missingId: {
      id = R.id.card_choice_container;
      LinearLayout cardChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardChoiceContainer == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextViewWFont cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_number_layout;
      TextInputLayout cardNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLayout == null) {
        break missingId;
      }

      // The root is taken as it is, with no id lookup. This cast throws ClassCastException if the
      // layout root is not a CoordinatorLayout, and it is reached only if the three lookups above
      // succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.first_name_layout_password;
      TextInputLayout firstNameLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayoutPassword == null) {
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

      id = R.id.input_card_number;
      EditText inputCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (inputCardNumber == null) {
        break missingId;
      }

      id = R.id.input_first_name;
      EditText inputFirstName = ViewBindings.findChildViewById(rootView, id);
      if (inputFirstName == null) {
        break missingId;
      }

      id = R.id.input_last_name;
      EditText inputLastName = ViewBindings.findChildViewById(rootView, id);
      if (inputLastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout_password;
      TextInputLayout lastNameLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayoutPassword == null) {
        break missingId;
      }

      id = R.id.parent_panel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; rootView and coordinatorLayout receive
      // the same root object.
      return new ActivityCreateEditPassengerBinding((CoordinatorLayout) rootView,
          cardChoiceContainer, cardLabel, cardNumberLayout, coordinatorLayout,
          firstNameLayoutPassword, imageView, imagesContainer, initialsText, inputCardNumber,
          inputFirstName, inputLastName, lastNameLayoutPassword, parentPanel);
    }
    // Example: if input_first_name is absent while every earlier view is present, id equals
    // R.id.input_first_name here and the message ends with its resource name, id/input_first_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
