/*
 * Binds empty_state_no_pocket_schedule_results, whose LinearLayout root is exposed as getRoot and
 * as noMatchesFound, plus body and title text views. Its fields and ids match those of the
 * no-internet binding, but it inflates a different layout. inflate builds the tree and hands it to
 * bind. bind resolves the two texts by id and either returns a fully filled, immutable binding or
 * throws naming the first id it could not find.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class EmptyStateNoPocketScheduleResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout noMatchesFound;

  @NonNull
  public final TextViewWFont noMatchesFoundText;

  @NonNull
  public final TextViewWFont noMatchesFoundTextTitle;

  private EmptyStateNoPocketScheduleResultsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout noMatchesFound, @NonNull TextViewWFont noMatchesFoundText,
      @NonNull TextViewWFont noMatchesFoundTextTitle) {
    this.rootView = rootView;
    this.noMatchesFound = noMatchesFound;
    this.noMatchesFoundText = noMatchesFoundText;
    this.noMatchesFoundTextTitle = noMatchesFoundTextTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateNoPocketScheduleResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateNoPocketScheduleResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false keeps the parent's layout params; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_no_pocket_schedule_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateNoPocketScheduleResultsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Because the container is the root, no id check covers it; a non-LinearLayout root throws
      // ClassCastException here before any lookup.
      LinearLayout noMatchesFound = (LinearLayout) rootView;

      // Lookup order is body text, then title. If only no_matches_found_text_title is missing, id
      // is R.id.no_matches_found_text_title at the break, and that name appears in the error.
      id = R.id.no_matches_found_text;
      TextViewWFont noMatchesFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesFoundText == null) {
        break missingId;
      }

      id = R.id.no_matches_found_text_title;
      TextViewWFont noMatchesFoundTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (noMatchesFoundTextTitle == null) {
        break missingId;
      }

      return new EmptyStateNoPocketScheduleResultsBinding((LinearLayout) rootView, noMatchesFound,
          noMatchesFoundText, noMatchesFoundTextTitle);
    }
    // Reached only by a break, so id is always the missing view's id, turned into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
