/*
 * Inflates the sale_step_two_ticket_layout resource and keeps typed references to its root
 * LinearLayout and eight child views. Both inflate overloads end in bind, which finds every
 * required child by ID before calling the private constructor, so an instance exists only when all
 * of them were found. If any child is absent, binding stops with a NullPointerException naming
 * that view's resource ID.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SaleStepTwoTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont cardText;

  @NonNull
  public final TextViewWFont idLabel;

  @NonNull
  public final TextViewWFont idText;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextViewWFont nameLabel;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final TextViewWFont priceLabel;

  @NonNull
  public final TextViewWFont priceText;

  private SaleStepTwoTicketLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWFont cardText, @NonNull TextViewWFont idLabel,
      @NonNull TextViewWFont idText, @NonNull LinearLayout nameContainer,
      @NonNull TextViewWFont nameLabel, @NonNull TextViewWFont nameText,
      @NonNull TextViewWFont priceLabel, @NonNull TextViewWFont priceText) {
    this.rootView = rootView;
    this.cardText = cardText;
    this.idLabel = idLabel;
    this.idText = idText;
    this.nameContainer = nameContainer;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.priceLabel = priceLabel;
    this.priceText = priceText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaleStepTwoTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the new hierarchy comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaleStepTwoTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so inflate returns the layout's own root, not the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.sale_step_two_ticket_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaleStepTwoTicketLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id set to the first
    // missing view; with card_text present and id_label absent, the message names id_label even if
    // later views are also absent.
    missingId: {
      id = R.id.card_text;
      TextViewWFont cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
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

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.price_label;
      TextViewWFont priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextViewWFont priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, and that can only
      // happen after all eight children were found.
      return new SaleStepTwoTicketLayoutBinding((LinearLayout) rootView, cardText, idLabel, idText,
          nameContainer, nameLabel, nameText, priceLabel, priceText);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
