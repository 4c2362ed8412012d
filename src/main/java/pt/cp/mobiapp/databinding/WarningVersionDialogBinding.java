/*
 * Binds the warning_version_dialog layout to a typed ButtonWFont field for its OK button, rooted
 * in a LinearLayout. Callers either inflate it or pass an already inflated view to bind, then
 * reach the button through warningDialogOk and the whole tree through getRoot.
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

/**
 * A view binding class for the warning_version_dialog layout file.
 */
public final class WarningVersionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWFont warningDialogOk;

  private WarningVersionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWFont warningDialogOk) {
    this.rootView = rootView;
    this.warningDialogOk = warningDialogOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warning_version_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningVersionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below rootView for the ID and yields null rather than throwing when
      // nothing matches.
      ButtonWFont warningDialogOk = ViewBindings.findChildViewById(rootView, R.id.warning_dialog_ok);
      if (warningDialogOk == null) {
        id = R.id.warning_dialog_ok;
        break missingId;
      }
      return new WarningVersionDialogBinding((LinearLayout) rootView, warningDialogOk);
    }
    // Reached only when the lookup failed; getResourceName turns the numeric ID into its full
    // resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
