/*
 * Wires the fragment's login_register_button to showLoginScreen when constructed with the fragment
 * and its view, and removes that wiring in unbind.
 */
package pt.cp.mobiapp.emptystates;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;

public class LoginRequiredTicket_ViewBinding implements Unbinder {
  private LoginRequiredTicket target;

  private View view2131296772;

  @UiThread
  public LoginRequiredTicket_ViewBinding(final LoginRequiredTicket target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_register_button, "method 'showLoginScreen'");
    view2131296772 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // rapid taps do not open the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showLoginScreen();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
