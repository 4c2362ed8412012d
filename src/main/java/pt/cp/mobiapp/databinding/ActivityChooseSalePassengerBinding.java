/*
 * Inflates the activity_choose_sale_passenger layout and keeps its required child views as final
 * fields, so callers reach them without looking them up again. Both inflate overloads end in bind,
 * which looks up each view in a fixed order. If a view is absent, bind stops at the first one and
 * throws an exception carrying that view's resource name. The root must be a CoordinatorLayout,
 * because bind casts it and uses it both as the root and as the coordinatorLayout field.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Every field is set once in the private constructor, so an instance can only be had from inflate
 * or bind, after each lookup has succeeded.
 */
public final class ActivityChooseSalePassengerBinding implements ViewBinding {
  /**
   * This is the same object as coordinatorLayout, since bind passes rootView for both; it stays
   * private and is exposed through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final TextViewWFont selectedPassengersLbl;

  /**
   * The constructor is private, so the null checks in bind are the only way in and no field can
   * hold null.
   */
  private ActivityChooseSalePassengerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton addButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull HorizontalScrollView horizontalView, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull LinearLayout innerLayout, @NonNull ListView listView,
      @NonNull TextViewWFont nameText, @NonNull TextViewWFont selectedPassengersLbl) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.coordinatorLayout = coordinatorLayout;
    this.horizontalView = horizontalView;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.innerLayout = innerLayout;
    this.listView = listView;
    this.nameText = nameText;
    this.selectedPassengersLbl = selectedPassengersLbl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSalePassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSalePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, so bind
    // always receives the inflated root and never the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.activity_choose_sale_passenger, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSalePassengerBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that the failure path after it can still name
    // the view that was not found.
    int id;
    // Any failed lookup breaks out of this block; the return inside it is reached only when all
    // nine lookups succeed.
    missingId: {
      id = R.id.add_button;
      // The search runs among the views below rootView; null means the layout has no view with
      // this id.
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so a root of another type fails with
      // ClassCastException rather than the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.images_container;
      RelativeLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextViewWFont initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.selected_passengers_lbl;
      TextViewWFont selectedPassengersLbl = ViewBindings.findChildViewById(rootView, id);
      if (selectedPassengersLbl == null) {
        break missingId;
      }

      return new ActivityChooseSalePassengerBinding((CoordinatorLayout) rootView, addButton,
          coordinatorLayout, horizontalView, imageView, imagesContainer, initialsText, innerLayout,
          listView, nameText, selectedPassengersLbl);
    }
    // Reached only through a break, with id still holding the last id tried; for example, if
    // imageView is absent, id equals R.id.imageView, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
