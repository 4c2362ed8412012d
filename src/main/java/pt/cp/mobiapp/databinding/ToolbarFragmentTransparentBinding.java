/*
 * Binds the toolbar_fragment_transparent layout, whose root is a Toolbar containing a
 * TextViewWFont title. rootView and toolbar hold the same object, so either can be used to set up
 * the action bar. inflate builds the tree and passes its root to bind. bind casts the root, then
 * looks up toolbar_title and throws a NullPointerException naming that id if the label is missing.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class ToolbarFragmentTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewWFont toolbarTitle;

  private ToolbarFragmentTransparentBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextViewWFont toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned root equal to this layout's top view; addView
    // is then done only on request.
    View root = inflater.inflate(R.layout.toolbar_fragment_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentTransparentBinding bind(@NonNull View rootView) {
    // A non-Toolbar root ends here with ClassCastException, before any child is searched.
    Toolbar toolbar = (Toolbar) rootView;
    int id;
    missingId: {
      id = R.id.toolbar_title;
      TextViewWFont toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after toolbar_title was found, so every field of the binding is non-null.
      return new ToolbarFragmentTransparentBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
