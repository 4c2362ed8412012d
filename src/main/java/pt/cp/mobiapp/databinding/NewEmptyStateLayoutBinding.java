/*
 * Binds the new_empty_state_layout layout into final fields: its LinearLayout root, also exposed
 * as noMatchesFound, plus a title and a body text. inflate passes the detached root to bind. bind
 * requires both text children and throws, naming the first missing id.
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

public final class NewEmptyStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root: bind assigns it by cast rather than by lookup, so it cannot be
   * reported missing.
   */
  @NonNull
  public final LinearLayout noMatchesFound;

  @NonNull
  public final TextViewWFont noMatchesFoundText;

  @NonNull
  public final TextViewWFont noMatchesFoundTextTitle;

  private NewEmptyStateLayoutBinding(@NonNull LinearLayout rootView,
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
  public static NewEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewEmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is this layout's LinearLayout; attaching, if asked
    // for, happens next.
    View root = inflater.inflate(R.layout.new_empty_state_layout, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewEmptyStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the no_matches_found view, so no lookup is done; a root that is not a
      // LinearLayout throws ClassCastException before either text lookup runs.
      LinearLayout noMatchesFound = (LinearLayout) rootView;

      // The body text is checked before the title, so if both are missing only
      // no_matches_found_text is named.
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

      // The root is cast a second time here for rootView, so rootView and noMatchesFound end up as
      // the same object.
      return new NewEmptyStateLayoutBinding((LinearLayout) rootView, noMatchesFound,
          noMatchesFoundText, noMatchesFoundTextTitle);
    }
    // id is one of the two text ids here, because the root cast never assigns id or breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
