/*
 * Gives typed access to the views of the swipe_list_item layout, whose root must be a SwipeLayout.
 * inflate builds the view tree from that layout and passes it to bind. bind finds the nine
 * required children by id, casts the root, and stores everything in final fields that callers then
 * read directly or through getRoot. If a child is absent from the tree, bind throws
 * NullPointerException naming that resource, so an id dropped from the layout shows up at the
 * first bind rather than at a later field access.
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

public final class SwipeListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final TextViewWFont dateLbl;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final TextViewWFont placeName;

  @NonNull
  public final TextViewWFont placeName2;

  @NonNull
  public final ImageView returnArrow;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final ImageView star;

  /**
   * This is the same object as rootView, since both come from casting the root in bind, so
   * swipe-specific calls can use either one.
   */
  @NonNull
  public final SwipeLayout swipe;

  /**
   * The constructor is private, so instances come only from bind, and bind calls it only after
   * every lookup has succeeded.
   */
  private SwipeListItemBinding(@NonNull SwipeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout clickableView, @NonNull TextViewWFont dateLbl,
      @NonNull LinearLayout leftView, @NonNull TextViewWFont placeName,
      @NonNull TextViewWFont placeName2, @NonNull ImageView returnArrow,
      @NonNull LinearLayout rightView, @NonNull ImageView star,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clickableView = clickableView;
    this.dateLbl = dateLbl;
    this.leftView = leftView;
    this.placeName = placeName;
    this.placeName2 = placeName2;
    this.returnArrow = returnArrow;
    this.rightView = rightView;
    this.star = star;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A non-null parent only lends its layout params to the
    // root, and any attaching is done by the addView below, so bind receives the same root in both
    // cases.
    View root = inflater.inflate(R.layout.swipe_list_item, parent, false);
    // addView is called on parent directly, so attachToParent must be false whenever parent is
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.clickableView;
      LinearLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.date_lbl;
      TextViewWFont dateLbl = ViewBindings.findChildViewById(rootView, id);
      if (dateLbl == null) {
        break missingId;
      }

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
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

      id = R.id.return_arrow;
      ImageView returnArrow = ViewBindings.findChildViewById(rootView, id);
      if (returnArrow == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The root itself is the swipe container. A root of any other class fails here with
      // ClassCastException rather than the missing-id exception.
      SwipeLayout swipe = (SwipeLayout) rootView;

      return new SwipeListItemBinding((SwipeLayout) rootView, arrow, clickableView, dateLbl,
          leftView, placeName, placeName2, returnArrow, rightView, star, swipe);
    }
    // This line is reached only through a break, with id holding the first absent child. For
    // example, if arrow is found but clickableView is not, id is R.id.clickableView, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
