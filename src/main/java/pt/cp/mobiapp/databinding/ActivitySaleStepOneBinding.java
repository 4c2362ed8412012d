/*
 * Binds the sale step one layout: the coordinator root, an icons container and a list view.
 * inflate builds the view tree and passes its root to bind. bind checks each required child by id
 * in a fixed order and either returns a populated instance or throws, naming the absent id.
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

public final class ActivitySaleStepOneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final ListView list;

  private ActivitySaleStepOneBinding(@NonNull CoordinatorLayout rootView,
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

  /**
   * Inflating without a parent leaves the result detached, so the caller must attach getRoot()
   * itself, for example through setContentView.
   */
  @NonNull
  public static ActivitySaleStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it is a CoordinatorLayout holding both
   * ids; icons_container is checked before list, so if both are missing the message names
   * icons_container.
   */
  @NonNull
  public static ActivitySaleStepOneBinding bind(@NonNull View rootView) {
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

      return new ActivitySaleStepOneBinding((CoordinatorLayout) rootView, coordinatorLayout,
          iconsContainer, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
