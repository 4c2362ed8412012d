/*
 * Gives typed access to the views of the activity_initial_sale_screen layout, including a radio
 * group with two radio buttons, passenger and seat text views, two terms text views and two icons,
 * under a CoordinatorLayout root. inflate builds the tree from the layout resource and passes its
 * root to bind. bind looks up each view by resource ID in a fixed order and builds the instance
 * only when all are found. When one is missing, it throws an exception naming that ID, so callers
 * can rely on every field being non-null.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivityInitialSaleScreenBinding implements ViewBinding {
  /**
   * The root returned by getRoot. bind casts the given view to CoordinatorLayout, so another root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrowOptions;

  @NonNull
  public final LinearLayout choosePassengerContent;

  /**
   * Holds the same object as rootView, because bind assigns it from the cast root rather than
   * finding it by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView cross;

  /**
   * firstElement and secondElement are looked up on their own, apart from radioGroup. bind checks
   * only that each ID exists somewhere under the root, not that the buttons sit inside that group.
   */
  @NonNull
  public final RadioButton firstElement;

  @NonNull
  public final TextViewWFont passengerNumber;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextViewWFont seatName;

  @NonNull
  public final LinearLayout seatOptionContainer;

  @NonNull
  public final RadioButton secondElement;

  @NonNull
  public final TextViewWFont termsConditionsText;

  @NonNull
  public final TextViewWFont termsConditionsText2;

  private ActivityInitialSaleScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView arrowOptions, @NonNull LinearLayout choosePassengerContent,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView cross,
      @NonNull RadioButton firstElement, @NonNull TextViewWFont passengerNumber,
      @NonNull RadioGroup radioGroup, @NonNull TextViewWFont seatName,
      @NonNull LinearLayout seatOptionContainer, @NonNull RadioButton secondElement,
      @NonNull TextViewWFont termsConditionsText, @NonNull TextViewWFont termsConditionsText2) {
    // Plain assignment with no checks, since bind has already rejected any missing view before
    // calling the constructor.
    this.rootView = rootView;
    this.arrowOptions = arrowOptions;
    this.choosePassengerContent = choosePassengerContent;
    this.coordinatorLayout = coordinatorLayout;
    this.cross = cross;
    this.firstElement = firstElement;
    this.passengerNumber = passengerNumber;
    this.radioGroup = radioGroup;
    this.seatName = seatName;
    this.seatOptionContainer = seatOptionContainer;
    this.secondElement = secondElement;
    this.termsConditionsText = termsConditionsText;
    this.termsConditionsText2 = termsConditionsText2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitialSaleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is created detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitialSaleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so it returns the layout root. The parent, if
    // given, only supplies layout params, and addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_initial_sale_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInitialSaleScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves id holding the ID that
    // returned null.
    missingId: {
      id = R.id.arrow_options;
      // findChildViewById returns null when no child has the ID. A view of a different class fails
      // with a ClassCastException at this assignment instead.
      ImageView arrowOptions = ViewBindings.findChildViewById(rootView, id);
      if (arrowOptions == null) {
        break missingId;
      }

      id = R.id.choose_passenger_content;
      LinearLayout choosePassengerContent = ViewBindings.findChildViewById(rootView, id);
      if (choosePassengerContent == null) {
        break missingId;
      }

      // Taken from the root itself, so this step cannot trigger the missing-view path.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.first_element;
      RadioButton firstElement = ViewBindings.findChildViewById(rootView, id);
      if (firstElement == null) {
        break missingId;
      }

      id = R.id.passenger_number;
      TextViewWFont passengerNumber = ViewBindings.findChildViewById(rootView, id);
      if (passengerNumber == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.seat_name;
      TextViewWFont seatName = ViewBindings.findChildViewById(rootView, id);
      if (seatName == null) {
        break missingId;
      }

      id = R.id.seat_option_container;
      LinearLayout seatOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatOptionContainer == null) {
        break missingId;
      }

      id = R.id.second_element;
      RadioButton secondElement = ViewBindings.findChildViewById(rootView, id);
      if (secondElement == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text;
      TextViewWFont termsConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text2;
      TextViewWFont termsConditionsText2 = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new ActivityInitialSaleScreenBinding((CoordinatorLayout) rootView, arrowOptions,
          choosePassengerContent, coordinatorLayout, cross, firstElement, passengerNumber,
          radioGroup, seatName, seatOptionContainer, secondElement, termsConditionsText,
          termsConditionsText2);
    }
    // Example: with terms_conditions_text2 absent, ten lookups pass, id equals
    // R.id.terms_conditions_text2, and its resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
