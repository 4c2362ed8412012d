/*
 * Binds the views of the new_pocket_screen layout to typed final fields so that callers reach each
 * child without their own lookups. The layout's root is a CoordinatorLayout. Both inflate methods
 * end in bind, which looks up every required id under the root in a fixed order. It then either
 * builds the binding or throws, naming the first id it could not find. The private constructor is
 * reached only from bind, so every instance holds a non-null reference for each field. Instances
 * keep no other state and read nothing back from the views.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class NewPocketScreenBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and exposed only through getRoot, and it is the
   * same object that coordinatorLayout holds.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like the other public fields, it is set once by the constructor from a lookup in bind and is
   * final afterwards. It keeps pointing at the view found at binding time, so re-inflating the
   * layout needs a new binding.
   */
  @NonNull
  public final ImageView clearDestination;

  @NonNull
  public final ImageView clearOrigin;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout dateArrivalABt;

  @NonNull
  public final LinearLayout dateArrivalDBt;

  @NonNull
  public final LinearLayout dateDepartureABt;

  @NonNull
  public final LinearLayout dateDepartureDBt;

  @NonNull
  public final TextViewWFont departureDateALbl;

  @NonNull
  public final TextViewWFont departureDateDLbl;

  @NonNull
  public final RadioButton departureRadio;

  @NonNull
  public final ImageView destinationMap;

  @NonNull
  public final EditTextWFont destinationTv;

  /**
   * Typed as plain View, so any view class found under this id is accepted without a type
   * mismatch.
   */
  @NonNull
  public final View dividerArrival;

  @NonNull
  public final View dividerDeparture;

  @NonNull
  public final ImageView editCross;

  @NonNull
  public final RelativeLayout editTextContainer;

  @NonNull
  public final ImageView originMap;

  @NonNull
  public final EditTextWFont originTv;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final ProgressBar progressDestination;

  @NonNull
  public final ProgressBar progressOrigin;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextViewWFont returnDateALbl;

  @NonNull
  public final TextViewWFont returnDateDLbl;

  @NonNull
  public final LinearLayout returnLayout;

  @NonNull
  public final RadioButton returnRadio;

  @NonNull
  public final TextViewWFont returnTitle;

  @NonNull
  public final EditTextWFont scheduleName;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout servicesLayout;

  @NonNull
  public final ImageView switchBt;

  private NewPocketScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView clearDestination, @NonNull ImageView clearOrigin,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout dateArrivalABt,
      @NonNull LinearLayout dateArrivalDBt, @NonNull LinearLayout dateDepartureABt,
      @NonNull LinearLayout dateDepartureDBt, @NonNull TextViewWFont departureDateALbl,
      @NonNull TextViewWFont departureDateDLbl, @NonNull RadioButton departureRadio,
      @NonNull ImageView destinationMap, @NonNull EditTextWFont destinationTv,
      @NonNull View dividerArrival, @NonNull View dividerDeparture, @NonNull ImageView editCross,
      @NonNull RelativeLayout editTextContainer, @NonNull ImageView originMap,
      @NonNull EditTextWFont originTv, @NonNull LinearLayout parentPanel,
      @NonNull ProgressBar progressDestination, @NonNull ProgressBar progressOrigin,
      @NonNull RadioGroup radioGroup, @NonNull TextViewWFont returnDateALbl,
      @NonNull TextViewWFont returnDateDLbl, @NonNull LinearLayout returnLayout,
      @NonNull RadioButton returnRadio, @NonNull TextViewWFont returnTitle,
      @NonNull EditTextWFont scheduleName, @NonNull ScrollView scroll,
      @NonNull LinearLayout servicesLayout, @NonNull ImageView switchBt) {
    this.rootView = rootView;
    this.clearDestination = clearDestination;
    this.clearOrigin = clearOrigin;
    this.coordinatorLayout = coordinatorLayout;
    this.dateArrivalABt = dateArrivalABt;
    this.dateArrivalDBt = dateArrivalDBt;
    this.dateDepartureABt = dateDepartureABt;
    this.dateDepartureDBt = dateDepartureDBt;
    this.departureDateALbl = departureDateALbl;
    this.departureDateDLbl = departureDateDLbl;
    this.departureRadio = departureRadio;
    this.destinationMap = destinationMap;
    this.destinationTv = destinationTv;
    this.dividerArrival = dividerArrival;
    this.dividerDeparture = dividerDeparture;
    this.editCross = editCross;
    this.editTextContainer = editTextContainer;
    this.originMap = originMap;
    this.originTv = originTv;
    this.parentPanel = parentPanel;
    this.progressDestination = progressDestination;
    this.progressOrigin = progressOrigin;
    this.radioGroup = radioGroup;
    this.returnDateALbl = returnDateALbl;
    this.returnDateDLbl = returnDateDLbl;
    this.returnLayout = returnLayout;
    this.returnRadio = returnRadio;
    this.returnTitle = returnTitle;
    this.scheduleName = scheduleName;
    this.scroll = scroll;
    this.servicesLayout = servicesLayout;
    this.switchBt = switchBt;
  }

  /**
   * Returns the same CoordinatorLayout instance that is stored in coordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and LayoutInflater builds no layout
   * params from the root's layout attributes. The caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static NewPocketScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies the layout params for the root. When attachToParent is true, parent
   * must not be null, because addView is called on it directly.
   */
  @NonNull
  public static NewPocketScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent, and that root is the view bind needs.
    View root = inflater.inflate(R.layout.new_pocket_screen, parent, false);
    if (attachToParent) {
      // Attaching with addView after inflation places the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, provided it is a CoordinatorLayout containing every
   * required id. Otherwise it throws rather than returning a partial binding.
   */
  @NonNull
  public static NewPocketScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labelled block acts as a local jump target. Each failed check breaks out to the throw
    // below, and only a complete pass reaches the return inside the block.
    missingId: {
      // Assigning id before each lookup is what lets the throw name the right view. A lookup
      // without its own assignment would be reported under the previous id.
      id = R.id.clear_destination;
      // The generic result is cast to the local's type. If a view exists under this id but is not
      // an ImageView, this line throws ClassCastException instead of the missing-view error.
      ImageView clearDestination = ViewBindings.findChildViewById(rootView, id);
      if (clearDestination == null) {
        break missingId;
      }

      id = R.id.clear_origin;
      ImageView clearOrigin = ViewBindings.findChildViewById(rootView, id);
      if (clearOrigin == null) {
        break missingId;
      }

      // No id check guards this cast. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first two lookups have already passed.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.date_arrival_a_bt;
      LinearLayout dateArrivalABt = ViewBindings.findChildViewById(rootView, id);
      if (dateArrivalABt == null) {
        break missingId;
      }

      id = R.id.date_arrival_d_bt;
      LinearLayout dateArrivalDBt = ViewBindings.findChildViewById(rootView, id);
      if (dateArrivalDBt == null) {
        break missingId;
      }

      id = R.id.date_departure_a_bt;
      LinearLayout dateDepartureABt = ViewBindings.findChildViewById(rootView, id);
      if (dateDepartureABt == null) {
        break missingId;
      }

      id = R.id.date_departure_d_bt;
      LinearLayout dateDepartureDBt = ViewBindings.findChildViewById(rootView, id);
      if (dateDepartureDBt == null) {
        break missingId;
      }

      id = R.id.departure_date_a_lbl;
      TextViewWFont departureDateALbl = ViewBindings.findChildViewById(rootView, id);
      if (departureDateALbl == null) {
        break missingId;
      }

      id = R.id.departure_date_d_lbl;
      TextViewWFont departureDateDLbl = ViewBindings.findChildViewById(rootView, id);
      if (departureDateDLbl == null) {
        break missingId;
      }

      id = R.id.departure_radio;
      RadioButton departureRadio = ViewBindings.findChildViewById(rootView, id);
      if (departureRadio == null) {
        break missingId;
      }

      id = R.id.destinationMap;
      ImageView destinationMap = ViewBindings.findChildViewById(rootView, id);
      if (destinationMap == null) {
        break missingId;
      }

      id = R.id.destination_tv;
      EditTextWFont destinationTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationTv == null) {
        break missingId;
      }

      id = R.id.divider_arrival;
      View dividerArrival = ViewBindings.findChildViewById(rootView, id);
      if (dividerArrival == null) {
        break missingId;
      }

      id = R.id.divider_departure;
      View dividerDeparture = ViewBindings.findChildViewById(rootView, id);
      if (dividerDeparture == null) {
        break missingId;
      }

      id = R.id.edit_cross;
      ImageView editCross = ViewBindings.findChildViewById(rootView, id);
      if (editCross == null) {
        break missingId;
      }

      id = R.id.edit_text_container;
      RelativeLayout editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.originMap;
      ImageView originMap = ViewBindings.findChildViewById(rootView, id);
      if (originMap == null) {
        break missingId;
      }

      id = R.id.origin_tv;
      EditTextWFont originTv = ViewBindings.findChildViewById(rootView, id);
      if (originTv == null) {
        break missingId;
      }

      id = R.id.parentPanel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      id = R.id.progress_destination;
      ProgressBar progressDestination = ViewBindings.findChildViewById(rootView, id);
      if (progressDestination == null) {
        break missingId;
      }

      id = R.id.progress_origin;
      ProgressBar progressOrigin = ViewBindings.findChildViewById(rootView, id);
      if (progressOrigin == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.return_date_a_lbl;
      TextViewWFont returnDateALbl = ViewBindings.findChildViewById(rootView, id);
      if (returnDateALbl == null) {
        break missingId;
      }

      id = R.id.return_date_d_lbl;
      TextViewWFont returnDateDLbl = ViewBindings.findChildViewById(rootView, id);
      if (returnDateDLbl == null) {
        break missingId;
      }

      id = R.id.return_layout;
      LinearLayout returnLayout = ViewBindings.findChildViewById(rootView, id);
      if (returnLayout == null) {
        break missingId;
      }

      id = R.id.return_radio;
      RadioButton returnRadio = ViewBindings.findChildViewById(rootView, id);
      if (returnRadio == null) {
        break missingId;
      }

      id = R.id.return_title;
      TextViewWFont returnTitle = ViewBindings.findChildViewById(rootView, id);
      if (returnTitle == null) {
        break missingId;
      }

      id = R.id.schedule_name;
      EditTextWFont scheduleName = ViewBindings.findChildViewById(rootView, id);
      if (scheduleName == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.services_layout;
      LinearLayout servicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (servicesLayout == null) {
        break missingId;
      }

      // This is the last required id, so reaching the next line means every lookup found a view.
      id = R.id.switch_bt;
      ImageView switchBt = ViewBindings.findChildViewById(rootView, id);
      if (switchBt == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, which yields the same instance
      // that coordinatorLayout already holds.
      return new NewPocketScreenBinding((CoordinatorLayout) rootView, clearDestination, clearOrigin,
          coordinatorLayout, dateArrivalABt, dateArrivalDBt, dateDepartureABt, dateDepartureDBt,
          departureDateALbl, departureDateDLbl, departureRadio, destinationMap, destinationTv,
          dividerArrival, dividerDeparture, editCross, editTextContainer, originMap, originTv,
          parentPanel, progressDestination, progressOrigin, radioGroup, returnDateALbl,
          returnDateDLbl, returnLayout, returnRadio, returnTitle, scheduleName, scroll,
          servicesLayout, switchBt);
    }
    // id still holds the integer of the failed lookup. getResourceName turns it into the full name
    // of the form package:id/entry, for example ending in id/clear_origin when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
