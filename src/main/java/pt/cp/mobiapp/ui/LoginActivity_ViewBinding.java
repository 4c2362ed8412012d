/*
 * Connects LoginActivity to its layout through ButterKnife. It finds each annotated view by id,
 * assigns it to the activity's public fields, and attaches debounced click listeners that call the
 * activity's handlers. A lookup fails if a required view is missing or has the wrong type. unbind
 * reverses all of this, clearing fields and listeners, and may run only once.
 */
package pt.cp.mobiapp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them.
   */
  private View view7f090201;

  private View view7f0900d9;

  private View view7f09034a;

  private View view7f090185;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.floatingLabelEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'floatingLabelEmailText'", FloatingLabelEditTextWFont.class);
    target.floatingLabelPasswordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'floatingLabelPasswordText'", FloatingLabelEditTextWFont.class);
    // Looked up once and used both as the field and as the click source for recoverPassword; the
    // description string names both so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.forgot_password_text, "field 'forgotPasswordText' and method 'recoverPassword'");
    target.forgotPasswordText = Utils.castView(view, R.id.forgot_password_text, "field 'forgotPasswordText'", TextViewWFont.class);
    view7f090185 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recoverPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_password_tv, "field 'showPasswordTv' and method 'showPassword'");
    target.showPasswordTv = Utils.castView(view, R.id.show_password_tv, "field 'showPasswordTv'", TextViewWFont.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", ButtonWFont.class);
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", RelativeLayout.class);
    target.parentPanel = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'parentPanel'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.checkbox_Terms = Utils.findRequiredViewAsType(source, R.id.checkbox_Terms, "field 'checkbox_Terms'", CheckBox.class);
    target.checkbox_Terms_Text = Utils.findRequiredViewAsType(source, R.id.checkbox_Terms_Text, "field 'checkbox_Terms_Text'", TextViewWFont.class);
    // This view gets no field, only a click handler for createAccount.
    view = Utils.findRequiredView(source, R.id.create_account_text, "method 'createAccount'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingLabelEmailText = null;
    target.floatingLabelPasswordText = null;
    target.forgotPasswordText = null;
    target.showPasswordTv = null;
    target.loginButton = null;
    target.passwordContainer = null;
    target.parentPanel = null;
    target.toolbar = null;
    target.checkbox_Terms = null;
    target.checkbox_Terms_Text = null;

    // Removing the listeners means the views no longer call back into the cleared activity.
    view7f090185.setOnClickListener(null);
    view7f090185 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
