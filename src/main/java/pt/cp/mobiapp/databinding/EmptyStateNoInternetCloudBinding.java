/*
 * Binds empty_state_no_internet_cloud, a LinearLayout whose root doubles as the noMatchesFound
 * field, plus a body text and a title text. inflate builds the tree and bind resolves the two
 * texts by id. If both resolve, bind returns a binding with all fields final and non-null.
 * Otherwise it throws naming the first absent id.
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

public final class EmptyStateNoInternetCloudBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: bind sets it from the root cast, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout noMatchesFound;

  @NonNull
  public final TextViewWFont noMatchesFoundText;

  @NonNull
  public final TextViewWFont noMatchesFoundTextTitle;

  private EmptyStateNoInternetCloudBinding(@NonNull LinearLayout rootView,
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
  public static EmptyStateNoInternetCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateNoInternetCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params during inflation; the explicit add below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.empty_state_no_internet_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateNoInternetCloudBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // A root of another type fails this cast with ClassCastException before either text view is
      // searched.
      LinearLayout noMatchesFound = (LinearLayout) rootView;

      // The body text is searched before the title. With both missing, the break fires at
      // no_matches_found_text, and the title is never checked.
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

      return new EmptyStateNoInternetCloudBinding((LinearLayout) rootView, noMatchesFound,
          noMatchesFoundText, noMatchesFoundTextTitle);
    }
    // id holds the failed lookup and becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
