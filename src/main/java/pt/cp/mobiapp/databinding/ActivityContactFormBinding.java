/*
 * Inflates the activity_contact_form layout and holds its required views, which include a motive
 * chooser row, email and message inputs each paired with an ImageView, and a send button, as final
 * fields. Both inflate overloads end in bind, which checks twelve child ids in a fixed order and
 * returns only when every one is found. On the first missing id it throws, and the message names
 * that id's resource. The root is cast to CoordinatorLayout and stands for both the root and the
 * coordinatorLayout field.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

/**
 * Instances come only from bind, so each public field is non-null once the object exists.
 */
public final class ActivityContactFormBinding implements ViewBinding {
  /**
   * It refers to the same object as coordinatorLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout contactMotiveChoiceContainer;

  @NonNull
  public final TextViewWFont contactsMotiveLabel;

  @NonNull
  public final TextViewWFont contactsMotiveName;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout emailContainer;

  @NonNull
  public final ImageView emailCross;

  @NonNull
  public final FloatingLabelEditTextWFont emailFloatingText;

  @NonNull
  public final RelativeLayout messageContainer;

  @NonNull
  public final ImageView messageCross;

  @NonNull
  public final FloatingLabelEditTextWFont messageFloatingText;

  @NonNull
  public final LinearLayout parentPanel;

  @NonNull
  public final ButtonWFont sendMessageButton;

  /**
   * The argument order here must match the call in bind; since many parameters share a type, a
   * swapped pair would still compile and bind the wrong view.
   */
  private ActivityContactFormBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout contactMotiveChoiceContainer,
      @NonNull TextViewWFont contactsMotiveLabel, @NonNull TextViewWFont contactsMotiveName,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout emailContainer,
      @NonNull ImageView emailCross, @NonNull FloatingLabelEditTextWFont emailFloatingText,
      @NonNull RelativeLayout messageContainer, @NonNull ImageView messageCross,
      @NonNull FloatingLabelEditTextWFont messageFloatingText, @NonNull LinearLayout parentPanel,
      @NonNull ButtonWFont sendMessageButton) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contactMotiveChoiceContainer = contactMotiveChoiceContainer;
    this.contactsMotiveLabel = contactsMotiveLabel;
    this.contactsMotiveName = contactsMotiveName;
    this.coordinatorLayout = coordinatorLayout;
    this.emailContainer = emailContainer;
    this.emailCross = emailCross;
    this.emailFloatingText = emailFloatingText;
    this.messageContainer = messageContainer;
    this.messageCross = messageCross;
    this.messageFloatingText = messageFloatingText;
    this.parentPanel = parentPanel;
    this.sendMessageButton = sendMessageButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added manually below so that
    // bind receives the inflated view and not the parent.
    View root = inflater.inflate(R.layout.activity_contact_form, parent, false);
    // With a null parent, this branch throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFormBinding bind(@NonNull View rootView) {
    // The id is kept outside the block so that the code after the block knows which lookup broke
    // out.
    int id;
    // The lookups run in field order, and only the first gap is reported; if both email_cross and
    // send_message_button are missing, the message names email_cross.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contact_motive_choice_container;
      RelativeLayout contactMotiveChoiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactMotiveChoiceContainer == null) {
        break missingId;
      }

      id = R.id.contacts_motive_label;
      // The lookup returns whatever view has this id; it is typed as TextViewWFont by assignment,
      // so a view of another class fails with ClassCastException, not the missing-view message.
      TextViewWFont contactsMotiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactsMotiveLabel == null) {
        break missingId;
      }

      id = R.id.contacts_motive_name;
      TextViewWFont contactsMotiveName = ViewBindings.findChildViewById(rootView, id);
      if (contactsMotiveName == null) {
        break missingId;
      }

      // Not looked up: the root itself is taken, so it must be a CoordinatorLayout or the cast
      // throws.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.email_container;
      RelativeLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.email_cross;
      ImageView emailCross = ViewBindings.findChildViewById(rootView, id);
      if (emailCross == null) {
        break missingId;
      }

      id = R.id.email_floating_text;
      // The email and message inputs are FloatingLabelEditTextWFont, and both must exist in the
      // layout.
      FloatingLabelEditTextWFont emailFloatingText = ViewBindings.findChildViewById(rootView, id);
      if (emailFloatingText == null) {
        break missingId;
      }

      id = R.id.message_container;
      RelativeLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.message_cross;
      ImageView messageCross = ViewBindings.findChildViewById(rootView, id);
      if (messageCross == null) {
        break missingId;
      }

      id = R.id.message_floating_text;
      FloatingLabelEditTextWFont messageFloatingText = ViewBindings.findChildViewById(rootView, id);
      if (messageFloatingText == null) {
        break missingId;
      }

      id = R.id.parentPanel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      id = R.id.send_message_button;
      ButtonWFont sendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageButton == null) {
        break missingId;
      }

      // The cast root fills both the private rootView and the public coordinatorLayout.
      return new ActivityContactFormBinding((CoordinatorLayout) rootView, arrow,
          contactMotiveChoiceContainer, contactsMotiveLabel, contactsMotiveName, coordinatorLayout,
          emailContainer, emailCross, emailFloatingText, messageContainer, messageCross,
          messageFloatingText, parentPanel, sendMessageButton);
    }
    // Reached only after a break; getResourceName converts the failing id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
