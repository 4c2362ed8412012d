/*
 * Inflates the activity_contacts_motive_choice layout and binds a close control and a list of
 * motive options under a CoordinatorLayout root. Both inflate overloads end in bind, which
 * requires close_bt and contact_motive_options_list_view and throws with the name of the first one
 * that is absent.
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

/**
 * Both public views and the root are fixed at construction, and construction happens only inside
 * bind.
 */
public final class ActivityContactsMotiveChoiceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBt;

  @NonNull
  public final ListView contactMotiveOptionsListView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Only bind calls this constructor, after both lookups have returned non-null.
   */
  private ActivityContactsMotiveChoiceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeBt, @NonNull ListView contactMotiveOptionsListView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.contactMotiveOptionsListView = contactMotiveOptionsListView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactsMotiveChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactsMotiveChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached manually after inflation, so bind always gets it directly; asking to
    // attach with a null parent throws on the next lines.
    View root = inflater.inflate(R.layout.activity_contacts_motive_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactsMotiveChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early by a failed lookup, so the return inside it needs both views.
    missingId: {
      id = R.id.close_bt;
      // If close_bt is missing, the list is never looked up, and the message names close_bt.
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.contact_motive_options_list_view;
      ListView contactMotiveOptionsListView = ViewBindings.findChildViewById(rootView, id);
      if (contactMotiveOptionsListView == null) {
        break missingId;
      }

      // The root is cast last, after both lookups, so a missing view is reported before a wrong
      // root type is.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      return new ActivityContactsMotiveChoiceBinding((CoordinatorLayout) rootView, closeBt,
          contactMotiveOptionsListView, coordinatorLayout);
    }
    // id holds whichever of the two ids failed, and getResourceName gives its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
