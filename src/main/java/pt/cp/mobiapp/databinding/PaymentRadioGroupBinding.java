/*
 * Binds the payment_radio_group layout, whose root is a LinearLayout, to seven typed child
 * references. These are a check box, a radio button, a text label, a container and three images.
 * The inflate variants create the views and hand the root to bind. bind looks up each id in a
 * fixed order and constructs the binding only when every one is present. Otherwise it throws,
 * naming the first missing id, so callers never receive a binding with a null field.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class PaymentRadioGroupBinding implements ViewBinding {
  /**
   * The LinearLayout root exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView crossIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ImageView radioImage;

  @NonNull
  public final TextViewWFont tokenText;

  /**
   * A required child looked up under the root like the others; bind fails if it is absent.
   */
  @NonNull
  public final LinearLayout tokensContainer;

  private PaymentRadioGroupBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
      @NonNull ImageView crossIcon, @NonNull ImageView infoIcon,
      @NonNull RadioButton radioButton, @NonNull ImageView radioImage,
      @NonNull TextViewWFont tokenText, @NonNull LinearLayout tokensContainer) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.crossIcon = crossIcon;
    this.infoIcon = infoIcon;
    this.radioButton = radioButton;
    this.radioImage = radioImage;
    this.tokenText = tokenText;
    this.tokensContainer = tokensContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root rather than the parent, and
    // bind receives the correct view.
    View root = inflater.inflate(R.layout.payment_radio_group, parent, false);
    // Attaching is done by addView after inflation, so this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentRadioGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each lookup sets id first so that the throw below reports the view that was actually
      // missing.
      id = R.id.checkbox;
      // A view that has this id but is not a CheckBox fails with ClassCastException on this
      // assignment, not with the missing-view error.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cross_icon;
      ImageView crossIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossIcon == null) {
        break missingId;
      }

      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_image;
      ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
      if (radioImage == null) {
        break missingId;
      }

      id = R.id.token_text;
      TextViewWFont tokenText = ViewBindings.findChildViewById(rootView, id);
      if (tokenText == null) {
        break missingId;
      }

      // This is the last check; passing it means all seven views were found.
      id = R.id.tokens_container;
      LinearLayout tokensContainer = ViewBindings.findChildViewById(rootView, id);
      if (tokensContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new PaymentRadioGroupBinding((LinearLayout) rootView, checkbox, crossIcon, infoIcon,
          radioButton, radioImage, tokenText, tokensContainer);
    }
    // getResourceName produces the full name of the failed id, for example one ending in
    // id/tokens_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that name, so a layout lacking a required view fails at
    // binding time instead of later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
