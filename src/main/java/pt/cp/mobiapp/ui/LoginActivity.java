/*
 * Runs the sign-in screen, which switches between two modes held in forgotPassword: signing in
 * with email and password, or asking for a password-recovery email with the password row hidden. A
 * press on the button first goes through validateFields. In recovery mode it then calls
 * MyCPServices.recoverPassword; in sign-in mode it calls token and then user, stores the reply in
 * CPSession, sets up push messaging and opens WelcomeActivity. An OK result from WelcomeActivity
 * or RegisterActivity reaches onActivityResult and closes this screen with RESULT_OK. updateUI
 * redraws the texts and password masking from forgotPassword and isShown, so each toggle flips a
 * flag and then calls it.
 */
package pt.cp.mobiapp.ui;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.Konstants;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.RecoverPasswordRequest;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.online.MyCPServices;

import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.email_text) public FloatingLabelEditTextWFont floatingLabelEmailText;
    @BindView(R.id.password_text) public FloatingLabelEditTextWFont floatingLabelPasswordText;
    @BindView(R.id.forgot_password_text) public TextViewWFont forgotPasswordText;
    @BindView(R.id.show_password_tv) public TextViewWFont showPasswordTv;
    @BindView(R.id.login_button) public ButtonWFont loginButton;
    @BindView(R.id.password_container) public RelativeLayout passwordContainer;
    @BindView(R.id.parentPanel) public LinearLayout parentPanel;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.checkbox_Terms) public CheckBox checkbox_Terms;
    @BindView(R.id.checkbox_Terms_Text) public TextViewWFont checkbox_Terms_Text;

    private final int PASSWORD_MIN_LENGHT = 6;

    private boolean isRegistered = false;
    /**
     * True while the password is shown as plain text; showPassword flips it and updateUI applies
     * it.
     */
    private boolean isShown = false;
    /**
     * When true, the password row is hidden, the button reads as recover, validation skips the
     * password, and login sends a recovery request instead of signing in.
     */
    private boolean forgotPassword = false;
    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on the register
     * and welcome codes.
     */
    private static final int REGISTER_REQUEST_CODE = 13001;
    public static final int WELCOME_REQUEST_CODE = 13002;
    public static final int LOGIN_RESULT = 13003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        floatingLabelEmailText.setlabeltext(getResources().getString(R.string.login_fragment_email));
        floatingLabelEmailText.changeBackground();

        floatingLabelPasswordText.setlabeltext(getResources().getString(R.string.login_fragment_password));
        floatingLabelPasswordText.changeBackground();

        floatingLabelPasswordText.setCustomRightPadding(80);

        floatingLabelEmailText.setMaxLength(Konstants.K_MAX_EMAIL_SIZE);
        // The email cap comes from Konstants, while the password allows up to 100 characters.
        floatingLabelPasswordText.setMaxLength(100);

        // Walks the whole layout so that a touch outside the input fields dismisses the keyboard.
        setupUI(parentPanel);

        setSupportActionBar(toolbar);
        // getSupportActionBar is usable here because setSupportActionBar has just been called with
        // the toolbar, which also tints the up arrow (see the override below).
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The toolbar arrow shares backPressed with the system back key, so in recovery mode it
        // returns to sign-in instead of closing the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        // The screen starts in sign-in mode; updateUI then draws the matching texts and password
        // masking.
        forgotPassword = false;

        updateUI();


        checkbox_Terms_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                // The terms page URL comes from a StaticContent entry: language "PT" uses its
                // value and any other language uses its translated value. If the entry is missing,
                // WebViewActivity starts with only a title and no url extra.
                StaticContent staticContent = StaticContent.withName(getString(R.string.legal_external_link));
                intent.putExtra("title", getString(R.string.terms_title));
                if (staticContent != null) {
                    if (CPPreferences.getInstanciatedLanguage().equals("PT")) {
                        intent.putExtra("url", staticContent.getValue());
                    } else {
                        intent.putExtra("url", staticContent.getTranslateValue());
                    }
                }
                startActivity(intent);
            }
        });

    }

    @OnClick(R.id.show_password_tv)
    public void showPassword() {
        // updateUI resets the input type and moves the cursor to the end after the flip.
        isShown = !isShown;
        updateUI();
    }

    @OnClick(R.id.login_button)
    public void login() {

        // Read before validation and sent exactly as typed; validateFields trims only its own
        // copies to test for blanks.
        final String email = floatingLabelEmailText.getString();
        final String password = floatingLabelPasswordText.getString();

        if (validateFields()) {

            if (forgotPassword) {

                final RecoverPasswordRequest request = new RecoverPasswordRequest(email);

                // loadingDialog is inherited from BaseActivity. Each error path closes it in its
                // callback; the sign-in success path leaves it open until loginComplete's
                // push-setup callback.
                loadingDialog = Dialogs.showProcessingDialog(this);
                MyCPServices.recoverPassword(request, new MyCPServices.RecoverPasswordCallback() {

                    @Override
                    public void onSuccess() {

                        closeLoadingDialog();
                        makeToast(getString(R.string.login_fragment_check_your_email));
                    }

                    @Override
                    public void onError(CPError error) {

                        closeLoadingDialog();
                        AlertsManager.recoverPasswordError(LoginActivity.this, error);
                    }
                });

            } else {

                loadingDialog = Dialogs.showProcessingDialog(this);
                // Sign-in takes two calls: token checks the credentials, then user fetches the
                // profile by email. The token response body is not read here, and an error at
                // either step closes the dialog and shows the same login alert.
                MyCPServices.token(email, password, new MyCPServices.TokenCallback() {

                    @Override
                    public void onSuccess(Response<S_TokenResponse> token) {

                        MyCPServices.user(email, new MyCPServices.UserCallback() {
                            @Override
                            public void onSuccess(S_UserData user) {
                                loginComplete(user);
                            }
                            @Override
                            public void onError(CPError error) {
                                closeLoadingDialog();
                                AlertsManager.loginError(LoginActivity.this, error);
                            }
                        });

                    }

                    @Override
                    public void onError(CPError error) {

                        closeLoadingDialog();
                        AlertsManager.loginError(LoginActivity.this, error);
                    }
                });

            }
        }
    }

    /**
     * Stores the fetched user in CPSession with a first name taken from the full name, then sets
     * up push messaging. WelcomeActivity opens once that setup calls back, whatever its error
     * value.
     */
    private void loginComplete(final S_UserData user) {

        CPSession session = CPSession.get();

        String name = "";

        // The first name is only taken from the full name when the session has none yet
        if (session.getUserData() == null || session.getUserData().getFirstName() == null || session.getUserData().getFirstName().trim().isEmpty()) {
            if (user.getName() != null) {
                // Splits on single spaces, so "Ana Maria Silva" gives "Ana".
                String[] names = user.getName().split(" ");
                if (names.length > 0) {
                    name = names[0];
                }
            }
        }

        // setFirstName is applied to whatever getUserData returns after storing user. save
        // persists the session before push setup starts.
        session.setUserData(user);
        session.getUserData().setFirstName(name);
        session.save();


        // The callback never checks error, so a failed push registration still leads to the
        // welcome screen.
        App.getInstance().setupGCM(new MyCPServices.GCMTokenCallback() {
            @Override
            public void onComplete(CPError error) {

                closeLoadingDialog();

                Intent intent = new Intent(LoginActivity.this, WelcomeActivity.class);
                intent.putExtra("Name", user.getFirstName());
                startActivityForResult(intent, WELCOME_REQUEST_CODE);
            }
        }, this);
    }

    @OnClick(R.id.forgot_password_text)
    public void recoverPassword() {

        // The same link text then reads as the way back to sign-in.
        forgotPassword = !forgotPassword;
        updateUI();
    }

    @OnClick(R.id.create_account_text)
    public void createAccount() {

        Intent intent = new Intent(this, RegisterActivity.class);
        // RegisterActivity reports back through onActivityResult, where RESULT_OK closes this
        // screen as well.
        startActivityForResult(intent, REGISTER_REQUEST_CODE);
    }

    /**
     * In recovery mode the password masking is left untouched because its row is hidden. After
     * each input-type change the selection is set to the end of the text, so typing continues
     * after the last character.
     */
    private void updateUI() {

        if (forgotPassword) {
            forgotPasswordText.setText(getResources().getString(R.string.login_fragment_have_login_text));
            passwordContainer.setVisibility(View.GONE);
            loginButton.setText(R.string.login_fragment_recover);
        } else {
            forgotPasswordText.setText(getResources().getString(R.string.login_fragment_recover_pw_hint));
            passwordContainer.setVisibility(View.VISIBLE);
            loginButton.setText(R.string.login_fragment_enter);

            if (!isShown) {
                showPasswordTv.setText(R.string.login_fragment_show_password);
                floatingLabelPasswordText.setInputWidgetInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                floatingLabelPasswordText.getInputWidget().setSelection(floatingLabelPasswordText.getInputWidget().getText().length());
            } else {
                showPasswordTv.setText(R.string.login_fragment_hide_password);
                floatingLabelPasswordText.setInputWidgetInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                floatingLabelPasswordText.getInputWidget().setSelection(floatingLabelPasswordText.getInputWidget().getText().length());
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a single toast: email present, email
     * matches the platform email pattern, terms box ticked, and, only in sign-in mode, a non-blank
     * password. A blank password with an unticked box therefore reports only the terms error.
     */
    private boolean validateFields() {

        String email = floatingLabelEmailText.getString();
        String password = floatingLabelPasswordText.getString().trim();

        if (email == null || email.trim().isEmpty()) {
            makeToast(getString(R.string.login_fragment_email_is_mandatory_error));
            return false;
        }

        // The untrimmed email is matched, so an email with a leading space passes the blank check
        // but fails the pattern.
        if (!isValidEmail(email)) {
            makeToast(getString(R.string.login_fragment_invalid_email_error));
            return false;
        }

        if (!checkbox_Terms.isChecked()) {
            makeToast(getString(R.string.login_fragment_Terms_is_mandatory_error));
            return false;
        }

       if (!forgotPassword && (password == null || password.isEmpty())) {
           makeToast(getString(R.string.login_fragment_password_is_mandatory_error));
           return false;
        }
        return true;
    }

    private static final boolean isValidEmail(CharSequence target) {
        // TextUtils.isEmpty covers both null and zero length, so either returns false before
        // matching.
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    private void processArguments() {

        // Reports RESULT_OK with an empty intent to the screen that started this one, then closes.
        setResult(RESULT_OK, new Intent());
        LoginActivity.this.finish();
    }

    private void hideSoftKeyboard() {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing happens when no view has focus.
        if (this.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Recurses through the tree. Every view that is not a FloatingLabelEditTextWFont or inside one,
     * containers included, hides the keyboard on touch. Returning false lets the touch reach the view's
     * normal handling.
     */
    private void setupUI(View view) {

        if (!(view instanceof FloatingLabelEditTextWFont)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard();
                    return false;
                }
            });
        }

        if (view instanceof ViewGroup && !(view instanceof FloatingLabelEditTextWFont)) {

            // Children are read when this runs, so views added to the tree later get no listener.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code, or a result that is not OK, such as backing out of registration,
        // leaves this screen open.
        if (requestCode == REGISTER_REQUEST_CODE || requestCode == WELCOME_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                processArguments();
            }
        }
    }

    private void backPressed() {

        // In recovery mode, back returns to sign-in instead of leaving; otherwise the screen
        // closes without setting a result.
        if (forgotPassword) {
            forgotPassword = false;
            updateUI();
        } else {
            finish();
        }


    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        // The up arrow is tinted white each time a toolbar is set. The drawable is wrapped by
        // DrawableCompat before the filter is applied, and SRC_ATOP keeps the arrow's shape while
        // replacing its colour.
        Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back, null);
        upArrow = DrawableCompat.wrap(upArrow);
        upArrow.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP));
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }
}
