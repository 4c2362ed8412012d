/*
 * Binds the single station result screen: a LinearLayout root with a content container, texts for
 * hour, platform, services and train name, a toolbar with its title text, and a tooltip layout.
 * inflate builds the tree and passes its root to bind. bind looks up the eight children in a fixed
 * order and either returns a fully populated instance or throws, naming the first absent id.
 * Unlike the coordinator-based bindings, no public field holds the root, so getRoot is the only
 * way to reach it.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivitySearchStationSingleResultBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot narrows the ViewBinding return type and callers can use
   * LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextViewWFont hour;

  @NonNull
  public final TextViewWFont platform;

  @NonNull
  public final TextViewWFont services;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewWFont toolbarTitle;

  @NonNull
  public final ToolTipLayout tooltipContainer;

  @NonNull
  public final TextViewWFont trainName;

  private ActivitySearchStationSingleResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextViewWFont hour, @NonNull TextViewWFont platform,
      @NonNull TextViewWFont services, @NonNull Toolbar toolbar,
      @NonNull TextViewWFont toolbarTitle, @NonNull ToolTipLayout tooltipContainer,
      @NonNull TextViewWFont trainName) {
    this.rootView = rootView;
    this.content = content;
    this.hour = hour;
    this.platform = platform;
    this.services = services;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tooltipContainer = tooltipContainer;
    this.trainName = trainName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with a null parent and no attaching, so the result is
   * detached and the caller must add getRoot() where it is needed.
   */
  @NonNull
  public static ActivitySearchStationSingleResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchStationSingleResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_station_single_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchStationSingleResultBinding bind(@NonNull View rootView) {
    int id;
    // No cast happens until the constructor call, so a root that is not a LinearLayout throws
    // ClassCastException only after all eight lookups succeed.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.hour;
      TextViewWFont hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.platform;
      TextViewWFont platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.services;
      TextViewWFont services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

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

      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      id = R.id.train_name;
      TextViewWFont trainName = ViewBindings.findChildViewById(rootView, id);
      if (trainName == null) {
        break missingId;
      }

      return new ActivitySearchStationSingleResultBinding((LinearLayout) rootView, content, hour,
          platform, services, toolbar, toolbarTitle, tooltipContainer, trainName);
    }
    // If platform is missing, content and hour have been found, id is R.id.platform at the break,
    // and the message names the platform entry; services and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
