/*
 * Binds the station search result screen. The screen has matching arrival and departure sections,
 * each with a list view, a label text and a bottom view. It also has list containers, occupancy
 * and origin-destination labels, a toolbar with its title text and a top bar. bind runs thirteen
 * id lookups in field order and stops at the first miss, so a returned instance has every field
 * set. Both inflate overloads funnel into bind, so a layout change that drops any of these ids
 * makes every inflation throw instead of returning a partial binding.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivitySearchStationResultScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView arrivalListview;

  /**
   * Typed as plain View, so callers get only View methods such as visibility changes without a
   * cast, and the layout element behind it may be any view type.
   */
  @NonNull
  public final View arrivalsBottomView;

  @NonNull
  public final TextViewWFont arrivalsTv;

  /**
   * Refers to the same root object as rootView; unlike the other bindings here, it is cast partway
   * through bind rather than first.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ListView departureListview;

  @NonNull
  public final View departuresBottomView;

  @NonNull
  public final TextViewWFont departuresTv;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final LinearLayout listHeaderContainer;

  @NonNull
  public final TextViewWFont occupancyLabel;

  @NonNull
  public final TextViewWFont originDestinationLabel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewWFont toolbarTitle;

  @NonNull
  public final LinearLayout topbar;

  /**
   * Only bind calls this; several parameters share a type, such as the two ListViews and the many
   * TextViewWFont labels, so swapping two of them would still compile and the argument order must
   * match the field order exactly.
   */
  private ActivitySearchStationResultScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView arrivalListview, @NonNull View arrivalsBottomView,
      @NonNull TextViewWFont arrivalsTv, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListView departureListview, @NonNull View departuresBottomView,
      @NonNull TextViewWFont departuresTv, @NonNull LinearLayout listContainer,
      @NonNull LinearLayout listHeaderContainer, @NonNull TextViewWFont occupancyLabel,
      @NonNull TextViewWFont originDestinationLabel, @NonNull Toolbar toolbar,
      @NonNull TextViewWFont toolbarTitle, @NonNull LinearLayout topbar) {
    this.rootView = rootView;
    this.arrivalListview = arrivalListview;
    this.arrivalsBottomView = arrivalsBottomView;
    this.arrivalsTv = arrivalsTv;
    this.coordinatorLayout = coordinatorLayout;
    this.departureListview = departureListview;
    this.departuresBottomView = departuresBottomView;
    this.departuresTv = departuresTv;
    this.listContainer = listContainer;
    this.listHeaderContainer = listHeaderContainer;
    this.occupancyLabel = occupancyLabel;
    this.originDestinationLabel = originDestinationLabel;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchStationResultScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStationResultScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_station_result_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStationResultScreenBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null, leaving id on that view's id; if
    // arrivals_tv is absent, arrival_listview and arrivals_bottom_view have been found, id equals
    // R.id.arrivals_tv, and no departure view is looked up.
    missingId: {
      id = R.id.arrival_listview;
      ListView arrivalListview = ViewBindings.findChildViewById(rootView, id);
      if (arrivalListview == null) {
        break missingId;
      }

      id = R.id.arrivals_bottom_view;
      View arrivalsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (arrivalsBottomView == null) {
        break missingId;
      }

      id = R.id.arrivals_tv;
      TextViewWFont arrivalsTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalsTv == null) {
        break missingId;
      }

      // Because the cast sits here, a root of another type throws ClassCastException only after
      // the three arrival lookups succeed, and a missing arrival view is reported first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.departure_listview;
      ListView departureListview = ViewBindings.findChildViewById(rootView, id);
      if (departureListview == null) {
        break missingId;
      }

      id = R.id.departures_bottom_view;
      View departuresBottomView = ViewBindings.findChildViewById(rootView, id);
      if (departuresBottomView == null) {
        break missingId;
      }

      id = R.id.departures_tv;
      TextViewWFont departuresTv = ViewBindings.findChildViewById(rootView, id);
      if (departuresTv == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.list_header_container;
      LinearLayout listHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderContainer == null) {
        break missingId;
      }

      id = R.id.occupancy_label;
      TextViewWFont occupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLabel == null) {
        break missingId;
      }

      id = R.id.origin_destination_label;
      TextViewWFont originDestinationLabel = ViewBindings.findChildViewById(rootView, id);
      if (originDestinationLabel == null) {
        break missingId;
      }

      // The toolbar and its title are separate lookups, so finding the toolbar does not guarantee
      // the title text exists; each is required on its own.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextViewWFont toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivitySearchStationResultScreenBinding((CoordinatorLayout) rootView,
          arrivalListview, arrivalsBottomView, arrivalsTv, coordinatorLayout, departureListview,
          departuresBottomView, departuresTv, listContainer, listHeaderContainer, occupancyLabel,
          originDestinationLabel, toolbar, toolbarTitle, topbar);
    }
    // Reached only through a break; it turns the numeric id into its resource name so the message
    // identifies the missing layout element rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
