/*
 * Wraps the login_required_ticket layout, whose root must be a LinearLayout, and exposes its
 * single login_register_button. The inflate overloads inflate that layout and hand the root to
 * bind. bind requires the button child and throws with its resource name if it is absent.
 */
package pt.cp.mobiapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;

public final class LoginRequiredTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWFont loginRegisterButton;

  private LoginRequiredTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWFont loginRegisterButton) {
    this.rootView = rootView;
    this.loginRegisterButton = loginRegisterButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRequiredTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRequiredTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent afterwards, so the returned root is the
    // layout's own LinearLayout and not the parent.
    View root = inflater.inflate(R.layout.login_required_ticket, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRequiredTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_register_button;
      ButtonWFont loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      // Reached only when the button lookup succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LoginRequiredTicketBinding((LinearLayout) rootView, loginRegisterButton);
    }
    // id can only be login_register_button here, since it is the only id looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
