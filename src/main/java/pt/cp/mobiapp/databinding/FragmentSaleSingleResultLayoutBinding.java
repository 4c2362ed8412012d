/*
 * Binds the eleven required views of the fragment_sale_single_result_layout layout to typed final
 * fields, including a ToolTipLayout from the tooltips library. inflate produces the FrameLayout
 * root and passes it to bind. bind checks each child by id and builds the binding only when none
 * is missing. Otherwise it throws a NullPointerException that names the first absent id, so
 * callers get either a fully filled object or an exception.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ryanharter.android.tooltips.ToolTipLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class FragmentSaleSingleResultLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root it receives to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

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

  /**
   * The lookup in bind casts to ToolTipLayout, so the view with id tooltip_container in the layout
   * must be that class or a subclass of it.
   */
  @NonNull
  public final ToolTipLayout tooltipContainer;

  private FragmentSaleSingleResultLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout content, @NonNull TextViewWFont duration,
      @NonNull ImageView hintTooltip, @NonNull TextViewWFont overflow,
      @NonNull TextViewWFont platform, @NonNull TextViewWFont priceNormal,
      @NonNull LinearLayout priceNormalLayout, @NonNull TextViewWFont pricePromo,
      @NonNull LinearLayout promoArea, @NonNull TextViewWFont services,
      @NonNull ToolTipLayout tooltipContainer) {
    this.rootView = rootView;
    this.content = content;
    this.duration = duration;
    this.hintTooltip = hintTooltip;
    this.overflow = overflow;
    this.platform = platform;
    this.priceNormal = priceNormal;
    this.priceNormalLayout = priceNormalLayout;
    this.pricePromo = pricePromo;
    this.promoArea = promoArea;
    this.services = services;
    this.tooltipContainer = tooltipContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaleSingleResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaleSingleResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than parent; parent only supplies
    // layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_sale_single_result_layout, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaleSingleResultLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every step stores id before looking it up, so a break leaves id at the first id not found.
    // Success returns from inside the block.
    missingId: {
      id = R.id.content;
      // A found view whose class does not match the declared type fails with ClassCastException at
      // this assignment, not with the missing-view exception.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.tooltip_container;
      ToolTipLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a FrameLayout,
      // even when all eleven children exist.
      return new FragmentSaleSingleResultLayoutBinding((FrameLayout) rootView, content, duration,
          hintTooltip, overflow, platform, priceNormal, priceNormalLayout, pricePromo, promoArea,
          services, tooltipContainer);
    }
    // Example: if promo_area is missing, the eight earlier lookups succeed, id remains
    // R.id.promo_area, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
