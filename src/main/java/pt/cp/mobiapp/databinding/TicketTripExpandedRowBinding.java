/*
 * Gives typed access to five child views of the ticket_trip_expanded_row layout, whose root is a
 * LinearLayout: an image, two font labels and two plain views. Both inflate overloads end in bind,
 * which returns only a fully filled binding and otherwise throws, naming the first missing id.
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

public final class TicketTripExpandedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circlePoint;

  @NonNull
  public final TextViewWFont hourLbl;

  @NonNull
  public final TextViewWFont stationLbl;

  /**
   * Declared as plain View, so any view type with the stick_bottom id is accepted; stickTop below
   * is the same.
   */
  @NonNull
  public final View stickBottom;

  @NonNull
  public final View stickTop;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private TicketTripExpandedRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont stationLbl, @NonNull View stickBottom, @NonNull View stickTop) {
    this.rootView = rootView;
    this.circlePoint = circlePoint;
    this.hourLbl = hourLbl;
    this.stationLbl = stationLbl;
    this.stickBottom = stickBottom;
    this.stickTop = stickTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTripExpandedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTripExpandedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so bind receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ticket_trip_expanded_row, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTripExpandedRowBinding bind(@NonNull View rootView) {
    int id;
    // A break at any lookup leaves id at the failing one. For example, with circle_point and
    // hour_lbl present but station_lbl absent, the error names station_lbl.
    missingId: {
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

      // A root that is not a LinearLayout throws ClassCastException here, and only after all five
      // children are found.
      return new TicketTripExpandedRowBinding((LinearLayout) rootView, circlePoint, hourLbl,
          stationLbl, stickBottom, stickTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
