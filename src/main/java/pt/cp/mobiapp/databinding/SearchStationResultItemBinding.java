/*
 * Wraps an inflated search_station_result_item layout so callers reach its text, image and layout
 * children through typed final fields instead of repeated id lookups. Callers either use an
 * inflate overload, which ends in bind, or pass an already inflated root straight to bind. bind
 * resolves each required child once, in a fixed order, and fails fast with a NullPointerException
 * naming the first id it cannot find. Once constructed, the fields never change.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SearchStationResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWFont day;

  @NonNull
  public final TextViewWFont delay;

  @NonNull
  public final TextViewWFont hour;

  @NonNull
  public final LinearLayout linearContent;

  /**
   * mainView is not looked up by id: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final ImageView occupancy;

  @NonNull
  public final TextViewWFont origin;

  @NonNull
  public final TextViewWFont platform;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextViewWFont service;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SearchStationResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWFont day, @NonNull TextViewWFont delay, @NonNull TextViewWFont hour,
      @NonNull LinearLayout linearContent, @NonNull RelativeLayout mainView,
      @NonNull ImageView occupancy, @NonNull TextViewWFont origin, @NonNull TextViewWFont platform,
      @NonNull LinearLayout rightLayout, @NonNull TextViewWFont service) {
    this.rootView = rootView;
    this.day = day;
    this.delay = delay;
    this.hour = hour;
    this.linearContent = linearContent;
    this.mainView = mainView;
    this.occupancy = occupancy;
    this.origin = origin;
    this.platform = platform;
    this.rightLayout = rightLayout;
    this.service = service;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchStationResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no layout params from a
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchStationResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here. parent only supplies layout params for the root,
    // and attaching is done by hand below so that bind always receives the inflated root. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.search_station_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchStationResultItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the missing view;
    // reaching the return inside the block means every view was found.
    missingId: {
      id = R.id.day;
      // findChildViewById searches the descendants of rootView's children and returns null when no
      // view carries the id.
      TextViewWFont day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.delay;
      TextViewWFont delay = ViewBindings.findChildViewById(rootView, id);
      if (delay == null) {
        break missingId;
      }

      id = R.id.hour;
      TextViewWFont hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.linearContent;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      // The root itself serves as mainView, so it must be a RelativeLayout or this cast throws
      // ClassCastException. Because the cast comes after the first four lookups, a missing day
      // view is reported before a wrong root type.
      RelativeLayout mainView = (RelativeLayout) rootView;

      id = R.id.occupancy;
      ImageView occupancy = ViewBindings.findChildViewById(rootView, id);
      if (occupancy == null) {
        break missingId;
      }

      id = R.id.origin;
      TextViewWFont origin = ViewBindings.findChildViewById(rootView, id);
      if (origin == null) {
        break missingId;
      }

      id = R.id.platform;
      TextViewWFont platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.service;
      TextViewWFont service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      return new SearchStationResultItemBinding((RelativeLayout) rootView, day, delay, hour,
          linearContent, mainView, occupancy, origin, platform, rightLayout, service);
    }
    // getResourceName returns the full package:type/entry form, so a missing day view yields a
    // message ending in id/day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
