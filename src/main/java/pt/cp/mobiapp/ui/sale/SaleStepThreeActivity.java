/*
 * The payment-method step of a ticket sale. It reads the current sale and its allowed payment
 * systems from the sale container held by App, fetches the user's saved payment tokens when any
 * system supports them, downloads the icons, and then builds one selectable row per payment
 * system. The continue action either confirms the sale with a stored token or starts a payment,
 * then moves on to the web view or final step screen. TimerEvents from the EventBus update the
 * remaining-time label and lead to cancelling the sale when the timer finishes. The fields
 * saleClickable and removeToken carry state between the row listeners, the continue action and the
 * asynchronous service callbacks.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.DownloadImagesTask;
import pt.cp.mobiapp.misc.ImageDownloadTarget;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_PaymentRedirect;
import pt.cp.mobiapp.model.sale.S_PaymentRequest;
import pt.cp.mobiapp.model.sale.S_PaymentSystems;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.sale.SaleTokens;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.LoginActivity;

/**
 * Setup in onCreate runs in a fixed order: header, then tokens, then icons, then rows. populateUI
 * reads both the token list and the downloaded bitmaps, so it must run last.
 */
public class SaleStepThreeActivity extends BaseActivity {

    /**
     * The header views are filled once by populateHeader. They show the outward trip's stations,
     * date, duration and transfer count, and the same details for the return trip when there is
     * one.
     */
    @BindView(R.id.header_origin)               public pt.cp.mobiapp.misc.TextViewWFont headerOrigin;
    @BindView(R.id.header_destination)          public pt.cp.mobiapp.misc.TextViewWFont headerDestination;
    @BindView(R.id.header_time_going)           public pt.cp.mobiapp.misc.TextViewWFont headerGoingTime;
    @BindView(R.id.header_going_duration)       public pt.cp.mobiapp.misc.TextViewWFont headerGoingDuration;
    @BindView(R.id.header_going_trans)          public pt.cp.mobiapp.misc.TextViewWFont headerGoingTransb;
    @BindView(R.id.header_time_return)          public pt.cp.mobiapp.misc.TextViewWFont headerReturnTime;
    @BindView(R.id.header_return_duration)      public pt.cp.mobiapp.misc.TextViewWFont headerReturnDuration;
    @BindView(R.id.header_return_trans)         public pt.cp.mobiapp.misc.TextViewWFont headerReturnTransb;
    @BindView(R.id.header_return_container)     public LinearLayout headerReturnContainer;
    @BindView(R.id.dep_lbl)                     public pt.cp.mobiapp.misc.TextViewWFont departureLbl;

    /**
     * The children of this group are the inflated payment rows. Each child's position, its radio
     * button id and its index in paymentSystems are the same number, and continueSale and the row
     * listeners depend on that.
     */
    @BindView(R.id.radioGroup)                  public RadioGroup radioGroup;
    @BindView(R.id.footer_price_text)           public pt.cp.mobiapp.misc.TextViewWFont footerPriceText;
    @BindView(R.id.radio_group_container)       public LinearLayout radioGroupContainer;

    /**
     * Updated on every timer tick from onEvent. It is cleared when the sale is cancelled because
     * the timer stopped or expired.
     */
    @BindView(R.id.remaining_time_text)         public TextViewWFont remainingTimeText;
    @BindView(R.id.bottom_layout_cancel_button) public ImageView bottomLayoutCancelButton;

    /**
     * Saved payment tokens for the user. The list starts empty and is replaced only when the token
     * fetch succeeds, so an error or no fetch leaves it empty.
     */
    private ArrayList<SaleTokens>               tokens;
    /**
     * Payment systems from the sale configuration. Their order fixes the row index used throughout
     * the screen.
     */
    private ArrayList<S_PaymentSystems>         paymentSystems;
    private S_Sale                              sale;
    private CountDownTimer                      countDownTimer;
    /**
     * Guards against double submission. It is set to false when continue starts, and set back to
     * true on a validation failure, on a payment error, in onResume and in onActivityResult.
     * onBackPressed does nothing while it is false.
     */
    private boolean                             saleClickable = true;
    /**
     * Row index whose stored token the user chose to remove, or -1. The cross dialog sets it. A
     * radio change or re-ticking the checkbox clears it. continueSale reads it only on the path
     * where the token checkbox is unticked.
     */
    private int                                 removeToken = -1;
    private LayoutInflater                      inflater;

