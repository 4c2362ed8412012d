/*
 * Drives a train ticket purchase under Robolectric, from a schedule search through payment and the
 * final screen, and then checks the sale rules by calling the services directly. The user's path
 * is a chain: each step reads the intent the previous screen started and builds the next activity
 * from it, so a scenario only works if every earlier screen behaved. Shared state lives in
 * App.getInstance(), which holds the sale container, the seat map and the search configs, and in
 * the inherited server object, which ServerSide reads and changes for status, fiscal ID, mails and
 * payment. Background answers are awaited by polling with waitUntil, and the main looper is idled
 * after taps.
 */
package pt.cp.mobiapp.ui.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import pt.cp.mobiapp.App;
import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.PricesPrinter;
import pt.cp.mobiapp.misc.PricesPrinterResult;
import pt.cp.mobiapp.misc.SearchConfigs;
import pt.cp.mobiapp.misc.SearchFilters;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.sale.S_Sale;
import pt.cp.mobiapp.model.sale.S_SaleTrains;
import pt.cp.mobiapp.model.sale.SaleItem;
import pt.cp.mobiapp.model.sale.SaleItemWrapper;
import pt.cp.mobiapp.model.sale.SaleTicketData;
import pt.cp.mobiapp.model.server.S_BasePrice;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_TravelMates;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Services;
import pt.cp.mobiapp.online.TokenManager;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.ScheduleSingleResultActivity;
import pt.cp.mobiapp.ui.SchedulesScreen;
import pt.cp.mobiapp.ui.sale.seats.domain.Seat;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;
import railapi.ServerSide;

/**
 * Buying a ticket (B1-B11), signed in, from the search's results to the final step, against the
 * rail-API replacement; then the rules the sale rests on.
 */
public class SaleTest extends AppTestBase {

    /**
     * Origin station code of every sale built by startSale; B8 also uses it as the favourite's
     * origin.
     */
    private static final String LISBOA = "94-30007";
    private static final String PORTO = "94-2006";
    /** Reached with a change of train at Lisboa - Oriente. */
    private static final String FARO = "94-57000";

    /** B1: a train of the results, bought on its detail, opens the sale with its trip in the header. */
    @Test
    public void B1_buyFromResultsOpensSale() throws Exception {
        // No travel mate, so the sale has the signed-in user as its only passenger; get() returns
        // the activity that setup() already took through create and resume.
        InitialSaleScreenActivity sale = startSale("b1@example.com", false, PORTO).get();
        assertEquals("Lisboa - Santa Apolónia", text(sale, R.id.header_origin));
        assertEquals("Porto - Campanhã", text(sale, R.id.header_destination));
        // Only the time is compared, because startSale searches a week from the current day and
        // the date text before it changes from run to run.
        assertTrue(text(sale, R.id.header_time_going).endsWith(" 07:00"));
        assertEquals("Me", text(sale, R.id.passenger_number));
    }

    /** B2: a travel mate joins, first class and a window seat; the sale is made for both. */
    @Test
    public void B2_passengersClassSeatOptionCreateSale() throws Exception {
        // The controller is kept rather than the activity so that pause and resume can be driven
        // after the choosers return.
        ActivityController<InitialSaleScreenActivity> sale = startSale("b2@example.com", true, PORTO);
        addMate(sale);
        assertEquals("2", text(sale.get(), R.id.passenger_number));
        // Opens the options chooser, whose first row is picked below and then read back as the
        // seat name.
        click(sale.get(), R.id.seat_option_container);
        ChooseAditionalOptionsActivity options = startNext(sale.get());
        shadowOf((ListView) options.findViewById(R.id.list)).performItemClick(0);
        // Pausing and resuming runs the sale screen's resume path, which is where the option
        // picked on the chooser becomes visible.
        sale.pause().resume();
        assertEquals("Window", text(sale.get(), R.id.seat_name));
        // This tap is what gives the tickets travel class code "1", checked on the created sale
        // below.
        click(sale.get(), R.id.first_element);

        // next() taps the forward button, which creates the sale on the server before step one
        // opens, so the sale container holds it from here on.
        SaleStepOneActivity one = next(sale.get());
        S_Sale created = App.getInstance().getSaleContainer().getSale();
        // One ticket per passenger, in passenger order: index 0 is the user and index 1 is the
        // mate added above.
        assertEquals(2, created.getTravelData().getTicketData().size());
        assertEquals("1", created.getTravelData().getTicketData().get(0).getTravelClass().getCode());
        assertEquals("Rui Costa", created.getTravelData().getTicketData().get(1).getPassenger().getPassengerName());
        assertTrue(created.getTravelData().hasSeatData());
        // On a direct trip this left button is disabled; B4 shows the same button opening the
        // train chooser on a trip with a change.
        assertTrue(!one.findViewById(R.id.bottom_layout_cancel_button).isEnabled());
    }

