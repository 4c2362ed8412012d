/*
 * Inflates the schedule_detail_expandablecontent resource and keeps its root LinearLayout plus the
 * child LinearLayout with ID table. Both inflate overloads reach bind, which builds the instance
 * only when that child exists and otherwise throws a NullPointerException naming the missing ID.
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

public final class ScheduleDetailExpandablecontentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout table;

  private ScheduleDetailExpandablecontentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.table = table;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailExpandablecontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailExpandablecontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root rather than the parent; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.schedule_detail_expandablecontent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailExpandablecontentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; table is a separate descendant found by ID.
      return new ScheduleDetailExpandablecontentBinding((LinearLayout) rootView, table);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
