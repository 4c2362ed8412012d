/*
 * Binds the splash_screen layout, exposing its logo image and the debugLog and debugTitle text
 * views as final typed fields. Inflate sends the new root to bind, which checks the three IDs in
 * the order debug_log, debug_title, logo. When several are absent, only the first of these is
 * named in the error. The binding is built only after all three lookups succeed, so none of its
 * fields is null.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWFont debugLog;

  @NonNull
  public final TextViewWFont debugTitle;

  @NonNull
  public final ImageView logo;

  private SplashScreenBinding(@NonNull LinearLayout rootView, @NonNull TextViewWFont debugLog,
      @NonNull TextViewWFont debugTitle, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.debugLog = debugLog;
    this.debugTitle = debugTitle;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater size the root for that parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.debug_log;
      TextViewWFont debugLog = ViewBindings.findChildViewById(rootView, id);
      if (debugLog == null) {
        break missingId;
      }

      id = R.id.debug_title;
      TextViewWFont debugTitle = ViewBindings.findChildViewById(rootView, id);
      if (debugTitle == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      return new SplashScreenBinding((LinearLayout) rootView, debugLog, debugTitle, logo);
    }
    // For example, a layout that has debug_log but lacks debug_title reaches here with id set to
    // R.id.debug_title, and logo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
