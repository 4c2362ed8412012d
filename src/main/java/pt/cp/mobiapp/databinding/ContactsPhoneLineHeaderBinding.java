/*
 * Holds the two image views of the contacts_phone_line_header layout as typed fields on a
 * RelativeLayout root. inflate builds the tree and passes the root to bind, which looks up both
 * children by id. The finished binding is immutable. A lookup that finds nothing ends in an
 * exception naming the missing id, never in a binding with a null field.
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

public final class ContactsPhoneLineHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contactArrow;

  @NonNull
  public final ImageView imageGreenPhone;

  private ContactsPhoneLineHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contactArrow, @NonNull ImageView imageGreenPhone) {
    this.rootView = rootView;
    this.contactArrow = contactArrow;
    this.imageGreenPhone = imageGreenPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsPhoneLineHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactsPhoneLineHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The add happens below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.contacts_phone_line_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactsPhoneLineHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // contact_arrow is checked before image_green_phone, so if both are missing the message names
    // contact_arrow.
    missingId: {
      id = R.id.contact_arrow;
      ImageView contactArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactArrow == null) {
        break missingId;
      }

      id = R.id.image_green_phone;
      ImageView imageGreenPhone = ViewBindings.findChildViewById(rootView, id);
      if (imageGreenPhone == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ContactsPhoneLineHeaderBinding((RelativeLayout) rootView, contactArrow,
          imageGreenPhone);
    }
    // id here is whichever lookup broke out of the block, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
