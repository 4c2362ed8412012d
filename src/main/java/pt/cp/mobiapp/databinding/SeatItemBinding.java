/*
 * Gives typed access to two images, a RelativeLayout container and a text label inside the
 * seat_item layout, whose root is a LinearLayout. Callers either inflate through one of the
 * overloads or bind an existing root. bind verifies all four children before constructing, so
 * every public field is non-null once an instance exists.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class SeatItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imagePlug;

  /**
   * item is a descendant found by id, not the root. The root is a separate LinearLayout reached
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TextView label;

  private SeatItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imagePlug, @NonNull RelativeLayout item, @NonNull TextView label) {
    this.rootView = rootView;
    this.image = image;
    this.imagePlug = imagePlug;
    this.item = item;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root to parent by hand when asked. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.seat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups go image, imagePlug, item, label. The first null breaks out with id still set to
    // that view's id.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imagePlug;
      ImageView imagePlug = ViewBindings.findChildViewById(rootView, id);
      if (imagePlug == null) {
        break missingId;
      }

      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found. A root of another
      // type throws ClassCastException.
      return new SeatItemBinding((LinearLayout) rootView, image, imagePlug, item, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the failing view identifiable, for example a message ending in
    // id/imagePlug.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