    /** B3: the mate gets the youth discount, the user the early-purchase promotion; step two prices them. */
    @Test
    public void B3_discountAndPromotionPerPassenger() throws Exception {
        // With a mate, so step one has two rows: row 0 for the user and row 1 for the mate.
        ActivityController<SaleStepOneActivity> one = stepOne("b3@example.com", true, PORTO);
        // Discount index 1 for row 1, the mate.
        ListView rows = chooseDiscount(one, 1, 1);
        assertEquals("Youth (up to 25)", text(rows.getChildAt(1), R.id.discount_name));
        ((RadioGroup) rows.getChildAt(0).findViewById(R.id.radioGroup)).check(1);

        // Step two prices the items chosen on step one, so the amounts below come from the
        // server's answer.
        SaleStepTwoActivity two = next(one.get());
        ListView tickets = two.findViewById(R.id.list);
        // populateItems lays the adapter's rows out so that getChildAt returns them.
        shadowOf(tickets).populateItems();
        assertEquals("Promotion price", text(tickets.getChildAt(0), R.id.price_label));
        // 15,85 € is the same second-class promotion price that rules_pricesPrinted formats from
        // 1585 cents.
        assertEquals("15,85 €", text(tickets.getChildAt(0), R.id.price_text));
        assertEquals("Youth (up to 25)", text(tickets.getChildAt(1), R.id.card_text));
        assertEquals("19,80 €", text(tickets.getChildAt(1), R.id.price_text));
        // The footer adds both tickets: 15,85 + 19,80 = 35,65 €.
        assertEquals("Price: 35,65 €", text(two, R.id.footer_price_text));
    }

    /** B4: a trip with a change: the second train chosen, the user's seat moved to a free one, confirmed. */
    @Test
    public void B4_chooseTrainMoveSeat() throws Exception {
        // Faro has a change of train, so there is more than one train to choose from and one
        // ticket for the user alone.
        ActivityController<SaleStepOneActivity> one = stepOne("b4@example.com", false, FARO);
        // On a trip with a change, this button opens ChooseTrainActivity instead of being disabled
        // as it is in B2.
        click(one.get(), R.id.bottom_layout_cancel_button);
        ChooseTrainActivity trains = startNext(one.get());
        ListView rows = trains.findViewById(R.id.listView);
        shadowOf(rows).populateItems();
        // Three rows are expected; the row at index 2 is the one whose seat map is used below.
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick();
        // Loading the seat map takes a server call, so the next screen's intent appears only after
        // the background answer.
        waitUntil(() -> shadowOf(trains).peekNextStartedActivity() != null);
        SeatActivity seats = startNext(trains);
        // With a single passenger, the one value of the taken-seat map is the user's own seat.
        Seat mine = App.getInstance().getSeats().getOriginalTakenSeats().values().iterator().next();
        Seat free = null;
        // Every seat is checked against the class rule, and the loop also picks the first free
        // seat whose cell is laid out, because seatView only finds cells the RecyclerView has
        // already created.
        for (Seat seat : App.getInstance().getSeats().getAllSeats()) {
            // Carriage 1 is first class; the sale is for second.
            assertTrue(seat.getCarriageNumber() != 1 || seat.getStatusCode() == Seat.StatusCode.NOT_AVAILABLE);
            if (free == null && seat.getStatusCode() == Seat.StatusCode.AVAILABLE && seatView(seats, seat) != null) {
                free = seat;
            }
        }
        // Tapping the user's seat and then the free one asks for a move; confirm sends it and the
        // screen finishes once the server has answered.
        seatView(seats, mine).performClick();
        seatView(seats, free).performClick();
        click(seats, R.id.confirm_bt);
        waitUntil(seats::isFinishing);

        // Tapping the same row again reloads the seat map from the server, so the taken seat read
        // next reflects the confirmed move.
        rows.getChildAt(2).performClick();
        waitUntil(() -> shadowOf(trains).peekNextStartedActivity() != null);
        Seat moved = App.getInstance().getSeats().getOriginalTakenSeats().values().iterator().next();
        // The moved seat must match the chosen free seat in both carriage and number.
        assertEquals(free.getCarriageNumber(), moved.getCarriageNumber());
        assertEquals(free.getSeatNumber(), moved.getSeatNumber());
    }

