/*
 * Binds the sale step two layout, whose required children match step one's: an icons container and
 * a list view under a coordinator root. Both inflate overloads end in bind. bind either returns an
 * instance with every field set or throws a NullPointerException naming the first id it could not
 * find.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class ActivitySaleStepTwoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, exposed publicly under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final ListView list;

  private ActivitySaleStepTwoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout iconsContainer,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.iconsContainer = iconsContainer;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_step_two, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than inside the inflater, keeps bind working on the
      // layout root instead of on the parent the inflater would otherwise return.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleStepTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ActivitySaleStepTwoBinding((CoordinatorLayout) rootView, coordinatorLayout,
          iconsContainer, list);
    }
    // The name is resolved only on failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
