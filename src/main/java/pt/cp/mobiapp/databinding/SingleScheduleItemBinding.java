/*
 * Binds the single_schedule_item layout, whose LinearLayout root must contain two LinearLayout
 * children, expandable and expandable_toggle_button. inflate builds the view tree and delegates to
 * bind, which looks up both children and either returns a binding sharing that tree or throws a
 * NullPointerException naming the missing ID.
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

public final class SingleScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expandable;

  @NonNull
  public final LinearLayout expandableToggleButton;

  /**
   * Private, so instances come only from bind after both children were found.
   */
  private SingleScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expandable, @NonNull LinearLayout expandableToggleButton) {
    this.rootView = rootView;
    this.expandable = expandable;
    this.expandableToggleButton = expandableToggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens below by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleScheduleItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    // expandable is checked before expandable_toggle_button, so if both are absent the error names
    // expandable.
    missingId: {
      id = R.id.expandable;
      LinearLayout expandable = ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.expandable_toggle_button;
      LinearLayout expandableToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (expandableToggleButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SingleScheduleItemBinding((LinearLayout) rootView, expandable,
          expandableToggleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
