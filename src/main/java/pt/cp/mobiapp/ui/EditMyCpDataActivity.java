/*
 * Screen that edits a separate copy of the session's user data and sends it to the server when the
 * user leaves, through either the toolbar arrow or the system back button. A failed check keeps it
 * open, and a server error shows an alert or the logout prompt. Chooser screens return codes that
 * update the copy and its labels. Removing the company is a separate server call. On success it
 * clears the company fields in both the copy and the session, then saves the session at once.
 */
package pt.cp.mobiapp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.BindView;
import butterknife.OnClick;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;

/**
 * Edits the logged-in user's own data: name, identity card, discount, fiscal data, and the
 * company whose discount the user has. The toolbar's back arrow saves the changes on the server.
 */
public class EditMyCpDataActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the three choosers apart.
     */
    private static final int CARD_TYPE_REQUEST_CODE = 16001;
    private static final int DISCOUNT_REQUEST_CODE = 16002;
    private static final int COUNTRY_REQUEST_CODE = 16003;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.images_container)
    RelativeLayout imageContainer;
    @BindView(R.id.input_first_name)
    EditText inputFirstName;
    @BindView(R.id.input_last_name)
    EditText inputLastName;
    @BindView(R.id.input_card_number)
    EditText inputCardNumber;
    @BindView(R.id.input_nif)
    EditText inputNif;
    @BindView(R.id.input_billing_name)
    EditText inputBilling;
    @BindView(R.id.nif_layout)
    TextInputLayout nifLayout;
    @BindView(R.id.billing_name_layout)
    TextInputLayout billingNameLayout;
    @BindView(R.id.first_name_layout_password)
    TextInputLayout firstNameLayout;
    @BindView(R.id.last_name_layout_password)
    TextInputLayout lastNameLayout;
    @BindView(R.id.card_number_layout)
    TextInputLayout cardNumberLayout;
    @BindView(R.id.discount_label)
    TextViewWFont discountLabel;
    @BindView(R.id.card_label)
    TextViewWFont cardLabel;
    @BindView(R.id.initials_text)
    TextViewWFont initialsText;
    @BindView(R.id.country_label)
    TextViewWFont fiscalCountryLabel;
    @BindView(R.id.enterprise_name)
    TextViewWFont enterpriseName;
    @BindView(R.id.enterprise_id)
    TextViewWFont enterpriseId;
    @BindView(R.id.enterprises_container)
    LinearLayout enterprisesContainer;
    @BindView(R.id.parent_panel)
    LinearLayout parentPanel;
    @BindView(R.id.dicount_container)
    LinearLayout discountContainer;

    /**
     * The form's working copy, built from the session's user data through S_UserData's
     * constructor.
     */
    private S_UserData userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_mycp_data);
        googleAnalyticsScreenName("Dados de Viagem: Editar Os Meus Dados");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextViewWFont) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.edit_user_title);
        // Unlike a plain back arrow, this one saves, and the screen closes only after the server
        // accepts the data.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        userData = new S_UserData(CPSession.get().getUserData());
        // A null name becomes empty, which leaves both name fields and the initials empty.
        // Otherwise the last space splits it: "Ana Maria Silva" gives "Ana Maria", "Silva" and
        // initials "AS".
        String name = userData.getName() == null ? "" : userData.getName().trim();
        int space = name.lastIndexOf(' ');
        inputFirstName.setText(space > 0 ? name.substring(0, space) : name);
        inputLastName.setText(space > 0 ? name.substring(space + 1) : "");
        initialsText.setText(name.isEmpty() ? "" : ("" + name.charAt(0) + (space > 0 ? name.charAt(space + 1) : "")).toUpperCase());
        inputCardNumber.setText(userData.getIdCardNumber());
        inputNif.setText(userData.getInvoiceTaxNumber());
        inputBilling.setText(userData.getInvoiceTaxName());
        // The company block shows only for a corporate user. Its name and tax number are shown as
        // text labels, not input fields.
        enterprisesContainer.setVisibility(userData.isCorporate() ? View.VISIBLE : View.GONE);
        enterpriseName.setText(userData.getCorporateName());
        enterpriseId.setText(userData.getCorporateTaxNumber());
        updateLabels();
    }

    private void updateLabels() {
        cardLabel.setText(designation(userData.getIdCardType()));
        discountLabel.setText(designation(userData.getDiscountPreferenceId()));
        fiscalCountryLabel.setText(designation(userData.getInvoiceTaxCountry()));
    }

    /**
     * Null shows as an empty string rather than a placeholder, and an empty code is still looked
     * up. A code not found is shown as it is.
     */
    private String designation(String code) {
        Codes codes = code == null ? null : Codes.withCodeAndLang(code, CPPreferences.getInstanciatedLanguage());
        return codes != null ? codes.getDesignation() : code == null ? "" : code;
    }

    @OnClick(R.id.card_choice_container)
    public void chooseCardType() {
        choose(ChooseMyCPCardTypeActivity.class, userData.getIdCardType(), CARD_TYPE_REQUEST_CODE);
    }

    @OnClick(R.id.discount_choice_container)
    public void chooseDiscount() {
        choose(ChooseMyCPDiscountActivity.class, userData.getDiscountPreferenceId(), DISCOUNT_REQUEST_CODE);
    }

    /**
     * The tap target is the country label itself, not a surrounding container.
     */
    @OnClick(R.id.country_label)
    public void chooseCountryType() {
        choose(ChooseMyCPFiscalCountryActivity.class, userData.getInvoiceTaxCountry(), COUNTRY_REQUEST_CODE);
    }

    private void choose(Class<?> chooser, String selected, int requestCode) {
        Intent intent = new Intent(this, chooser);
        intent.putExtra("selected", selected == null ? "" : selected);
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // Read once for all three choosers, since each returns its choice in the same "selected"
        // extra. Null is stored when the extra is absent.
        String selected = data.getStringExtra("selected");
        if (requestCode == CARD_TYPE_REQUEST_CODE) {
            userData.setIdCardType(selected);
        } else if (requestCode == DISCOUNT_REQUEST_CODE) {
            userData.setDiscountPreferenceId(selected);
        } else if (requestCode == COUNTRY_REQUEST_CODE) {
            userData.setInvoiceTaxCountry(selected);
        }
        updateLabels();
    }

    @OnClick(R.id.remove)
    public void remove() {
        // Asks for confirmation first. The negative button has no listener, so it only closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.edit_mycp_data_remove_enterprises)
                .setMessage(R.string.edit_mycp_remove_enterprise_text)
                .setNegativeButton(R.string.settings_no, null)
                .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No processing dialog is shown for this call, so its error path has none
                        // to close.
                        MyCPServices.deleteCorporate(new MyCPServices.UserDataCallback() {
                            @Override
                            public void onSuccess() {
                                // Both the working copy and the session's data are cleared, so a
                                // later save() does not send the company fields back, and
                                // session.save() keeps the change.
                                userData.setCorporate(false);
                                userData.setCorporateName(null);
                                userData.setCorporateTaxNumber(null);
                                userData.setCorportateDiscount(null);
                                CPSession session = CPSession.get();
                                session.getUserData().setCorporate(false);
                                session.getUserData().setCorporateName(null);
                                session.getUserData().setCorporateTaxNumber(null);
                                session.getUserData().setCorportateDiscount(null);
                                session.save();
                                // The block is hidden only after the server agrees; on error it
                                // stays visible.
                                enterprisesContainer.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(CPError err) {
                                handleError(err);
                            }
                        });
                    }
                }).show();
    }

    /**
     * Checks the names and the card number, then sends the data. The screen closes once the server
     * has it.
     */
    private void save() {
        // Every check runs before returning, so all invalid fields show their errors together. The
        // card number is optional but, when given, must reach R.integer.card_min_length_id
        // characters.
        boolean valid = true;
        firstNameLayout.setError(null);
        lastNameLayout.setError(null);
        cardNumberLayout.setError(null);
        if (inputFirstName.getText().toString().trim().isEmpty()) {
            firstNameLayout.setError(getString(R.string.validate_input_text_fields));
            valid = false;
        }
        if (inputLastName.getText().toString().trim().isEmpty()) {
            lastNameLayout.setError(getString(R.string.validate_input_text_fields));
            valid = false;
        }
        String card = inputCardNumber.getText().toString().trim();
        if (!card.isEmpty() && card.length() < getResources().getInteger(R.integer.card_min_length_id)) {
            cardNumberLayout.setError(getString(R.string.passeger_invalid_card_length));
            valid = false;
        }
        if (!valid) {
            return;
        }
        userData.setName(inputFirstName.getText().toString().trim() + " " + inputLastName.getText().toString().trim());
        // An empty card becomes null, while an empty tax number and billing name are sent as empty
        // strings.
        userData.setIdCardNumber(card.isEmpty() ? null : card);
        userData.setInvoiceTaxNumber(inputNif.getText().toString().trim());
        userData.setInvoiceTaxName(inputBilling.getText().toString().trim());
        userData.setNeedSync(false);
        // The dialog blocks the form until a callback closes it. Success closes the screen;
        // failure leaves it open with the form as typed.
        loadingDialog = Dialogs.showProcessingDialog(this);
        MyCPServices.editUserData(userData, new MyCPServices.UserDataCallback() {
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                finish();
            }

            @Override
            public void onError(CPError err) {
                closeLoadingDialog();
                handleError(err);
            }
        });
    }

    /**
     * A NeedLogout error leads to the logout prompt; any other error shows the standard error
     * alert.
     */
    private void handleError(CPError err) {
        if (err.type() == CPError.ErrorType.NeedLogout) {
            alertLogoutAndFinish();
        } else {
            AlertsManager.loginError(this, err);
        }
    }

    /**
     * super is not called, so the system back button never closes the screen directly. Like the
     * arrow, it goes through save().
     */
    @Override
    public void onBackPressed() {
        save();
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the screen out to the right whenever it closes.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
