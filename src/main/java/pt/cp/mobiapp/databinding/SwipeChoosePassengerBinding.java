/*
 * Binds the swipe_choose_passenger layout, whose root is a SwipeLayout, into final typed fields.
 * These cover its left and right side views, the clickable area, the image and name containers,
 * and the labels and buttons inside them. Either inflate overload hands the new root to bind,
 * which looks up thirteen children under the root in a fixed order and constructs the binding only
 * when all are found. The root is stored twice, as the private rootView and as the public swipe
 * field, both referring to the same SwipeLayout. A missing child, or a root of another type, makes
 * bind throw.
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

import com.daimajia.swipe.SwipeLayout;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.TextViewWFont;

public final class SwipeChoosePassengerBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView addMateBt;

  @NonNull
  public final RelativeLayout clickableView;

  @NonNull
  public final ImageView editBt;

  @NonNull
  public final TextViewWFont idLabel;

  @NonNull
  public final TextViewWFont idText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imagesContainer;

  @NonNull
  public final TextViewWFont initialsText;

  @NonNull
  public final LinearLayout leftView;

  @NonNull
  public final RelativeLayout nameContainer;

  @NonNull
  public final TextViewWFont nameLabel;

  @NonNull
  public final TextViewWFont nameText;

  @NonNull
  public final LinearLayout rightView;

  @NonNull
  public final SwipeLayout swipe;

  private SwipeChoosePassengerBinding(@NonNull SwipeLayout rootView, @NonNull ImageView addMateBt,
      @NonNull RelativeLayout clickableView, @NonNull ImageView editBt,
      @NonNull TextViewWFont idLabel, @NonNull TextViewWFont idText, @NonNull ImageView imageView,
      @NonNull RelativeLayout imagesContainer, @NonNull TextViewWFont initialsText,
      @NonNull LinearLayout leftView, @NonNull RelativeLayout nameContainer,
      @NonNull TextViewWFont nameLabel, @NonNull TextViewWFont nameText,
      @NonNull LinearLayout rightView, @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.addMateBt = addMateBt;
    this.clickableView = clickableView;
    this.editBt = editBt;
    this.idLabel = idLabel;
    this.idText = idText;
    this.imageView = imageView;
    this.imagesContainer = imagesContainer;
    this.initialsText = initialsText;
    this.leftView = leftView;
    this.nameContainer = nameContainer;
    this.nameLabel = nameLabel;
    this.nameText = nameText;
    this.rightView = rightView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeChoosePassengerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned on its own, with no layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeChoosePassengerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params; adding the root to it happens next, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.swipe_choose_passenger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeChoosePassengerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Thirteen lookups run in this order; e.g. a layout lacking both edit_bt and name_text throws
    // naming edit_bt, the third lookup, and never reaches name_text.
    missingId: {
      id = R.id.add_mate_bt;
      ImageView addMateBt = ViewBindings.findChildViewById(rootView, id);
      if (addMateBt == null) {
        break missingId;
      }

      id = R.id.clickableView;
      RelativeLayout clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.edit_bt;
      ImageView editBt = ViewBindings.findChildViewById(rootView, id);
      if (editBt == null) {
        break missingId;
      }

      id = R.id.id_label;
      TextViewWFont idLabel = ViewBindings.findChildViewById(rootView, id);
      if (idLabel == null) {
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

      id = R.id.left_view;
      LinearLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.name_container;
      RelativeLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextViewWFont nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextViewWFont nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.right_view;
      LinearLayout rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The swipe field is the root itself, which a search beneath the root would not return, so
      // it is taken by a cast instead of being looked up.
      SwipeLayout swipe = (SwipeLayout) rootView;

      // Both rootView and swipe get the same cast object, so a root that is not a SwipeLayout
      // fails with ClassCastException at the cast above.
      return new SwipeChoosePassengerBinding((SwipeLayout) rootView, addMateBt, clickableView,
          editBt, idLabel, idText, imageView, imagesContainer, initialsText, leftView,
          nameContainer, nameLabel, nameText, rightView, swipe);
    }
    // Reached only through a break above, with id holding the first absent ID; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
