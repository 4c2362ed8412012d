/*
 * Runs the first step of a ticket sale, where each passenger gets a discount, an optional
 * promotion and any discount input before the chosen items go to the server. All state is read
 * from the App sale container: the sale, its ticket data, the promotions and the saved trips.
 * onCreate builds the header, footer and passenger list only when that state is complete, and
 * otherwise closes the screen. The inner adapter draws one row per ticket, and TextWatcher and
 * radio callbacks write each choice both into the ticket's passenger and into the container's
 * passenger at the same index. continueSale turns those choices into sale items, checks them with
 * DiscountValidator, sends them with Services.addSaleItems and opens step two, while EventBus
 * TimerEvents drive the countdown and cancel the sale when it expires.
 */
package pt.cp.mobiapp.ui.sale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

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
import pt.cp.mobiapp.misc.DiscountValidator;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleAvailableItems;
import pt.cp.mobiapp.model.sale.SaleItem;
import pt.cp.mobiapp.model.sale.SaleItemWrapper;
import pt.cp.mobiapp.model.sale.SaleMessages;
import pt.cp.mobiapp.model.sale.SalePassenger;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_TravelSection;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.ui.LoginActivity;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class SaleStepOneActivity extends BaseActivity {

    /**
     * Shared across instances: set true in onResume and false in onPause and onStop. It gates the
     * expiry dialog, the loading dialog in continueSale, and the back button.
     */
    static boolean active = false;
    /**
     * Created in populateUI during onCreate; onResume calls notifyDataSetChanged on it, so
     * onCreate must have reached populateUI first.
     */
    private PassengersDiscountAdapter adapter;

    private CountDownTimer countDownTimer;
    private S_Sale sale;
    /**
     * Ticket list from the container's sale travel data. Row position N in the adapter indexes
     * both this list and the container's getSalePassengers(), and every edit writes to both.
     */
    private ArrayList<SaleTicketData> ticketDatas;
    /**
     * Each radio button's id is its index in this list, so a checked id maps straight back to a
     * promotion here.
     */
    private ArrayList<SaleAvailableItems> promotions;
    /**
     * Filled from the tickets on each resume, then replaced by a fresh wrapper at the start of
     * each continueSale.
     */
    private SaleItemWrapper saleItemWrapper;

    /**
     * Guards continueSale against a second submit. It is cleared on entry and set back on each
     * validation failure, on non-logout server errors, in onResume and after onActivityResult.
     * back() also checks it.
     */
    private boolean saleClickable = true;

    /**
     * Set true whenever a discount, promotion or discount input is touched, and false once the
     * server has accepted the items.
     */
    private boolean changed;

    //region LAYOUT
    @BindView(R.id.header_origin)TextViewWFont headerOrigin;
    @BindView(R.id.header_destination)TextViewWFont headerDestination;

    @BindView(R.id.header_time_going)TextViewWFont headerGoingTime;
    @BindView(R.id.header_time_return)TextViewWFont headerReturnTime;

    @BindView(R.id.header_going_duration)TextViewWFont headerGoingDuration;
    @BindView(R.id.header_going_trans) TextViewWFont headerGoingTransb;
    @BindView(R.id.header_return_duration) TextViewWFont headerReturnDuration;
    @BindView(R.id.header_return_trans) TextViewWFont headerReturnTransb;

    @BindView(R.id.list) ListView list;

    @BindView(R.id.footer_price_text) TextViewWFont footerPriceText;
    @BindView(R.id.remaining_time_text) TextViewWFont remainingTimeText;
    @BindView(R.id.bottom_layout_cancel_button) ImageView changeSeatBt;

    @BindView(R.id.header_return_container)LinearLayout headerReturnContainer;
    @BindView(R.id.dep_lbl)TextViewWFont departureLbl;


    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Slide-in pairing for the reverse transition applied in finish().
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);

        setContentView(R.layout.activity_sale_step_one);

        googleAnalyticsScreenName("Compra: Descontos, promoções e lugares");

        // The footer starts with the remaining-time label, but populateFooter replaces it with the
        // price a few lines below when the sale state is complete.
        footerPriceText.setVisibility(View.VISIBLE);
        footerPriceText.setText(getString(R.string.remaining_time_lbl)+": ");

        saleItemWrapper=new SaleItemWrapper();
        changed=true;

        // Every one of these four container parts is needed to draw the screen. If any is missing,
        // the activity closes without building the list.
        if (App.getInstance().getSaleContainer() != null &&
            App.getInstance().getSaleContainer().getAvailableItems() != null &&
            App.getInstance().getSaleContainer().getPromotions() != null &&
            App.getInstance().getSaleContainer().getSale() != null) {

            promotions = App.getInstance().getSaleContainer().getPromotions();
            sale = App.getInstance().getSaleContainer().getSale();

            populateHeader();
            populateFooter();

            // The seat button is hidden and disabled when seat data already exists. populateUI
            // runs afterwards and sets visibility again from the regional check, but it never
            // re-enables the button.
            if (sale.getTravelData().hasSeatData()) {
                changeSeatBt.setVisibility(View.INVISIBLE);
                changeSeatBt.setEnabled(false);
            } else {
                changeSeatBt.setVisibility(View.VISIBLE);
            }

            populateUI();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Marked active before any dialog logic below runs.
        SaleStepOneActivity.active = true;

        // The container may have been cleared while the screen was in the background, for example
        // by a cancel; then there is nothing to show.
        if(App.getInstance().getSaleContainer() == null){
            finish();
            return;
        }
        this.saleClickable = true;
        // Rebuilds the request items from the list currently held; the list is then re-read from
        // the container and the rows are redrawn so returning from the discount chooser shows the
        // new choice.
        populateSaleItems();
        ticketDatas = App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData();
        adapter.notifyDataSetChanged();

        // If the sale timer stopped while the screen was away, the sale is cancelled on the
        // server, and that request finishes the activity.
        if(!App.getInstance().isTimerRunning()){
            cancelSaleRequest();
            remainingTimeText.setText("");
        }

        closeLoadingDialog();

        // Shows any pending sale message of WARNING type.
        displayToastMessageDuringSale(SaleMessages.TypeMessage.WARNING.name());
    }

    @Override
    protected void onPause() {
        super.onPause();
        SaleStepOneActivity.active = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so timer events only arrive while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        SaleStepOneActivity.active = false;
    }

    //region INTERNAL LOGIC METHODS

    public void populateUI() {

        // Re-read here because the adapter's getCount and getView index this list directly.
        ticketDatas = App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData();

        adapter = new PassengersDiscountAdapter(this);
        list.setAdapter(adapter);

        DateTime timestamp = new DateTime();
        timestamp = timestamp.withMillis(App.getInstance().getSaleContainer().getTimestamp());

        // Regional or IR-only journeys have no seat reservation, so the seat button is removed
        // from the layout entirely.
        if (sale.getTravelData().isOnlyRegionalOrIR()) {
            changeSeatBt.setVisibility(View.GONE);
        } else {
            changeSeatBt.setVisibility(View.VISIBLE);
        }
    }
    //endregion

    //region EVENT BUS METHODS
    @Subscribe
    public void onEvent(TimerEvent event) {
        // On expiry, the non-cancelable dialog appears only when the screen is in front. Its Ok
        // cancels the sale and clears the countdown text.
        if (event.isFinish) {
            if (active) {
                new AlertDialog.Builder(SaleStepOneActivity.this)
                        .setTitle(R.string.warning)
                        .setMessage(R.string.expiration_time_message)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelSaleRequest();
                                remainingTimeText.setText("");
                            }
                        })
                        .show();
            }
        } else if (event.isTick) {
            // Each tick puts the label back over the price text and formats the remaining millis
            // as mm:ss; for example 125000 ms becomes "02:05".
            footerPriceText.setText(getString(R.string.remaining_time_lbl)+": ");
            remainingTimeText.setText(StringUtils.stringFromMillisWithPattern(event.millisUntilFinished,"mm:ss", null));
        }
    }
    //endregion

    //region HEADER | FOOTER

    public void populateFooter() {
        // Price label followed by the sale's total amount as returned by the model.
        footerPriceText.setText(getString(R.string.sale_price) + " " + sale.getTotalAmount());
    }

    public void populateHeader() {
        // Both trips come from the container; the return trip is null for a one-way sale.
        S_ScheduleResult outTravel = App.getInstance().getSaleContainer().getOutwardTrip();
        S_ScheduleResult returnTravel = App.getInstance().getSaleContainer().getReturnTrip();

        // Origin is the departure of the first section and destination the arrival of the last.
        // With three sections, these are sections[0] and sections[2].
        if (outTravel != null && outTravel.getTravelSections() != null && outTravel.getTravelSections().length > 0) {
            S_TravelSection[] sections = outTravel.getTravelSections();
            headerOrigin.setText(sections[0].getDepartureStation().designation);
            headerDestination.setText(sections[sections.length - 1].getArrivalStation().designation);
        }


        // The outward date string is parsed with the pattern yyyy-MM-dd.
        String pTravelDate = App.getInstance().getSaleContainer().getSaleRequest().getTravelDate();

        DateTime timeThere = StringUtils.dateTimeFromString(pTravelDate, "yyyy-MM-dd");

        // The header text is built as capitalized short weekday, two-digit day, lower-case short
        // month, then the departure time. A day of 5 is padded to "05".
        String outTravelDay = String.format("%1$02d", timeThere.dayOfMonth().get());
        String outTravelMonth = timeThere.monthOfYear().getAsShortText(Locale.getDefault());
        String outTravelDayOfWeek = StringUtils.capitalize(timeThere.dayOfWeek().getAsShortText());
        String headerStartTime = outTravelDayOfWeek + " " + outTravelDay + " "+outTravelMonth.toLowerCase() + " ";

        // Without an outward trip, the header still shows the date but no time, duration or
        // transfer count.
        if(outTravel != null) {
            headerStartTime += outTravel.getDepartureTime();
            headerGoingDuration.setText(outTravel.getDuration());
            headerGoingTransb.setText(String.valueOf(outTravel.getTransferCount()));
        }

        headerGoingTime.setText(headerStartTime);

        //Return Date
        if(returnTravel == null) {
            // A one-way sale hides the whole return block and makes the departure label invisible
            // while it keeps its space.
            departureLbl.setVisibility(View.INVISIBLE);
            headerReturnContainer.setVisibility(View.GONE);
        } else {
            departureLbl.setVisibility(View.VISIBLE);
            headerReturnContainer.setVisibility(View.VISIBLE);
            headerReturnDuration.setText(returnTravel.getDuration());
            headerReturnTransb.setText(String.valueOf(returnTravel.getTransferCount()));

            pTravelDate = App.getInstance().getSaleContainer().getSaleRequest().getReturnDate();

            DateTime timeBack = StringUtils.dateTimeFromString(pTravelDate, "yyyy-MM-dd");

            // Each return date field starts as "-". If reading any of them throws, the exception
            // is swallowed and the remaining fields keep the dash, so the header still renders.
            String backDay = "-", backMonth = "-", backDayOfWeek = "-";
            try {
                backDay = String.format("%1$02d", timeBack.dayOfMonth().get());
                backMonth = timeBack.monthOfYear().getAsShortText(Locale.getDefault());
                backDayOfWeek = timeBack.dayOfWeek().getAsShortText();
            } catch (Exception ignored) {}

            backDayOfWeek = StringUtils.capitalize(backDayOfWeek);
            String headerBackTime = backDayOfWeek + " " + backDay + " " + backMonth.toLowerCase() + " ";
            headerBackTime += returnTravel.getDepartureTime();

            headerReturnTime.setText(headerBackTime);
        }
    }
    //endregion

    //region  CLICK CALLBACKS

    @OnClick(R.id.bottom_layout_cancel_button)
    public void changeSeats() {

        // travelCount sums the outward and return legs.
        Boolean isRegIR = sale.getTravelData().isOnlyRegionalOrIR();
        int travelCount = 0;
        if (sale.getTravelData().getOutwardTrip() != null) {
            travelCount = sale.getTravelData().getOutwardTrip().size();
        }

        if (sale.getTravelData().getReturnTrip() != null) {
            travelCount += sale.getTravelData().getReturnTrip().size();
        }

        // The checks run in order: no legs shows a toast, regional-only shows a toast, exactly one
        // leg loads its seat map here, and anything more goes to the train chooser.
        if (travelCount == 0) {
            makeToast(getString(R.string.CTA_no_change));
        } else if (isRegIR) {
            makeToast(getString(R.string.train_without_seat_reservation));
        } else if (travelCount == 1) {
            // A non-cancelable spinner is shown while the seat map loads; both callbacks close it.
            loadingDialog=Dialogs.showProcessingDialog(this);
            loadingDialog.setCancelable(false);
            // With a single leg, the train number is taken from the first outward leg.
            final String trainNr = sale.getTravelData().getOutwardTrip().get(0).getTrainNumber();
            Services.getTrainSeats(trainNr, new Services.GetTrainSeatsCallback() {
                @Override
                public void onSuccess(S_SaleTrains value) {
                    closeLoadingDialog();
                    // The seat map is kept on App for SeatActivity to read, and the train number
                    // is passed as the "trainnr" extra.
                    TrainSeats trainSeats = new TrainSeats(value);
                    App.getInstance().setSeats(trainSeats);
                    Intent intent = new Intent(SaleStepOneActivity.this, SeatActivity.class);
                    intent.putExtra("trainnr", trainNr);
                    startActivity(intent);
                }

                @Override
                public void onError(CPError error) {
                    closeLoadingDialog();
                    // NeedLogout errors go to the logout alert. Other errors show the server
                    // message when there is one, and otherwise a generic no-change text.
                    if (error.type() == CPError.ErrorType.NeedLogout) {
                        SaleStepOneActivity.this.alertLogoutAndFinish();
                    } else {
                        makeToast(error.hasMsg() ? error.message() : getString(R.string.CTA_no_change_seats));
                    }
                }
            });

        } else {
            Intent intent = new Intent(this, ChooseTrainActivity.class);
            // "allowSaleBar" is passed as true to the train chooser.
            intent.putExtra("allowSaleBar", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.sale_bottom_layout_button)
    public void continueSale() {
        // The first tap takes the guard, and any tap while the guard is held is ignored.
        if (saleClickable) {
            saleClickable = false;
        }
        else {
            return;
        }
        // A fresh wrapper is used so items from an earlier attempt are not sent twice.
        saleItemWrapper=new SaleItemWrapper();
        // Collects every passenger's effective discount so group size limits can be checked after
        // the loop.
        DiscountValidator validator=new DiscountValidator();
        for (int i = 0; i < ticketDatas.size(); i++) {
            SaleTicketData data = ticketDatas.get(i);
            // isUser decides whether this passenger's input is also stored as the account's
            // corporate input.
            Boolean isUser = App.getInstance().getSaleContainer().isUser(data.getPassenger());
            SaleAvailableItems discountItem = App.getInstance().getSaleContainer().getDiscountItem(data.getPassenger().getDiscountId());

            //region DISCOUNT VALIDATION
            if (discountItem == null){
                // Passengers with no known discount are treated as having the default one, both
                // for validation and for the items sent.
                discountItem=App.getInstance().getSaleContainer().getDefaultDiscountItem();
            }
            validator.addDiscount(discountItem);

            // The input must be non-null, non-empty and at least min_length_corporate characters
            // long. If the minimum is 5, "123" fails: the toast names the passenger, the guard is
            // released and nothing is sent.
            if (discountItem.isInputRequired()) {
                if (data.getPassenger().getDiscountInput() == null
                    || data.getPassenger().getDiscountInput().isEmpty()
                    || data.getPassenger().getDiscountInput().length() < getResources().getInteger(R.integer.min_length_corporate))
                {
                    String msg = getString(R.string.SS1_need_data_1) + data.getPassenger().getPassengerName() + getString(R.string.SS1_need_data_2);
                    makeToast(msg);
                    saleClickable = true;
                    return;
                }
                if(isUser){
                    App.getInstance().getSaleContainer().setCorporateInput(data.getPassenger().getDiscountInput());
                }
            }
            //endregion

            //region ADD SALE ITEM TO SEND TO SERVER
            saleItemWrapper.getRequestedItems().add(new SaleItem(data));
            // Each passenger always adds one discount item; a promotion item is added only if that
            // discount allows promotions and a promotion or default promotion exists. Two
            // passengers therefore give two to four items.
            if (discountItem.allowsPromotions()) {
                SaleAvailableItems promotionItem = App.getInstance().getSaleContainer().getPromotionItem(data.getPassenger().getPromotionID());
                if (promotionItem == null) {
                    promotionItem = App.getInstance().getSaleContainer().getDefaultPromotionItem();
                }
                if (promotionItem != null) {
                    saleItemWrapper.getRequestedItems().add(new SaleItem(data.getItemIndex(), promotionItem));
                }
            }
            //endregion
        }

        //region DISCOUNT VALIDATION CHECK AND CLEAN
        DiscountValidator.DiscountValidatorResponse response=validator.isValid();
        // A failed check fills the template placeholders with the discount name, a min or max word
        // chosen by isMinFail, the required count and the actual count.
        if (!response.isValid) {
            String error=getString(R.string.SS1_discount_0);
            error=error.replace("{DISCOUNT_NAME}",response.name);
            error=error.replace("{MINMAX}",response.isMinFail?getString(R.string.SS1_discount_2):getString(R.string.SS1_discount_3));
            error=error.replace("{REQ_NUM}",""+response.requiredSize);
            error=error.replace("{ACTUAL_NUM}",""+response.actualSize);
            makeToast(error);
            saleClickable = true;
            return;
        }
        //endregion

        if (active){
            // The spinner is only shown when the screen is in front, but both callbacks still call
            // closeLoadingDialog.
            loadingDialog=Dialogs.showProcessingDialog(this);
            loadingDialog.setCancelable(false);
        }

        // On success, the guard stays taken until onResume resets it when the user comes back from
        // step two.
        Services.addSaleItems(saleItemWrapper, new Services.SetPassengersCallback() {
                @Override
                public void onSuccess(S_Sale value) {
                    closeLoadingDialog();
                    changed=false;
                    Intent intent = new Intent(SaleStepOneActivity.this, SaleStepTwoActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onError(CPError error) {
                    // After a NeedLogout error the guard is not released, because the screen is
                    // being closed.
                    closeLoadingDialog();
                    if (error.type() == CPError.ErrorType.NeedLogout) {
                        SaleStepOneActivity.this.alertLogoutAndFinish();
                    } else {
                        String msg = error.hasMsg() ? error.message() : getString(R.string.SS1_error_proceeding_sale);
                        makeToast(msg);
                        saleClickable = true;
                    }
                }
        });

    }

    @OnClick(R.id.header_container)
    public void header  () {
        // Tapping the header opens the schedule result screen.
        startActivity(new Intent(this, SaleScheduleResultActivity.class));
    }

    @OnClick(R.id.bottom_layout_back_button)
    public void back() {
        // Back is ignored while a submit holds the guard or when the screen is not in front.
        if (active && saleClickable) {
            cancelSale();
        }
    }
    //endregion

    public void cancelSale() {
        // Asks for confirmation; only Yes cancels the sale, and No just closes the dialog.
        new AlertDialog.Builder(this).setMessage(R.string.cancel_sale).setPositiveButton(R.string.settings_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelSaleRequest();
            }
        }).setNegativeButton(R.string.settings_no, null).show();
    }

    private void cancelSaleRequest() {
        // Clears the container's passenger data and stops the shared timer before the server call.
        // Both callbacks then close the screen, except NeedLogout, which goes to the logout alert.
        App.getInstance().getSaleContainer().resetPassengers();
        App.getInstance().stopTimer();
        App.getInstance().getSaleContainer().resetPassengers();

        Services.cancelSale(sale.getSaleID(), new Services.SetPassengersCallback() {
                @Override
                public void onSuccess(S_Sale value) {
                    closeLoadingDialog();
                    finish();
                }

                @Override
                public void onError(CPError error) {
                    closeLoadingDialog();
                    if (error.type() == CPError.ErrorType.NeedLogout) {
                        SaleStepOneActivity.this.alertLogoutAndFinish();
                    } else {
                        finish();
                    }
                }
            });
    }

    @Override
    public void onBackPressed()
    {
        // The system back key takes the same guarded path as the on-screen back button, so it
        // always asks before cancelling.
        this.back();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after every finish so closing slides the opposite way to the opening animation.
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    //region UTILS
    private void populateSaleItems() {
        // Maps the current tickets into the wrapper's requested items.
        saleItemWrapper.setRequestedItemWithTickets(ticketDatas);
    }

    // Builds the initials (first letters of first and last name) shown for a passenger
    private String populateImage(String passName) {
        this.getResources().getString(R.string.settings_default_name);
        String imageText = "";

        if(passName != null) {
            // The name is split on single spaces; the first letter of the first token and of the
            // last token are kept. "ab cd ef" gives "AE", "ab" gives "A", and null gives an empty
            // string. A leading space makes the first token empty, so " x y" gives only "Y".
            String[] nameTokens = passName.split(" ");
            if(nameTokens.length > 0) {

                String firstName =  nameTokens[0];
                String lastName = "";

                if(firstName != null && !firstName.isEmpty()) {
                    imageText += firstName.charAt(0);
                }

                if(nameTokens.length > 1) {
                    lastName = nameTokens[nameTokens.length - 1];
                    if(lastName != null && !lastName.isEmpty()) {
                        imageText += lastName.charAt(0);
                    }
                }
            }
        }

        imageText = imageText.toUpperCase();
        return imageText;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login retries the submit. The guard is then released whatever the result.
        if (requestCode == LoginActivity.LOGIN_RESULT && resultCode == RESULT_OK) {
            this.continueSale();
        }
        this.saleClickable = true;
    }
    //endregion

    //region INNER CLASSES
    public class PassengersDiscountAdapter extends ArrayAdapter {
        private Context mContext;
        public PassengersDiscountAdapter(Context context) {
            super(context, 0);
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return ticketDatas.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SaleTicketData data = ticketDatas.get(position);
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, so listeners and text watchers are only ever
            // attached to fresh views.
            View layout = inflater.inflate(R.layout.sale_step_one_passenger_layout, parent, false);

            TextViewWFont initialsText = (TextViewWFont) layout.findViewById(R.id.initials_text);
            TextViewWFont nameText = (TextViewWFont) layout.findViewById(R.id.name_text);
            TextViewWFont idLabel = (TextViewWFont) layout.findViewById(R.id.id_label);
            TextViewWFont idText = (TextViewWFont) layout.findViewById(R.id.id_text);

            TextViewWFont discountName = (TextViewWFont) layout.findViewById(R.id.discount_name);


            EditTextWFont discountInputField = (EditTextWFont) layout.findViewById(R.id.discount_input_field);

            RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.radioGroup);

            LinearLayout discountOptionContainer = (LinearLayout) layout.findViewById(R.id.discount_option_container);

            LinearLayout radioGroupContainer = (LinearLayout) layout.findViewById(R.id.radio_group_container);
            LinearLayout inputRequiredContainer = (LinearLayout) layout.findViewById(R.id.input_required_container);

            SaleAvailableItems discountItem = null;
            SalePassenger passenger;

            // A row without ticket data or passenger gets no name, id or discount click handler.
            if(data != null && data.getPassenger() != null) {
                passenger = data.getPassenger();
                discountItem =  App.getInstance().getSaleContainer().getDiscountItem(passenger.getDiscountId());

                initialsText.setText(populateImage(passenger.getPassengerName()));
                nameText.setText(passenger.getPassengerName());
                idLabel.setText(passenger.getIdtype().getDesignation());
                idText.setText(passenger.getPassengerID());

                // The row position travels in the view tag so the click handler reads the index it
                // was built for.
                discountOptionContainer.setTag(position);
                discountOptionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int picked = (Integer) v.getTag();
                        // The chooser receives the row index as "position"; onResume redraws the
                        // list when the user comes back.
                        Intent intent = new Intent(SaleStepOneActivity.this, ChooseSaleDiscountActivity.class);
                        intent.putExtra("position", picked);
                        changed=true;
                        mContext.startActivity(intent);
                    }
                });
            }

            // When the passenger has no known discount, the default code is written into both the
            // ticket passenger and the container passenger. The fallback is then stored, not only
            // displayed.
            if(discountItem == null){
                discountItem = App.getInstance().getSaleContainer().getDefaultDiscountItem();
                SaleTicketData ticket = ticketDatas.get(position);
                ticket.getPassenger().setDiscountId(discountItem.getCode());
                passenger=App.getInstance().getSaleContainer().getSalePassengers().get(position);
                passenger.setDiscountId(discountItem.getCode());
            }

            if(discountItem != null) {
                discountName.setText(discountItem.getDesignation());
                // Required-input discounts show the input field, with a different hint for the
                // green railway pass.
                if(discountItem.isInputRequired()) {
                    inputRequiredContainer.setVisibility(View.VISIBLE);

                    if (discountItem.isGreenRailwayPass())
                        discountInputField.setHint(R.string.sale_step_one_cp_support_card_back);
                    else
                        discountInputField.setHint(R.string.sale_step_one_required_input);

                    discountInputField.setText(data.getPassenger().getDiscountInput());
                    // The watcher is bound to this row's index so each edit reaches the right
                    // passenger.
                    discountInputField.addTextChangedListener(new CustomTextWatcher(position));
                }
                else {
                    inputRequiredContainer.setVisibility(View.GONE);
                }

                radioGroupContainer.setVisibility(View.VISIBLE);

                // The buttons are rebuilt from the promotions list each time the row is drawn.
                radioGroup.removeAllViews();
                radioGroup.setTag(position);


                // The index starts at 0. The loop selects the promotion matching the passenger's
                // code and type, ignoring case, or the default one when the passenger has none,
                // and a later match overrides an earlier one. With promotions A, B, C and a
                // passenger on B, index 1 is checked.
                int checkedId= 0;
                SaleAvailableItems promo=App.getInstance().getSaleContainer().getPromotionItem(data.getPassenger().getPromotionID());

                for (int i = 0; i < promotions.size(); i++) {

                    RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.radio_group, parent,false);
                    radioButton.setText(promotions.get(i).getDesignation());


                    if (promo==null ? promotions.get(i).isDefault() : promo.getCode().equalsIgnoreCase(promotions.get(i).getCode()) && promo.getType().equalsIgnoreCase(promotions.get(i).getType())) {
                        checkedId=i;
                    }

                    // Using the list index as the view id lets onCheckedChanged read
                    // promotions.get(checkedId) directly.
                    radioButton.setId(i);
                    radioGroup.addView(radioButton,i);
                }
                // The initial check is made before the listener is attached, so drawing a row does
                // not change the passenger.
                radioGroup.check(checkedId);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The row index comes from the group tag set above.
                        int pos=(Integer)group.getTag();
                        changed=true;
                        SaleAvailableItems localDiscount= App.getInstance().getSaleContainer().getDiscountItem(ticketDatas.get(pos).getPassenger().getDiscountId());
                        String code=promotions.get(checkedId).getCode();
                        // If the current discount allows promotions, only the promotion code is
                        // stored. Otherwise the discount is switched: first to the default
                        // discount if it allows promotions, then to the first discount that does,
                        // and if neither exists, to the default discount with the promotions
                        // hidden.
                        if (localDiscount.allowsPromotions())
                        {
                            ticketDatas.get(pos).getPassenger().setPromotionID(code);
                            SalePassenger passenger= App.getInstance().getSaleContainer().getSalePassengers().get(pos);
                            passenger.setPromotionID(code);
                        }
                        else
                        {

                            SaleAvailableItems defaultDiscount= App.getInstance().getSaleContainer().getDefaultDiscountItem();

                            //If default discount allows promotions
                            if (defaultDiscount.allowsPromotions()){
                                // This is the same container list that ticketDatas was read from.
                                // Both it and the container passenger get the new discount and
                                // promotion before the list redraws.
                                App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(pos).getPassenger().setDiscountId(defaultDiscount.getCode());
                                App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(pos).getPassenger().setPromotionID(code);

                                SalePassenger passenger= App.getInstance().getSaleContainer().getSalePassengers().get(pos);
                                passenger.setDiscountId(defaultDiscount.getCode());
                                passenger.setPromotionID(code);
                                adapter.notifyDataSetChanged();
                            }
                            else{
                                SaleAvailableItems item= App.getInstance().getSaleContainer().getFirstDiscountWithPromotionItem();
                                if (item!=null){
                                    App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(pos).getPassenger().setDiscountId(item.getCode());
                                    App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(pos).getPassenger().setPromotionID(code);

                                    SalePassenger passenger= App.getInstance().getSaleContainer().getSalePassengers().get(pos);
                                    passenger.setDiscountId(item.getCode());
                                    passenger.setPromotionID(code);
                                    adapter.notifyDataSetChanged();
                                }
                                else{
                                    SaleAvailableItems discount= App.getInstance().getSaleContainer().getDefaultDiscountItem();

                                    // No discount here accepts a promotion, so only the discount
                                    // is set and the picked code is not stored.
                                    App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(pos).getPassenger().setDiscountId(discount.getCode());

                                    SalePassenger passenger= App.getInstance().getSaleContainer().getSalePassengers().get(pos);
                                    passenger.setDiscountId(discount.getCode());

                                    adapter.notifyDataSetChanged();
                                    // Hides this row's promotion choices; the redraw above builds
                                    // new row views in any case.
                                    radioGroupContainer.setVisibility(View.GONE);
                                }

                            }
                        }
                    }
                });
            }

            return layout;
        }
    }

    /**
     * Bound to one row index; it copies the field's text into that passenger after each edit.
     */
    public class CustomTextWatcher implements TextWatcher {
        private int position;

        public CustomTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Nothing needed here
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text goes to both the ticket passenger and the container passenger, the two
            // copies continueSale and the server flow read.
            ticketDatas.get(position).getPassenger().setDiscountInput(s.toString());
            App.getInstance().getSaleContainer().getSalePassengers().get(position).setDiscountInput(s.toString());
            changed=true;
        }
    }
    //endregion
}
