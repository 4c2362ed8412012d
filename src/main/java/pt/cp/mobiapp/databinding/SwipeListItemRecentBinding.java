/*
 * Gives typed access to the swipe_list_item_recent layout, a SwipeLayout root with eleven required
 * children. These are the same ones as the plain swipe list item plus two extra images, fav_bt and
 * pocket_bt. inflate creates the tree without letting the inflater attach it, attaches it by hand
 * if asked, and hands it to bind. bind resolves each child in a fixed order and then builds the
 * instance with the root stored twice, as rootView and as swipe. No instance is returned unless
 * every child was found; otherwise a NullPointerException carrying the missing resource name is
 * thrown.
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

public final class SwipeListItemRecentBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final TextViewWFont dateLbl;

  @NonNull
  public final ImageView favBt;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final TextViewWFont placeName;

  @NonNull
  public final TextViewWFont placeName2;

  @NonNull
  public final ImageView pocketBt;

  @NonNull
  public final ImageView returnArrow;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final ImageView star;

  @NonNull
  public final SwipeLayout swipe;

  private SwipeListItemRecentBinding(@NonNull SwipeLayout rootView, @NonNull ImageView arrow,
      @NonNull LinearLayout clickableView, @NonNull TextViewWFont dateLbl,
      @NonNull ImageView favBt, @NonNull LinearLayout leftView, @NonNull TextViewWFont placeName,
      @NonNull TextViewWFont placeName2, @NonNull ImageView pocketBt,
      @NonNull ImageView returnArrow, @NonNull LinearLayout rightView, @NonNull ImageView star,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.clickableView = clickableView;
    this.dateLbl = dateLbl;
    this.favBt = favBt;
    this.leftView = leftView;
    this.placeName = placeName;
    this.placeName2 = placeName2;
    this.pocketBt = pocketBt;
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
  public static SwipeListItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent, when present, still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.swipe_list_item_recent, parent, false);
    // With attachToParent true, parent is dereferenced, so a null parent here ends in
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListItemRecentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the shared throw
    // below. Control never falls off the end of the block, because its last statement returns.
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id. A match of the wrong class fails on assignment with ClassCastException, not with the
      // missing-id message.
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

      id = R.id.fav_bt;
      ImageView favBt = ViewBindings.findChildViewById(rootView, id);
      if (favBt == null) {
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

      id = R.id.pocket_bt;
      ImageView pocketBt = ViewBindings.findChildViewById(rootView, id);
      if (pocketBt == null) {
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

      // A root that is not a SwipeLayout fails here, and only after all eleven children were
      // found. The cast result is the same object passed as rootView on the next line.
      SwipeLayout swipe = (SwipeLayout) rootView;

      return new SwipeListItemRecentBinding((SwipeLayout) rootView, arrow, clickableView, dateLbl,
          favBt, leftView, placeName, placeName2, pocketBt, returnArrow, rightView, star, swipe);
    }
    // id is never stale here, because each lookup sets it before testing. For example, with fav_bt
    // missing, the earlier ids were overwritten in turn and the message names fav_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
