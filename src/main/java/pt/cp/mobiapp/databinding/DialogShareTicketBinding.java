/*
 * Exposes the dialog_share_ticket layout through typed fields: the LinearLayout root, a divider
 * view, an email icon and an email entry field. inflate builds the tree and bind checks the
 * children by id before building the binding. The dialogShareTicket field is the root itself, not
 * a looked-up child. A missing child makes bind throw with that id's resource name, so a binding
 * never holds null.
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
import pt.cp.mobiapp.misc.EditTextWFont;

public final class DialogShareTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the root cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout dialogShareTicket;

  /**
   * Typed only as View, so callers get no widget-specific methods through it.
   */
  @NonNull
  public final View diviser;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final EditTextWFont emailShareTicket;

  private DialogShareTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dialogShareTicket, @NonNull View diviser,
      @NonNull ImageView emailIcon, @NonNull EditTextWFont emailShareTicket) {
    this.rootView = rootView;
    this.dialogShareTicket = dialogShareTicket;
    this.diviser = diviser;
    this.emailIcon = emailIcon;
    this.emailShareTicket = emailShareTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTicketBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Taken from the root without any lookup, so it can never be the reason bind reports a
      // missing id. A root of another type fails here with ClassCastException before any child is
      // checked.
      LinearLayout dialogShareTicket = (LinearLayout) rootView;

      // Lookups run diviser, email_icon, email_share_ticket. If both the icon and the field are
      // missing, the break happens at email_icon, and that is the id reported.
      id = R.id.diviser;
      View diviser = ViewBindings.findChildViewById(rootView, id);
      if (diviser == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.email_share_ticket;
      EditTextWFont emailShareTicket = ViewBindings.findChildViewById(rootView, id);
      if (emailShareTicket == null) {
        break missingId;
      }

      return new DialogShareTicketBinding((LinearLayout) rootView, dialogShareTicket, diviser,
          emailIcon, emailShareTicket);
    }
    // id is the first id that failed, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
