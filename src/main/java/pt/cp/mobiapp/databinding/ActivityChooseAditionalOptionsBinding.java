/*
 * Binds the activity_choose_aditional_options layout, a CoordinatorLayout root with a close button
 * and a list, to typed fields. inflate builds the view tree and passes it to bind. bind finds the
 * two children by id, stops at the first missing one and throws an exception that names it. bind
 * can also be called directly on a view inflated elsewhere.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class ActivityChooseAditionalOptionsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBt;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ListView list;

  private ActivityChooseAditionalOptionsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeBt, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.coordinatorLayout = coordinatorLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAditionalOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAditionalOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_aditional_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAditionalOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, so the inflated layout's root must be a
      // CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after close_bt and list were both found.
      return new ActivityChooseAditionalOptionsBinding((CoordinatorLayout) rootView, closeBt,
          coordinatorLayout, list);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
