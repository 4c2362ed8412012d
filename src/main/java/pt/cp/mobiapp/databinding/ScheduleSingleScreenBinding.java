/*
 * Inflates the schedule_single_screen resource, whose root is a CoordinatorLayout, and keeps typed
 * references to the root and fifteen views. Fourteen of those are found by ID under the root,
 * while coordinatorLayout is the root itself. Both inflate overloads go through bind, which runs
 * the lookups in a fixed order and creates the binding only when each one succeeds; the first
 * absent view ends binding with a NullPointerException naming its resource ID.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ScheduleSingleScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buyBt;

  @NonNull
  public final LinearLayout content;

  /**
   * Holds the same object as rootView, since bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextViewWFont duration;

  @NonNull
  public final ImageView hintTooltip;

  @NonNull
  public final TextViewWFont overflow;

  @NonNull
  public final TextViewWFont platform;

  @NonNull
  public final TextViewWFont priceNormal;

  @NonNull
  public final LinearLayout priceNormalLayout;

  @NonNull
  public final TextViewWFont pricePromo;

  @NonNull
  public final LinearLayout promoArea;

  @NonNull
  public final TextViewWFont services;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ToolTipLayout comes from the imported tooltips library and is found by ID like the other
   * children.
   */
  @NonNull
  public final ToolTipLayout tooltipContainer;

  /**
   * Takes the root twice, once as rootView and once as coordinatorLayout; bind passes the same
   * cast object for both.
   */
  private ScheduleSingleScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buyBt,
      @NonNull LinearLayout content, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout divider, @NonNull TextViewWFont duration,
      @NonNull ImageView hintTooltip, @NonNull TextViewWFont overflow,
      @NonNull TextViewWFont platform, @NonNull TextViewWFont priceNormal,
      @NonNull LinearLayout priceNormalLayout, @NonNull TextViewWFont pricePromo,
      @NonNull LinearLayout promoArea, @NonNull TextViewWFont services, @NonNull Toolbar toolbar,
      @NonNull ToolTipLayout tooltipContainer) {
    this.rootView = rootView;
    this.buyBt = buyBt;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.duration = duration;
    this.hintTooltip = hintTooltip;
    this.overflow = overflow;
    this.platform = platform;
    this.priceNormal = priceNormal;
    this.priceNormalLayout = priceNormalLayout;
    this.pricePromo = pricePromo;
    this.promoArea = promoArea;
    this.services = services;
    this.toolbar = toolbar;
    this.tooltipContainer = tooltipContainer;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSingleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSingleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the CoordinatorLayout root that bind expects; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.schedule_single_screen, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSingleScreenBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so after a break id holds the first missing view in
    // this order; with buy_bt and content present but divider absent, the message names divider.
    missingId: {
      id = R.id.buy_bt;
      Button buyBt = ViewBindings.findChildViewById(rootView, id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // This cast needs no ID and cannot trigger a break; a root that is not a CoordinatorLayout
      // throws ClassCastException here, after buy_bt and content were already found but before
      // divider is searched.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextViewWFont duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.hint_tooltip;
      ImageView hintTooltip = ViewBindings.findChildViewById(rootView, id);
      if (hintTooltip == null) {
        break missingId;
      }

      id = R.id.overflow;
      TextViewWFont overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.platform;
      TextViewWFont platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.price_normal;
      TextViewWFont priceNormal = ViewBindings.findChildViewById(rootView, id);
      if (priceNormal == null) {
        break missingId;
      }

      id = R.id.price_normal_layout;
      LinearLayout priceNormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceNormalLayout == null) {
        break missingId;
      }

      id = R.id.price_promo;
      TextViewWFont pricePromo = ViewBindings.findChildViewById(rootView, id);
      if (pricePromo == null) {
        break missingId;
      }

      id = R.id.promo_area;
      LinearLayout promoArea = ViewBindings.findChildViewById(rootView, id);
      if (promoArea == null) {
        break missingId;
      }

      id = R.id.services;
      TextViewWFont services = ViewBindings.findChildViewById(rootView, id);
      if (services == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The reference is typed as the AndroidX Toolbar, so a view with this ID of another class
      // fails at this assignment with ClassCastException rather than through the break.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new ScheduleSingleScreenBinding((CoordinatorLayout) rootView, buyBt, content,
          coordinatorLayout, divider, duration, hintTooltip, overflow, platform, priceNormal,
          priceNormalLayout, pricePromo, promoArea, services, toolbar, tooltipContainer);
    }
    // The break path turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
