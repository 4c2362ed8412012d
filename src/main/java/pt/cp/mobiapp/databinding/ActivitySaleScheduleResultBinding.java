/*
 * Wraps the views of the sale schedule result layout so callers reach the two header texts, the
 * pager, the tab strip, the travel-time text and the toolbar through typed final fields. Both
 * inflate overloads produce the root and hand it to bind. bind looks up each required child by id
 * and either builds the instance through the private constructor or throws, naming the first
 * absent view.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivitySaleScheduleResultBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it holds the same object as coordinatorLayout, because bind
   * passes the one root in both places.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont headerDestination;

  @NonNull
  public final TextViewWFont headerOrigin;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextViewWFont timeOfTravel;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySaleScheduleResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextViewWFont headerDestination,
      @NonNull TextViewWFont headerOrigin, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull TextViewWFont timeOfTravel,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.headerDestination = headerDestination;
    this.headerOrigin = headerOrigin;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.timeOfTravel = timeOfTravel;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleScheduleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleScheduleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from that
    // parent without attaching it; attaching happens only through addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sale_schedule_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleScheduleResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break out of this labeled block leaves
    // id on the first missing view, and the views after it are not searched.
    missingId: {
      // Casting first means a root that is not a CoordinatorLayout fails with ClassCastException
      // before any child is looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.header_destination;
      TextViewWFont headerDestination = ViewBindings.findChildViewById(rootView, id);
      if (headerDestination == null) {
        break missingId;
      }

      id = R.id.header_origin;
      TextViewWFont headerOrigin = ViewBindings.findChildViewById(rootView, id);
      if (headerOrigin == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.time_of_travel;
      TextViewWFont timeOfTravel = ViewBindings.findChildViewById(rootView, id);
      if (timeOfTravel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySaleScheduleResultBinding((CoordinatorLayout) rootView, coordinatorLayout,
          headerDestination, headerOrigin, pager, tabLayout, timeOfTravel, toolbar);
    }
    // getResourceName turns the integer id into a name of the form package:type/entry; if the
    // pager is absent, id is R.id.pager here and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
