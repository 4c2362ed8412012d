/*
 * Binds small_ticket_trip_fragment, whose LinearLayout root must contain a LinearLayout with the
 * ID list. inflate builds the tree and delegates to bind, which returns a binding sharing that
 * tree or throws naming the missing ID.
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

public final class SmallTicketTripFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  private SmallTicketTripFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallTicketTripFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallTicketTripFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so bind always receives this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.small_ticket_trip_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required child no labeled block is needed: a single check either throws or falls
   * through to the constructor.
   */
  @NonNull
  public static SmallTicketTripFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.list;
    LinearLayout list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root itself to be a LinearLayout, otherwise ClassCastException.
    return new SmallTicketTripFragmentBinding((LinearLayout) rootView, list);
  }
}
