/*
 * Inflates the schedule_detail_exp_view resource and keeps its root LinearLayout together with the
 * one required CustomExpandableLayout child. The inflate overloads funnel into bind, which builds
 * an instance only after that child is found and otherwise throws a NullPointerException naming
 * its ID.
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

public final class ScheduleDetailExpViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomExpandableLayout expandableLayout;

  private ScheduleDetailExpViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomExpandableLayout expandableLayout) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailExpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root is returned; attaching, if asked, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_detail_exp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailExpViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandableLayout;
      // A null result means the layout lacks the expandableLayout ID, and the break below reports
      // it.
      CustomExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or the cast throws.
      return new ScheduleDetailExpViewBinding((LinearLayout) rootView, expandableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
