/*
 * Wraps the ticket_activity layout: a LinearLayout root with one required LinearLayout child,
 * container. inflate creates the tree, attaches it by hand if requested, and passes it to bind.
 * bind looks up container and builds the binding, or throws NullPointerException naming the
 * resource when container is absent.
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

public final class TicketActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Instances come only from bind, after the container lookup has returned a non-null view.
   */
  private TicketActivityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is attached only by the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketActivityBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block. The lookup searches descendants of rootView,
    // and a null result means no view carries that id.
    LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a non-LinearLayout root with a valid container fails
    // here with ClassCastException.
    return new TicketActivityBinding((LinearLayout) rootView, container);
  }
}
