/*
 * Binds the sale web view layout, whose only required child is a WebView under a CoordinatorLayout
 * root. inflate creates the tree, and bind resolves the WebView by id, returning the instance or
 * throwing if the view is missing.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;

public final class ActivitySaleWebViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The single content view; a returned binding always has it set, because bind throws rather than
   * pass null to the constructor.
   */
  @NonNull
  public final WebView webView;

  private ActivitySaleWebViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Loading or configuring the WebView is left to the caller; this method only inflates,
   * optionally attaches, and binds.
   */
  @NonNull
  public static ActivitySaleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // With only one lookup, any NullPointerException thrown by bind names this id.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySaleWebViewBinding((CoordinatorLayout) rootView, coordinatorLayout,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
