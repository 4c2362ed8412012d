/*
 * Inflates the schedule_detail_header resource and keeps typed references to its root LinearLayout
 * and nine children, mixing images, labels, plain views and a nested LinearLayout. The inflate
 * overloads funnel into bind, which searches for each child by ID in a fixed order and builds the
 * binding only after every one is found. Any absent child ends binding with a NullPointerException
 * whose message carries that child's resource name, so a caller either gets a complete set of
 * non-null references or none.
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

public final class ScheduleDetailHeaderBinding implements ViewBinding {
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
  public final ImageView trainIcon;

  @NonNull
  public final LinearLayout trainInfo;

  @NonNull
  public final TextViewWFont trainNrLbl;

  private ScheduleDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont stationLbl, @NonNull View stickBottom, @NonNull View stickTop,
      @NonNull ImageView trainIcon, @NonNull LinearLayout trainInfo,
      @NonNull TextViewWFont trainNrLbl) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.circlePoint = circlePoint;
    this.hourLbl = hourLbl;
    this.stationLbl = stationLbl;
    this.stickBottom = stickBottom;
    this.stickTop = stickTop;
    this.trainIcon = trainIcon;
    this.trainInfo = trainInfo;
    this.trainNrLbl = trainNrLbl;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root for bind; the parent is used only for
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.schedule_detail_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups write their ID to id first, so a break reports the earliest missing child in this
    // order; with arrow and circle_point present but hour_lbl missing, the message names hour_lbl.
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

      id = R.id.train_icon;
      ImageView trainIcon = ViewBindings.findChildViewById(rootView, id);
      if (trainIcon == null) {
        break missingId;
      }

      id = R.id.train_info;
      // trainInfo is itself a LinearLayout found as a descendant, separate from the root
      // LinearLayout.
      LinearLayout trainInfo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfo == null) {
        break missingId;
      }

      id = R.id.train_nr_lbl;
      TextViewWFont trainNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (trainNrLbl == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws, and this point is reached only when
      // all nine lookups succeeded.
      return new ScheduleDetailHeaderBinding((LinearLayout) rootView, arrow, circlePoint, hourLbl,
          stationLbl, stickBottom, stickTop, trainIcon, trainInfo, trainNrLbl);
    }
    // Converts the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
