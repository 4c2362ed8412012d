/*
 * Screen where the user picks a contact motive, enters an email and a message, and posts them
 * together with app and device details. onCreate prefills the email from the logged-in session,
 * limits field lengths and installs the listeners. The motive row opens
 * ContactsMotiveChoiceActivity, whose result comes back through onActivityResult and is stored in
 * contactType by processArguments. The send button runs validateFields and, only if it passes,
 * sendContact, which shows a progress dialog and calls MyCPServices.sendContact. On success the
 * screen returns RESULT_OK to its caller and closes; on error it stays open and shows a toast.
 */
package pt.cp.mobiapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.Konstants;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.ContactTypeRequest;
import pt.cp.mobiapp.online.MyCPServices;

public class ContactFormActivity extends BaseActivity {

    /**
     * Request code ContactsFragment uses to start this screen through its host activity; a
     * successful send returns RESULT_OK under it.
     */
    public static int CONTACT_FORM_REQUEST_CODE = 15001;

    @BindView(R.id.email_floating_text)
    FloatingLabelEditTextWFont floatingLabelEmailText;

    @BindView(R.id.message_floating_text)
    FloatingLabelEditTextWFont floatingLabelMessageText;

    @BindView(R.id.contact_motive_choice_container)
    RelativeLayout contactMotiveChoiceContainer;

