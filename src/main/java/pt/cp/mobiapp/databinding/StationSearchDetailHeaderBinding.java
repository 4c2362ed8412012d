/*
 * Exposes nine children of the station_search_detail_header layout as final typed fields: images,
 * text labels, a train info container and two pieces held as plain View. Callers inflate through
 * either overload, which hands the root to bind. bind looks up the nine children one by one and
 * constructs the binding only when every one is found, so all fields are non-null once an instance
 * exists. The root must be a LinearLayout, since bind casts it to that type.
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

public final class StationSearchDetailHeaderBinding implements ViewBinding {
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

  private StationSearchDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView circlePoint, @NonNull TextViewWFont hourLbl,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationSearchDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent-derived layout params;
    // it can be added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationSearchDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is added to it depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.station_search_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationSearchDetailHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The lookup order decides which ID the error names: with both station_lbl and train_icon
    // absent, the block stops at station_lbl, since it is tried fourth and train_icon seventh.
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
      LinearLayout trainInfo = ViewBindings.findChildViewById(rootView, id);
      if (trainInfo == null) {
        break missingId;
      }

      id = R.id.train_nr_lbl;
      TextViewWFont trainNrLbl = ViewBindings.findChildViewById(rootView, id);
      if (trainNrLbl == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all nine lookups, so a wrong root type shows up as
      // ClassCastException only when every child is present.
      return new StationSearchDetailHeaderBinding((LinearLayout) rootView, arrow, circlePoint,
          hourLbl, stationLbl, stickBottom, stickTop, trainIcon, trainInfo, trainNrLbl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
