/*
 * Gives typed access to the swipe_pocket_item layout, a SwipeLayout root with twelve required
 * children: four images, four TextViewWFont labels and three LinearLayouts besides the root.
 * inflate builds the tree, optionally adds it to a parent, and calls bind. bind resolves the
 * children in a fixed order, casts the root to serve as swipe, and constructs the binding only
 * when all lookups succeed. A missing child ends in a NullPointerException naming the resource,
 * while a root or child of the wrong class fails with ClassCastException instead.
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

import com.daimajia.swipe.SwipeLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SwipePocketItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextViewWFont bottomHour;

  @NonNull
  public final TextViewWFont bottomLbl;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final ImageView download;

  @NonNull
  public final ImageView editBt;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final TextViewWFont name;

  @NonNull
  public final TextViewWFont placeName;

  @NonNull
  public final TextViewWFont placeName2;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final ImageView syncBt;

  /**
   * This constructor is private and fed only by bind. swipe and rootView receive the same cast
   * root, so they always refer to one view.
   */
  private SwipePocketItemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView arrow,
      @NonNull TextViewWFont bottomHour, @NonNull TextViewWFont bottomLbl,
      @NonNull LinearLayout clickableView, @NonNull ImageView download,
      @NonNull ImageView editBt, @NonNull LinearLayout leftView, @NonNull TextViewWFont name,
      @NonNull TextViewWFont placeName, @NonNull TextViewWFont placeName2,
      @NonNull LinearLayout rightView, @NonNull SwipeLayout swipe, @NonNull ImageView syncBt) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomHour = bottomHour;
    this.bottomLbl = bottomLbl;
    this.clickableView = clickableView;
    this.download = download;
    this.editBt = editBt;
    this.leftView = leftView;
    this.name = name;
    this.placeName = placeName;
    this.placeName2 = placeName2;
    this.rightView = rightView;
    this.swipe = swipe;
    this.syncBt = syncBt;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipePocketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipePocketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent only supplies layout params here, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.swipe_pocket_item, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipePocketItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Children are checked in this order, and the id of the first one absent is the one reported.
    // For example, if both download and edit_bt are missing, the loop stops at download and the
    // message names download.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_hour;
      TextViewWFont bottomHour = ViewBindings.findChildViewById(rootView, id);
      if (bottomHour == null) {
        break missingId;
      }

      id = R.id.bottom_lbl;
      TextViewWFont bottomLbl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLbl == null) {
        break missingId;
      }

      id = R.id.clickableView;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.download;
      ImageView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.edit_bt;
      ImageView editBt = ViewBindings.findChildViewById(rootView, id);
      if (editBt == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewWFont name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextViewWFont placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_name2;
      TextViewWFont placeName2 = ViewBindings.findChildViewById(rootView, id);
      if (placeName2 == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // This cast sits between the right_view and sync_bt lookups. If the root is not a
      // SwipeLayout and the eleven earlier children are present, ClassCastException is thrown
      // before sync_bt is ever checked, so a missing sync_bt goes unreported in that case.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.sync_bt;
      // sync_bt is the only lookup after the root cast. A failure here still breaks to the shared
      // throw with id set to R.id.sync_bt.
      ImageView syncBt = ViewBindings.findChildViewById(rootView, id);
      if (syncBt == null) {
        break missingId;
      }

      return new SwipePocketItemBinding((SwipeLayout) rootView, arrow, bottomHour, bottomLbl,
          clickableView, download, editBt, leftView, name, placeName, placeName2, rightView, swipe,
          syncBt);
    }
    // This line is reached only by a break. getResourceName turns the numeric id into its full
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