    /**
     * Static flag, true between onResume and onPause or onStop. It decides whether the expiry
     * alert and the cancel processing dialog are shown.
     */
    public static boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Slides in from the right; finish plays the reverse animation.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        setContentView(R.layout.activity_sale_step_three);

        googleAnalyticsScreenName("Compra: M\u00e9todos de pagamento");

        bottomLayoutCancelButton.setVisibility(View.VISIBLE);
        // Starts as an empty list so userHasPaymentToken and the token lookup in continueSale work
        // even if no tokens are fetched.
        tokens = new ArrayList<>();

        try {
            // With no sale container there is nothing to pay for, so the user is sent back to the
            // home search.
            if (App.getInstance().getSaleContainer() == null) {
                returnResult();
            }
            // All four pieces must exist before the screen is built; otherwise the activity just
            // finishes. The inner checks repeat parts of this one.
            if(App.getInstance().getSaleContainer()!= null && App.getInstance().getSaleContainer().getSale() != null &&App.getInstance().getSaleContainer().getSaleConfiguration() != null && App.getInstance().getSaleContainer().getSaleConfiguration().getPaymentSystems() != null){
                if (App.getInstance().getSaleContainer()!= null && App.getInstance().getSaleContainer().getSale() != null) {
                    sale = App.getInstance().getSaleContainer().getSale();
                }
                else{

                    finish();
                }

                if (App.getInstance().getSaleContainer()!= null && App.getInstance().getSaleContainer().getSaleConfiguration() != null && App.getInstance().getSaleContainer().getSaleConfiguration().getPaymentSystems() != null) {
                    paymentSystems = App.getInstance().getSaleContainer().getSaleConfiguration().getPaymentSystems();
                }
                else{

                    finish();
                }
                populateHeader();

                // A non-cancelable processing dialog stays up until the icons finish downloading
                // and the rows are built.
                loadingDialog = Dialogs.showProcessingDialog(this);
                loadingDialog.setCancelable(false);

                L.log("Getting tokens");
                // The runnable passed to getTokens runs exactly once, whether tokens were fetched,
                // the fetch failed or no system needed them. Icons are therefore always requested
                // after the token step.
                getTokens(new Runnable() { @Override public void run() {

                    L.log("Got tokens");

                    // A copy is used so the footer pseudo-entry below never enters the
                    // paymentSystems field. That keeps row indices aligned with the list
                    // populateUI iterates.
                    ArrayList<S_PaymentSystems> paymentSystemsList = new ArrayList<>();
                    paymentSystemsList.addAll(paymentSystems);

                    // A non-empty footer rule value is treated as an icon URL and downloaded under
                    // the code "FOOTER". populateUI later looks up the image by that same code.
                    S_Rules footerRule = App.getInstance().getSaleContainer().getSaleConfiguration().getSalePaymentsFooterURL();
                    if (footerRule != null && footerRule.getValue()!=null && footerRule.getValue().length() > 0) {
                        S_PaymentSystems footerPaymentSystem = new S_PaymentSystems();
                        footerPaymentSystem.setIconURL(footerRule.getValue());
                        footerPaymentSystem.setCode("FOOTER");
                        paymentSystemsList.add(footerPaymentSystem);
                    }

                    L.log("Starting Images");

                    getImages(paymentSystemsList, new IconsCallback() {
                        @Override
                        public void onComplete() {
                            // The icon callback is moved onto the UI thread before any dialog or
                            // view is touched.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    L.log("GetImages > onComplete");
                                    closeLoadingDialog();
                                    populateUI();
                                    populateFooter();
                                }
                            });

                        }
                    });
                }});
            }
            else{

                finish();
            }
        } catch (NullPointerException ex) {
            finishAndGoHome();
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The sale container can be missing on resume, for example after a cancellation. In that
        // case the screen returns home and skips the rest.
        if (App.getInstance().getSaleContainer() == null) {
            returnResult();
            return;
        }

        L.log("[onResume] SaleStepThreeActivity");
        active = true;
        // Returning to this screen re-enables the continue button.
        saleClickable=true;

        // If the sale timer is no longer running when the screen resumes, the sale is cancelled on
        // the server and the countdown label is cleared.
        if(App.getInstance().isTimerRunning() == false)
        {
            cancelSaleRequest();
            remainingTimeText.setText("");
        }

        displayToastMessageDuringSale(SaleMessages.TypeMessage.WARNING.name());
    }

    @Override
    protected void onPause() {
        L.log("[onPause] SaleStepThreeActivity");
        super.onPause();
        active = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
        L.log("[onStart] SaleStepThreeActivity");
        // Registering in onStart and unregistering in onStop means timer events arrive only while
        // the screen is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        L.log("[onStop] SaleStepThreeActivity");
        EventBus.getDefault().unregister(this);
        active = false;

    }

    /**
     * A finish event shows a non-cancelable alert, but only while the screen is active. Confirming
     * the alert cancels the sale. A tick event formats the remaining milliseconds as mm:ss; for
     * example, 125000 ms becomes "02:05".
     */
    @Subscribe
     public void onEvent(TimerEvent event) {
        if(event.isFinish) {
            if (active) {
                new AlertDialog.Builder(this).setTitle(R.string.warning).setMessage(R.string.expiration_time_message).setCancelable(false).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                            cancelSaleRequest();
                            remainingTimeText.setText("");

                    }
                }).show();
            }
        }
        else if(event.isTick) {
            remainingTimeText.setText(getString(R.string.remaining_time_lbl)+ ": " + StringUtils.stringFromMillisWithPattern(event.millisUntilFinished,"mm:ss",null));

        }
    }

    /**
     * Both calls only request a collection; the runtime may ignore them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * A fetch is made only when at least one payment system supports tokens. On success the
     * fetched list replaces the field. On error the empty list is kept and the flow still
     * continues.
     */
    private void getTokens(final Runnable runnable) {
        boolean needTokens = false;
        for (int i = 0; i < paymentSystems.size(); i++) {
            if (paymentSystems.get(i).isSupportsToken()) {
                needTokens = true;
            }
        }
        if (needTokens) {
            Services.getPaymentTokens(new Services.GetPaymentTokens() {
                @Override
                public void onSuccess(ArrayList<SaleTokens> tokens) {
                    SaleStepThreeActivity.this.tokens = tokens;
                    runnable.run();
                }

                @Override
                public void onError(CPError e) {
                    runnable.run();
                }
            });
        } else {
            runnable.run();
        }
    }

    /**
     * Origin is the departure station of the first travel section and destination is the arrival
     * station of the last one. The travel date is parsed with the pattern yyyy-MM-dd. The day is
     * zero-padded (day 5 becomes "05") and the month is taken as short text in the default locale,
     * lowercased. The weekday is capitalized and the trip's departure time is appended.
     */
    private void populateHeader() {
        S_ScheduleResult goingTrip = App.getInstance().getSaleContainer().getOutwardTrip();
        final S_ScheduleResult returnTrip = App.getInstance().getSaleContainer().getReturnTrip();

        headerOrigin.setText(goingTrip.getTravelSections()[0].getDepartureStation().designation);
        headerDestination.setText(goingTrip.getTravelSections()[goingTrip.getTravelSections().length - 1].getArrivalStation().designation);

        DateTime dateTimeGoing  = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getTravelDate(), "yyyy-MM-dd");
        String goingDay         = String.format("%1$02d", dateTimeGoing.dayOfMonth().get());
        String goingMonth       = dateTimeGoing.monthOfYear().getAsShortText(Locale.getDefault());

        String timeGoing        = StringUtils.capitalize(dateTimeGoing.dayOfWeek().getAsShortText()) + " " + goingDay + " " + goingMonth.toLowerCase() + " " + goingTrip.getDepartureTime();
        String durationGoing    = goingTrip.getDuration();
        String transbGoing      = String.valueOf(goingTrip.getTransferCount());

        headerGoingDuration.setText(durationGoing);
        headerGoingTransb.setText(transbGoing);
        headerGoingTime.setText(timeGoing);

        // For a one-way trip the return block is removed. The departure label becomes INVISIBLE
        // rather than GONE, so it still keeps its space.
        if (returnTrip == null) {
            departureLbl.setVisibility(View.INVISIBLE);
            headerReturnContainer.setVisibility(View.GONE);
        } else {
            departureLbl.setVisibility(View.VISIBLE);
            headerReturnContainer.setVisibility(View.VISIBLE);

            String durationReturn = returnTrip.getDuration();
            String transbReturn = String.valueOf(returnTrip.getTransferCount());

            headerReturnDuration.setText(durationReturn);
            headerReturnTransb.setText(transbReturn);

            // The return date comes from the sale request's return date and is formatted the same
            // way as the outward date.
            DateTime dateTimeReturn = StringUtils.dateTimeFromString(App.getInstance().getSaleContainer().getSaleRequest().getReturnDate(), "yyyy-MM-dd");
            String returnDay = String.format("%1$02d", dateTimeReturn.dayOfMonth().get());
            String returnMonth = dateTimeReturn.monthOfYear().getAsShortText(Locale.getDefault());

            String timeReturn = StringUtils.capitalize(dateTimeReturn.dayOfWeek().getAsShortText()) + " " + returnDay + " " + returnMonth.toLowerCase() + " " + returnTrip.getDepartureTime();

            headerReturnTime.setText(timeReturn);

        }
    }

    private void populateUI() {
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing first means a rebuild never duplicates rows.
        radioGroup.removeAllViews();
        int checkedIndex = -1;
        for (int i = 0; i < paymentSystems.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.payment_radio_group, radioGroup, false);
            final RadioButton radioButton       = (RadioButton) linearLayout.findViewById(R.id.radio_button);
            ImageView radioImage                = (ImageView) linearLayout.findViewById(R.id.radio_image);
            ImageView infoIcon                  = (ImageView) linearLayout.findViewById(R.id.info_icon);
            final ImageView crossIcon           = (ImageView) linearLayout.findViewById(R.id.cross_icon);
            final TextViewWFont tokenLbl        = (TextViewWFont) linearLayout.findViewById(R.id.token_text);
            final LinearLayout tokensContainer  = (LinearLayout) linearLayout.findViewById(R.id.tokens_container);
            final CheckBox checkBox             = (CheckBox) linearLayout.findViewById(R.id.checkbox);
            final S_PaymentSystems paymentSystem = paymentSystems.get(i);

            // Each tag stores the row index, which the info and cross click handlers read back to
            // find their payment system.
            infoIcon.setTag(i);
            crossIcon.setTag(i);
            linearLayout.setTag(i);

            // Uses the bitmap that getImages downloaded earlier under this payment system's code.
            Bitmap paymentImage = new ImageDownloadTarget().getImageWithCode(paymentSystem.getCode());
            radioImage.setImageBitmap(paymentImage);

            radioButton.setText(paymentSystem.getDesignation());
            // Setting the id to the index makes getCheckedRadioButtonId return the row index that
            // continueSale needs.
            radioButton.setId(i);

            // Any change clears a pending token removal and checks this button in the group. It
            // then walks every row, showing the token area only for the row whose index equals
            // this button's id, and only if that system supports tokens. That row's checkbox is
            // preset to whether a saved token exists, and its label switches between the buy and
            // activate texts.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    removeToken = -1;
                    int checkedId = compoundButton.getId();
                    radioGroup.check(checkedId);

                    for (int i = 0; i < paymentSystems.size(); i++) {
                        if (checkedId == i && paymentSystem.isSupportsToken()) {
                            View tokenLayout = radioGroup.getChildAt(i).findViewById(R.id.tokens_container);
                            tokenLayout.setVisibility(View.VISIBLE);

                            boolean hasToken = userHasPaymentToken(paymentSystems.get(i));

                            tokenLbl.setText(getString(hasToken?R.string.sale_token_text_buy:R.string.sale_token_text_activate));
                            checkBox.setChecked(hasToken);

                        } else {
                            View tokenLayout = radioGroup.getChildAt(i).findViewById(R.id.tokens_container);
                            tokenLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // If several systems are marked default, the last one wins.
            if (paymentSystem.isDefault()) {
                checkedIndex = i;
            }
            // Adding at index i keeps the child position equal to the payment system index, which
            // getChildAt lookups rely on.
            radioGroup.addView(linearLayout, i);

            // The checkbox's initial state is set while no listener is attached. The real listener
            // is attached afterwards so this setup does not trigger it.
            checkBox.setOnCheckedChangeListener(null);
            // A row that is not checked while being built starts with its token area hidden. The
            // selection listener reveals it later.
            if (paymentSystem.isSupportsToken()) {
                boolean hasToken = userHasPaymentToken(paymentSystem);
                if (radioButton.isChecked()) {
                    tokensContainer.setVisibility(View.VISIBLE);
                    checkBox.setChecked(hasToken);
                } else {
                    tokensContainer.setVisibility(View.GONE);
                }
            } else {
                tokensContainer.setVisibility(View.GONE);
            }

            // The remove cross appears only when the user already has a token for this system.
            // INVISIBLE keeps the row layout stable.
            crossIcon.setVisibility(userHasPaymentToken(paymentSystem)?View.VISIBLE:View.INVISIBLE);

            // Ticking the box again for a system with a saved token undoes a pending removal. The
            // cross reappears, the buy label returns and removeToken goes back to -1.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked && userHasPaymentToken(paymentSystem)) {
                        crossIcon.setVisibility(View.VISIBLE);
                        tokenLbl.setText(getString(R.string.sale_token_text_buy));
                        removeToken = -1;
                    }
                }
            });

            // The confirmation names the system by its designation, falling back to its code when
            // the designation is null or empty. On yes, the checkbox is unticked and removeToken
            // records the row index. The checkbox listener does nothing for an untick, so the
            // label set here is the one that stays.
            crossIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final int pos = (int) view.getTag();
                    String designation = paymentSystems.get(pos).getDesignation();
                    String labelCodeMsg = designation!=null&&designation.length()>0? designation : paymentSystems.get(pos).getCode();
                    new AlertDialog.Builder(SaleStepThreeActivity.this)
                            .setMessage(getString(R.string.remove_token_text) + " " + labelCodeMsg + "?")
                            .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    crossIcon.setVisibility(View.INVISIBLE);
                                    ((CheckBox) radioGroup.getChildAt(pos).findViewById(R.id.checkbox)).setChecked(false);
                                    removeToken = pos;
                                    tokenLbl.setText(getString(R.string.sale_token_text_activate));
                                }
                            })
                            .setNegativeButton(R.string.settings_no, null)
                            .show();
                }
            });

            // Shows the system's explanatory text in a tooltip anchored below the info icon. The
            // tooltip is added to the screen's tooltip_container layout.
            infoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int p = (int) view.getTag();
                    ToolTipLayout tipLayout = (ToolTipLayout) findViewById(R.id.tooltip_container);

                    View contentView = getLayoutInflater().inflate(R.layout.tooltip, null);
                    TextViewWFont text = (TextViewWFont) contentView.findViewById(R.id.hint_text);

                    text.setText(paymentSystems.get(p).getText());
                    tipLayout.addTooltip(new ToolTip.Builder(SaleStepThreeActivity.this)
                            .anchor(view)
                            .gravity(Gravity.BOTTOM)
                            .color(getResources().getColor(R.color.hint_text_grey_alpha))
                            .contentView(contentView)
                            .build());
                }
            });
        }

        try {

            // When a footer image was downloaded, it is appended below the radio group at full
            // screen width and a fixed height, scaled with FIT_CENTER.
            Bitmap footerBitmap = new ImageDownloadTarget().getImageWithCode("FOOTER");
            if (footerBitmap != null) {

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                LinearLayout relLay = new LinearLayout(this);
                relLay.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams paramsRelLay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.payment_methods_footer_height));
                relLay.setLayoutParams(paramsRelLay);
                relLay.setGravity(Gravity.BOTTOM);

                ImageView footerImage = new ImageView(this);
                footerImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, getResources().getDimensionPixelOffset(R.dimen.payment_methods_footer_height)));
                footerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                footerImage.setImageBitmap(footerBitmap);

                relLay.addView(footerImage);
                radioGroupContainer.addView(relLay);
            }
        } catch (Exception ex) {

        }

        /**
         * It will select the checkedIndex
         */
        if (checkedIndex != -1) {
            // With no default system, nothing is preselected, and continueSale asks the user to
            // choose a method.
            radioGroup.check(checkedIndex);
        }
    }

    /**
     * Shows the sale's total amount next to the price label.
     */
    private void populateFooter() {
        footerPriceText.setText(getString(R.string.sale_price) + " " + sale.getTotalAmount());

        DateTime dt = new DateTime();
        dt = dt.withMillis(App.getInstance().getSaleContainer().getTimestamp());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity re-enables continue, so the retry below can pass the
        // saleClickable guard.
        saleClickable = true;

        // When the login's request code returns OK, the continue action is retried with the current
        // selection.
        if (requestCode == LoginActivity.LOGIN_RESULT && resultCode == RESULT_OK) {
            continueSale();
        }
    }

    /**
     * Asks for confirmation before cancelling the sale.
     */
    @OnClick(R.id.bottom_layout_cancel_button)
    public void cancelSale() {
        new AlertDialog.Builder(this).setMessage(R.string.cancel_sale)
                .setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelSaleRequest();
                    }
                })
                .setNegativeButton(R.string.settings_no, null)
                .show();
    }

    /**
     * Passengers are reset and the timer stopped before the server call. Whether the call succeeds
     * or fails, the container is replaced with a new empty SaleContainer and the user returns
     * home. The one exception is a NeedLogout error, which goes to alertLogoutAndFinish instead.
     */
    private void cancelSaleRequest() {
        App.getInstance().getSaleContainer().resetPassengers();
        App.getInstance().stopTimer();

        // The processing dialog is shown only while the screen is active.
        if(active) {
            loadingDialog = Dialogs.showProcessingDialog(this);
            loadingDialog.setCancelable(false);
        }

        Services.cancelSale(sale.getSaleID(), new Services.SetPassengersCallback() {
            @Override
            public void onSuccess(S_Sale sale) {
                closeLoadingDialog();
                App.getInstance().setSaleContainer(new SaleContainer());
                returnResult();
            }

            @Override
            public void onError(CPError e) {
                closeLoadingDialog();
                if (e.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    App.getInstance().setSaleContainer(new SaleContainer());
                    returnResult();
                }
            }
        });
    }


    /**
     * Function to return result to HomeScreen
     */
    private void returnResult() {
        // Opens the home screen on the origin-destination search item and asks it to load search
        // data. CLEAR_TOP with SINGLE_TOP reuses an existing home instance and removes the sale
        // screens above it.
        int menuItem = HomeScreen.CPMenuItem.SearchOD.ordinal();
        Intent intent = new Intent(SaleStepThreeActivity.this, HomeScreen.class);
        intent.putExtra("itemid", menuItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("loadSearchData", true);
        startActivity(intent);
        finish();
    }

    /**
     * Clears the chosen payment method before going back, so earlier steps don't see a stale
     * selection.
     */
    @OnClick(R.id.bottom_layout_back_button)
    public void back() {
        if (App.getInstance().getSaleContainer() != null) {
            App.getInstance().getSaleContainer().setPaymentMethod(null);
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //if we're still waiting for the final result of the sale
        if (saleClickable) {
            // While a continue request is pending, saleClickable is false and the back press is
            // ignored.
            if (App.getInstance().getSaleContainer() != null) {
                App.getInstance().getSaleContainer().setPaymentMethod(null);
            }
            super.onBackPressed();
        }
    }

    @OnClick(R.id.sale_bottom_layout_button)
    public void continueSale() {
        if (saleClickable) {
            saleClickable = false;
            S_PaymentRequest request = new S_PaymentRequest();

            int radioButtonIndex = radioGroup.getCheckedRadioButtonId();

            // getCheckedRadioButtonId returns -1 when nothing is selected. Any id outside the list
            // is treated the same way, and the guard is released so the user can try again.
            if (radioButtonIndex < 0 || radioButtonIndex>= paymentSystems.size()){
                AlertDialog dialog = new AlertDialog.Builder(SaleStepThreeActivity.this).setMessage(R.string.choose_payment_method).setPositiveButton(R.string.back, null).show();
                saleClickable=true;
            }
            else {

                request.setSystemID(paymentSystems.get(radioButtonIndex).getCode());

                boolean supportsToken = paymentSystems.get(radioButtonIndex).isSupportsToken();

                if (supportsToken) {
                    boolean createToken = ((CheckBox) radioGroup.getChildAt(radioButtonIndex).findViewById(R.id.checkbox)).isChecked();
                    if (createToken) {
                        int tokenID = -1;
                        // The token is matched to the system code ignoring case. For example,
                        // system code "ABC" matches a token whose system id is "abc", and the
                        // first match is used.
                        for (int i = 0; i < tokens.size(); i++) {
                            if (tokens.get(i).getSystemID().equalsIgnoreCase(paymentSystems.get(radioButtonIndex).getCode())) {
                                tokenID = tokens.get(i).getTokenID();
                                break;
                            }
                        }
                        if (tokenID != -1) {
                            loadingDialog = Dialogs.showProcessingDialog(this);
                            loadingDialog.setCancelable(false);

                            // On success, the timer stops and the final step opens marked as
                            // confirmed.
                            Services.confirmSaleWithToken(tokenID, new Services.ConfirmSaleCallback() {
                                @Override
                                public void onSuccess(S_Sale sale) {
                                    closeLoadingDialog();
                                    App.getInstance().stopTimer();
                                    Intent intent = new Intent(SaleStepThreeActivity.this, SaleFinalStepActivity.class);
                                    intent.putExtra("isconfirmed", true);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(CPError e) {
                                    // A logout error ends the session. Any other error reloads the
                                    // sale to learn its real state. saleClickable is set back to
                                    // true as soon as the reload is requested, not when it
                                    // answers.
                                    if (e.type() == CPError.ErrorType.NeedLogout) {
                                        closeLoadingDialog();
                                        alertLogoutAndFinish();
                                    } else {
                                        Services.getSale(new Services.GetSaleCallback() {
                                            @Override
                                            public void onComplete(S_Sale newSale, CPError error) {
                                                closeLoadingDialog();
                                                L.log("Unexpected error retrieving sale with ID" + sale.getSaleID());
                                                // The reloaded sale replaces the one in the
                                                // container and the local field. A nullified or
                                                // cancelled sale only shows a failure toast.
                                                // Otherwise the timer stops and the final step opens
                                                // with the flags matching the sale's state, plus
                                                // confirmedSaleWithToken.
                                                if(newSale!=null) {
                                                    App.getInstance().getSaleContainer().setSale(newSale);
                                                    sale = App.getInstance().getSaleContainer().getSale();
                                                    if (sale.isNullFiedOrIsCancelled()) {
                                                        makeToast(getString(R.string.sale_final_step_process_failure));
                                                    } else {
                                                        App.getInstance().stopTimer();
                                                        Intent intent = new Intent(SaleStepThreeActivity.this, SaleFinalStepActivity.class);
                                                        if(sale.saleConfirmed()) {
                                                            intent.putExtra("isconfirmed", true);
                                                        }
                                                        else if(sale.isNullFiedOrIsCancelled()) {
                                                            intent.putExtra("isNullOrCancel", true);
                                                        }
                                                        intent.putExtra("confirmedSaleWithToken", true);
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                        startActivity(intent);
                                                    }
                                                }
                                                else if(error != null){

                                                    makeToast(getString(R.string.sale_final_step_process_failure));
                                                }
                                            }
                                        });

                                        saleClickable = true;
                                    }
                                }
                            });
                        } else {
                            request.setCreateToken(true);
                            startPayment(request, paymentSystems.get(radioButtonIndex));
                        }
                    } else {
                        if (removeToken != -1) {
                            request.setRemoveToken(true);
                        }
                        startPayment(request, paymentSystems.get(radioButtonIndex));
                    }
                } else {
                    startPayment(request, paymentSystems.get(radioButtonIndex));
                }
            }
        }
    }

    /**
     * The chosen payment system is stored in the sale container before the request, so the next
     * screens can read it. This activity finishes only on success.
     */
    private void startPayment(S_PaymentRequest request, S_PaymentSystems paymentSystem) {

        loadingDialog = Dialogs.showProcessingDialog(this);
        loadingDialog.setCancelable(false);

        App.getInstance().getSaleContainer().setPaymentMethod(paymentSystem);
        Services.startPayment(request, new Services.StartPaymentCallback() {
            @Override
            public void onSuccess(S_PaymentRedirect paymentRedirect) {
                closeLoadingDialog();
                // A sale with a zero total skips the payment web view and goes straight to the
                // final step.
                if(sale.isTotalAmountZero())
                {
                    Intent intent = new Intent(SaleStepThreeActivity.this, SaleFinalStepActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                }
                else
                {
                    Intent intent = new Intent(SaleStepThreeActivity.this, SaleWebViewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                saleClickable = true;
                finish();
            }

            @Override
            public void onError(CPError e) {
                closeLoadingDialog();
                if (e.type() == CPError.ErrorType.NeedLogout) {
                    alertLogoutAndFinish();
                } else {
                    // Uses the server's message when it has one, otherwise a generic error text,
                    // and re-enables continue.
                    makeToast(e.hasMsg() ? e.message() : "Ocorreu um erro");
                    saleClickable = true;
                }
            }
        });
    }

    /**
     * Every finish plays the slide-out animation, including the ones from returnResult and
     * startPayment.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    /**
     * Tapping the header opens the schedule result screen.
     */
    @OnClick(R.id.header_container)
    public void header() {
        Intent intent = new Intent(this, SaleScheduleResultActivity.class);
        startActivity(intent);
    }

    /**
     * Linear scan of the saved tokens, comparing system codes without regard to case. Returns
     * false when the token list is empty.
     */
    private boolean userHasPaymentToken(S_PaymentSystems paymentSystem) {
        for (int i = 0; i < tokens.size(); i++) {
            if (paymentSystem.getCode().equalsIgnoreCase(tokens.get(i).getSystemID())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once the icon download task completes. onCreate moves its work onto the UI thread.
     */
    public interface IconsCallback {
        void onComplete();
    }

    /**
     * Starts a DownloadImagesTask for the given systems, which may include the footer
     * pseudo-entry. The callback passed in is handed to the task.
     */
    private void getImages(ArrayList<S_PaymentSystems> paymentSystems, final IconsCallback callback) {
        DownloadImagesTask downloadImgs = new DownloadImagesTask(this,paymentSystems,callback);
        downloadImgs.execute();
    }
}
