/*
 * Inflates the activity_choose_train_sale layout and binds its list plus an included bottom bar,
 * whose own views are held by a nested SaleBottomViewBinding. Both inflate overloads end in bind,
 * which stops at the first absent required view and throws with that view's resource name. The
 * root is cast to CoordinatorLayout and serves as both root and coordinatorLayout.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

/**
 * Fields are final and set only through bind, after both required lookups have succeeded.
 */
public final class ActivityChooseTrainSaleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding rather than a View; its root view is reached through the binding
   * object.
   */
  @NonNull
  public final SaleBottomViewBinding bottomBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ListView listView;

  private ActivityChooseTrainSaleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SaleBottomViewBinding bottomBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.coordinatorLayout = coordinatorLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseTrainSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseTrainSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always gets the inflated root; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_choose_train_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseTrainSaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // The bottom bar is taken as a plain View because it is the root of an included layout; its
      // children are resolved by the nested bind call below.
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested binding is built before listView is looked up.
      SaleBottomViewBinding bindingBottomBar = SaleBottomViewBinding.bind(bottomBar);

      // The root is reused without a lookup; a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ActivityChooseTrainSaleBinding((CoordinatorLayout) rootView, bindingBottomBar,
          coordinatorLayout, listView);
    }
    // id holds whichever of the two ids failed, so the message names bottom_bar or listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
