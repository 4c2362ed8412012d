/*
 * Binds small_ticket_trip_expanded_row, a LinearLayout holding five required children: the
 * ImageView circle_point, the TextViewWFont labels hour_lbl and station_lbl, and the plain Views
 * stick_bottom and stick_top. inflate creates the tree and passes its root to bind. bind finds the
 * children in that order and returns a binding sharing that tree, or throws a NullPointerException
 * naming the first absent ID.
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

public final class SmallTicketTripExpandedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circlePoint;

  @NonNull
  public final TextViewWFont hourLbl;

  @NonNull
  public final TextViewWFont stationLbl;

  /**
   * Typed as plain View, so any view class carrying the stick_bottom ID satisfies the lookup; the
   * same holds for stickTop.
   */
  @NonNull
  public final View stickBottom;

  @NonNull
  public final View stickTop;

  /**
   * Private; bind is the only caller and supplies only children it has found.
   */
  private SmallTicketTripExpandedRowBinding(@NonNull LinearLayout rootView,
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
  public static SmallTicketTripExpandedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallTicketTripExpandedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.small_ticket_trip_expanded_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallTicketTripExpandedRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // Lookups go circle_point, hour_lbl, station_lbl, stick_bottom, stick_top; if station_lbl and
    // stick_top were both missing, the message would name station_lbl because the block is left at
    // the first failure.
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

      return new SmallTicketTripExpandedRowBinding((LinearLayout) rootView, circlePoint, hourLbl,
          stationLbl, stickBottom, stickTop);
    }
    // Renders the failing ID as its resource name so the exception message identifies the absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
