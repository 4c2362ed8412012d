/*
 * Binds the nav_header_home_screen layout into final fields: a RelativeLayout root holding two
 * image views, an images container and three text labels. Both inflate overloads inflate the
 * layout detached and pass the root to bind. bind looks up the six children in declaration order
 * and returns a binding only when all exist; otherwise the first missing one is reported by
 * resource name in a NullPointerException.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class NavHeaderHomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView figureImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final TextViewWFont loginEmailLabel;

  @NonNull
  public final TextViewWFont loginNameLabel;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private NavHeaderHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView figureImage, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull TextViewWFont loginEmailLabel, @NonNull TextViewWFont loginNameLabel) {
    this.rootView = rootView;
    this.figureImage = figureImage;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.loginEmailLabel = loginEmailLabel;
    this.loginNameLabel = loginNameLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned root is the layout's RelativeLayout even when a
    // parent is given.
    View root = inflater.inflate(R.layout.nav_header_home_screen, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeScreenBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below can name the view that was missing.
    int id;
    // Any failed lookup breaks to the error path; falling through to the return means all six
    // views were found.
    missingId: {
      id = R.id.figure_image;
      ImageView figureImage = ViewBindings.findChildViewById(rootView, id);
      if (figureImage == null) {
        break missingId;
      }

      // figure_image and imageView are separate ids, and both must be present for the binding to
      // succeed.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.images_container;
      RelativeLayout imagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagesContainer == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextViewWFont initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.login_email_label;
      TextViewWFont loginEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailLabel == null) {
        break missingId;
      }

      id = R.id.login_name_label;
      TextViewWFont loginNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (loginNameLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, after all
      // lookups have passed.
      return new NavHeaderHomeScreenBinding((RelativeLayout) rootView, figureImage, imageView,
          imagesContainer, initialsText, loginEmailLabel, loginNameLabel);
    }
    // For example, if only login_name_label is absent, id still holds that id from the last
    // assignment, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
