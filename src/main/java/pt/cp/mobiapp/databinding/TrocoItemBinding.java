/*
 * Binds the troco_item layout, a LinearLayout row showing one trip leg, to typed fields. The row
 * holds bike and handicap icons, an end_line view, and labels for carriage, class, hour, seat,
 * service, station and train number. inflate builds the row and delegates to bind, which resolves
 * all ten children in a fixed order. Only when every one is found does bind cast the root and
 * return a binding. Otherwise it throws, naming the first id it could not find.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class TrocoItemBinding implements ViewBinding {
  /**
   * The row's top view, returned by getRoot; kept private so only the named children are exposed
   * as fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bike;

  @NonNull
  public final TextViewWFont carriageNrLbl;

  @NonNull
  public final TextViewWFont classLbl;

  @NonNull
  public final View endLine;

  @NonNull
  public final ImageView handicap;

  @NonNull
  public final TextViewWFont hourLbl;

  @NonNull
  public final TextViewWFont seatNrLbl;

  @NonNull
  public final TextViewWFont serviceLbl;

  @NonNull
  public final TextViewWFont stationLbl;

  @NonNull
  public final TextViewWFont trainNrLbl;

  /**
   * Private so that instances are made only by bind, after every child has been found.
   */
  private TrocoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bike,
      @NonNull TextViewWFont carriageNrLbl, @NonNull TextViewWFont classLbl,
      @NonNull View endLine, @NonNull ImageView handicap, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont seatNrLbl, @NonNull TextViewWFont serviceLbl,
      @NonNull TextViewWFont stationLbl, @NonNull TextViewWFont trainNrLbl) {
    this.rootView = rootView;
    this.bike = bike;
    this.carriageNrLbl = carriageNrLbl;
    this.classLbl = classLbl;
    this.endLine = endLine;
    this.handicap = handicap;
    this.hourLbl = hourLbl;
    this.seatNrLbl = seatNrLbl;
    this.serviceLbl = serviceLbl;
    this.stationLbl = stationLbl;
    this.trainNrLbl = trainNrLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrocoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrocoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the row pick up the parent's layout parameters
    // without being added. That matters for a list row, which is typically added by its container
    // rather than here.
    View root = inflater.inflate(R.layout.troco_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrocoItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; it is what the exception reports after a break.
    int id;
    missingId: {
      id = R.id.bike;
      ImageView bike = ViewBindings.findChildViewById(rootView, id);
      if (bike == null) {
        break missingId;
      }

      id = R.id.carriage_nr_lbl;
      TextViewWFont carriageNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (carriageNrLbl == null) {
        break missingId;
      }

      // Example: with bike and carriage_nr_lbl present but class_lbl absent, the break here leaves
      // id as R.id.class_lbl, and the lookups after it never run.
      id = R.id.class_lbl;
      TextViewWFont classLbl = ViewBindings.findChildViewById(rootView, id);
      if (classLbl == null) {
        break missingId;
      }

      // Declared as a plain View, so any view type carrying end_line is accepted. A typed field
      // such as a TextViewWFont instead fails with ClassCastException if the found view has
      // another type.
      id = R.id.end_line;
      View endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.handicap;
      ImageView handicap = ViewBindings.findChildViewById(rootView, id);
      if (handicap == null) {
        break missingId;
      }

      id = R.id.hour_lbl;
      TextViewWFont hourLbl = ViewBindings.findChildViewById(rootView, id);
      if (hourLbl == null) {
        break missingId;
      }

      id = R.id.seat_nr_lbl;
      TextViewWFont seatNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (seatNrLbl == null) {
        break missingId;
      }

      id = R.id.service_lbl;
      TextViewWFont serviceLbl = ViewBindings.findChildViewById(rootView, id);
      if (serviceLbl == null) {
        break missingId;
      }

      id = R.id.station_lbl;
      TextViewWFont stationLbl = ViewBindings.findChildViewById(rootView, id);
      if (stationLbl == null) {
        break missingId;
      }

      id = R.id.train_nr_lbl;
      TextViewWFont trainNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (trainNrLbl == null) {
        break missingId;
      }

      // All ten children are non-null at this point; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TrocoItemBinding((LinearLayout) rootView, bike, carriageNrLbl, classLbl, endLine,
          handicap, hourLbl, seatNrLbl, serviceLbl, stationLbl, trainNrLbl);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
