/*
 * Holds the CheckBox and the font-aware name label from the service_check layout, with the same
 * fields and lookup steps as ServiceCheck2Binding; only the inflated layout resource differs.
 * Every creation path ends in bind. bind requires both ids among the root's descendants and a
 * LinearLayout root, and reports the first missing id in a NullPointerException.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ServiceCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final: callers change the view's state directly, but the reference itself cannot be
   * swapped.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextViewWFont name;

  private ServiceCheckBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull TextViewWFont name) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching happens below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.service_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceCheckBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the current lookup, so a break carries the missing view's id to the error below.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextViewWFont name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Constructed only after both views were found. The root cast to LinearLayout throws
      // ClassCastException for other root types.
      return new ServiceCheckBinding((LinearLayout) rootView, check, name);
    }
    // The message uses the resource name, so a missing check view is reported by a name ending in
    // id/check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
