/*
 * Gives typed access to the views of the activity_language_settings layout: a close icon and a
 * list view under a CoordinatorLayout root. inflate builds the tree and passes the root to bind,
 * which looks up the two children by resource ID and either returns a fully filled instance or
 * throws, naming the first missing ID.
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

public final class ActivityLanguageSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeBt;

  /**
   * The same object as rootView, assigned from the cast root rather than found by ID.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ListView languagesOptionsListView;

  private ActivityLanguageSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeBt, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ListView languagesOptionsListView) {
    this.rootView = rootView;
    this.closeBt = closeBt;
    this.coordinatorLayout = coordinatorLayout;
    this.languagesOptionsListView = languagesOptionsListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_language_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and reaches the error path, with id
    // still naming the failed lookup.
    missingId: {
      id = R.id.close_bt;
      ImageView closeBt = ViewBindings.findChildViewById(rootView, id);
      if (closeBt == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with a ClassCastException, not the
      // missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.languages_options_list_view;
      ListView languagesOptionsListView = ViewBindings.findChildViewById(rootView, id);
      if (languagesOptionsListView == null) {
        break missingId;
      }

      return new ActivityLanguageSettingsBinding((CoordinatorLayout) rootView, closeBt,
          coordinatorLayout, languagesOptionsListView);
    }
    // Example: if languages_options_list_view is absent, id holds that ID and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
