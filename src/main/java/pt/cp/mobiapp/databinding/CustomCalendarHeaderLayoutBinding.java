/*
 * Gives typed access to the date title and the two arrow images of custom_calendar_header_layout,
 * rooted at a RelativeLayout. The one-argument inflate delegates with no parent and no attach. The
 * three-argument form inflates, adds the root to the parent only on request, then lets bind
 * resolve the views. bind returns a binding only when all three ids resolve, so the public fields
 * are set once and are never null.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class CustomCalendarHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final ImageView leftButton;

  @NonNull
  public final ImageView rightButton;

  private CustomCalendarHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTitle, @NonNull ImageView leftButton, @NonNull ImageView rightButton) {
    this.rootView = rootView;
    this.dateTitle = dateTitle;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCalendarHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but with the parent keeps the parent's layout params without
    // adding the view; the add below needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_calendar_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCalendarHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Order is dateTitle, leftButton, rightButton. For example, if only rightButton is absent, the
    // first two lookups succeed, id becomes R.id.rightButton, and that name goes into the error.
    missingId: {
      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.leftButton;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new CustomCalendarHeaderLayoutBinding((RelativeLayout) rootView, dateTitle, leftButton,
          rightButton);
    }
    // Only a break reaches here, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
