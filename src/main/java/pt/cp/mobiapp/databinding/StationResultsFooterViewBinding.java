/*
 * Wraps the station_results_footer_view layout, a LinearLayout root with no looked-up children, so
 * the binding holds only its root. Both inflate overloads go through bind, which just checks and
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

public final class StationResultsFooterViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StationResultsFooterViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationResultsFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationResultsFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_results_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationResultsFooterViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a null root throws here with
    // the message rootView rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StationResultsFooterViewBinding((LinearLayout) rootView);
  }
}
