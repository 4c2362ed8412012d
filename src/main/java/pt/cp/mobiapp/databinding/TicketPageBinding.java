/*
 * Gives typed access to four container views of the ticket_page layout, whose root is a
 * LinearLayout. Inflating leads to bind, which fills all four fields or throws, naming the first
 * id it could not find.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class TicketPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout ticket;

  @NonNull
  public final LinearLayout ticketBack;

  /**
   * The only RelativeLayout here; a ticket_root view of another type makes bind throw
   * ClassCastException on assignment rather than the missing-view error.
   */
  @NonNull
  public final RelativeLayout ticketRoot;

  private TicketPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout ticket, @NonNull LinearLayout ticketBack,
      @NonNull RelativeLayout ticketRoot) {
    this.rootView = rootView;
    this.container = container;
    this.ticket = ticket;
    this.ticketBack = ticketBack;
    this.ticketRoot = ticketRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout parameters and never attaches through the inflater, so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.ticket_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order container, ticket, ticket_back, ticket_root; the first null breaks
    // here with id set to that view's id.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ticket;
      LinearLayout ticket = ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_back;
      LinearLayout ticketBack = ViewBindings.findChildViewById(rootView, id);
      if (ticketBack == null) {
        break missingId;
      }

      id = R.id.ticket_root;
      RelativeLayout ticketRoot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRoot == null) {
        break missingId;
      }

      return new TicketPageBinding((LinearLayout) rootView, container, ticket, ticketBack,
          ticketRoot);
    }
    // Reports the id by resource name, for example one ending in id/ticket_back when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
