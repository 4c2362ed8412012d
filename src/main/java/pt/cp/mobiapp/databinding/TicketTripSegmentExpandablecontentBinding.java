/*
 * Gives typed access to the table view of the ticket_trip_segment_expandablecontent layout, whose
 * root is a LinearLayout. Both inflate overloads inflate and optionally attach, then call bind,
 * which finds table by id or throws, naming it.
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

public final class TicketTripSegmentExpandablecontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout table;

  private TicketTripSegmentExpandablecontentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTripSegmentExpandablecontentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters are derived for the root and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTripSegmentExpandablecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticket_trip_segment_expandablecontent, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTripSegmentExpandablecontentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      return new TicketTripSegmentExpandablecontentBinding((LinearLayout) rootView, table);
    }
    // getResourceName gives a name of the form package:id/table, so the exception message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
