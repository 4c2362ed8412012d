/*
 * Wraps the tester_activity layout, whose root is a LinearLayout and which exposes no child views.
 * inflate creates the tree and passes it to bind, which only checks and casts the root.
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

public final class TesterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TesterActivityBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TesterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TesterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, the addView below does, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.tester_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TesterActivityBinding bind(@NonNull View rootView) {
    // With no child lookups there is nothing else to fail on a null root, so it is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new TesterActivityBinding((LinearLayout) rootView);
  }
}
