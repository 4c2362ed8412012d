/*
 * Binds small_ticket_trip_segment_header, whose LinearLayout root must contain eight required
 * children: arrow, circle_point, hour_lbl, station_lbl, stick_bottom, stick_top, train_info and
 * train_nr_lbl. inflate creates the tree and forwards its root to bind. bind finds each child in
 * that order and builds the binding, or throws a NullPointerException naming the first missing ID.
 * Several of these IDs are also looked up by the segment binding, but each binding searches only
 * under the root it is given.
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

public final class SmallTicketTripSegmentHeaderBinding implements ViewBinding {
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
   * Private; reached only from bind once all eight children are found, in the order they are
   * looked up.
   */
  private SmallTicketTripSegmentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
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
  public static SmallTicketTripSegmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallTicketTripSegmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; the inflater does not attach, so the root passed to
    // bind is always this layout's own root.
    View root = inflater.inflate(R.layout.small_ticket_trip_segment_header, parent, false);
    // Manual attach dereferences parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallTicketTripSegmentHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // Lookups stop at the first failure; if arrow is present but circle_point and train_nr_lbl are
    // both missing, id is R.id.circle_point when the block is left.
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
      // Declared as plain View, so the stick_bottom child may be of any view class; only its
      // absence is an error.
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

      // Reached only when every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new SmallTicketTripSegmentHeaderBinding((LinearLayout) rootView, arrow, circlePoint,
          hourLbl, stationLbl, stickBottom, stickTop, trainInfo, trainNrLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never hands back a binding with a missing view, and the message
    // carries the resource name of the absent child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
