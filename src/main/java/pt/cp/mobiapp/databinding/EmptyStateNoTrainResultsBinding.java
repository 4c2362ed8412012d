/*
 * Binds the empty_state_no_train_results layout to typed fields. The inflate overloads build the
 * view tree and pass its root to bind. bind checks that the two required text views exist and
 * wraps them together with the root. The root LinearLayout is stored twice, as rootView and as
 * noMatchesFound, and both refer to the same object.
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

public final class EmptyStateNoTrainResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout noMatchesFound;

  @NonNull
  public final TextViewWFont noMatchesFoundText;

  @NonNull
  public final TextViewWFont noMatchesFoundTextTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private EmptyStateNoTrainResultsBinding(@NonNull LinearLayout rootView,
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
  public static EmptyStateNoTrainResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateNoTrainResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated from it, while attaching
    // is left to addView below. When attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.empty_state_no_train_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateNoTrainResultsBinding bind(@NonNull View rootView) {
    // The root itself is the noMatchesFound view. A root that is not a LinearLayout fails here
    // with a ClassCastException before any lookup runs.
    LinearLayout noMatchesFound = (LinearLayout) rootView;

    // id always holds the id of the latest lookup, so after a break it names the first missing
    // view, and later views are not checked.
    int id;
    missingId: {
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

      return new EmptyStateNoTrainResultsBinding((LinearLayout) rootView, noMatchesFound,
          noMatchesFoundText, noMatchesFoundTextTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
