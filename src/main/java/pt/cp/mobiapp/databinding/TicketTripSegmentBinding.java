/*
 * Gives typed access to the expandableLayout child of the ticket_trip_segment layout, whose root
 * is a LinearLayout; the child is typed as CustomExpandableLayout. Both inflate overloads end in
 * bind, which finds that one view by id or throws, naming it.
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
import pt.cp.mobiapp.misc.CustomExpandableLayout;

public final class TicketTripSegmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableLayout expandableLayout;

  private TicketTripSegmentBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTripSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTripSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind must receive.
    View root = inflater.inflate(R.layout.ticket_trip_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTripSegmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandableLayout;
      // Cast to CustomExpandableLayout on assignment, so a view with this id of another type
      // throws ClassCastException rather than the missing-view error.
      CustomExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      // The root cast runs after the lookup, so a root that is not a LinearLayout fails here.
      return new TicketTripSegmentBinding((LinearLayout) rootView, expandableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
