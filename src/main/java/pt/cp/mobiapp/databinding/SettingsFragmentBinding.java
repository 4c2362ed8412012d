/*
 * Holds typed references to the views of the settings_fragment layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind finds each required child by ID in a fixed order and passes them all to the private
 * constructor, or throws a NullPointerException naming the first ID it cannot find. Each reference
 * is final and points into the one view tree returned by getRoot, so the binding and that tree
 * share the same view objects.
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

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Top LinearLayout of the inflated layout, kept private and exposed through getRoot, which
   * narrows the ViewBinding return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final references like this one are set once by the constructor and never reassigned, so
   * a caller can keep the binding but cannot swap a view out of it.
   */
  @NonNull
  public final LinearLayout alertsBt;

  @NonNull
  public final TextViewWFont emailText;

  @NonNull
  public final LinearLayout frequentRouteDestinationContainer;

  @NonNull
  public final TextViewWFont frequentRouteDestinationEt;

  @NonNull
  public final ImageView frequentRouteDestinationIconIv;

  @NonNull
  public final LinearLayout frequentRouteOriginContainer;

  @NonNull
  public final TextViewWFont frequentRouteOriginEt;

  @NonNull
  public final ImageView frequentRouteOriginIconIv;

  @NonNull
  public final ImageView homeCross;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final LinearLayout languageChoiceContainer;

  @NonNull
  public final TextViewWFont languageName;

  @NonNull
  public final TextViewWFont logoutText;

  @NonNull
  public final LinearLayout myCpArea;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final LinearLayout travelDataBt;

  @NonNull
  public final LinearLayout tripsDataContainer;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final ImageView workCross;

  /**
   * Private, so an instance can only come from bind, which passes only children it has found; the
   * arguments arrive in the same order bind looks them up.
   */
  private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alertsBt,
      @NonNull TextViewWFont emailText, @NonNull LinearLayout frequentRouteDestinationContainer,
      @NonNull TextViewWFont frequentRouteDestinationEt,
      @NonNull ImageView frequentRouteDestinationIconIv,
      @NonNull LinearLayout frequentRouteOriginContainer,
      @NonNull TextViewWFont frequentRouteOriginEt, @NonNull ImageView frequentRouteOriginIconIv,
      @NonNull ImageView homeCross, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull LinearLayout languageChoiceContainer, @NonNull TextViewWFont languageName,
      @NonNull TextViewWFont logoutText, @NonNull LinearLayout myCpArea,
      @NonNull TextViewWFont nameText, @NonNull LinearLayout travelDataBt,
      @NonNull LinearLayout tripsDataContainer, @NonNull RelativeLayout userInfoLayout,
      @NonNull ImageView workCross) {
    // Plain assignment with no checks; non-null is guaranteed by the lookups in bind rather than
    // verified here.
    this.rootView = rootView;
    this.alertsBt = alertsBt;
    this.emailText = emailText;
    this.frequentRouteDestinationContainer = frequentRouteDestinationContainer;
    this.frequentRouteDestinationEt = frequentRouteDestinationEt;
    this.frequentRouteDestinationIconIv = frequentRouteDestinationIconIv;
    this.frequentRouteOriginContainer = frequentRouteOriginContainer;
    this.frequentRouteOriginEt = frequentRouteOriginEt;
    this.frequentRouteOriginIconIv = frequentRouteOriginIconIv;
    this.homeCross = homeCross;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.languageChoiceContainer = languageChoiceContainer;
    this.languageName = languageName;
    this.logoutText = logoutText;
    this.myCpArea = myCpArea;
    this.nameText = nameText;
    this.travelDataBt = travelDataBt;
    this.tripsDataContainer = tripsDataContainer;
    this.userInfoLayout = userInfoLayout;
    this.workCross = workCross;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view to attach or return as
   * this layout's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a parent
   * and the caller must add it to a container.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates settings_fragment and binds it; when attachToParent is true, parent must be non-null
   * because it is dereferenced to add the root.
   */
  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it, while false stops the
    // inflater from attaching, so the view returned is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    // Attaching is done by hand after inflation so that bind always receives the settings layout
    // root; with attachToParent false the caller decides where it goes.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required child makes this throw, so the layout and this class must agree on
    // every ID.
    return bind(root);
  }

  /**
   * Works on any already inflated view tree; rootView must be a LinearLayout, or the cast before
   * the constructor throws ClassCastException.
   */
  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the ID that
    // failed: if alerts_bt is found but email_text is not, id is R.id.email_text on the error path
    // and alertsBt is discarded.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent child, so when several IDs
      // are missing only the earliest one in this sequence is reported.
      id = R.id.alerts_bt;
      LinearLayout alertsBt = ViewBindings.findChildViewById(rootView, id);
      if (alertsBt == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextViewWFont emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.frequent_route_destination_container;
      LinearLayout frequentRouteDestinationContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteDestinationContainer == null) {
        break missingId;
      }

      id = R.id.frequent_route_destination_et;
      TextViewWFont frequentRouteDestinationEt = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteDestinationEt == null) {
        break missingId;
      }

      id = R.id.frequent_route_destination_icon_iv;
      ImageView frequentRouteDestinationIconIv = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteDestinationIconIv == null) {
        break missingId;
      }

      id = R.id.frequent_route_origin_container;
      LinearLayout frequentRouteOriginContainer = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteOriginContainer == null) {
        break missingId;
      }

      id = R.id.frequent_route_origin_et;
      TextViewWFont frequentRouteOriginEt = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteOriginEt == null) {
        break missingId;
      }

      id = R.id.frequent_route_origin_icon_iv;
      ImageView frequentRouteOriginIconIv = ViewBindings.findChildViewById(rootView, id);
      if (frequentRouteOriginIconIv == null) {
        break missingId;
      }

      id = R.id.home_cross;
      ImageView homeCross = ViewBindings.findChildViewById(rootView, id);
      if (homeCross == null) {
        break missingId;
      }

      // The lookup's result type comes from the declared variable, so a view with this ID that is
      // not an ImageView fails with ClassCastException rather than the missing-ID error.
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

      id = R.id.language_choice_container;
      LinearLayout languageChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (languageChoiceContainer == null) {
        break missingId;
      }

      id = R.id.language_name;
      TextViewWFont languageName = ViewBindings.findChildViewById(rootView, id);
      if (languageName == null) {
        break missingId;
      }

      id = R.id.logout_text;
      TextViewWFont logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.my_cp_area;
      LinearLayout myCpArea = ViewBindings.findChildViewById(rootView, id);
      if (myCpArea == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.travel_data_bt;
      LinearLayout travelDataBt = ViewBindings.findChildViewById(rootView, id);
      if (travelDataBt == null) {
        break missingId;
      }

      id = R.id.trips_data_container;
      LinearLayout tripsDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (tripsDataContainer == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.work_cross;
      ImageView workCross = ViewBindings.findChildViewById(rootView, id);
      if (workCross == null) {
        break missingId;
      }

      // Reached only after all the required lookups succeed, so every constructor argument is
      // non-null.
      return new SettingsFragmentBinding((LinearLayout) rootView, alertsBt, emailText,
          frequentRouteDestinationContainer, frequentRouteDestinationEt,
          frequentRouteDestinationIconIv, frequentRouteOriginContainer, frequentRouteOriginEt,
          frequentRouteOriginIconIv, homeCross, imageView, imagesContainer, initialsText,
          languageChoiceContainer, languageName, logoutText, myCpArea, nameText, travelDataBt,
          tripsDataContainer, userInfoLayout, workCross);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message shows which
    // layout entry is absent rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
