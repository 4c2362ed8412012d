/*
 * Binds the activity_choose_fiscal_country layout, a CoordinatorLayout root with a close button, a
 * label and a list, to typed fields. inflate creates the view tree and passes it to bind. bind
 * finds the three required children by id in a fixed order and throws, naming the first one
 * absent. bind can also be used on a view inflated elsewhere.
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
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ActivityChooseFiscalCountryBinding implements ViewBinding {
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
  public final TextViewWFont label;

  @NonNull
  public final ListView list;

  private ActivityChooseFiscalCountryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeBt, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextViewWFont label, @NonNull ListView list) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.coordinatorLayout = coordinatorLayout;
    this.label = label;
    this.list = list;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseFiscalCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseFiscalCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; a non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_fiscal_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseFiscalCountryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run close_bt, then label, then list; e.g. if both label and list are missing, the
      // error names label.
      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so the inflated layout's root must be a
      // CoordinatorLayout or this cast throws.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.label;
      TextViewWFont label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded.
      return new ActivityChooseFiscalCountryBinding((CoordinatorLayout) rootView, closeBt,
          coordinatorLayout, label, list);
    }
    // Turns the failing id into its resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
