/*
 * Wraps the inflated travel-mates layout, whose root is a RelativeLayout, and exposes seventeen of
 * its descendants as typed fields. Both inflate overloads build the tree and pass it to bind. bind
 * looks each view up by id in constructor order and stops at the first one that is missing,
 * turning that id into an exception message; otherwise it builds the binding through the private
 * constructor. No state is shared between instances; each one only points into the tree it was
 * bound to.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Every instance comes from bind, as the constructor is private; the fields are final and set
 * once.
 */
public final class FragmentTravelMatesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonsContainer;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final HorizontalScrollView horizontalView;

  @NonNull
  public final TextViewWFont idText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final ImageButton optionsButton;

  @NonNull
  public final RelativeLayout preferencesContainer;

  @NonNull
  public final TextViewWFont preferencesLabel;

  @NonNull
  public final LinearLayout preferencesLinearContainer;

  @NonNull
  public final TextViewWFont preferencesText;

  /**
   * Typed as plain View, so whatever class the layout uses for this id is accepted.
   */
  @NonNull
  public final View preferencesView;

  @NonNull
  public final ImageButton trashButton;

  @NonNull
  public final RelativeLayout userInfoLayout;

  /**
   * Stores references as bind found them and checks nothing itself.
   */
  private FragmentTravelMatesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonsContainer, @NonNull ImageButton editButton,
      @NonNull HorizontalScrollView horizontalView, @NonNull TextViewWFont idText,
      @NonNull ImageView imageView, @NonNull RelativeLayout imagesContainer,
      @NonNull TextViewWFont initialsText, @NonNull LinearLayout innerLayout,
      @NonNull TextViewWFont nameText, @NonNull ImageButton optionsButton,
      @NonNull RelativeLayout preferencesContainer, @NonNull TextViewWFont preferencesLabel,
      @NonNull LinearLayout preferencesLinearContainer, @NonNull TextViewWFont preferencesText,
      @NonNull View preferencesView, @NonNull ImageButton trashButton,
      @NonNull RelativeLayout userInfoLayout) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.editButton = editButton;
    this.horizontalView = horizontalView;
    this.idText = idText;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.innerLayout = innerLayout;
    this.nameText = nameText;
    this.optionsButton = optionsButton;
    this.preferencesContainer = preferencesContainer;
    this.preferencesLabel = preferencesLabel;
    this.preferencesLinearContainer = preferencesLinearContainer;
    this.preferencesText = preferencesText;
    this.preferencesView = preferencesView;
    this.trashButton = trashButton;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not built from any container
   * and it is left unattached.
   */
  @NonNull
  public static FragmentTravelMatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelMatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent only supplies layout
    // parameters, and adding to the parent is done by the next step when requested.
    View root = inflater.inflate(R.layout.fragment_travel_mates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // With attachToParent true the root becomes the parent's last child before it is bound.
    return bind(root);
  }

  @NonNull
  public static FragmentTravelMatesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Each lookup searches the children of rootView and everything nested under them, so a view
      // deep inside buttons_container is still found; rootView itself is never matched.
      id = R.id.buttons_container;
      RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // Results take the declared type at assignment, so an id bound to a view of another class
      // throws ClassCastException instead of breaking out.
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalScrollView horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextViewWFont idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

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

      id = R.id.inner_layout;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.options_button;
      ImageButton optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.preferences_container;
      RelativeLayout preferencesContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesContainer == null) {
        break missingId;
      }

      id = R.id.preferences_label;
      TextViewWFont preferencesLabel = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLabel == null) {
        break missingId;
      }

      id = R.id.preferences_linear_container;
      LinearLayout preferencesLinearContainer = ViewBindings.findChildViewById(rootView, id);
      if (preferencesLinearContainer == null) {
        break missingId;
      }

      id = R.id.preferences_text;
      TextViewWFont preferencesText = ViewBindings.findChildViewById(rootView, id);
      if (preferencesText == null) {
        break missingId;
      }

      id = R.id.preferences_view;
      View preferencesView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesView == null) {
        break missingId;
      }

      id = R.id.trash_button;
      ImageButton trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is cast only now, so a root
      // that is not a RelativeLayout throws ClassCastException after the searches rather than
      // before them.
      return new FragmentTravelMatesBinding((RelativeLayout) rootView, buttonsContainer, editButton,
          horizontalView, idText, imageView, imagesContainer, initialsText, innerLayout, nameText,
          optionsButton, preferencesContainer, preferencesLabel, preferencesLinearContainer,
          preferencesText, preferencesView, trashButton, userInfoLayout);
    }
    // id holds the first missing view's id. If name_text is absent, idText and the views before it
    // were found, the block exits with R.id.name_text, and options_button onward are never
    // searched; getResourceName then gives its "package:id/name_text" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