    @BindView(R.id.contacts_motive_name)
    TextViewWFont contactsMotiveName;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.send_message_button)
    ButtonWFont sendMessageButton;

    @BindView(R.id.message_cross)
    ImageView messageCross;

    @BindView(R.id.email_cross)
    ImageView emailCross;

    @BindView(R.id.parentPanel)
    LinearLayout parentPanel;

    /**
     * Chosen motive, null until the chooser returns one; validateFields rejects a null value, and
     * sendContact relies on that check because it calls getId() without testing for null.
     */
    ContactType contactType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_form);
        googleAnalyticsScreenName("Contactos: Formulário de Contacto");
        // Walks the layout tree under parentPanel so that touching anything but a text field hides
        // the keyboard; views added later are not covered.
        setupUI(parentPanel);


        // getSupportActionBar() is only usable after setSupportActionBar, so these calls must stay
        // in this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextViewWFont title = (TextViewWFont)toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.contacts_fragment_form);


        // The text watchers are attached later in startListeners, so this prefill does not trigger
        // them, and the email cross has to be made visible by hand.
        if (CPSession.userLogged() && CPSession.get().getUserData().getUsername() != null) {
            floatingLabelEmailText.getInputWidget().setText(CPSession.get().getUserData().getUsername());
            emailCross.setVisibility(View.VISIBLE);
        }
        floatingLabelMessageText.changeInputLines(4);

        //Control constraints
        floatingLabelEmailText.setMaxLength(Konstants.K_MAX_EMAIL_SIZE);
        // The message is capped at 256 characters, and the email at Konstants.K_MAX_EMAIL_SIZE on
        // the line above.
        floatingLabelMessageText.setMaxLength(256);
        floatingLabelEmailText.setCustomRightPadding(50);
        floatingLabelMessageText.setCustomRightPadding(50);

        startListeners();
    }


    /**
     * Installs the click and text listeners; onCreate calls it once, after the fields have been
     * prefilled.
     */
    public void startListeners(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish(), so the back arrow also plays the exit
                // animation.
                finish();
            }
        });


        contactMotiveChoiceContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContactFormActivity.this, ContactsMotiveChoiceActivity.class);

                // Passes the current motive id as "ID" so the chooser can start from it; on the
                // first visit no extra is sent.
                if(contactType != null){
                    intent.putExtra("ID", contactType.getId());
                }
                startActivityForResult(intent, ContactsMotiveChoiceActivity.CONTACT_MOTIVE_REQUEST_CODE);
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run before sendContact, which depends on contactType being non-null.
                if(validateFields()){
                    sendContact();

                }
            }
        });

        floatingLabelMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Reads the whole field through getString() rather than the CharSequence
                // arguments, and hides the cross once the field is empty.
                if(floatingLabelMessageText.getString().isEmpty()){
                    messageCross.setVisibility(View.GONE);
                }else{
                    messageCross.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        floatingLabelEmailText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same rule for the email cross: it is shown only while the field holds text.
                if(floatingLabelEmailText.getString().isEmpty()){
                    emailCross.setVisibility(View.GONE);
                }else{
                    emailCross.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @OnClick(R.id.message_cross)
    public void messageCross(){
        floatingLabelMessageText.setInputWidgetText("");
    }

    @OnClick(R.id.email_cross)
    public void emailCross(){
        floatingLabelEmailText.setInputWidgetText("");
    }

    /**
     * Checks run in a fixed order (motive, then email, then message) and stop at the first
     * failure, so the user sees one toast at a time.
     */
    private boolean validateFields(){

        String email = floatingLabelEmailText.getString();
        String message = floatingLabelMessageText.getString();

        if(contactType == null){
            makeToast(getString(R.string.contact_form_choose_motive_error));
            return false;
        }

        if(email == null || email.trim().isEmpty() || !isValidEmail(email.trim())){
            makeToast(getString(R.string.contact_form_valid_email_error));
            return false;
        }

        if(message == null || message.trim().isEmpty()){
            makeToast(getString(R.string.contact_form_emprty_message_error));
            return false;
        }

        return true;
    }

    /**
     * -1 means no choice, and it leaves both contactType and the shown name as they were, so a
     * cancelled chooser keeps the earlier pick.
     */
    public void processArguments(int motive){

        if(motive != -1){
            contactType = ContactType.withID(motive);
            contactsMotiveName.setText(contactType.getName());

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's request code is handled here; other codes just reach the superclass.
        if (requestCode == ContactsMotiveChoiceActivity.CONTACT_MOTIVE_REQUEST_CODE) {
            // A cancel, or a result without data, reaches processArguments(-1) and so changes
            // nothing; otherwise the "motive" extra, defaulting to -1, is passed through.
            if (data != null && resultCode == Activity.RESULT_OK) {
                int motive = data.getIntExtra("motive", -1);
                if(motive != -1){
                    processArguments(motive);
                }else{
                    processArguments(-1);
                }
            }else{
                processArguments(-1);
            }
        }
    }


    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }


    /**
     * Builds the request from the app name, version code, email, message, device model and OS
     * release. It then shows a progress dialog and posts the request.
     */
    public void sendContact(){

        ContactTypeRequest contactTypeRequest = new ContactTypeRequest();
        String appName = getResources().getString(R.string.app_name);
        // If the package lookup below throws, the version stays an empty string and the request is
        // still sent.
        String appVersion = "";
        String email = floatingLabelEmailText.getString();
        String smartphone_model =  android.os.Build.MODEL;
        String smartphone_system_version=  android.os.Build.VERSION.RELEASE;

        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
             // The integer versionCode is turned into a string, so 42 becomes "42".
             appVersion = info.versionCode + "";
        }catch (Exception e){
            e.printStackTrace();
        }


        contactTypeRequest.setApplicationName(appName);
        contactTypeRequest.setApplicationVersion(appVersion);
        contactTypeRequest.setContactTypeId(contactType.getId());
        contactTypeRequest.setEmail(email);
        contactTypeRequest.setMessage(floatingLabelMessageText.getString());
        contactTypeRequest.setSmartphoneModel(smartphone_model);
        contactTypeRequest.setSmartphoneOperationSystemVersion(smartphone_system_version);

        // Kept in the inherited loadingDialog field; both callbacks close it before doing anything
        // else.
        loadingDialog = Dialogs.showProcessingDialog(this);

        MyCPServices.sendContact(contactTypeRequest,new MyCPServices.SendContactCallback(){
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                Intent returnIntent = new Intent();
                // Hands RESULT_OK back to whoever started this screen for a result; finish() then
                // closes it with the exit animation.
                setResult(Activity.RESULT_OK, returnIntent);
                finish();

            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();

                // A message from the error is shown as it is; only when it has none is the text
                // chosen from the error type, with Connection and Service getting their own
                // strings.
                if(error.hasMsg()) {
                    makeToast(error.message());
                } else {
                    switch (error.type()) {
                        case Connection: makeToast(getString(R.string.contact_form_error_connection));break;
                        case Service: makeToast(getString(R.string.contact_form_error_service));break;
                        default: makeToast(getString(R.string.contact_form_error_default));
                    }
                }
            }
        });

    }

    /**
     * Every close path (back arrow, successful send, system back) goes through here, so the exit
     * animation reverses the one used when this screen opened.
     */
    @Override public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }


    private void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so the method returns and does
        // nothing.
        if (focus == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /**
     * Recursive. Every view that is not a FloatingLabelEditTextWFont or inside one gets the
     * hide-keyboard touch listener, containers included.
     */
    private void setupUI(View view) {

        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof FloatingLabelEditTextWFont)) {
            // Returning false leaves the touch unconsumed, so buttons and rows still get their
            // clicks after the keyboard is hidden.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    hideSoftKeyboard();
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup && !(view instanceof FloatingLabelEditTextWFont)) {

            // FloatingLabelEditTextWFont is left out of the recursion, so its inner input never
            // gets the listener and tapping a field does not close the keyboard.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                setupUI(innerView);
            }
        }
    }
}
