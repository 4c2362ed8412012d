/*
 * Binds a list header that pairs a SwipeLayout from the com.daimajia.swipe library with a
 * TextViewWFont title under a LinearLayout root. bind finds the SwipeLayout first, then the title,
 * and throws naming the first that is absent; the inflate overloads only build the tree and
 * delegate to it.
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

import com.daimajia.swipe.SwipeLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ListHeaderSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextViewWFont title;

  private ListHeaderSwipeBinding(@NonNull LinearLayout rootView, @NonNull SwipeLayout swipe,
      @NonNull TextViewWFont title) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent yields layout parameters, and the
    // root is added to it below when attachToParent is true.
    View root = inflater.inflate(R.layout.list_header_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderSwipeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.swipe;
      SwipeLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Searched only after swipe was found, so if both are missing the message names swipe.
      id = R.id.title;
      TextViewWFont title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException only
      // after both lookups pass.
      return new ListHeaderSwipeBinding((LinearLayout) rootView, swipe, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
