/*
 * Wraps a layout whose root is a LinearLayout and exposes no child views, so bind only checks and
 * casts the root.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import pt.cp.mobiapp.R;

public final class LegendaSeatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegendaSeatsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegendaSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegendaSeatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; a non-null parent only provides layout parameters, and the root is
    // added to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.legenda_seats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegendaSeatsBinding bind(@NonNull View rootView) {
    // With no id lookups here, a null root is the only failure reported by name; any other root
    // that is not a LinearLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LegendaSeatsBinding((LinearLayout) rootView);
  }
}