    /** B5: step two lists the ticket with its discount and price, and the total; it goes on to the fiscal data. */
    @Test
    public void B5_reviewTicketsAndPrices() throws Exception {
        // One passenger and no discount chosen, so a single standard ticket.
        SaleStepTwoActivity two = next(stepOne("b5@example.com", false, PORTO).get());
        ListView tickets = two.findViewById(R.id.list);
        shadowOf(tickets).populateItems();
        assertEquals(1, tickets.getChildCount());
        assertEquals("Ana Silva", text(tickets.getChildAt(0), R.id.name_text));
        assertEquals("Standard", text(tickets.getChildAt(0), R.id.card_text));
        // 26,40 € is the second-class normal price, the same one shown as "€ 26.40" in B11 and
        // rules_pricesPrinted.
        assertEquals("26,40 €", text(tickets.getChildAt(0), R.id.price_text));
        assertEquals("Price: 26,40 €", text(two, R.id.footer_price_text));
        click(two, R.id.sale_bottom_layout_button);
        // getNextStartedActivity consumes the intent, so this check has to be the last use of it.
        assertEquals(SaleInputFiscalData.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
    }

    /** B6: the e-mail comes from the account; an invalid NIF is refused, a valid one with its country is sent. */
    @Test
    public void B6_emailAndFiscalDataWithNifCheck() throws Exception {
        // fiscalData builds a one-passenger sale to PORTO and opens the fiscal screen.
        SaleInputFiscalData fiscal = fiscalData("b6@example.com");
        // The e-mail field starts filled with the address the user signed in with.
        assertEquals("b6@example.com", text(fiscal, R.id.input_email));
        // The checkbox is ticked before the NIF is typed; the second B6 test does the same before
        // entering a valid number.
        click(fiscal, R.id.checkbox);
        ((EditText) fiscal.findViewById(R.id.input_nif)).setText("123456780");
        // The two numbers tried differ only in their last digit: this one is refused with a
        // snackbar and 123456789 is accepted.
        click(fiscal, R.id.sale_bottom_layout_button);
        assertEquals("The tax number is not valid", snackbar(fiscal));

        ((EditText) fiscal.findViewById(R.id.input_nif)).setText("123456789");
        ((EditText) fiscal.findViewById(R.id.input_billing_name)).setText("Ana Silva");
        ((EditText) fiscal.findViewById(R.id.input_billing_fiscal_address)).setText("Rua Augusta 1, Lisboa");
        // The country label opens a chooser for a result.
        click(fiscal, R.id.country_label);
        // The request intent is peeked now, before startNext consumes it, because receiveResult
        // needs that same intent to route the result back to the fiscal screen.
        Intent asked = shadowOf(fiscal).peekNextStartedActivityForResult().intent;
        ChooseSaleFiscalCountryActivity countries = startNext(fiscal);
        shadowOf((ListView) countries.findViewById(R.id.list)).performItemClick(0);
        // The chooser's result code and data are handed back by hand, since Robolectric does not
        // deliver results between separately built activities.
        shadowOf(fiscal).receiveResult(asked, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        // Row 0 of the chooser gives PT.
        assertEquals("PT", text(fiscal, R.id.country_label));

        // The forward tap sends the fiscal data and then opens the payment web view.
        assertTrue(next(fiscal) instanceof SaleWebViewActivity);
        // Checked on the server side, so this proves the NIF was actually sent and stored for this
        // sale ID.
        assertEquals("123456789", ServerSide.fiscalID(server, App.getInstance().getSaleContainer().getSale().getSaleID()));
    }

    /** B6: a second tap while the fiscal data is being sent sends nothing more; one payment page opens. */
    @Test
    public void B6_secondTapWhileSendingOpensOnePayment() throws Exception {
        SaleInputFiscalData fiscal = fiscalData("b6t@example.com");
        // Same valid data as above, but the button is tapped once here and once more inside
        // next(), so the second tap arrives while the first send is still in flight.
        click(fiscal, R.id.checkbox);
        ((EditText) fiscal.findViewById(R.id.input_nif)).setText("123456789");
        click(fiscal, R.id.sale_bottom_layout_button);
        // Exactly one payment screen is opened by the two taps.
        assertTrue(next(fiscal) instanceof SaleWebViewActivity);
        // 50 rounds of 20 ms of real time and 100 ms of looper time give any late answer to a
        // second send about 1 s to arrive and 5 s of posted work to run.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Nothing else was started, so the second tap produced no second payment page.
        assertNull(shadowOf(fiscal).getNextStartedActivity());
    }

    /** B7: the payment page (the billing stand-in) answers unpaid; its return link brings the final step, pending. */
    @Test
    public void B7_payUnpaidShowsPending() throws Exception {
        // paid is false, so the server still sees the sale as unpaid when the return link is
        // followed.
        SaleFinalStepActivity done = pay("b7@example.com", false);
        // The button text is polled because the final step learns the sale's state from a
        // background call.
        waitUntil(() -> "Exit".equals(text(done, R.id.finish_bt)));
        assertEquals("The payment was not confirmed; the purchase is pending", text(done, R.id.title_text));
    }

    /** B8: paid (set by the test), the sale is confirmed: favourite, calendar, seat map, tickets e-mailed. */
    @Test
    public void B8_confirmedSaleFavouriteCalendarSeatsEmail() throws Exception {
        // Registers PhoneCalendar under the calendar authority, so the app's calendar queries and
        // inserts reach it instead of a real provider.
        PhoneCalendar calendar = Robolectric.setupContentProvider(PhoneCalendar.class, CalendarContract.AUTHORITY);
        // Both calendar permissions are granted up front so the event tap acts at once without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // paid is true, so the server marks the sale paid before the return link is followed and
        // the confirmation succeeds.
        SaleFinalStepActivity done = pay("b8@example.com", true);
        waitUntil(() -> "Finish".equals(text(done, R.id.finish_bt)));
        assertEquals("Purchase done", text(done, R.id.title_text));
        // The sale ID is read here, before the finish button is tapped, for the mail count checked
        // at the end.
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();

        click(done, R.id.favorite_container);
        // The favourite is stored under the two station codes of the trip.
        assertTrue(FavoriteTrip.isFavoriteTrip(LISBOA, PORTO));
        click(done, R.id.event_container);
        assertEquals("Remove from the calendar", text(done, R.id.event_lbl));
        // Exactly one insert reached PhoneCalendar, and the label now offers removal.
        assertEquals(1, calendar.events.size());

        click(done, R.id.seat_choice_container);
        waitUntil(() -> shadowOf(done).peekNextStartedActivity() != null);
        // The seat screen opened from the final step carries sale_finished as true; the default of
        // false makes a missing extra fail.
        assertTrue(shadowOf(done).getNextStartedActivity().getBooleanExtra("sale_finished", false));

        click(done, R.id.finish_bt);
        waitUntil(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals(HomeScreen.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The server counts one e-mail of tickets for this sale.
        assertEquals(1, ServerSide.mails(server, saleID));
    }

    /** B9: cancelling on step two, confirmed, cancels the sale and goes back to the search. */
    @Test
    public void B9_cancelSaleReturnsToSearch() throws Exception {
        SaleStepTwoActivity two = next(stepOne("b9@example.com", false, PORTO).get());
        // Read before cancelling, because the container's sale is cleared by the cancel, as the
        // last assertion shows.
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        click(two, R.id.bottom_layout_cancel_button);
        // The cancel tap asks for confirmation in an AlertDialog; the positive button performs the
        // cancel.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel this purchase?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel is a server call, so the home intent appears only after its answer.
        waitUntil(() -> shadowOf(two).peekNextStartedActivity() != null);
        Intent home = shadowOf(two).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        // The default of -1 makes a missing itemid extra fail instead of matching by chance.
        assertEquals(HomeScreen.CPMenuItem.SearchOD.ordinal(), home.getIntExtra("itemid", -1));
        assertEquals("CANCELLED", ServerSide.status(server, saleID));
        assertNull(App.getInstance().getSaleContainer().getSale());
    }

    /** B10: the countdown ticks from the sale deadline; when it runs out the sale is cancelled. */
    @Test
    public void B10_countdownRunsOutAndCancels() throws Exception {
        ActivityController<SaleStepOneActivity> one = stepOne("b10@example.com", false, PORTO);
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        // After two seconds of looper time the countdown text starts with "14:5", so the deadline
        // is about fifteen minutes away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The footer then holds only the label; the time itself is in remaining_time_text.
        assertEquals("Time left: ", text(one.get(), R.id.footer_price_text));
        assertTrue(text(one.get(), R.id.remaining_time_text).startsWith("14:5"));
        // Fifteen more minutes of looper time take the countdown past the deadline, which raises
        // the dialog read next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The time to finish the purchase is over. The purchase was cancelled.", shadowOf(expired).getMessage().toString());
        expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the dialog is confirmed the step closes, and the server shows the sale cancelled.
        waitUntil(() -> one.get().isFinishing());
        assertEquals("CANCELLED", ServerSide.status(server, saleID));
    }

    /** B11: the header opens the trip's details: date, prices, duration and the train's stops. */
    @Test
    public void B11_tripDetailsDuringSale() throws Exception {
        ActivityController<SaleStepOneActivity> one = stepOne("b11@example.com", false, PORTO);
        // The header opens SaleScheduleResultActivity with the sale's trip.
        click(one.get(), R.id.header_container);
        SaleScheduleResultActivity details = startNext(one.get());
        assertEquals("Lisboa - Santa Apolónia", text(details, R.id.header_origin));
        assertTrue(text(details, R.id.time_of_travel).endsWith(" 07:00"));
        // Normal prices, first class then second, in the format PricesPrinter gives in
        // rules_pricesPrinted.
        assertEquals("€ 36.30 / € 26.40", text(details, R.id.price_normal));
        assertEquals("2h45", text(details, R.id.duration));
        LinearLayout stops = details.findViewById(R.id.content);
        // The content holds two children, and the table inside it holds three.
        assertEquals(2, stops.getChildCount());
        assertEquals(3, ((LinearLayout) stops.findViewById(R.id.table)).getChildCount());
    }

    // ------------------------------------------------------------------ rules

    /**
     * Step one's checks before the items go: a discount's passenger counts, a card number for the
     * discounts that need one; and the number a mate gives is not kept as the user's own.
     */
    @Test
    public void rules_discountCountsAndCardNumbers() throws Exception {
        // With a mate, so row 1 is the mate's discount row.
        ActivityController<SaleStepOneActivity> one = stepOne("r1@example.com", true, PORTO);
        // Discount index 4 is the group discount; with one passenger using it, the check before
        // sending fails.
        chooseDiscount(one, 1, 4);
        click(one.get(), R.id.sale_bottom_layout_button);
        // The message counts only the passengers given this discount: 1, against a minimum of 3.
        assertEquals("The discount Group needs at least 3 passengers; it has 1.", snackbar(one.get()));

        // Index 5 needs a card number, and the mate's row has none yet.
        ListView rows = chooseDiscount(one, 1, 5);
        click(one.get(), R.id.sale_bottom_layout_button);
        assertEquals("Enter the card number of Rui Costa for the chosen discount", snackbar(one.get()));

        ((EditText) rows.getChildAt(1).findViewById(R.id.discount_input_field)).setText("4321");
        // With the number entered the items go and step two opens.
        next(one.get());
        // Ticket 1 is the mate's, so the discount landed on the passenger whose row was used.
        assertEquals("Support card", App.getInstance().getSaleContainer().getSale().getTravelData().getTicketData().get(1)
                .getTicketDiscount().getCode().getDesignation());
        // The corporate input stays null because the only number entered belongs to row 1, the
        // mate.
        assertNull(App.getInstance().getSaleContainer().getCorporateInput());
    }

    /** The server's prices for several passengers: each discount, a promotion on top, the total; counts held. */
    @Test
    public void rules_priceForSeveralPassengersWithDiscounts() throws Exception {
        // Only the sale created on the server is needed; the screens are not used further.
        stepOne("r2@example.com", true, PORTO);
        // The item type IDs come from string resources, the same ones the app sends.
        String discount = App.getInstance().getString(R.string.sale_discount_id);
        SaleItemWrapper items = new SaleItemWrapper();
        // Passenger 0 gets SENIOR, passenger 1 gets JOVEM, and the promotion item is added for
        // passenger 1 on top of the discount.
        items.getRequestedItems().add(new SaleItem(discount, 0, "SENIOR"));
        items.getRequestedItems().add(new SaleItem(discount, 1, "JOVEM"));
        items.getRequestedItems().add(new SaleItem(App.getInstance().getString(R.string.sale_promotion_id), 1, "ANTECIPADA"));
        Answer priced = new Answer();
        Services.addSaleItems(items, priced);
        ArrayList<SaleTicketData> tickets = priced.await().sale.getTravelData().getTicketData();
        // 13,20 € is half the 26,40 € standard second-class price of B5.
        assertEquals("13,20 €", tickets.get(0).getItemData().getAmount());
        assertEquals("11,90 €", tickets.get(1).getItemData().getAmount());
        // The total is the sum of the tickets: 13,20 + 11,90 = 25,10 €.
        assertEquals("25,10 €", priced.sale.getTotalAmount());

        // Both passengers ask for the group discount, two in all, below the server's lower bound
        // of three.
        SaleItemWrapper group = new SaleItemWrapper();
        group.getRequestedItems().add(new SaleItem(discount, 0, "GRUPO"));
        group.getRequestedItems().add(new SaleItem(discount, 1, "GRUPO"));
        Answer refused = new Answer();
        Services.addSaleItems(group, refused);
        // The server refuses and gives its own range, 3 to 9, unlike step one's local message in
        // rules_discountCountsAndCardNumbers.
        assertEquals("The discount Group needs between 3 and 9 passengers.", refused.await().error.message());
    }

    /** A seat moves to a free seat of the train and of the sale's class, never to an occupied one. */
    @Test
    public void rules_seatMoveOnlyToAFreeSeat() throws Exception {
        stepOne("r3@example.com", false, PORTO);
        // The first train of the outward trip; moveSeat parses it with Integer.parseInt, so it has
        // to be numeric.
        String train = App.getInstance().getSaleContainer().getSale().getTravelData().getOutwardTrip().get(0).getTrainNumber();
        TrainSeats map = seatMap(train);
        Seat mine = map.getOriginalTakenSeats().values().iterator().next();
        // An occupied seat in the user's own carriage, so the only reason for refusal is that it
        // is taken.
        Seat occupied = seat(map, Seat.StatusCode.NOT_AVAILABLE, mine.getCarriageNumber());
        assertTrue(moveSeat(train, mine, occupied).await().error != null);
        // Every seat of carriage 1 with a positive number is tried, and each move must be refused.
        for (Seat firstClass : map.getAllSeats()) {
            if (firstClass.getCarriageNumber() == 1 && firstClass.getSeatNumber() > 0) {
                assertTrue(moveSeat(train, mine, firstClass).await().error != null);
            }
        }
        // A free seat in the same carriage is accepted.
        Seat free = seat(map, Seat.StatusCode.AVAILABLE, mine.getCarriageNumber());
        assertTrue(moveSeat(train, mine, free).await().sale != null);
        // A fresh seat map from the server, not the one fetched above, shows the user's seat at
        // the new number.
        assertEquals(free.getSeatNumber(), seatMap(train).getOriginalTakenSeats().values().iterator().next().getSeatNumber());
    }

    /** Confirming an unpaid sale fails and leaves it pending; once the bank reports it paid, it confirms. */
    @Test
    public void rules_unpaidConfirmFails() throws Exception {
        stepOne("r4@example.com", false, PORTO);
        long saleID = App.getInstance().getSaleContainer().getSale().getSaleID();
        Answer unpaid = new Answer();
        // confirmSale reads the sale from the container, so it confirms the sale step one just
        // created.
        Services.confirmSale(unpaid);
        assertEquals("The payment was not made.", unpaid.await().error.message());
        // A failed confirmation leaves the server status at PENDING.
        assertEquals("PENDING", ServerSide.status(server, saleID));
        // Marks the sale paid on the server, as the bank's report would.
        ServerSide.pay(server, saleID);
        Answer paid = new Answer();
        Services.confirmSale(paid);
        // The same call now succeeds, and the returned sale reports itself confirmed.
        assertTrue(paid.await().sale.saleConfirmed());
    }

    /** Prices as the results and the trip details print them: both classes, promotions, none. */
    @Test
    public void rules_pricesPrinted() {
        // Gson parses this JSON leniently, so the unquoted keys are accepted; values are in cents,
        // so 3630 becomes 36.30.
        PricesPrinterResult both = PricesPrinter.prices(new Gson().fromJson(
                "[{priceType:1,travelClass:1,centsValue:3630},{priceType:1,travelClass:2,centsValue:2640},"
                        + "{priceType:4,travelClass:2,centsValue:1585}]", S_BasePrice[].class));
        // Type 1 prices fill normalPrice, first class before second.
        assertEquals("€ 36.30 / € 26.40", both.normalPrice);
        // The only type 4 price is second class, so the first-class slot prints "-".
        assertEquals("- / € 15.85", both.promoPrice);
        assertTrue(both.hasPromoPrices);
        // With an empty array neither kind of price is found and the fallback text is used.
        PricesPrinterResult none = PricesPrinter.prices(new S_BasePrice[0]);
        assertEquals("Price not available", none.normalPrice);
        assertTrue(!none.hasNormalPrices && !none.hasPromoPrices);
    }

    // ------------------------------------------------------------------ the user's way through

    /** Signed in, with an identity card; with a travel mate when asked. */
    private static void buyer(String email, boolean mate) throws Exception {
        // signIn comes from AppTestBase; every scenario uses its own e-mail, so accounts do not
        // collide between tests.
        signIn(email, "secret1", "Ana Silva");
        S_UserData user = CPSession.get().getUserData();
        // An identity card type and number are set on the user before the data is sent back to the
        // server.
        user.setIdCardType("CC");
        user.setIdCardNumber("12345678");
        // Null until the callback runs; the same reference is reset and reused for the mate's
        // call.
        AtomicReference<Boolean> done = new AtomicReference<>();
        MyCPServices.editUserData(user, new MyCPServices.UserDataCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(CPError err) {
                // A server error is turned into an AssertionError carrying the server's message.
                throw new AssertionError(err.message());
            }
        });
        waitUntil(() -> done.get() != null);
        if (mate) {
            // Cleared so the next wait blocks until the mate call answers, not the earlier one.
            done.set(null);
            // The mate's name is the one later read back as passenger 1 in B2 and in the step-one
            // messages.
            MyCPServices.postTravelMate(new S_TravelMates(null, "Rui Costa", "CC", "87654321", null), new MyCPServices.TravelMateCallback() {
                @Override
                public void onSuccess(S_UserData userData) {
                    done.set(true);
                }

                @Override
                public void onError(CPError err) {
                    throw new AssertionError(err.message());
                }
            });
            waitUntil(() -> done.get() != null);
        }
    }

    /**
     * The search from Lisboa in a week, as SearchFragment2 runs it; its results; the first train
     * bought on its detail; the sale bar's button.
     */
    static ActivityController<InitialSaleScreenActivity> startSale(String email, boolean mate, String to) throws Exception {
        buyer(email, mate);
        // Only the code and a designation are given; Gson's lenient parsing accepts the single
        // quotes.
        Station origin = new Gson().fromJson("{code:'" + LISBOA + "',designation:'Lisboa'}", Station.class);
        Station destination = new Gson().fromJson("{code:'" + to + "',designation:'" + to + "'}", Station.class);
        // A week ahead at 06:00, so the first train of the results, at 07:00, is still to come.
        DateTime date = DateTime.now().plusDays(7).withTime(6, 0, 0, 0);
        AtomicReference<S_ScheduleResponse> found = new AtomicReference<>();
        MyCPServices.schedules(origin, destination, date, null, null, new MyCPServices.SchedulesCallback() {
            @Override
            public void onSuccess(S_ScheduleResponse response) {
                found.set(response);
            }

            @Override
            public void onError(CPError error) {
                throw new AssertionError(error.message());
            }
        });
        // The search answers on a background thread, so the response is polled until it arrives.
        waitUntil(() -> found.get() != null);
        SearchFilters filters = new SearchFilters(date, null, null, null);
        filters.setAllowTransfer(true);
        // SchedulesScreen is built with a bare intent, so it reads the origin, destination,
        // results and filters from these configs; transfers are allowed so Faro's trip with a
        // change can be found.
        App.getInstance().setSearchConfigs(new SearchConfigs(origin, destination, found.get(), filters, date, null));
        ActivityController<SchedulesScreen> results = Robolectric.buildActivity(SchedulesScreen.class,
                new Intent(RuntimeEnvironment.getApplication(), SchedulesScreen.class)).setup();
        // The first row is the earliest train, whose detail opens next.
        shadowOf((ListView) results.get().findViewById(R.id.list)).performItemClick(0);
        ScheduleSingleResultActivity detail = startNext(results.get());
        click(detail, R.id.buy_bt);
        // Pausing and resuming redraws the results with the sale bar that the buy tap on the
        // detail enabled.
        results.pause().resume();
        click(results.get(), R.id.sale_bottom_layout_button);
        ActivityController<InitialSaleScreenActivity> sale = open(results.get());
        // The sale screen loads its configuration in the background; callers read it, so it must
        // be present before returning.
        waitUntil(() -> App.getInstance().getSaleContainer().getSaleConfiguration() != null);
        return sale;
    }

    /** The passenger chooser: the mate tapped in, then back. */
    static void addMate(ActivityController<InitialSaleScreenActivity> sale) throws Exception {
        // Opens the passenger chooser, whose row 1 is the mate added by buyer.
        click(sale.get(), R.id.choose_passenger_content);
        ChooseSalePassengerActivity chooser = startNext(sale.get());
        ListView rows = chooser.findViewById(R.id.listView);
        shadowOf(rows).populateItems();
        rows.getChildAt(1).findViewById(R.id.clickableView).performClick();
        // Finishing the chooser stands for the back key, returning to the sale screen beneath it.
        chooser.finish(); // the back key, as Android runs it for a screen above another
        // Resume makes the sale screen show the passenger count that includes the mate.
        sale.pause().resume();
    }

    /** Step one of a sale in second class, for the user and the mate when asked. */
    static ActivityController<SaleStepOneActivity> stepOne(String email, boolean mate, String to) throws Exception {
        ActivityController<InitialSaleScreenActivity> sale = startSale(email, mate, to);
        if (mate) {
            addMate(sale);
        }
        // The forward tap creates the sale on the server, so the step one intent appears only
        // after that answer.
        click(sale.get(), R.id.sale_bottom_layout_button);
        waitUntil(() -> shadowOf(sale.get()).peekNextStartedActivity() != null);
        return open(sale.get());
    }

    /** One passenger's fiscal data screen. */
    static SaleInputFiscalData fiscalData(String email) throws Exception {
        // One passenger to PORTO, up to step two, whose forward tap opens the fiscal screen
        // without a server wait.
        SaleStepTwoActivity two = next(stepOne(email, false, PORTO).get());
        click(two, R.id.sale_bottom_layout_button);
        return startNext(two);
    }

    /**
     * On to the payment page, which the test, as the web view's engine, fetches over http (the
     * server has no TLS) to follow its return link; then the final step.
     */
    static SaleFinalStepActivity pay(String email, boolean paid) throws Exception {
        SaleWebViewActivity payment = next(fiscalData(email));
        WebView web = payment.findViewById(R.id.webView);
        // The server speaks plain http, so the scheme is swapped before fetching.
        String page = shadowOf(web).getLastLoadedUrl().replace("https://", "http://");
        String html = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute().body().string();
        // The page's return link is found by its id and its href captured; the test fails if the
        // page has none.
        Matcher link = Pattern.compile("<a id=\"back\" href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());
        if (paid) {
            // Paying before the link is followed means the final step's confirmation already sees
            // the payment.
            ServerSide.pay(server, App.getInstance().getSaleContainer().getSale().getSaleID());
        }
        // The link is passed to the app's WebViewClient as if the page had navigated, which is how
        // the final step gets started.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
        return startNext(payment);
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the tap posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bottom bar's forward button, up to the screen it opens (after the server's answers). */
    static <T extends Activity> T next(Activity from) throws Exception {
        click(from, R.id.sale_bottom_layout_button);
        // One second of looper time lets delayed posts run, such as the ones the tap schedules
        // before the server call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        // The pending intent is consumed and its activity started, so a second call on the same
        // screen needs a new start.
        return startNext(from);
    }

    /** On step one, the discount at index for the passenger at row; the rows once redrawn. */
    static ListView chooseDiscount(ActivityController<SaleStepOneActivity> one, int row, int index) throws Exception {
        ListView rows = one.get().findViewById(R.id.list);
        shadowOf(rows).populateItems();
        // The row's discount container opens the discount chooser for that passenger.
        rows.getChildAt(row).findViewById(R.id.discount_option_container).performClick();
        ChooseSaleDiscountActivity discounts = startNext(one.get());
        shadowOf((ListView) discounts.findViewById(R.id.list)).performItemClick(index);
        // Resuming redraws step one with the chosen discount, and the rows are laid out again so
        // callers read the new views.
        one.pause().resume();
        shadowOf(rows).populateItems();
        return rows;
    }

    /**
     * The activity class comes from the intent's component name, so the cast is unchecked; the
     * caller's T must match the screen the intent starts.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(
                (Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        // Idling runs the work the new activity posts during setup, before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static String text(Activity in, int id) {
        // Reads from the decor view so that views outside the content, such as a snackbar, are
        // found too.
        return text(in.getWindow().getDecorView(), id);
    }

    /** The text of the snackbar the screen shows; then its time runs out. */
    static String snackbar(Activity activity) {
        // The snackbar is shown through a post, so the looper is idled before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String text = text(activity, R.id.snackbar_text);
        // Letting it time out keeps a later snackbar on the same screen from being hidden behind
        // this one.
        snackbarTimesOut();
        return text;
    }

    /** The seat map's cell of a seat, among those laid out. */
    static View seatView(SeatActivity seats, Seat seat) {
        RecyclerView map = seats.findViewById(R.id.recyclerView);
        for (int i = 0; i < map.getChildCount(); i++) {
            View cell = map.getChildAt(i);
            // A cell matches when its tag is the carriage number as an Integer and its label is
            // the seat number; a cell with no tag never matches.
            if (Integer.valueOf(seat.getCarriageNumber()).equals(cell.getTag())
                    && String.valueOf(seat.getSeatNumber()).equals(text(cell, R.id.label))) {
                return cell;
            }
        }
        // Null when the seat has no laid-out cell, which B4 uses to skip seats off the screen.
        return null;
    }

    /** A Services answer: the sale, or the error. */
    static class Answer implements Services.SetPassengersCallback, Services.ChangeSeatsCallback, Services.ConfirmSaleCallback {
        S_Sale sale;
        CPError error;

        @Override
        public void onSuccess(S_Sale sale) {
            this.sale = sale;
        }

        @Override
        public void onError(CPError error) {
            this.error = error;
        }

        /**
         * Returns this so a call and the read of its result fit on one line.
         */
        Answer await() {
            waitUntil(() -> sale != null || error != null);
            return this;
        }
    }

    /**
     * Fetches the train's seats from the server and waits for them; a server error becomes an
     * AssertionError.
     */
    static TrainSeats seatMap(String train) {
        AtomicReference<TrainSeats> map = new AtomicReference<>();
        Services.getTrainSeats(train, new Services.GetTrainSeatsCallback() {
            @Override
            public void onSuccess(S_SaleTrains trains) {
                map.set(new TrainSeats(trains));
            }

            @Override
            public void onError(CPError error) {
                throw new AssertionError(error.message());
            }
        });
        waitUntil(() -> map.get() != null);
        return map.get();
    }

    /**
     * Returns the first seat with this status in this carriage, skipping seats whose number is
     * zero or below; it throws when none matches, so the caller never gets null.
     */
    static Seat seat(TrainSeats map, Seat.StatusCode status, int carriage) {
        for (Seat seat : map.getAllSeats()) {
            if (seat.getStatusCode() == status && seat.getCarriageNumber() == carriage && seat.getSeatNumber() > 0) {
                return seat;
            }
        }
        throw new AssertionError("no such seat");
    }

    /**
     * Builds a one-entry move from the given seat to the target and sends it for the train; the
     * answer is returned unawaited so the caller can await it.
     */
    static Answer moveSeat(String train, Seat from, Seat to) {
        HashMap<SeatActivity.MiniSeatItem, SeatActivity.MiniSeatItem> move = new HashMap<>();
        // Both seats are keyed by carriage and seat number, with 0 as the third value.
        move.put(new SeatActivity.MiniSeatItem(from.getCarriageNumber(), from.getSeatNumber(), 0),
                new SeatActivity.MiniSeatItem(to.getCarriageNumber(), to.getSeatNumber(), 0));
        Answer answer = new Answer();
        Services.changeSeats(Integer.parseInt(train), move, answer);
        return answer;
    }

    /** The phone's calendar, as far as the final step uses it: one calendar the user owns. */
    public static class PhoneCalendar extends ContentProvider {
        final List<ContentValues> events = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row ignores the URI and selection and always has three values, so the caller's
            // projection must have three columns, since MatrixCursor rejects a row of another
            // length.
            MatrixCursor calendars = new MatrixCursor(columns);
            calendars.addRow(new Object[]{1, "Personal", CalendarContract.Calendars.CAL_ACCESS_OWNER});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            events.add(values);
            // The new event's ID is the list size after adding, so the first event gets ID 1.
            return ContentUris.withAppendedId(uri, events.size());
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one row deleted and leaves the recorded events as they are.
            return 1;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // No row is ever reported as updated.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
