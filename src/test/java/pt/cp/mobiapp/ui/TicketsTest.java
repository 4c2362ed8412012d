package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.emptystates.LoginRequiredTicket;
import pt.cp.mobiapp.misc.BarcodeUtils;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.PassengerTicketData;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.server.S_TicketData;
import pt.cp.mobiapp.online.TokenManager;
import railapi.TicketsFixture;

/**
 * Jobs K1-K5 (tickets), each started from the home screen's drawer, signed in, with tickets that
 * the test bought through the server's API and had the billing stand-in set paid.
 */
public class TicketsTest extends AppTestBase {

    private static final String[][] LISBOA_PORTO = {{"121", "94-30007", "94-2006"}};

    /** Signs in, buys the legs for the passengers, and opens the tickets from the home screen's drawer. */
    private static TicketsActivity openTickets(String email, String[][] legs, String... names) throws Exception {
        signIn(email, "secret1", names[0]);
        if (legs != null) {
            TicketsFixture.buy(server, CPSession.get().getAccessToken(), LocalDate.now().plusDays(1).toString(), legs, names);
        }
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_tickets, 0);
        TicketsActivity tickets = startNext(home);
        waitUntil(() -> legs == null ? tickets.emptyStateView.getVisibility() == View.VISIBLE : page(tickets) != null);
        return tickets;
    }

    /** The page of the pager's current ticket. */
    private static TicketPage page(TicketsActivity tickets) {
        for (Fragment f : tickets.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketPage && f.getView() != null && App.getInstance().getTickets().size() > 0
                    && f.getArguments().getInt("index") == tickets.pager.getCurrentItem()) {
                return (TicketPage) f;
            }
        }
        return null;
    }

    /** A tap on the card: it opens (expands) first, the next tap turns it over. */
    private static void tap(TicketPage page) {
        page.getView().performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static S_TicketData[] data() {
        return App.getInstance().getTickets().get(0).getTicket().getTicketData();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View back(TicketPage page) {
        return page.getChildFragmentManager().findFragmentById(R.id.back_container).getView();
    }

    /**
     * K1: the drawer's tickets item lists the user's confirmed tickets from siv/travels; a later
     * ticket, swiped to and opened, shows at full size.
     */
    @Test
    public void K1_ticketsListedFromDrawer() throws Exception {
        signIn("k1@example.org", "secret1", "Ana Silva");
        TicketsFixture.buy(server, CPSession.get().getAccessToken(), LocalDate.now().plusDays(2).toString(), LISBOA_PORTO, "Ana Silva");
        TicketsActivity tickets = openTickets("k1@example.org", LISBOA_PORTO, "Ana Silva");
        TicketPage page = page(tickets);
        assertEquals("2", tickets.totalLbl.getText().toString());
        assertEquals(View.GONE, tickets.emptyStateView.getVisibility());
        assertEquals("07:00 Lisboa - Santa Apolónia", page.departureLbl.getText().toString());
        assertEquals("09:45 Porto - Campanhã", page.returnLbl.getText().toString());
        assertEquals("Ana Silva", page.passengerLbl.getText().toString());

        // A later ticket, with the pager at rest on it as after a swipe, opens at full size in place.
        idle();
        tickets.pager.setCurrentItem(1, false);
        idle();
        TicketPage later = page(tickets);
        tap(later);
        assertTrue(later.isTicketExpanded);
        assertEquals(1f, later.ticketRoot.getScaleX(), 0.001f);
        int[] at = new int[2];
        later.ticketRoot.getLocationOnScreen(at);
        assertEquals(0, at[0]);
    }

    /** K1 signed out: the login-required screen, whose button opens the login. */
    @Test
    public void K1_signedOutShowsLoginRequired() throws Exception {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_tickets, 0);
        idle();
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof LoginRequiredTicket);
        shown.getView().findViewById(R.id.login_register_button).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** K1 with no tickets: the empty state. */
    @Test
    public void K1_noTicketsShowsEmptyState() throws Exception {
        TicketsActivity tickets = openTickets("k1empty@example.org", null, "Rui Costa");
        assertEquals(View.GONE, tickets.pager.getVisibility());
        assertEquals("No tickets", tickets.emptyTitleTextWFont.getText().toString());
    }

    /** K2: a tap opens the ticket and draws its barcode; the next turns it over; the barcode opens the viewer. */
    @Test
    public void K2_ticketOpensAndTurnsToBarcode() throws Exception {
        TicketsActivity tickets = openTickets("k2@example.org", LISBOA_PORTO, "Ana Silva");
        TicketPage page = page(tickets);
        tap(page);
        assertTrue(page.isTicketExpanded);
        waitUntil(() -> page.barcodeImage.getDrawable() != null);
        tap(page);
        assertEquals(View.VISIBLE, page.ticketBack.getVisibility());
        assertEquals(data()[0].getTicketID(), page.ticketNrLbl.getText().toString());

        page.barcodeImage.performClick();
        BarcodeViewer viewer = startNext(tickets);
        assertEquals(data()[0].getBarcode(), viewer.code);
        // The viewer's barcode is drawn at the size that its view has on the screen.
        Bitmap large = ((BitmapDrawable) viewer.barcodeimage.getDrawable()).getBitmap();
        assertEquals(viewer.barcodeimage.getHeight(), large.getHeight());
    }

    /** K3: the back's tabs: seats per leg, the trip with its stops, the conditions, the vouchers. */
    @Test
    public void K3_backTabs() throws Exception {
        TicketsActivity tickets = openTickets("k3@example.org", LISBOA_PORTO, "Ana Silva");
        TicketPage page = page(tickets);
        tap(page);
        tap(page);
        int seat = App.getInstance().getTickets().get(0).getTicket().getOutwardTrip()[0].getSeatData()[0].getSeatNumber();
        assertTrue(shows(back(page), String.valueOf(seat)));

        page.getView().findViewById(R.id.trip_rb).performClick();
        idle();
        ((CustomExpandableLayout) back(page).findViewById(R.id.expandableLayout)).getHeaderLayout().performClick();
        waitUntil(() -> shows(back(page), "Coimbra-B"));
        assertTrue(shows(back(page), "Lisboa - Oriente") && shows(back(page), "Aveiro"));

        page.getView().findViewById(R.id.conditions_rb).performClick();
        idle();
        assertTrue(shows(back(page), "Normal") && shows(back(page), "26,40 € (6%)"));

        page.getView().findViewById(R.id.voucher_rb).performClick();
        idle();
        assertTrue(shows(back(page), "This ticket has no vouchers."));
    }

    /**
     * K3 on a small screen (R.bool.small_device): the compact trip tab asks for the stops of every
     * leg at once, and each leg keeps its own; the compact vouchers tab.
     */
    @Test
    @Config(qualifiers = "small")
    public void K3_smallTabsOnSmallScreen() throws Exception {
        TicketsActivity tickets = openTickets("k3small@example.org",
                new String[][]{{"121", "94-30007", "94-36004"}, {"525", "94-36004", "94-2006"}}, "Ana Silva");
        TicketPage page = page(tickets);
        tap(page);
        tap(page);
        page.getView().findViewById(R.id.trip_rb).performClick();
        idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.back_container) instanceof SmallTicketTripFragment);
        waitUntil(() -> shows(back(page), "Lisboa - Oriente") && shows(back(page), "Aveiro"));

        page.getView().findViewById(R.id.voucher_rb).performClick();
        idle();
        assertTrue(page.getChildFragmentManager().findFragmentById(R.id.back_container) instanceof SmallTicketVoucherFragment);
        assertTrue(shows(back(page), "This ticket has no vouchers."));
    }

    /**
     * K4: a ticket for several asks for the passenger when it opens, then shows that passenger's
     * number, barcode and seat on the back after every turn; a tap on the open card asks nobody.
     */
    @Test
    public void K4_choosePassengerOnTicketForSeveral() throws Exception {
        TicketsActivity tickets = openTickets("k4@example.org", LISBOA_PORTO, "Ana Silva", "Rui Costa", "Eva Lopes");
        TicketPage page = page(tickets);
        assertEquals("3", page.passengerLbl.getText().toString());
        tap(page);
        ChoosePassengerActivity chooser = startNext(tickets);
        ListView list = chooser.list;
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(chooser.isFinishing());
        shadowOf(tickets).receiveResult(shadowOf(tickets).getNextStartedActivityForResult().intent,
                shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        idle();
        waitUntil(() -> page.barcodeImage.getDrawable() != null);
        assertEquals("Rui Costa", page.passengerLbl.getText().toString());
        int seat = App.getInstance().getTickets().get(0).getTicket().getOutwardTrip()[0].getSeatData()[1].getSeatNumber();
        Bitmap barcode = BarcodeUtils.encodeAsBitmap(data()[1].getBarcode(), BarcodeFormat.CODE_128,
                page.barcodeImage.getWidth(), page.barcodeImage.getHeight());
        for (int turn = 0; turn < 2; turn++) {
            tap(page);
            assertNull(shadowOf(tickets).getNextStartedActivity());
            assertFalse(page.frontShown);
            assertEquals(data()[1].getTicketID(), page.ticketNrLbl.getText().toString());
            assertTrue(((BitmapDrawable) page.barcodeImage.getDrawable()).getBitmap().sameAs(barcode));
            ListView seats = back(page).findViewById(R.id.list);
            assertEquals(seat, ((PassengerTicketData) seats.getAdapter().getItem(0)).getSeatData().getSeatNumber());
            page.performBack();
            idle();
            assertTrue(page.frontShown);
        }
        page.barcodeImage.performClick();
        assertEquals(data()[1].getBarcode(), ((BarcodeViewer) startNext(tickets)).code);
    }

    /** K4: a tap on the next ticket's card, beside the current one, asks for a passenger of that ticket for several. */
    @Test
    public void K4_tapOnTheNextCardActsOnItsTicket() throws Exception {
        signIn("k4n@example.org", "secret1", "Ana Silva");
        TicketsFixture.buy(server, CPSession.get().getAccessToken(), LocalDate.now().plusDays(2).toString(), LISBOA_PORTO, "Ana Silva", "Rui Costa");
        TicketsActivity tickets = openTickets("k4n@example.org", LISBOA_PORTO, "Ana Silva");
        for (Fragment f : tickets.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketPage && f.getArguments().getInt("index") == 1) {
                tap((TicketPage) f);
            }
        }
        assertEquals(0, tickets.pager.getCurrentItem());
        assertEquals(2, App.getInstance().getSharedTicket().getTicket().getTicketData().length);
        assertTrue(startNext(tickets) instanceof ChoosePassengerActivity);
    }

    /** K5: the share button e-mails the ticket to the address given; the e-ticket button opens the ticket's page. */
    @Test
    public void K5_shareTicketByEmail() throws Exception {
        TicketsActivity tickets = openTickets("k5@example.org", LISBOA_PORTO, "Ana Silva");
        TicketPage page = page(tickets);
        page.getView().findViewById(R.id.share_ticket).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.email_share_ticket)).setText("friend@example.org");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> shows(tickets.getWindow().getDecorView(), "Ticket sent."));
        JsonObject mail = TicketsFixture.outbox(server).get(TicketsFixture.outbox(server).size() - 1);
        assertEquals("friend@example.org", mail.get("to").getAsString());
        assertEquals(data()[0].getTicketID(), mail.get("ticket").getAsString());

        page.btnWallet.performClick();
        Intent browser = shadowOf(tickets).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String eTicket;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(browser.getDataString()).build()).execute()) {
            assertEquals(200, response.code());
            eTicket = response.body().string();
        }
        S_TicketData ticket = data()[0];
        int seat = App.getInstance().getTickets().get(0).getTicket().getOutwardTrip()[0].getSeatData()[0].getSeatNumber();
        for (String shown : new String[]{ticket.getPassenger().getPassengerName(), ticket.getPassenger().getPassengerID(),
                "Lisboa - Santa Apolónia", "Porto - Campanhã", "comboio 121", "lugar " + seat, ticket.getItemData().getAmount(),
                ticket.getTicketID(), ticket.getBarcode()}) {
            assertTrue(shown, eTicket.contains(shown));
        }
    }
}
