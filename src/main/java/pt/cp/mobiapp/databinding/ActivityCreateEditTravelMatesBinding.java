/*
 * Holds typed references to the views of the activity_create_edit_travel_mates layout, so a screen
 * can reach each input field, label and icon without repeated lookups. A caller either calls
 * inflate, which builds the view tree from the layout resource and passes its root to bind, or
 * calls bind directly on a tree it already has. bind resolves every child by its resource ID
 * before it calls the private constructor, so a built instance never holds a null view. A failed
 * lookup ends with an exception that names the ID.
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

/**
 * Instances do not change once built: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class ActivityCreateEditTravelMatesBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot. bind casts the given view to CoordinatorLayout, so
   * a layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field is filled from a descendant of the root found by its matching R.id. The
   * declared type must match the view class in the layout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout cardChoiceContainer;

  @NonNull
  public final TextViewWFont cardLabel;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  /**
   * The same object as rootView. bind takes it from the cast root rather than looking it up by ID,
   * which gives public access to the root with its concrete type.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout discountChoiceContainer;

  @NonNull
  public final TextViewWFont discountLabel;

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

  @NonNull
  public final ImageView removeIcon;

  private ActivityCreateEditTravelMatesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout actionView, @NonNull ImageView arrowIcon,
      @NonNull LinearLayout cardChoiceContainer, @NonNull TextViewWFont cardLabel,
      @NonNull TextInputLayout cardNumberLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout discountChoiceContainer, @NonNull TextViewWFont discountLabel,
      @NonNull TextInputLayout firstNameLayoutPassword, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull EditText inputCardNumber, @NonNull EditText inputFirstName,
      @NonNull EditText inputLastName, @NonNull TextInputLayout lastNameLayoutPassword,
      @NonNull LinearLayout parentPanel, @NonNull ImageView removeIcon) {
    // The constructor does no checks of its own because bind has already rejected any missing
    // view.
    this.rootView = rootView;
    this.actionView = actionView;
    this.arrowIcon = arrowIcon;
    this.cardChoiceContainer = cardChoiceContainer;
    this.cardLabel = cardLabel;
    this.cardNumberLayout = cardNumberLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.discountChoiceContainer = discountChoiceContainer;
    this.discountLabel = discountLabel;
    this.firstNameLayoutPassword = firstNameLayoutPassword;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.inputCardNumber = inputCardNumber;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.lastNameLayoutPassword = lastNameLayoutPassword;
    this.parentPanel = parentPanel;
    this.removeIcon = removeIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout on every call, and the binding creates no views after
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityCreateEditTravelMatesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the root detached, with no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateEditTravelMatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only supplies matching layout params.
    // Attaching is done by hand below, because inflating with attach set would return the parent
    // rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_create_edit_travel_mates, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateEditTravelMatesBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left, it still holds
    // the ID that was not found.
    int id;
    // Labeled block: leaving it by break skips the return and falls through to the error path,
    // while passing every lookup returns from inside it.
    missingId: {
      id = R.id.actionView;
      // findChildViewById searches the children of rootView for the ID and yields null when
      // nothing matches. The result is cast to the declared type on assignment.
      RelativeLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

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

      // Taken from the root itself rather than by ID, so this step can never lead to the
      // missing-view path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.discount_choice_container;
      LinearLayout discountChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountChoiceContainer == null) {
        break missingId;
      }

      id = R.id.discount_label;
      TextViewWFont discountLabel = ViewBindings.findChildViewById(rootView, id);
      if (discountLabel == null) {
        break missingId;
      }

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

      id = R.id.remove_icon;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object already held in coordinatorLayout, so
      // the two fields end up identical.
      return new ActivityCreateEditTravelMatesBinding((CoordinatorLayout) rootView, actionView,
          arrowIcon, cardChoiceContainer, cardLabel, cardNumberLayout, coordinatorLayout,
          discountChoiceContainer, discountLabel, firstNameLayoutPassword, imageView,
          imagesContainer, initialsText, inputCardNumber, inputFirstName, inputLastName,
          lastNameLayoutPassword, parentPanel, removeIcon);
    }
    // Example: if the layout lacks remove_icon, every earlier lookup succeeds, id holds
    // R.id.remove_icon, and getResourceName turns it into its full resource name for the message.
    // Lookups run in a fixed order, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
