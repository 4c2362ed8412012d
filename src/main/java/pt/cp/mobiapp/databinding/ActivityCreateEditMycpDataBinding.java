/*
 * Wraps the view tree of the activity_create_edit_mycp_data layout and exposes each required child
 * as a typed final field, so callers need no repeated lookups or casts. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up every child id in a fixed order,
 * then either builds the instance through the private constructor or throws, naming the first id
 * it could not find. An instance holds only these references and never reassigns them after
 * construction.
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

public final class ActivityCreateEditMycpDataBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as coordinatorLayout,
   * because bind passes the cast rootView for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout billingContainer;

  @NonNull
  public final TextInputLayout billingNameLayout;

  @NonNull
  public final LinearLayout cardChoiceContainer;

  @NonNull
  public final TextViewWFont cardLabel;

  @NonNull
  public final TextInputLayout cardNumberLayout;

  /**
   * Not looked up by id: bind stores the root itself here, so this field and rootView always refer
   * to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout countryChoiceContainer;

  @NonNull
  public final TextViewWFont countryLabel;

  @NonNull
  public final LinearLayout dicountContainer;

  @NonNull
  public final LinearLayout discountChoiceContainer;

  @NonNull
  public final TextViewWFont discountLabel;

  @NonNull
  public final TextViewWFont enterpriseId;

  @NonNull
  public final TextViewWFont enterpriseName;

  @NonNull
  public final LinearLayout enterprisesContainer;

  @NonNull
  public final TextInputLayout firstNameLayoutPassword;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final EditText inputBillingName;

  @NonNull
  public final EditText inputCardNumber;

  @NonNull
  public final EditText inputFirstName;

  @NonNull
  public final EditText inputLastName;

  @NonNull
  public final EditText inputNif;

  @NonNull
  public final TextInputLayout lastNameLayoutPassword;

  @NonNull
  public final TextInputLayout nifLayout;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final TextViewWFont remove;

  /**
   * Private, so bind is the only way to create an instance. By then every argument has been
   * checked against null, which the NonNull markers on the fields rely on.
   */
  private ActivityCreateEditMycpDataBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout billingContainer, @NonNull TextInputLayout billingNameLayout,
      @NonNull LinearLayout cardChoiceContainer, @NonNull TextViewWFont cardLabel,
      @NonNull TextInputLayout cardNumberLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout countryChoiceContainer, @NonNull TextViewWFont countryLabel,
      @NonNull LinearLayout dicountContainer, @NonNull LinearLayout discountChoiceContainer,
      @NonNull TextViewWFont discountLabel, @NonNull TextViewWFont enterpriseId,
      @NonNull TextViewWFont enterpriseName, @NonNull LinearLayout enterprisesContainer,
      @NonNull TextInputLayout firstNameLayoutPassword, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull EditText inputBillingName, @NonNull EditText inputCardNumber,
      @NonNull EditText inputFirstName, @NonNull EditText inputLastName, @NonNull EditText inputNif,
      @NonNull TextInputLayout lastNameLayoutPassword, @NonNull TextInputLayout nifLayout,
      @NonNull LinearLayout parentPanel, @NonNull TextViewWFont remove) {
    this.rootView = rootView;
    this.billingContainer = billingContainer;
    this.billingNameLayout = billingNameLayout;
    this.cardChoiceContainer = cardChoiceContainer;
    this.cardLabel = cardLabel;
    this.cardNumberLayout = cardNumberLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.countryChoiceContainer = countryChoiceContainer;
    this.countryLabel = countryLabel;
    this.dicountContainer = dicountContainer;
    this.discountChoiceContainer = discountChoiceContainer;
    this.discountLabel = discountLabel;
    this.enterpriseId = enterpriseId;
    this.enterpriseName = enterpriseName;
    this.enterprisesContainer = enterprisesContainer;
    this.firstNameLayoutPassword = firstNameLayoutPassword;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.inputBillingName = inputBillingName;
    this.inputCardNumber = inputCardNumber;
    this.inputFirstName = inputFirstName;
    this.inputLastName = inputLastName;
    this.inputNif = inputNif;
    this.lastNameLayoutPassword = lastNameLayoutPassword;
    this.nifLayout = nifLayout;
    this.parentPanel = parentPanel;
    this.remove = remove;
  }

  /**
   * Narrows the View return type declared by ViewBinding to CoordinatorLayout, so callers can use
   * the root without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityCreateEditMycpDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent is still passed to the inflater, so the root's layout params are built for that
   * container type. Attaching is done here by addView rather than by the inflater. attachToParent
   * true needs a non-null parent, since parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityCreateEditMycpDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself rather than parent, and bind
    // needs that root to cast it to CoordinatorLayout.
    View root = inflater.inflate(R.layout.activity_create_edit_mycp_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing and bind throws, the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must itself be a
   * CoordinatorLayout or the cast below throws ClassCastException. Never returns null: it returns
   * a full instance or throws.
   */
  @NonNull
  public static ActivityCreateEditMycpDataBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The labeled block replaces nested ifs. Each failed lookup breaks out to the throw after the
    // block, and only the return at its end skips that throw.
    missingId: {
      // id is set before each lookup, so on a break it names exactly the view that was missing.
      // Views are checked in this order and the first miss stops the search, so later ones are
      // never checked. Example: if billing_container and billing_name_layout are found but
      // card_choice_container is not, id still equals R.id.card_choice_container when the block
      // exits.
      id = R.id.billing_container;
      // findChildViewById searches the descendants of rootView, so a match on the root's own id
      // does not count.
      LinearLayout billingContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingContainer == null) {
        break missingId;
      }

      id = R.id.billing_name_layout;
      TextInputLayout billingNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingNameLayout == null) {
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

      // The root needs no lookup or null check, since it is the view being bound. This cast is
      // where a root of another type fails, and it is reached only after the five lookups above
      // succeed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.country_choice_container;
      LinearLayout countryChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryChoiceContainer == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextViewWFont countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.dicount_container;
      LinearLayout dicountContainer = ViewBindings.findChildViewById(rootView, id);
      if (dicountContainer == null) {
        break missingId;
      }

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

      id = R.id.enterprise_id;
      TextViewWFont enterpriseId = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseId == null) {
        break missingId;
      }

      id = R.id.enterprise_name;
      TextViewWFont enterpriseName = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseName == null) {
        break missingId;
      }

      id = R.id.enterprises_container;
      LinearLayout enterprisesContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterprisesContainer == null) {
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

      id = R.id.input_billing_name;
      EditText inputBillingName = ViewBindings.findChildViewById(rootView, id);
      if (inputBillingName == null) {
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

      id = R.id.input_nif;
      EditText inputNif = ViewBindings.findChildViewById(rootView, id);
      if (inputNif == null) {
        break missingId;
      }

      id = R.id.last_name_layout_password;
      TextInputLayout lastNameLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayoutPassword == null) {
        break missingId;
      }

      id = R.id.nif_layout;
      TextInputLayout nifLayout = ViewBindings.findChildViewById(rootView, id);
      if (nifLayout == null) {
        break missingId;
      }

      id = R.id.parent_panel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      id = R.id.remove;
      TextViewWFont remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The root is cast again for the rootView
      // parameter, so it is the same object as coordinatorLayout.
      return new ActivityCreateEditMycpDataBinding((CoordinatorLayout) rootView, billingContainer,
          billingNameLayout, cardChoiceContainer, cardLabel, cardNumberLayout, coordinatorLayout,
          countryChoiceContainer, countryLabel, dicountContainer, discountChoiceContainer,
          discountLabel, enterpriseId, enterpriseName, enterprisesContainer,
          firstNameLayoutPassword, imageView, imagesContainer, initialsText, inputBillingName,
          inputCardNumber, inputFirstName, inputLastName, inputNif, lastNameLayoutPassword,
          nifLayout, parentPanel, remove);
    }
    // Reached only through a break, so id holds the missing view's id. getResourceName turns it
    // into a full resource name; in the example above, one ending in id/card_choice_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with an empty
    // field. The message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
