/*
 * Binds the 23 required views of the fragment_my_cp layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up every child by id in a fixed order and calls the private constructor only
 * when all of them are found. If any lookup returns null, bind throws a NullPointerException
 * naming the first missing id, so a half-filled binding is never returned.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class FragmentMyCpBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. It is the exact
   * view passed to bind, narrowed by the cast there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout billingContainer;

  @NonNull
  public final TextViewWFont billingId;

  @NonNull
  public final TextViewWFont billingLabel;

  @NonNull
  public final LinearLayout billingLinearContainer;

  @NonNull
  public final TextViewWFont billingText;

  @NonNull
  public final View billingView;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final TextViewWFont enterpriseLabel;

  @NonNull
  public final TextViewWFont enterpriseText;

  @NonNull
  public final RelativeLayout enterprisesContainer;

  @NonNull
  public final LinearLayout enterprisesLinearContainer;

  @NonNull
  public final View enterprisesView;

  @NonNull
  public final TextViewWFont idText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final RelativeLayout preferencesContainer;

  @NonNull
  public final TextViewWFont preferencesLabel;

  @NonNull
  public final LinearLayout preferencesLinearContainer;

  @NonNull
  public final TextViewWFont preferencesText;

  @NonNull
  public final View preferencesView;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Private, so bind is the only way to create an instance. It receives views that bind has
   * already checked for null and only stores them.
   */
  private FragmentMyCpBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout billingContainer, @NonNull TextViewWFont billingId,
      @NonNull TextViewWFont billingLabel, @NonNull LinearLayout billingLinearContainer,
      @NonNull TextViewWFont billingText, @NonNull View billingView,
      @NonNull ImageButton editButton, @NonNull TextViewWFont enterpriseLabel,
      @NonNull TextViewWFont enterpriseText, @NonNull RelativeLayout enterprisesContainer,
      @NonNull LinearLayout enterprisesLinearContainer, @NonNull View enterprisesView,
      @NonNull TextViewWFont idText, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull TextViewWFont nameText, @NonNull RelativeLayout preferencesContainer,
      @NonNull TextViewWFont preferencesLabel, @NonNull LinearLayout preferencesLinearContainer,
      @NonNull TextViewWFont preferencesText, @NonNull View preferencesView,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.billingContainer = billingContainer;
    this.billingId = billingId;
    this.billingLabel = billingLabel;
    this.billingLinearContainer = billingLinearContainer;
    this.billingText = billingText;
    this.billingView = billingView;
    this.editButton = editButton;
    this.enterpriseLabel = enterpriseLabel;
    this.enterpriseText = enterpriseText;
    this.enterprisesContainer = enterprisesContainer;
    this.enterprisesLinearContainer = enterprisesLinearContainer;
    this.enterprisesView = enterprisesView;
    this.idText = idText;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.nameText = nameText;
    this.preferencesContainer = preferencesContainer;
    this.preferencesLabel = preferencesLabel;
    this.preferencesLinearContainer = preferencesLinearContainer;
    this.preferencesText = preferencesText;
    this.preferencesView = preferencesView;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * The override narrows the ViewBinding return type from View to RelativeLayout, which is safe
   * because bind cast the root to that type before construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root, and nothing is attached. The caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params for the root. Passing
    // false keeps inflate returning the layout's own root instead of parent, and the root is
    // attached by hand just below.
    View root = inflater.inflate(R.layout.fragment_my_cp, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyCpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so after any break id still holds the id that was not
    // found. The success path returns from inside the block and never reaches the lines after it.
    missingId: {
      id = R.id.billing_container;
      // findChildViewById searches under rootView and returns a generic result that is cast to the
      // declared type. A view that has this id but another class raises ClassCastException here
      // instead of the missing-view error.
      RelativeLayout billingContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingContainer == null) {
        break missingId;
      }

      id = R.id.billing_id;
      TextViewWFont billingId = ViewBindings.findChildViewById(rootView, id);
      if (billingId == null) {
        break missingId;
      }

      id = R.id.billing_label;
      TextViewWFont billingLabel = ViewBindings.findChildViewById(rootView, id);
      if (billingLabel == null) {
        break missingId;
      }

      id = R.id.billing_linear_container;
      LinearLayout billingLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingLinearContainer == null) {
        break missingId;
      }

      id = R.id.billing_text;
      TextViewWFont billingText = ViewBindings.findChildViewById(rootView, id);
      if (billingText == null) {
        break missingId;
      }

      id = R.id.billing_view;
      View billingView = ViewBindings.findChildViewById(rootView, id);
      if (billingView == null) {
        break missingId;
      }

      id = R.id.edit_button;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.enterprise_label;
      TextViewWFont enterpriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseLabel == null) {
        break missingId;
      }

      id = R.id.enterprise_text;
      TextViewWFont enterpriseText = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseText == null) {
        break missingId;
      }

      id = R.id.enterprises_container;
      RelativeLayout enterprisesContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterprisesContainer == null) {
        break missingId;
      }

      id = R.id.enterprises_linear_container;
      LinearLayout enterprisesLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterprisesLinearContainer == null) {
        break missingId;
      }

      id = R.id.enterprises_view;
      View enterprisesView = ViewBindings.findChildViewById(rootView, id);
      if (enterprisesView == null) {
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

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.preferences_container;
      RelativeLayout preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      id = R.id.preferences_label;
      TextViewWFont preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = R.id.preferences_linear_container;
      LinearLayout preferencesLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLinearContainer == null) {
        break missingId;
      }

      id = R.id.preferences_text;
      TextViewWFont preferencesText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesText == null) {
        break missingId;
      }

      id = R.id.preferences_view;
      View preferencesView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesView == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means all 23 lookups found a view.
      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout. Any other root type
      // throws ClassCastException even when every child was found.
      return new FragmentMyCpBinding((RelativeLayout) rootView, billingContainer, billingId,
          billingLabel, billingLinearContainer, billingText, billingView, editButton, enterpriseLabel,
          enterpriseText, enterprisesContainer, enterprisesLinearContainer, enterprisesView, idText,
          imageView, imagesContainer, initialsText, nameText, preferencesContainer, preferencesLabel,
          preferencesLinearContainer, preferencesText, preferencesView, userInfoLayout);
    }
    // Example: if billing_label is absent, the first two lookups succeed, id stays at
    // R.id.billing_label, and getResourceName gives a full name ending in id/billing_label for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
