/*
 * Binds the views of the ticket_trip_segment_header layout to final fields so callers need no id
 * lookups. The root is a LinearLayout holding an arrow and a circle icon, two stick views, hour,
 * station and train-number labels, and a nested train_info layout. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves each child by id in a fixed order and
 * returns a binding only when all eight are found; otherwise it throws, naming the first id that
 * is absent.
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

public final class TicketTripSegmentHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView circlePoint;

  @NonNull
  public final TextViewWFont hourLbl;

  @NonNull
  public final TextViewWFont stationLbl;

  @NonNull
  public final View stickBottom;

  @NonNull
  public final View stickTop;

  @NonNull
  public final LinearLayout trainInfo;

  @NonNull
  public final TextViewWFont trainNrLbl;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private TicketTripSegmentHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont stationLbl, @NonNull View stickBottom, @NonNull View stickTop,
      @NonNull LinearLayout trainInfo, @NonNull TextViewWFont trainNrLbl) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.circlePoint = circlePoint;
    this.hourLbl = hourLbl;
    this.stationLbl = stationLbl;
    this.stickBottom = stickBottom;
    this.stickTop = stickTop;
    this.trainInfo = trainInfo;
    this.trainNrLbl = trainNrLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTripSegmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the root
   * itself when asked; passing true for attachToParent therefore requires a non-null parent.
   */
  @NonNull
  public static TicketTripSegmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_trip_segment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTripSegmentHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error names exactly the view
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; reaching the end of
    // the block without a break is impossible because the last step returns.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.circle_point;
      ImageView circlePoint = ViewBindings.findChildViewById(rootView, id);
      if (circlePoint == null) {
        break missingId;
      }

      id = R.id.hour_lbl;
      TextViewWFont hourLbl = ViewBindings.findChildViewById(rootView, id);
      if (hourLbl == null) {
        break missingId;
      }

      id = R.id.station_lbl;
      TextViewWFont stationLbl = ViewBindings.findChildViewById(rootView, id);
      if (stationLbl == null) {
        break missingId;
      }

      id = R.id.stick_bottom;
      View stickBottom = ViewBindings.findChildViewById(rootView, id);
      if (stickBottom == null) {
        break missingId;
      }

      id = R.id.stick_top;
      View stickTop = ViewBindings.findChildViewById(rootView, id);
      if (stickTop == null) {
        break missingId;
      }

      id = R.id.train_info;
      LinearLayout trainInfo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfo == null) {
        break missingId;
      }

      id = R.id.train_nr_lbl;
      TextViewWFont trainNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (trainNrLbl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout; the child
      // lookups run first, so a missing child is reported before a wrong root type.
      return new TicketTripSegmentHeaderBinding((LinearLayout) rootView, arrow, circlePoint,
          hourLbl, stationLbl, stickBottom, stickTop, trainInfo, trainNrLbl);
    }
    // Example: if arrow and circle_point are found but hour_lbl is not, id still equals
    // R.id.hour_lbl here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
