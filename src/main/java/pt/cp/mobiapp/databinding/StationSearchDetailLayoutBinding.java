/*
 * Exposes nine children of the station_search_detail_layout layout as final typed fields on a
 * binding rooted at a LinearLayout. They are a mix of images, text labels, two LinearLayout
 * containers and two plain View pieces. Either inflate overload passes the new root to bind, which
 * looks the children up in a fixed order and constructs the binding only after all of them are
 * found. The constructor is private, so no instance has null fields. Unlike the header binding,
 * this one holds a table container and a circle_point2 image but no train icon.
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

public final class StationSearchDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView circlePoint2;

  @NonNull
  public final TextViewWFont hourLbl;

  @NonNull
  public final TextViewWFont stationLbl;

  @NonNull
  public final View stickBottom;

  @NonNull
  public final View stickTop;

  @NonNull
  public final LinearLayout table;

  @NonNull
  public final LinearLayout trainInfo;

  @NonNull
  public final TextViewWFont trainNrLbl;

  private StationSearchDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView circlePoint2, @NonNull TextViewWFont hourLbl,
      @NonNull TextViewWFont stationLbl, @NonNull View stickBottom, @NonNull View stickTop,
      @NonNull LinearLayout table, @NonNull LinearLayout trainInfo,
      @NonNull TextViewWFont trainNrLbl) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.circlePoint2 = circlePoint2;
    this.hourLbl = hourLbl;
    this.stationLbl = stationLbl;
    this.stickBottom = stickBottom;
    this.stickTop = stickTop;
    this.table = table;
    this.trainInfo = trainInfo;
    this.trainNrLbl = trainNrLbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationSearchDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationSearchDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params; the root is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.station_search_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationSearchDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // IDs are tried from arrow to train_nr_lbl; e.g. if table and train_info are both absent, id
    // stops at R.id.table, the seventh lookup, and train_info is never checked.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.circle_point2;
      ImageView circlePoint2 = ViewBindings.findChildViewById(rootView, id);
      if (circlePoint2 == null) {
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

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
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

      return new StationSearchDetailLayoutBinding((LinearLayout) rootView, arrow, circlePoint2,
          hourLbl, stationLbl, stickBottom, stickTop, table, trainInfo, trainNrLbl);
    }
    // getResourceName gives the package-qualified name, so the message names the entry the layout
    // lacks, such as one ending in id/table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
