/*
 * Runs the sign-up screen: it checks the four form fields and the terms checkbox, then chains
 * three server calls (register, token, user) and opens the welcome screen. A processing dialog is
 * shown before the chain starts and closed at whichever callback ends it, success or error. Each
 * error step shows the server's own message when there is one, and otherwise a toast chosen by
 * error type. When the welcome screen returns RESULT_OK, the full name saved in the user step is
 * handed back to this screen's caller. Tapping any view outside the floating-label fields hides
 * the keyboard.
 */
package pt.cp.mobiapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.Konstants;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.online.MyCPServices;

import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    /**
     * Whether the password is shown as plain text; the show/hide label flips it on each tap.
     */
    private boolean isShown = false;
    /**
     * Minimum password length in characters, used both in the length check and in the error
     * message's format argument.
     */
    private final int PASSWORD_MIN_LENGHT = 6;
    /**
     * These bound fields are assigned by RegisterActivity_ViewBinding, which looks up each view by
     * the id given here and casts it to the field's type.
     */
    @BindView(R.id.email_text)
    public FloatingLabelEditTextWFont floatingLabelEmailText;
    @BindView((R.id.password_text))
    public FloatingLabelEditTextWFont floatingLabelPasswordText;
    @BindView((R.id.first_name_text))
    public FloatingLabelEditTextWFont floatingLabelFirstNameText;
    @BindView((R.id.last_name_text))
    public FloatingLabelEditTextWFont floatingLabelLastNameText;
    @BindView(R.id.register_button)
    public ButtonWFont registerButton;
    @BindView(R.id.terms_conditions_text)
    public TextViewWFont termsConditionsContainer;
    @BindView(R.id.show_password_tv)
    public TextViewWFont showPasswordTv;
    @BindView(R.id.parent_panel)
    public RelativeLayout parentPanel;
    @BindView(R.id.terms_container)
    public RelativeLayout termsContainer;
    @BindView(R.id.back_arrow)
    public ImageView backArrow;
    @BindView(R.id.checkbox_Terms)
    public CheckBox checkbox_Terms;
    @BindView(R.id.checkbox_Terms_Text)
    public TextViewWFont checkbox_Terms_Text;

    /**
     * Full name from the user response, kept so onActivityResult can pass it back after the
     * welcome screen closes.
     */
    private String userName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Needs parentPanel to be bound already, since the touch listeners are attached by walking
        // its view tree.
        setupUI(parentPanel);

        floatingLabelEmailText.setlabeltext(getResources().getString(R.string.register_activity_email));
        floatingLabelEmailText.changeBackground();

        floatingLabelPasswordText.setlabeltext(getResources().getString(R.string.register_activity_password));
        floatingLabelPasswordText.changeBackground();
        floatingLabelPasswordText.setCustomRightPadding(80);

        // Caps input lengths: the email uses the shared constant, the password 100 characters, and
        // each name 20 characters.
        floatingLabelEmailText.setMaxLength(Konstants.K_MAX_EMAIL_SIZE);
        floatingLabelPasswordText.setMaxLength(100);
        floatingLabelFirstNameText.setMaxLength(20);
        floatingLabelLastNameText.setMaxLength(20);

        floatingLabelFirstNameText.setlabeltext(getResources().getString(R.string.register_activity_name));
        floatingLabelFirstNameText.changeBackground();

        floatingLabelLastNameText.setlabeltext(getResources().getString(R.string.register_activity_last_name));
        floatingLabelLastNameText.changeBackground();

        floatingLabelFirstNameText.getInputWidget().setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action on the first-name keyboard moves focus to the last-name
                // field and consumes the event; any other action returns false and keeps its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    floatingLabelLastNameText.requestFocus();
                    return true;
                }
                return false;
            }
        });

        startListener();
    }

    private void startListener() {

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Stops at the first invalid field; validateFields has already shown the toast for
                // it.
                if (!validateFields())
                    return;

                final String email = floatingLabelEmailText.getInputWidgetText().toString();
                final String pass = floatingLabelPasswordText.getInputWidgetText().toString();
                // The two names are joined with one space, so "Ana" and "Silva" are sent as "Ana
                // Silva".
                final String name = floatingLabelFirstNameText.getInputWidgetText().toString()+" "+
                        floatingLabelLastNameText.getInputWidgetText().toString();

                // The dialog is stored in the inherited loadingDialog field; every terminal
                // callback below calls closeLoadingDialog before it shows anything.
                loadingDialog = Dialogs.showProcessingDialog(RegisterActivity.this);
                // Only after registration succeeds is a token requested with the same email and
                // password, and only after that are the user's details fetched, so each step
                // depends on the one before it.
                MyCPServices.register(name, email, pass, new MyCPServices.RegisterCallback() {
                    @Override
                    public void onSuccess() {
                        MyCPServices.token(email, pass, new MyCPServices.TokenCallback() {
                            @Override
                            public void onSuccess(Response<S_TokenResponse> r) {
                                MyCPServices.user(email, new MyCPServices.UserCallback() {
                                    @Override
                                    public void onSuccess(S_UserData data) {
                                        closeLoadingDialog();
                                        CPSession mySession = CPSession.get();
                                        String firstName = "";
                                        // When the session has no stored first name, it is taken
                                        // as the first space-separated word of the server's name,
                                        // so "Ana Maria Silva" gives "Ana".
                                        if (mySession.getUserData() == null || mySession.getUserData().getFirstName() == null || mySession.getUserData().getFirstName().trim().isEmpty()) {
                                            String name = data.getName();
                                            if (name != null) {
                                                String[] parts = name.split(" ");
                                                if (parts.length > 0) {
                                                    firstName = parts[0];
                                                }
                                            }
                                        }
                                        mySession.setUserData(data);
                                        mySession.getUserData().setFirstName(firstName);
                                        mySession.save();
                                        mySession.save();
                                        // Kept for onActivityResult, which returns it once the
                                        // welcome screen reports RESULT_OK.
                                        userName = data.getName();
                                        Intent w = new Intent(RegisterActivity.this, WelcomeActivity.class);
                                        w.putExtra("Name", data.getFirstName());
                                        // Uses LoginActivity's request code, which is the code
                                        // onActivityResult matches when it forwards the result.
                                        startActivityForResult(w, LoginActivity.WELCOME_REQUEST_CODE);
                                    }

                                    @Override
                                    public void onError(CPError e) {
                                        closeLoadingDialog();
                                        // A message from the server takes priority over the
                                        // generic texts picked by error type.
                                        if (e.hasMsg()) {
                                            makeToast(e.message());
                                            return;
                                        }
                                        switch (e.type()) {
                                            case Connection:
                                                makeToast(getString(R.string.register_activity_error_connection));
                                                break;
                                            case Service:
                                                // The token and user steps use the login error
                                                // texts, because registration has already succeeded
                                                // by then.
                                                makeToast(getString(R.string.register_activity_login_error_service));
                                                break;
                                            default:
                                                makeToast(getString(R.string.register_activity_login_error_default));
                                                break;
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(CPError e) {
                                closeLoadingDialog();
                                if (e.hasMsg()) {
                                    makeToast(e.message());
                                    return;
                                }
                                switch (e.type()) {
                                    case Connection:
                                        makeToast(getString(R.string.register_activity_error_connection));
                                        break;
                                    case Service:
                                        makeToast(getString(R.string.register_activity_login_error_service));
                                        break;
                                    default:
                                        makeToast(getString(R.string.register_activity_login_error_default));
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(CPError e) {
                        closeLoadingDialog();
                        if (e.hasMsg()) {
                            makeToast(e.message());
                            return;
                        }
                        switch (e.type()) {
                            case Connection:
                                makeToast(getString(R.string.register_activity_error_connection));
                                break;
                            case Service:
                                makeToast(getString(R.string.register_activity_error_register_service));
                                break;
                            // Only the register step maps AlreadyRegistered to its own message; at
                            // the token and user steps that type falls to the default text.
                            case AlreadyRegistered:
                                makeToast(getString(R.string.register_activity_error_already_registered));
                                break;
                            default:
                                makeToast(getString(R.string.register_activity_error_register_default));
                                break;
                        }
                    }
                });
            }
        });

        showPasswordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the password and visible-password input types, and the label
                // always shows the next action.
                if (isShown){
                    isShown = false;
                    showPasswordTv.setText(R.string.register_activity_show);
                    // hide password
                    floatingLabelPasswordText.setInputWidgetInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Puts the cursor back at the end of the text after the input type changes.
                    floatingLabelPasswordText.getInputWidget().setSelection(floatingLabelPasswordText.getInputWidget().getText().length());
                }else{
                    isShown = true;
                    showPasswordTv.setText(R.string.register_activity_hide);
                    // show password
                    floatingLabelPasswordText.setInputWidgetInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    floatingLabelPasswordText.getInputWidget().setSelection(floatingLabelPasswordText.getInputWidget().getText().length());
                }
            }
        });

        // The terms label and the terms text below both open the same terms page in
        // WebViewActivity.
        checkbox_Terms_Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent w = new Intent(RegisterActivity.this, WebViewActivity.class);
                StaticContent termsData = StaticContent.withName(RegisterActivity.this.getString(R.string.legal_external_link));
                w.putExtra("title", RegisterActivity.this.getString(R.string.terms_title));

                // If no static content matches the legal-link name, no url extra is added and the
                // page opens with only its title.
                if (termsData != null) {
                    // Language "PT" uses the content's main value; any other language uses its
                    // translated value.
                    if (CPPreferences.getInstanciatedLanguage().equals("PT"))
                        w.putExtra("url", termsData.getValue());
                    else
                        w.putExtra("url", termsData.getTranslateValue());
                }

                RegisterActivity.this.startActivity(w);
            }
        });

        termsConditionsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent w = new Intent(RegisterActivity.this, WebViewActivity.class);
                StaticContent termsData = StaticContent.withName(RegisterActivity.this.getString(R.string.legal_external_link));
                w.putExtra("title", RegisterActivity.this.getString(R.string.terms_title));

                if (termsData != null) {
                    if (CPPreferences.getInstanciatedLanguage().equals("PT"))
                        w.putExtra("url", termsData.getValue());
                    else
                        w.putExtra("url", termsData.getTranslateValue());
                }

                RegisterActivity.this.startActivity(w);
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Checks the fields in a fixed order: first name, last name, email present, email format,
     * terms accepted, password present, password length. It shows the toast for the first failure
     * only and returns false. Names and email made only of spaces fail because they are trimmed
     * first.
     */
    private boolean validateFields() {
        String email = floatingLabelEmailText.getString();
        String password = floatingLabelPasswordText.getString();
        String first_name = floatingLabelFirstNameText.getString();
        String last_name = floatingLabelLastNameText.getString();
        if (first_name == null || first_name.trim().isEmpty()){
            makeToast(getString(R.string.register_activity_enter_first_name));
            return false;
        }
        if (last_name == null || last_name.trim().isEmpty()){
            makeToast(getString(R.string.register_activity_enter_last_name));
            return false;
        }

        if (email == null || email.trim().isEmpty()){
            makeToast(getString(R.string.register_activity_email_is_mandatory_error));
            return false;
        }

        if(!isValidEmail(email)){
            makeToast(getString(R.string.register_activity_valid_email_error));
            return false;
        }

        if(!checkbox_Terms.isChecked()) {
            makeToast(getString(R.string.login_fragment_Terms_is_mandatory_error));
            return false;
        }

        // An empty or all-space password shows the same minimum-length message as a short one.
        if (password == null || password.trim().isEmpty()){
            makeToast(String.format(getResources().getString(R.string.register_activity_password_min_chars_error), PASSWORD_MIN_LENGHT));
            return false;
        }

        // Length counts the raw characters, spaces included, so "abc   " is 6 characters and
        // passes the trim check above and this check.
        if (password.length() < PASSWORD_MIN_LENGHT){
            makeToast(String.format(getResources().getString(R.string.register_activity_password_min_chars_error), PASSWORD_MIN_LENGHT));
            return false;
        }

        return true;
    }

    /**
     * Returns false for null or empty input; otherwise the whole sequence must match Android's
     * EMAIL_ADDRESS pattern, not just part of it.
     */
    private static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the welcome request closes this screen. It returns the saved name
        // to the caller as the "Name" extra, and any other result leaves the form open.
        if (requestCode == LoginActivity.WELCOME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("Name", userName);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // With nothing focused there is no window token to pass, so the call is skipped.
        if(getCurrentFocus()!=null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Attaches the hide-keyboard listener to every view in the tree. A floating-label wrapper and
     * its children get none.
     */
    private void setupUI(View children) {
        // The listener returns false, so the touch is not consumed and the view still handles it
        // as usual after the keyboard is hidden.
        if (!(children instanceof FloatingLabelEditTextWFont)) {
            children.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard();
                    return false;
                }
            });
        }

        // Recurses depth-first into each child group, but does not go down into a floating-label
        // field, so taps inside it never hide the keyboard.
        if (children instanceof ViewGroup && !(children instanceof FloatingLabelEditTextWFont)) {
            for (int i = 0; i < ((ViewGroup) children).getChildCount(); i++) {
                View innerView = ((ViewGroup) children).getChildAt(i);
                setupUI(innerView);
            }
        }
}
}
