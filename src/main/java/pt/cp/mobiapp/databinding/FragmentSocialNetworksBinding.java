/*
 * Wraps the inflated social-networks layout so callers reach its views through typed fields rather
 * than repeated id lookups. Both inflate overloads build the view tree and pass it to bind, which
 * finds each required child by id in a fixed order and hands them all to the private constructor.
 * bind also works on a tree inflated elsewhere. The object only holds references, so the views
 * live as long as the root they hang from.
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

/**
 * The constructor is private, so every instance comes from bind, and each public field is non-null
 * once the instance exists.
 */
public final class FragmentSocialNetworksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout coordinatorLayout;

  @NonNull
  public final TextViewWFont facebookCoolName;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final TextViewWFont facebookName;

  @NonNull
  public final LinearLayout facebookOneContainer;

  @NonNull
  public final LinearLayout instaContainer;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final TextViewWFont instagramName;

  @NonNull
  public final LinearLayout linkedinContainer;

  @NonNull
  public final ImageView linkedinImage;

  @NonNull
  public final TextViewWFont linkedinName;

  @NonNull
  public final LinearLayout twitterContainer;

  @NonNull
  public final ImageView twitterImage;

  @NonNull
  public final TextViewWFont twitterName;

  @NonNull
  public final LinearLayout youtubeContainer;

  /**
   * The constructor checks nothing itself; the non-null guarantee rests on bind.
   */
  private FragmentSocialNetworksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout coordinatorLayout, @NonNull TextViewWFont facebookCoolName,
      @NonNull ImageView facebookImage, @NonNull TextViewWFont facebookName,
      @NonNull LinearLayout facebookOneContainer, @NonNull LinearLayout instaContainer,
      @NonNull ImageView instagramImage, @NonNull TextViewWFont instagramName,
      @NonNull LinearLayout linkedinContainer, @NonNull ImageView linkedinImage,
      @NonNull TextViewWFont linkedinName, @NonNull LinearLayout twitterContainer,
      @NonNull ImageView twitterImage, @NonNull TextViewWFont twitterName,
      @NonNull LinearLayout youtubeContainer) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.facebookCoolName = facebookCoolName;
    this.facebookImage = facebookImage;
    this.facebookName = facebookName;
    this.facebookOneContainer = facebookOneContainer;
    this.instaContainer = instaContainer;
    this.instagramImage = instagramImage;
    this.instagramName = instagramName;
    this.linkedinContainer = linkedinContainer;
    this.linkedinImage = linkedinImage;
    this.linkedinName = linkedinName;
    this.twitterContainer = twitterContainer;
    this.twitterImage = twitterImage;
    this.twitterName = twitterName;
    this.youtubeContainer = youtubeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached.
   */
  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still used to build the root's
    // layout parameters, and attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_social_networks, parent, false);
    // With attachToParent true the root is added as the parent's last child before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialNetworksBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // findChildViewById looks only below rootView, never at rootView itself, so the root's own
      // field comes from this cast. A root that is not a LinearLayout throws ClassCastException
      // here, before any lookup.
      LinearLayout coordinatorLayout = (LinearLayout) rootView;

      // The first lookup that returns null decides the message and skips the rest. If
      // facebook_image is absent, id still holds R.id.facebook_image when the block is left, and
      // facebook_name onward are never searched.
      id = R.id.facebook_cool_name;
      // The generic result is cast at this assignment, so a view with the right id but another
      // class throws ClassCastException instead of breaking out.
      TextViewWFont facebookCoolName = ViewBindings.findChildViewById(rootView, id);
      if (facebookCoolName == null) {
        break missingId;
      }

      id = R.id.facebook_image;
      ImageView facebookImage = ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextViewWFont facebookName = ViewBindings.findChildViewById(rootView, id);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_one_container;
      LinearLayout facebookOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookOneContainer == null) {
        break missingId;
      }

      id = R.id.insta_container;
      LinearLayout instaContainer = ViewBindings.findChildViewById(rootView, id);
      if (instaContainer == null) {
        break missingId;
      }

      id = R.id.instagram_image;
      ImageView instagramImage = ViewBindings.findChildViewById(rootView, id);
      if (instagramImage == null) {
        break missingId;
      }

      id = R.id.instagram_name;
      TextViewWFont instagramName = ViewBindings.findChildViewById(rootView, id);
      if (instagramName == null) {
        break missingId;
      }

      id = R.id.linkedin_container;
      LinearLayout linkedinContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkedinContainer == null) {
        break missingId;
      }

      id = R.id.linkedin_image;
      ImageView linkedinImage = ViewBindings.findChildViewById(rootView, id);
      if (linkedinImage == null) {
        break missingId;
      }

      id = R.id.linkedin_name;
      TextViewWFont linkedinName = ViewBindings.findChildViewById(rootView, id);
      if (linkedinName == null) {
        break missingId;
      }

      id = R.id.twitter_container;
      LinearLayout twitterContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterContainer == null) {
        break missingId;
      }

      id = R.id.twitter_image;
      ImageView twitterImage = ViewBindings.findChildViewById(rootView, id);
      if (twitterImage == null) {
        break missingId;
      }

      id = R.id.twitter_name;
      TextViewWFont twitterName = ViewBindings.findChildViewById(rootView, id);
      if (twitterName == null) {
        break missingId;
      }

      id = R.id.youtube_container;
      LinearLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view.
      return new FragmentSocialNetworksBinding((LinearLayout) rootView, coordinatorLayout,
          facebookCoolName, facebookImage, facebookName, facebookOneContainer, instaContainer,
          instagramImage, instagramName, linkedinContainer, linkedinImage, linkedinName,
          twitterContainer, twitterImage, twitterName, youtubeContainer);
    }
    // getResourceName turns the numeric id into its "package:id/entry" name, for example one
    // ending in "id/facebook_image", so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
