/*
 * Wraps the search_fragment_base layout, whose root is a RelativeLayout, and exposes a callback
 * scroll view, a top image and a top bar as fields. inflate produces the tree and defers to bind.
 * bind checks the children in a fixed order and throws for the first one it cannot find. The main
 * field is the root view itself rather than a looked-up child, so main and getRoot() return the
 * same object.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;

public final class SearchFragmentBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollViewWithCallback bottomPanel;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final LinearLayout topbar;

  private SearchFragmentBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollViewWithCallback bottomPanel, @NonNull RelativeLayout main,
      @NonNull ImageView topImage, @NonNull LinearLayout topbar) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.main = main;
    this.topImage = topImage;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root. addView then attaches
    // it by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // missing. Lookups after the failing one are not attempted.
    missingId: {
      id = R.id.bottomPanel;
      ScrollViewWithCallback bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself, so no missing-id error can ever name
      // it. The cast throws if the root is not a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new SearchFragmentBaseBinding((RelativeLayout) rootView, bottomPanel, main, topImage,
          topbar);
    }
    // Reached only through a break; getResourceName turns the id left by the failing lookup into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
