/*
 * Collects the buyer's e-mail and optional invoice data (tax number, billing name, address and tax
 * country) for the sale held in the App's sale container, then submits them and starts payment.
 * Continuing runs a chain: continueSale validates the inputs, then makeClientRequest waits briefly
 * and sends the client data. On success it sends the fiscal data only if the invoice checkbox is
 * ticked, and finally startPayment opens the next screen. The saleClickable flag is cleared while
 * that chain runs and restored on each error, which blocks repeat taps and the back key. A sale
 * timer delivered through EventBus updates the remaining-time text, and expiry or a stopped timer
 * cancels the sale and returns to the home search.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_ConfigCodes;
import pt.cp.mobiapp.model.sale.S_PaymentRedirect;
import pt.cp.mobiapp.model.sale.S_PaymentRequest;
import pt.cp.mobiapp.model.sale.S_PaymentSystems;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleClientData;
import pt.cp.mobiapp.model.sale.S_SaleFiscalData;
import pt.cp.mobiapp.model.sale.SaleCode;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.LoginActivity;

public class SaleInputFiscalData extends BaseActivity {

    @BindView(R.id.fiscal_info_container)
    public LinearLayout fiscalInfoContainer;
    @BindView(R.id.email_layout)
    public TextInputLayout emailLayout;
    @BindView(R.id.input_email)
    public EditText inputEmail;
    @BindView(R.id.checkbox)
    public CheckBox checkBox;
    @BindView(R.id.nif_layout)
    public TextInputLayout nifLayout;
    @BindView(R.id.input_nif)
    public EditText inputNif;
    @BindView(R.id.billing_name_layout)
    public TextInputLayout billingNameLayout;
    @BindView(R.id.input_billing_name)
    public EditText inputBilling;
    @BindView(R.id.input_billing_fiscal_address)
    public EditText inputBillingFiscalAddress;
    @BindView(R.id.country_label)
    public TextViewWFont fiscalCountryLabel;
    @BindView(R.id.bottom_layout_cancel_button)
    public ImageView bottomLayoutCancelButton;
    @BindView(R.id.fiscal_data_container)
    public LinearLayout fiscalDataContainer;
    @BindView(R.id.footer_price_text)
    public TextViewWFont footerPriceText;
    @BindView(R.id.header_destination)
    public TextViewWFont headerDestination;
    @BindView(R.id.header_going_duration)
    public TextViewWFont headerGoingDuration;
    @BindView(R.id.header_time_going)
    public TextViewWFont headerGoingTime;
    @BindView(R.id.header_return_container)
    public LinearLayout headerReturnContainer;
    @BindView(R.id.header_return_duration)
    public TextViewWFont headerReturnDuration;
    @BindView(R.id.header_time_return)
    public TextViewWFont headerReturnTime;
    @BindView(R.id.remaining_time_text)
    public TextViewWFont remainingTimeText;
    @BindView(R.id.dep_lbl)
    public TextViewWFont departureLbl;
    @BindView(R.id.header_origin)
    public TextViewWFont headerOrigin;
    @BindView(R.id.header_going_trans)
    public TextViewWFont headerGoingTransb;
    @BindView(R.id.header_return_trans)
    public TextViewWFont headerReturnTransb;
    /**
     * Static, so it is shared by every instance; true between onResume and onPause/onStop, and
     * used to show dialogs only while this screen is in front.
     */
    private static boolean active;
    private CountDownTimer countDownTimer;
    public final int FISCALCOUNTRY_RESULT_ID = 15003;
    /**
     * False while a submit chain is in flight; continueSale and onBackPressed do nothing until an
     * error path, a new activity result or onResume sets it back to true.
     */
    private boolean saleClickable = true;
    private S_Sale sale;
    private S_SaleClientData clientData;
    private S_SaleFiscalData fiscalData;

    private static boolean editable = true;
    /**
     * Static, so a chosen tax country survives a new instance of this screen (for example after
     * recreation); back() and finish() clear it so a fresh visit falls back to the defaults.
     */
    private static String lastFiscalCountry;
    private static boolean isCorporate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        googleAnalyticsScreenName("Compra: Dados de faturação");
        setContentView(R.layout.activity_sale_input_fiscal_data);
        bottomLayoutCancelButton.setVisibility(View.VISIBLE);
        // The screen needs the container, its sale request and its sale; without all three it
        // closes at once, since the header, footer and requests all read them.
        if (App.getInstance().getSaleContainer() == null || App.getInstance().getSaleContainer().getSaleRequest() == null || App.getInstance().getSaleContainer().getSale() == null) {
            finish();
            return;
        }
        sale = App.getInstance().getSaleContainer().getSale();
        clientData = new S_SaleClientData();
        // Must exist before setDefaultFiscalCountry, which writes the country into it.
        fiscalData = new S_SaleFiscalData();
        setDefaultFiscalCountry();
        // A zero total hides the invoice block (INVISIBLE keeps its space) and unticks the box, so
        // continueSale skips the tax-number checks and sends only client data.
        if (sale.isTotalAmountZero()) {
            fiscalInfoContainer.setVisibility(View.INVISIBLE);
            checkBox.setChecked(false);
        } else {
            fiscalInfoContainer.setVisibility(View.VISIBLE);
        }
        populateUI();
        populateHeader();
        populateFooter();
        setTextWatchers();

    }

    /**
     * Picks the tax country in priority order: the last one chosen in the picker, then the
     * logged-in user's invoice tax country, then the configured default; with none of these the
     * label is blanked and fiscalData keeps no country.
     */
    private void setDefaultFiscalCountry() {
        // The default's code is read up front, so the configuration must supply a default country
        // object even when a remembered choice wins.
        String defaultFiscalCountry = App.getInstance().getSaleContainer().getSaleConfiguration().getDefaultFiscalCountry().getCode();
        if (lastFiscalCountry != null && !lastFiscalCountry.isEmpty()) {
            S_ConfigCodes fiscalCountry = App.getInstance().getSaleContainer().getSaleConfiguration().getFiscalCountry(lastFiscalCountry);
            fiscalCountryLabel.setText(fiscalCountry.getCode());
            fiscalData.setFiscalCountry(fiscalCountry.getCode());
        } else if (defaultFiscalCountry != null && !defaultFiscalCountry.isEmpty()) {
            S_ConfigCodes fiscalCountry = App.getInstance().getSaleContainer().getSaleConfiguration().getFiscalCountry(defaultFiscalCountry);
            // A user's own invoice tax country overrides the configured default and is used as
            // stored, without a lookup in the configuration.
            if (CPSession.get() != null) {
                CPSession session = CPSession.get();
                if (session.getUserData() != null) {
                    S_UserData data = session.getUserData();
                    if (data.getInvoiceTaxCountry() != null && !data.getInvoiceTaxCountry().isEmpty()) {
                        fiscalCountryLabel.setText(data.getInvoiceTaxCountry());
                        fiscalData.setFiscalCountry(data.getInvoiceTaxCountry());
                        return;
                    }
                }
            }

            fiscalCountryLabel.setText(fiscalCountry.getCode());
            fiscalData.setFiscalCountry(fiscalCountry.getCode());
        } else {
            fiscalCountryLabel.setText("");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (App.getInstance().getSaleContainer() == null) {
            finish();
            return;
        }
        active = true;
        saleClickable = true;
        // If the sale timer is no longer running when the screen returns (for example it expired
        // in the background), the sale is cancelled instead of resuming.
        if (!App.getInstance().isTimerRunning()) {
            cancelSaleRequest();
            remainingTimeText.setText("");
        }
        closeLoadingDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keeps timer events flowing only while
        // the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        active = false;
    }

    /**
     * Handles the shared sale timer: a finish event shows a non-cancellable expiry dialog whose
     * button cancels the sale, and a tick event shows the remaining time as minutes:seconds.
     */
    @Subscribe
    public void onEvent(TimerEvent arg) {
        if (arg.isFinish) {
            // The expiry dialog is shown only while resumed; otherwise onResume later finds the
            // timer stopped and cancels the sale there.
            if (active) {
                new AlertDialog.Builder(SaleInputFiscalData.this)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.expiration_time_message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelSaleRequest();
                                remainingTimeText.setText("");
                            }
                        }).show();
            }
        } else if (arg.isTick) {
            remainingTimeText.setText(getString(R.string.remaining_time_lbl) +
                    ": " + StringUtils.stringFromMillisWithPattern(arg.millisUntilFinished, "mm:ss", null));
        }
    }

    private void populateUI() {
        // The listener is attached after onCreate may have unticked the box, so that call does not
        // run it; ticking shows the invoice fields and unticking removes them from layout (GONE).
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                hideSoftKeyboard();
                if (b) {
                    fiscalDataContainer.setVisibility(View.VISIBLE);
                } else {
                    fiscalDataContainer.setVisibility(View.GONE);
                }
            }
        });
        // Prefills from the session's user data, so this relies on CPSession holding user data at
        // this point.
        S_UserData data = CPSession.get().getUserData();
        this.inputEmail.setText(data.getUsername());
        // When the travel data yields a corporate discount for this user, the company's name and
        // tax number are prefilled instead of the personal invoice ones.
        if (sale.getTravelData().corporateDiscount(data) != null) {
            this.inputBilling.setText(data.getCorporateName());
            this.inputNif.setText(data.getCorporateTaxNumber());
        } else {
            this.inputBilling.setText(data.getInvoiceTaxName());
            this.inputNif.setText(data.getInvoiceTaxNumber());
        }
    }

    /**
     * Validates the tax number against the label's country: for "PT" it runs a mod-11 check-digit
     * test, for any other country any non-empty text passes.
     */
    private boolean validNif() {
        String vatNumber = this.inputNif.getText().toString();
        // Outside "PT" only emptiness is checked, so format and length are not enforced.
        if (!this.fiscalCountryLabel.getText().equals("PT")) {
            return !vatNumber.isEmpty();
        }
        try {
            if (vatNumber.isEmpty() || vatNumber.length() != 9) {
                return false;
            }

            String pattern = "[a-zA-Z]+";
            if (vatNumber.contains(pattern)) {
                return false;
            }
            int total = 0;
            // Weights the first eight digits 8 down to 2 ... wait, it weights digit index 7 by 2
            // up to index 0 by 9. For "123456789": 8·2+7·3+6·4+5·5+4·6+3·7+2·8+1·9 = 156, and 156
            // % 11 = 2. A non-digit makes parseInt throw, which the catch turns into false.
            for (int c = 2; c <= 9; c++) {
                int digit = Integer.parseInt(vatNumber.charAt(9 - c) + "");
                total += digit * c;
            }
            int left = total % 11;
            int right = Integer.parseInt(vatNumber.charAt(8) + "");
            // A remainder of 0 or 1 requires a last digit of 0; otherwise the last digit must
            // equal 11 minus the remainder, e.g. 11 − 2 = 9, so "123456789" passes.
            if (left == 0 || left == 1) {
                if (right == 0) {
                    return true;
                }
                return false;
            } else if (right != (11 - left)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void populateFooter() {
        // Shows the localized price label followed by the sale's total amount.
        this.footerPriceText.setText(getString(R.string.sale_price) + " " + sale.getTotalAmount());
        new DateTime().withMillis(App.getInstance().getSaleContainer().getTimestamp());
    }

    /**
     * Asks for confirmation; only "yes" cancels, and "no" simply closes the dialog.
     */
    @OnClick(R.id.bottom_layout_cancel_button)
    public void cancelSale() {
        new AlertDialog.Builder(SaleInputFiscalData.this)
                .setMessage(R.string.cancel_sale)
                .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelSaleRequest();
                    }
                })
                .setNegativeButton(R.string.settings_no, null).show();
    }

    /**
     * Resets the passengers and stops the timer before the server call, so no further ticks or
     * expiry arrive. Both outcomes then navigate home.
     */
    private void cancelSaleRequest() {
        App.getInstance().getSaleContainer().resetPassengers();
        App.getInstance().stopTimer();
        Services.cancelSale(sale.getSaleID(), new Services.SetPassengersCallback() {
            @Override
            public void onSuccess(S_Sale saleCharges) {
                closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());
                returnResult();
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                // On a logout error the old container is left in place and the logout alert is
                // shown; any other error still replaces it with an empty container, as success
                // does.
                if (error.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    App.getInstance().setSaleContainer(new SaleContainer());
                }
                returnResult();
            }
        });
    }

    /**
     * Returns to HomeScreen on the origin/destination search item with the search data reloaded;
     * CLEAR_TOP removes the sale screens above an existing HomeScreen.
     */
    private void returnResult() {
        int id = HomeScreen.CPMenuItem.SearchOD.ordinal();
        Intent intent = new Intent(this, HomeScreen.class);
        intent.putExtra("itemid", id);
        intent.putExtra("loadSearchData", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Acts only when some view has focus, since its window token is needed; any exception is
     * logged rather than thrown.
     */
    private void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            Log.e("hideSoftKeyboard", e.getMessage());
        }
    }

    /**
     * Checks run in order: the e-mail, then each ticket constraint that makes fiscal data
     * mandatory, then the tax number if the invoice box is ticked. Each failure restores
     * saleClickable and shows a toast.
     */
    @OnClick(R.id.sale_bottom_layout_button)
    public void continueSale() {
        // Cleared straight away so a second tap during validation or the requests is ignored.
        if (saleClickable) {
            saleClickable = false;
            if (!this.validateInputFields()) {
                this.saleClickable = true;
                makeToast(getString(R.string.invalid_input_fields));
                return;
            }
            if (sale.getTravelData() != null && sale.getTravelData().getTicketData() != null) {
                for (SaleTicketData saleTicketData : sale.getTravelData().getTicketData()) {
                    for (SaleCode saleCode : saleTicketData.getConstraints()) {
                        // Each matching constraint repeats the same checks on the same fields, so
                        // several tickets with this code behave like one.
                        if (saleCode.getCode().equalsIgnoreCase("FISCAL_DATA_MANDATORY")) {
                            String fiscalBillingName = this.inputBilling.getText().toString().trim();
                            String fiscalBillingAddress = this.inputBillingFiscalAddress.getText().toString().trim();
                            // Name and address must be both filled or both empty. For example, a
                            // name without an address is rejected, and the box is ticked so the
                            // missing field becomes visible.
                            if ((fiscalBillingName.isEmpty() && !fiscalBillingAddress.isEmpty()) || (fiscalBillingAddress.isEmpty() && !fiscalBillingName.isEmpty())) {
                                this.saleClickable = true;
                                makeToast(getString(R.string.STG2_FISCAL_DATA_MANDATORY));
                                this.checkBox.setChecked(true);
                                return;
                            }
                            // With required=false, invalidEditText always returns false, so this
                            // reduces to !validNif(). The call still clears the error and tints
                            // the field, and an invalid number is rejected here even when the box
                            // is unticked.
                            if (!this.invalidEditText(this.inputNif, this.nifLayout, false) && !this.validNif()) {
                                this.saleClickable = true;
                                makeToast(getString(R.string.invalid_nif));
                                this.checkBox.setChecked(true);
                                return;
                            }
                        }
                    }
                }
            }
            // A ticked box makes the tax number mandatory and requires it to pass validNif before
            // any request is sent.
            if (checkBox.isChecked()) {
                if (this.invalidEditText(inputNif, this.nifLayout, true)) {
                    this.saleClickable = true;
                    makeToast(getString(R.string.invalid_input_fields));
                } else {
                    if (!this.validNif()) {
                        this.saleClickable = true;
                        makeToast(getString(R.string.invalid_nif));
                        return;
                    }
                    this.saleClickable = false;
                    makeClientRequest();
                }
            } else {
                // With the box unticked only the client data is sent; the fiscal request is
                // skipped.
                makeClientRequest();
            }
        }
    }

    /**
     * Sends the trimmed invoice fields, with the country already stored in fiscalData by
     * setDefaultFiscalCountry or setFiscalCountry, and then goes to payment. An error shows the
     * server message if there is one, otherwise a generic text, and re-enables continuing.
     */
    private void makeFiscalRequest() {
        if (active) {
            loadingDialog = Dialogs.showProcessingDialog(SaleInputFiscalData.this);
            loadingDialog.setCancelable(false);
        }
        fiscalData.setFiscalID(inputNif.getText().toString().trim());
        fiscalData.setFiscalName(inputBilling.getText().toString().trim());
        fiscalData.setFiscalAddress(inputBillingFiscalAddress.getText().toString().trim());
        Services.setSaleFiscalData(this.fiscalData, new Services.SetPassengersCallback() {
            @Override
            public void onSuccess(S_Sale sale) {
                closeLoadingDialog();
                goToPaymentSIBS();
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                if (error.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    makeToast(error.hasMsg() ? error.message() : getString(R.string.SIFD_error_adding_info));
                }
                saleClickable = true;
            }
        });
    }

    /**
     * Shows the processing dialog only when resumed and none is open, then sends the client data
     * after a 700 ms delay on a Handler for the calling thread's looper.
     */
    private void makeClientRequest() {
        if (active && loadingDialog == null) {
            loadingDialog = Dialogs.showProcessingDialog(SaleInputFiscalData.this);
            loadingDialog.setCancelable(false);
        }
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            public void run() {
                makeClientRequest_AfterDelay();
            }
        }, 700);
    }

    private void makeClientRequest_AfterDelay() {
        // The e-mail is sent untrimmed, while validateInputFields only checked it against the
        // e-mail pattern.
        clientData.setClientEmail(inputEmail.getText().toString());
        Services.setClientData(clientData, false, new Services.SetPassengersCallback() {
            @Override
            public void onSuccess(S_Sale sale) {
                closeLoadingDialog();
                // The checkbox is read again when the reply arrives, so its state at that moment
                // decides whether the fiscal request follows.
                if (checkBox.isChecked()) {
                    makeFiscalRequest();
                } else {
                    goToPaymentSIBS();
                }
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                if (error.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    makeToast(error.hasMsg() ? error.message() : getString(R.string.SIFD_error_adding_client_info));
                }
                saleClickable = true;
            }
        });
    }

    /**
     * Opens the country picker when editable is set; the result comes back in onActivityResult
     * under FISCALCOUNTRY_RESULT_ID as the "selected" extra.
     */
    @OnClick(R.id.country_label)
    public void chooseCountryType() {
        if (editable) {
            Intent i = new Intent(this, ChooseSaleFiscalCountryActivity.class);
            startActivityForResult(i, FISCALCOUNTRY_RESULT_ID);
        }
    }

    /**
     * Re-checks fields as the user types: the e-mail is checked as required in all three
     * callbacks, so an error appears as soon as it is blank. The tax-number and billing-name
     * checks are not required and only clear errors and tint the focused field.
     */
    private void setTextWatchers() {
        this.inputEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalidEditText(inputEmail, emailLayout, true);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalidEditText(inputEmail, emailLayout, true);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                invalidEditText(inputEmail, emailLayout, true);
            }
        });
        this.inputNif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalidEditText(inputNif, nifLayout, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                invalidEditText(inputNif, nifLayout, false);
            }
        });
        this.inputBilling.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                invalidEditText(inputBilling, billingNameLayout, false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                invalidEditText(inputBilling, billingNameLayout, false);
            }
        });
    }

    /**
     * Clears the remembered country before going back, so the next visit starts again from the
     * user's or the configured default.
     */
    @OnClick(R.id.bottom_layout_back_button)
    public void back() {
        lastFiscalCountry = null;
        onBackPressed();
    }

    /**
     * Back is ignored while a submit chain is in flight (saleClickable false).
     */
    @Override
    public void onBackPressed() {
        if (saleClickable) {
            super.onBackPressed();
        }
    }

    /**
     * Also clears the remembered country and plays the reverse slide. Because startPayment calls
     * this after a successful payment start, the choice is forgotten then too.
     */
    @Override
    public void finish() {
        super.finish();
        lastFiscalCountry = null;
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enabled first so that continueSale, re-run after a successful login, is not blocked
        // by the flag left from the earlier tap.
        saleClickable = true;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A successful result for the login's request code re-runs the continue flow.
                case LoginActivity.LOGIN_RESULT:
                    continueSale();
                    break;
                case FISCALCOUNTRY_RESULT_ID:
                    // Remembered statically so setDefaultFiscalCountry restores it if the screen
                    // is created again.
                    lastFiscalCountry = data.getStringExtra("selected");
                    setFiscalCountry(lastFiscalCountry);
                    break;
            }
        }
    }

    /**
     * Looks the code up in the sale configuration and shows the configuration's code. A null or
     * empty code only blanks the label and leaves fiscalData's country as it was.
     */
    private void setFiscalCountry(String code) {
        if (code != null && !code.isEmpty()) {
            S_ConfigCodes fiscalCountry = App.getInstance().getSaleContainer().getSaleConfiguration().getFiscalCountry(code);
            fiscalCountryLabel.setText(fiscalCountry.getCode());
            fiscalData.setFiscalCountry(fiscalCountry.getCode());
        } else {
            fiscalCountryLabel.setText("");
        }
    }

    /**
     * The e-mail must be non-blank and match Android's e-mail address pattern. A blank field fails
     * both checks, so more than one toast can be queued.
     */
    private boolean validateInputFields() {
        boolean failure = false;
        //validate fields
        if (this.invalidEditText(this.inputEmail, emailLayout, true)) {
            failure = true;
        }
        if (!isValidEmail(this.inputEmail.getText().toString())) {
            failure = true;
            makeToast(getString(R.string.register_activity_valid_email_error));
        }
        if (failure) {
            makeToast(getString(R.string.invalid_input_fields));

        }
        return !failure;
    }

    /**
     * When required is true, a blank (trimmed) field is an error and this returns true. Otherwise it
     * never reports an error: it only clears the layout error and tints a focused field green.
     */
    private boolean invalidEditText(EditText edit, TextInputLayout layout, boolean required) {
        if (required && edit.getText().toString().trim().isEmpty()) {
            layout.setError(getString(R.string.field_must_not_be_empty));
            return true;
        } else {
            if (edit.isFocused()) {
                edit.getBackground().setColorFilter(Color.parseColor("#74b751"), PorterDuff.Mode.SRC_ATOP);
            }
            layout.setErrorEnabled(false);
            return false;
        }
    }

    /**
     * Empty or null text fails at once; otherwise the whole text must match Android's built-in
     * e-mail pattern.
     */
    private static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Origin comes from the first travel section's departure station and destination from the last
     * section's arrival station. Each date line reads as capitalized short weekday, two-digit day,
     * lower-case short month, then the departure time.
     */
    private void populateHeader() {
        S_ScheduleResult goingResult = App.getInstance().getSaleContainer().getOutwardTrip();
        S_ScheduleResult returnResult = App.getInstance().getSaleContainer().getReturnTrip();

        this.headerOrigin.setText(goingResult.getTravelSections()[0].getDepartureStation().designation);
        this.headerDestination.setText(goingResult.getTravelSections()[goingResult.getTravelSections().length - 1].getArrivalStation().designation);
        // The sale request's date is parsed with the "yyyy-MM-dd" pattern; "%1$02d" pads the day,
        // so 5 becomes "05".
        DateTime goingDateTime = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getTravelDate(), "yyyy-MM-dd");
        String goingDayOfTheMonth = String.format("%1$02d", goingDateTime.dayOfMonth().get());
        // The month uses Locale.getDefault() explicitly, while getAsShortText() for the weekday
        // uses Joda-Time's default locale.
        String goingMonth = goingDateTime.monthOfYear().getAsShortText(Locale.getDefault());
        String goingDateText = StringUtils.capitalize(goingDateTime.dayOfWeek().getAsShortText()) + " " + goingDayOfTheMonth + " " + goingMonth.toLowerCase() + " " + goingResult.getDepartureTime();
        this.headerGoingDuration.setText(goingResult.getDuration());
        this.headerGoingTransb.setText(String.valueOf(goingResult.getTransferCount()));
        this.headerGoingTime.setText(goingDateText);

        // A one-way trip hides the departure label but keeps its space (INVISIBLE) and removes the
        // return block from layout (GONE).
        if (returnResult == null) {
            departureLbl.setVisibility(View.INVISIBLE);
            headerReturnContainer.setVisibility(View.GONE);
        } else {
            departureLbl.setVisibility(View.VISIBLE);
            headerReturnContainer.setVisibility(View.VISIBLE);
            this.headerReturnDuration.setText(returnResult.getDuration());
            this.headerReturnTransb.setText(String.valueOf(returnResult.getTransferCount()));
            DateTime returnDateTime = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getReturnDate(), "yyyy-MM-dd");
            String returnDayOfTheMonth = String.format("%1$02d", returnDateTime.dayOfMonth().get());
            String returnMonth = returnDateTime.monthOfYear().getAsShortText(Locale.getDefault());
            String returnDateText = StringUtils.capitalize(returnDateTime.dayOfWeek().getAsShortText()) + " " + returnDayOfTheMonth + " " + returnMonth.toLowerCase() + " " + returnResult.getDepartureTime();
            this.headerReturnTime.setText(returnDateText);
        }
    }

    /**
     * Tapping the header opens the schedule results screen on top of this one without finishing
     * it.
     */
    @OnClick(R.id.header_container)
    public void header() {
        Intent intent = new Intent(SaleInputFiscalData.this, SaleScheduleResultActivity.class);
        startActivity(intent);
    }

    /**
     * Builds a payment request for one fixed payment-system code, which is used as both the
     * system's code and its type and copied into the request's system ID.
     */
    private void goToPaymentSIBS() {

        S_PaymentRequest paymentRequest = new S_PaymentRequest();
        S_PaymentSystems paymentSystem = new S_PaymentSystems();

        paymentSystem.setCode("SIBS_OPP");
        paymentSystem.setType("SIBS_OPP");
        paymentRequest.setSystemID(paymentSystem.getCode());

        startPayment(paymentRequest, paymentSystem);
    }

    /**
     * Stores the payment method in the sale container before calling the server. On success it
     * opens the final-step screen for a zero total, otherwise the payment web view, and then
     * finishes this activity.
     */
    private void startPayment(S_PaymentRequest request, S_PaymentSystems paymentSystem) {
        loadingDialog = Dialogs.showProcessingDialog(SaleInputFiscalData.this);
        loadingDialog.setCancelable(false);
        App.getInstance().getSaleContainer().setPaymentMethod(paymentSystem);
        Services.startPayment(request, new Services.StartPaymentCallback() {
            @Override
            public void onSuccess(S_PaymentRedirect redirect) {
                closeLoadingDialog();
                if (sale.isTotalAmountZero()) {
                    Intent i = new Intent(SaleInputFiscalData.this, SaleFinalStepActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SaleInputFiscalData.this, SaleWebViewActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                saleClickable = true;
                finish();
            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                if (error.type() == CPError.ErrorType.NeedLogout) {
                    // On a logout error only the logout alert is shown; any other error shows the
                    // server message or a fixed text and re-enables continuing.
                    alertLogoutAndFinish();
                } else {
                    makeToast(error.hasMsg() ? error.message() : "Ocorreu um erro");
                    saleClickable = true;
                }
            }
        });
    }

}
