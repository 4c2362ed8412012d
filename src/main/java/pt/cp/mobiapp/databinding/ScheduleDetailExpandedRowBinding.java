/*
 * Inflates the schedule_detail_expanded_row resource and keeps typed references to its root
 * LinearLayout and five children: an ImageView, two TextViewWFont labels and two plain Views. The
 * inflate overloads pass through bind, which looks up the children in a fixed order and constructs
 * the binding only when all five are present. The first absent child stops binding with a
 * NullPointerException carrying its resource name.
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

public final class ScheduleDetailExpandedRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  private ScheduleDetailExpandedRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont stationLbl, @NonNull View stickBottom, @NonNull View stickTop) {
    this.rootView = rootView;
    this.circlePoint = circlePoint;
    this.hourLbl = hourLbl;
    this.stationLbl = stationLbl;
    this.stickBottom = stickBottom;
    this.stickTop = stickTop;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailExpandedRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailExpandedRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root so bind receives the right view;
    // attaching, when requested, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_detail_expanded_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailExpandedRowBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is overwritten before each lookup, so after a break it names the failing
    // child; if circle_point exists but hour_lbl does not, the message reports hour_lbl.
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
      // stickBottom and stickTop are typed only as View, so any view class with these IDs
      // satisfies the lookup.
      View stickBottom = ViewBindings.findChildViewById(rootView, id);
      if (stickBottom == null) {
        break missingId;
      }

      id = R.id.stick_top;
      View stickTop = ViewBindings.findChildViewById(rootView, id);
      if (stickTop == null) {
        break missingId;
      }

      return new ScheduleDetailExpandedRowBinding((LinearLayout) rootView, circlePoint, hourLbl,
          stationLbl, stickBottom, stickTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
