/*
 * Binds the place_suggestion_two layout, whose root is a LinearLayout, to an arrow image, a
 * divider and two place name labels. inflate creates the views and passes the root to bind. bind
 * checks the four ids in order and returns a binding only when all are present. Otherwise it
 * throws, naming the first missing one.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class PlaceSuggestionTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Typed as plain View, so any view class with this id is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextViewWFont placeName;

  @NonNull
  public final TextViewWFont placeName2;

  /**
   * Called only from bind, after all four lookups have succeeded.
   */
  private PlaceSuggestionTwoBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull View divider, @NonNull TextViewWFont placeName, @NonNull TextViewWFont placeName2) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.divider = divider;
    this.placeName = placeName;
    this.placeName2 = placeName2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceSuggestionTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceSuggestionTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind expects. A parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.place_suggestion_two, parent, false);
    // Attaching with addView requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceSuggestionTwoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // This uses the same R.id constants as PlaceSuggestionBinding. The lookups search only under
      // the given root, so the two layouts do not interfere.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextViewWFont placeName = ViewBindings.findChildViewById(rootView, id);
      if (placeName == null) {
        break missingId;
      }

      // This is the final check; passing it means every required view was found.
      id = R.id.place_name2;
      TextViewWFont placeName2 = ViewBindings.findChildViewById(rootView, id);
      if (placeName2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout.
      return new PlaceSuggestionTwoBinding((LinearLayout) rootView, arrow, divider, placeName,
          placeName2);
    }
    // id still names the failed lookup, and getResourceName turns it into a name such as one
    // ending in id/place_name2 for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
