/*
 * Drives the app's shell flows end to end under Robolectric. Each test starts the app where a user
 * or the system would: the launcher, a drawer item, a push message, a link. It then acts on the
 * screens that result and checks both the UI and what the server recorded, read or changed through
 * ShellState. Static helpers do the shared steps. launch walks the splash screen into HomeScreen,
 * synced waits for the start-up sync's data, open taps a drawer item, click taps and drains the
 * main looper, and shows searches a view tree for visible text. Robolectric's main looper is
 * paused, so actions are followed by idling it; otherwise posted fragment transactions, handlers
 * and dialogs would not have run when the assertions look.
 */
package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.emptystates.LoginRequiredTicket;
import pt.cp.mobiapp.gcm.MyFirebaseMessagingService;
import pt.cp.mobiapp.misc.CPPlace;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.misc.FloatingLabelEditTextWFont;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Codes;
import pt.cp.mobiapp.model.GCMConfigs;
import pt.cp.mobiapp.model.NServiceGroup;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.BasicSyncData;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.model.server.ContactType;
import pt.cp.mobiapp.model.server.StaticContent;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.Sync;
import pt.cp.mobiapp.online.SyncThread;
import pt.cp.mobiapp.online.TokenManager;
import pt.cp.mobiapp.ui.sale.SaleFinalStepActivity;
import pt.cp.mobiapp.ui.v2.SearchFragment2;
import railapi.ShellState;

/**
 * The shell's jobs (S2-S16), each started where the user (or the system) starts it: the launcher
 * and the home screen's drawer, a push message, a link.
 */
public class ShellTest extends AppTestBase {

    /** Each test starts as a new process would: signed out, no REST client built, no token kept. */
    /** Launcher -> splash -> home screen. */
    static ActivityController<HomeScreen> launch() {
        // A phone's networks have type names.
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            // NetworkInfo has no public setter for its type name, so the private mTypeName field
            // is written by reflection. Wi-Fi networks get "WIFI" and every other type gets
            // "MOBILE".
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // getLaunchIntentForPackage returns the MAIN/LAUNCHER intent the manifest declares, so the
        // splash starts with the same intent the home launcher would send.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pt.cp.mobiapp");
        // setup() runs create, start, postCreate, resume and visible, so all of the splash's
        // start-up code runs here.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Advances the looper clock by one second so that work the splash posted with a delay of
        // up to a second fires. A plain idle() runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The home screen is built from the intent the splash actually started, so any extras and
        // flags the splash set reach HomeScreen as they would on a device.
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // Runs what HomeScreen posted during setup, so the first section is attached before the
        // caller acts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits until the start-up sync has applied its data (the id types are the last). */
    static void synced() {
        // The sync works off the main thread. Tests that read stations, codes or static content
        // must call this first, or they may see an empty database.
        waitUntil(() -> Codes.getAllWithLangAndType("EN", "ID_TYPE").size() > 0);
    }

    /** Taps a drawer item and returns the section shown. */
    static Fragment open(HomeScreen home, int item) {
        // performIdentifierAction runs the same handling as a tap on the item with that id. The
        // fragment replacement only lands in the container after the looper idles, so
        // findFragmentById would otherwise still return the previous section.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A tap, and what it posts (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        // performClick returns false when no listener is attached, so this assertion fails at once
        // on a wrong id or an unbound view.
        assertTrue(view.performClick());
        // Without this idle, a second click in the same test would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible text of the screen reads so. */
    static boolean shows(View view, String text) {
        // A hidden or gone view hides its whole subtree, so the search stops at it. Only the
        // visibility flag is checked at each level, not whether the view lies inside the window.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only exact whole-text matches count: "AS" matches a view reading "AS" but not one
        // reading "ASK".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The loop condition also does the type check, so a non-group view skips the loop. The
        // search is depth-first and returns on the first match.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the string resource in the activity's current locale and searches its whole window.
     * After a language change it therefore looks for the translated text.
     */
    static boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    /**
     * S2: the drawer opens each section and marks it; the header shows the default user below
     * its figure; signed out, the pocket schedules' panel lies under the (white) drawer toggle.
     */
    @Test
    public void S2_drawerOpensEverySection() {
        HomeScreen home = launch().get();
        synced();
        // The drawer header is a separate view from the menu; index 0 is the first and only header
        // used here.
        View header = home.navigationView.getHeaderView(0);
        assertTrue(shows(header, home.getString(R.string.default_user_name)));
        // getTop and getBottom are relative to each view's own parent. The name label must start
        // at or below the figure's bottom edge.
        assertTrue(header.findViewById(R.id.login_name_label).getTop() >= header.findViewById(R.id.figure_image).getBottom());
        // items and sections are parallel arrays: entry i of one pairs with entry i of the other.
        // A new drawer entry must be added to both at the same position. Signed out, tickets show
        // LoginRequiredTicket, and three entries share WebViewFragment.
        int[] items = {R.id.nav_search_schedule, R.id.nav_search_train, R.id.nav_favorites, R.id.nav_pocket, R.id.nav_tickets,
                R.id.nav_discounts, R.id.nav_info, R.id.nav_traffic, R.id.nav_contacts, R.id.nav_social, R.id.nav_settings};
        Class<?>[] sections = {SearchFragment2.class, SearchStationFragment.class, FavoritesFragment.class, PocketSchedulesFragment.class,
                LoginRequiredTicket.class, WebViewFragment.class, WebViewFragment.class, WebViewFragment.class, ContactsFragment.class,
                SocialNetworksFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(sections[i], open(home, items[i]).getClass());
            // Checks that each tap also moves the drawer's highlight, not only the content.
            assertEquals(items[i], home.navigationView.getCheckedItem().getItemId());
        }
        // The loop ended on settings, so pocket schedules is opened again to put its empty panel
        // in the window.
        open(home, R.id.nav_pocket);
        int[] panel = new int[2];
        int[] toggle = new int[2];
        home.findViewById(R.id.empty_parent_panel).getLocationInWindow(panel);
        home.toolbar.getLocationInWindow(toggle);
        // Index 1 of getLocationInWindow is the y coordinate. The panel's top must be at or above
        // the toolbar's top: with the toolbar at y=0, a panel at y=0 passes and one at y=56 fails.
        assertTrue(panel[1] <= toggle[1]);
    }

    /** The header of a signed-in user shows the name, e-mail and initials; the tickets open their screen. */
    @Test
    public void S2_signedInHeaderAndTickets() throws Exception {
        // Signing in happens before launch, so the home screen starts with a session already
        // stored.
        signIn("ana@mail.example", "secret1", "Ana Maria Silva");
        HomeScreen home = launch().get();
        View header = home.navigationView.getHeaderView(0);
        // The expected initials take the first letters of the first and last words of the
        // three-word name; the middle word is skipped.
        assertTrue(shows(header, "Ana Maria Silva") && shows(header, "ana@mail.example") && shows(header, "AS"));
        open(home, R.id.nav_tickets);
        // Signed in, the tickets item starts TicketsActivity instead of swapping in a fragment.
        // The signed-out test above sees LoginRequiredTicket for the same item.
        assertEquals(TicketsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** S3: Settings -> language -> Portuguese; the screen comes back in Portuguese. */
    @Test
    public void S3_languageChangeReloadsTheScreens() throws Exception {
        ActivityController<HomeScreen> controller = launch();
        HomeScreen home = controller.get();
        open(home, R.id.nav_settings);
        // The settings screen starts in English, the test locale, before it is switched.
        assertTrue(shows(home, R.string.settings_title) && shows(home.getWindow().getDecorView(), "English"));
        click(home.findViewById(R.id.language_choice_container));
        // The tap on the language row started LanguageSettingsActivity; startNext builds the
        // activity HomeScreen just started.
        LanguageSettingsActivity languages = startNext(home);
        ListView list = languages.findViewById(R.id.languages_options_list_view);
        // The adapter's items are Map.Entry objects keyed by language code. The loop clicks every
        // row whose key is "PT", using the row's child view at the same index.
        for (int i = 0; i < list.getCount(); i++) {
            if (((Map.Entry<?, ?>) list.getItemAtPosition(i)).getKey().equals("PT")) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        // Picking a language finishes the chooser at once, without a confirm step.
        assertTrue(languages.isFinishing());
        // Cycling pause and resume brings the home screen back as the chooser's finish would. The
        // reload happens on resume, and its posted work runs on the idle that follows.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity is read from the controller again, and the assertion then expects the
        // settings title and the language name in Portuguese.
        home = controller.get();
        assertTrue(shows(home.getWindow().getDecorView(), "Definições") && shows(home.getWindow().getDecorView(), "Português"));
    }

    /** S4: Settings -> home and work stations from the place chooser; the same one twice is refused; a cross clears. */
    @Test
    public void S4_homeAndWorkStations() {
        HomeScreen home = launch().get();
        synced();
        // Station order is whatever the synced database returns. The test only needs two different
        // stations, so the server must provide at least two.
        Station first = Station.getAll().get(0);
        open(home, R.id.nav_settings);
        chooseStation(home, R.id.frequent_route_origin_container, first);
        assertEquals(first.getCode(), CPPreferences.getHomeStation().getCode());
        // chooseStation saw the action bar hidden while the chooser was open, so this checks that
        // it shows again once the result arrives.
        assertTrue(home.getSupportActionBar().isShowing() && shows(home.getWindow().getDecorView(), first.getDesignation()));

        // Choosing the home station as the work station too is refused. An error is shown and the
        // work station stays null.
        chooseStation(home, R.id.frequent_route_destination_container, first);
        assertTrue(shows(home, R.string.settings_equal_stations_error));
        assertEquals(null, CPPreferences.getWorkStation());
        Station second = Station.getAll().get(1);
        chooseStation(home, R.id.frequent_route_destination_container, second);
        assertEquals(second.getCode(), CPPreferences.getWorkStation().getCode());

        // The cross clears the home station's preference and removes its name from the screen.
        click(home.findViewById(R.id.home_cross));
        assertEquals(null, CPPreferences.getHomeStation());
        assertFalse(shows(home.getWindow().getDecorView(), first.getDesignation()));
    }

    /** Taps a field of the frequent route and answers as the place chooser does. */
    private static void chooseStation(HomeScreen home, int field, Station station) {
        click(home.findViewById(field));
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap's intent
        // can be read only once.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaceChooserActivity.class.getName(), chooser.getComponent().getClassName());
        // The action bar is hidden as soon as the chooser is started.
        assertFalse(home.getSupportActionBar().isShowing());
        // Answers with RESULT_OK and a "place" built from the station. "isOrigin" is copied from
        // the request so the result lands in the field that was tapped; it defaults to true if the
        // request lacked it.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("place", CPPlace.newStation(station))
                .putExtra("isOrigin", chooser.getBooleanExtra("isOrigin", true)));
        // Lets the work posted from the result handling run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** S5: Settings -> log out -> yes; the header and settings return to the signed-out state. */
    @Test
    public void S5_logOut() throws Exception {
        signIn("rui@mail.example", "secret1", "Rui Costa");
        HomeScreen home = launch().get();
        open(home, R.id.nav_settings);
        // The account area is visible only while a session exists; after logout it must become
        // GONE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_cp_area).getVisibility());
        click(home.findViewById(R.id.logout_text));
        // getLatestAlertDialog returns the most recently shown dialog, here the logout
        // confirmation. Its positive button confirms.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(CPSession.userLogged());
        assertEquals(View.GONE, home.findViewById(R.id.my_cp_area).getVisibility());
        assertTrue(shows(home.navigationView.getHeaderView(0), home.getString(R.string.default_user_name)));
    }

    /** S6: the contact lines come from the server; a tap opens the dialer with the number. */
    @Test
    public void S6_contactsDialALine() {
        HomeScreen home = launch().get();
        synced();
        open(home, R.id.nav_contacts);
        ViewGroup lines = home.findViewById(R.id.calls_linear_container);
        // Contact labels come from the sync and rows are added after it, so the test waits for
        // both: three labels stored and three rows built.
        waitUntil(() -> ContactLabel.getAll().size() == 3 && lines.getChildCount() == 3);
        // Row 1 is the second label in the server's order.
        assertEquals("Lost and found", ((TextView) lines.getChildAt(1)).getText().toString());
        // No idle is needed here because the assertions read the dial intent right after the
        // click.
        lines.getChildAt(1).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer receives a tel: URI with the label's number and is not called directly.
        assertEquals("tel:210000001", dial.getDataString());
    }

    /** Opens the contact form from the contacts section. */
    private static ContactFormActivity openContactForm(HomeScreen home) throws Exception {
        synced();
        open(home, R.id.nav_contacts);
        // At least one call row marks the section as populated before the form entry is tapped.
        waitUntil(() -> ((ViewGroup) home.findViewById(R.id.calls_linear_container)).getChildCount() > 0);
        click(home.findViewById(R.id.contact_form_container));
        return startNext(home);
    }

    /** Picks a motive in the motive list and brings it back to the form. */
    private static void chooseMotive(ContactFormActivity form, int index) throws Exception {
        click(form.findViewById(R.id.contact_motive_choice_container));
        // peek leaves the intent in the queue so startNext can still take it. The peeked copy is
        // kept to route the result back.
        Intent request = shadowOf(form).peekNextStartedActivity();
        ContactsMotiveChoiceActivity motives = startNext(form);
        ListView list = motives.findViewById(R.id.contact_motive_options_list_view);
        // The index is the row's position, so motive 0 is the first in the list.
        list.performItemClick(list.getChildAt(index), index, 0);
        assertTrue(motives.isFinishing());
        // Results are not delivered between activities automatically. The motive screen's result
        // code and intent are handed to the form with the original request.
        shadowOf(form).receiveResult(request, shadowOf(motives).getResultCode(), shadowOf(motives).getResultIntent());
    }

    /**
     * Writes into the floating-label field's inner EditText directly, without key events.
     */
    private static void type(Activity activity, int field, String text) {
        ((FloatingLabelEditTextWFont) activity.findViewById(field)).getInputWidget().setText(text);
    }

    /** S7: Contacts -> form -> motive, e-mail, message -> sent; the contacts show "message sent". */
    @Test
    public void S7_contactFormSendsTheMessage() throws Exception {
        HomeScreen home = launch().get();
        ContactFormActivity form = openContactForm(home);
        // The contacts section started the form for a result. That request is taken from the
        // for-result queue, which is separate from the plain queue startNext used, so the form's
        // answer can be fed back later.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // Choosing the second motive is expected to send contactTypeId 2 and to show the name of
        // type 2.
        chooseMotive(form, 1);
        assertTrue(shows(form.getWindow().getDecorView(), ContactType.withID(2).getName()));
        type(form, R.id.email_floating_text, "ana@mail.example");
        type(form, R.id.message_floating_text, "The 8:10 train had no heating.");
        click(form.findViewById(R.id.send_message_button));
        // Sending is asynchronous; the form finishes only after the send completes.
        waitUntil(form::isFinishing);
        // The first message the server recorded is the one just sent.
        JsonObject sent = ShellState.contactMessages(server).get(0);
        assertEquals(2, sent.get("contactTypeId").getAsInt());
        assertEquals("The 8:10 train had no heating.", sent.get("message").getAsString());
        shadowOf(home).receiveResult(request, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // "message sent" appears only once the home screen receives the form's result.
        assertTrue(shows(home, R.string.contacts_fragment_message_sent));
    }

    /** The form sends nothing without a motive, a valid e-mail and a message. */
    @Test
    public void S7_contactFormNeedsMotiveEmailAndMessage() throws Exception {
        HomeScreen home = launch().get();
        synced();
        ContactFormActivity form = openContactForm(home);
        // Each send with a gap shows one error. Motive is checked first, then e-mail, then
        // message, so each later error shows only once the earlier field is fixed.
        click(form.findViewById(R.id.send_message_button));
        assertTrue(shows(form, R.string.contact_form_choose_motive_error));
        chooseMotive(form, 0);
        // An address with no dot after the "@" is rejected.
        type(form, R.id.email_floating_text, "ana@mail");
        click(form.findViewById(R.id.send_message_button));
        assertTrue(shows(form, R.string.contact_form_valid_email_error));
        type(form, R.id.email_floating_text, "ana@mail.example");
        // A message of only spaces counts as empty, so the form trims it before checking.
        type(form, R.id.message_floating_text, "  ");
        click(form.findViewById(R.id.send_message_button));
        assertTrue(shows(form, R.string.contact_form_emprty_message_error));
        // After three refused sends the form is still open.
        assertFalse(form.isFinishing());
    }

    /** S8: each social network row opens its page outside the app; Twitter is hidden. */
    @Test
    public void S8_socialNetworksOpenTheirPages() {
        HomeScreen home = launch().get();
        open(home, R.id.nav_social);
        // The Twitter row is present in the layout but GONE.
        assertEquals(View.GONE, home.findViewById(R.id.twitter_container).getVisibility());
        int[] rows = {R.id.facebook_one_container, R.id.youtube_container, R.id.insta_container, R.id.linkedin_container};
        // Each row pairs its URL with the package the intent should name. null means no package is
        // set, so any handler may open it; the others target a specific app.
        String[][] pages = {{"https://www.facebook.com/examplerail", null},
                {"https://www.youtube.com/user/examplerailmkt", "com.google.android.youtube"},
                {"https://www.instagram.com/_u/example_rail/", "com.instagram.android"},
                {"https://www.linkedin.com/company/example-rail/", null}};
        for (int i = 0; i < rows.length; i++) {
            click(home.findViewById(rows[i]));
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(pages[i][0], page.getDataString());
            // getPackage returns null when the intent names no package, which matches the null
            // entries.
            assertEquals(pages[i][1], page.getPackage());
        }
    }

    /** S9: discounts, information and traffic load their static content's page; after the browser they still open. */
    @Test
    public void S9_webPagesOpenTheirStaticContent() throws Exception {
        ActivityController<HomeScreen> controller = launch();
        HomeScreen home = controller.get();
        synced();
        int[] items = {R.id.nav_discounts, R.id.nav_info, R.id.nav_traffic};
        int[] links = {R.string.discount_external_link, R.string.info_external_link, R.string.realtime_link};
        for (int i = 0; i < items.length; i++) {
            open(home, items[i]);
            assertEquals(items[i], home.navigationView.getCheckedItem().getItemId());
            // Each page's URL is the synced StaticContent's translated value for the name held in
            // the string resource, so these pages need synced data first.
            assertEquals(StaticContent.withName(home.getString(links[i])).getTranslateValue(),
                    shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        WebView page = home.findViewById(R.id.webView);
        // Calls the WebViewClient as the WebView would on a link; the link is handed to an outside
        // activity with the URL as data.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals("https://elsewhere.example/", shadowOf(home).getNextStartedActivity().getDataString());
        // Coming back from the browser makes this HomeScreen finish itself and start a new one;
        // startNext builds it.
        controller.pause().resume();
        assertTrue(home.isFinishing());
        // The new HomeScreen must still load the info page from the static content.
        HomeScreen again = startNext(home);
        open(again, R.id.nav_info);
        assertEquals(StaticContent.withName(home.getString(R.string.info_external_link)).getTranslateValue(),
                shadowOf((WebView) again.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * The terms page (opened as the login's terms link opens it) goes back inside the page, and
     * still opens after a link was shown in the browser.
     */
    @Test
    public void S9_termsPageBackAndAfterTheBrowser() {
        HomeScreen home = launch().get();
        synced();
        String legal = StaticContent.withName(home.getString(R.string.legal_external_link)).getTranslateValue();
        // Built with the same "title" and "url" extras the login's terms link uses.
        Intent link = new Intent(home, WebViewActivity.class).putExtra("title", home.getString(R.string.terms_title))
                .putExtra("url", legal);
        ActivityController<WebViewActivity> terms = Robolectric.buildActivity(WebViewActivity.class, link).setup();
        WebView page = terms.get().findViewById(R.id.webView);
        assertEquals(legal, shadowOf(page).getLastLoadedUrl());
        // Two history entries make canGoBack true, so back goes back inside the page instead of
        // closing the activity.
        shadowOf(page).pushEntryToHistory(legal);
        shadowOf(page).pushEntryToHistory(legal + "#privacy");
        terms.get().onBackPressed();
        // Exactly one goBack call is expected, and the activity stays open.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(terms.get().isFinishing());

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/");
        assertEquals("https://elsewhere.example/", shadowOf(terms.get()).getNextStartedActivity().getDataString());
        // As on the home screen, returning from the browser finishes this WebViewActivity.
        terms.pause().resume();
        assertTrue(terms.get().isFinishing());
        // A fresh instance built from the same intent still opens and loads the terms URL again.
        WebViewActivity again = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertFalse(again.isFinishing());
        assertEquals(legal, shadowOf((WebView) again.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** S10: the options menu's About shows the app's version; its button shows on white sections too. */
    @Test
    public void S10_aboutShowsTheVersion() throws Exception {
        HomeScreen home = launch().get();
        open(home, R.id.nav_settings);
        // The overflow icon is tinted with the primary colour in SRC_IN mode so it shows on white
        // sections. PorterDuffColorFilter equality compares colour and mode.
        assertEquals(new PorterDuffColorFilter(home.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN),
                home.toolbar.getOverflowIcon().getColorFilter());
        // clickMenuItem returns whether the item was handled.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_about));
        AboutActivity about = startNext(home);
        assertTrue(shows(about.getWindow().getDecorView(), "Version 1.0.3.33"));
    }

    /** S11: a minimum version newer than the app's blocks it with the update dialog, whose OK leaves the app. */
    @Test
    public void S11_olderAppMustUpdate() {
        // setRule returns the previous value, kept so the finally block can restore it even when
        // an assertion fails.
        String min = ShellState.setRule(server, "android_min_version", "1.0.4");
        try {
            HomeScreen home = launch().get();
            // The version check finishes asynchronously after launch, so the test waits for the
            // dialog to exist.
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must not be cancelable, so back cannot dismiss it.
            assertTrue(update.isShowing() && !shadowOf(update).isCancelable());
            click(update.findViewById(R.id.warning_dialog_ok));
            // OK starts the home launcher (CATEGORY_HOME) and finishes the app's screen.
            assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
            assertTrue(home.isFinishing());
        } finally {
            ShellState.setRule(server, "android_min_version", min);
        }
    }

    /** S12: a session that the server no longer knows -> dialog -> logged out -> login screen. */
    @Test
    public void S12_expiredSessionLogsOutToLogin() throws Exception {
        signIn("eva@mail.example", "secret1", "Eva Lopes");
        // Sessions expire before launch, so the first server call made with the stored session is
        // refused.
        ShellState.expireSessions(server);
        HomeScreen home = launch().get();
        // CPSession's logout flag is set asynchronously once a server call is refused.
        waitUntil(CPSession::isNeedLogout);
        open(home, R.id.nav_settings);
        // The latest dialog is read after the settings section opens, with the logout flag already
        // set.
        AlertDialog expired = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.session_expired), shadowOf(expired).getMessage().toString());
        // Its positive button signs out and starts LoginActivity.
        click(expired.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(CPSession.userLogged());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Cancelling the login returns to a home screen whose header is signed out.
        shadowOf(home).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(shows(home.navigationView.getHeaderView(0), home.getString(R.string.default_user_name)));
    }

    /** S12: a session that expires on another screen (the alerts) -> login -> back: the header is signed out. */
    @Test
    public void S12_expiredElsewhereSignsTheHeaderOut() throws Exception {
        signIn("ivo@mail.example", "secret1", "Ivo Reis");
        ActivityController<HomeScreen> home = launch();
        synced();
        open(home.get(), R.id.nav_settings);
        click(home.get().findViewById(R.id.alerts_bt));
        // The session expires after the alerts button is tapped but before the alerts screen
        // loads, so that screen's own request is refused.
        ShellState.expireSessions(server);
        // The home screen is paused and stopped, as it would be while another activity covers it.
        home.pause().stop();
        ActivityController<AlertSubscriptionActivity> alerts = Robolectric.buildActivity(AlertSubscriptionActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        // The loading dialog comes first; the session-expired alert follows it.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && home.get().getString(R.string.session_expired)
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Confirming the expiry dialog signs the user out from the alerts screen.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(CPSession.userLogged());
        alerts.pause().stop().destroy();
        // Restarting and resuming the home screen must refresh the header from the session, now
        // signed out.
        home.restart().resume();
        assertTrue(shows(home.get().navigationView.getHeaderView(0), home.get().getString(R.string.default_user_name)));
    }

    /** S13: at start the app fetches, saves and applies the base data. */
    @Test
    public void S13_startupSyncStoresTheBaseData() {
        launch();
        synced();
        // Each local table must hold as many rows as the server's matching collection.
        assertEquals(ShellState.count(server, "stations"), Station.getAll().size());
        assertEquals(ShellState.count(server, "contactTypes"), ContactType.getAll().size());
        assertEquals(ShellState.count(server, "idTypes"), Codes.getAllWithLangAndType("PT", "ID_TYPE").size());
        // The first English id type shows how the codes are ordered and translated.
        assertEquals("Citizen card", Codes.getAllWithLangAndType("EN", "ID_TYPE").get(0).getDesignation());
        assertFalse(Service.getAllWithLang("EN").isEmpty() || NServiceGroup.getAll().isEmpty());
        assertTrue(StaticContent.withName("DISCOUNTS_LINK") != null);
        // The downloaded-data file no longer exists once the sync has applied it, so reading it
        // returns null.
        assertEquals(null, FileUtils.readFromFile("to_sync_data", BasicSyncData.class));
    }

    /** S14: a token from Firebase is registered for the signed-in user; a message shows a notification that opens the app. */
    @Test
    public void S14_pushRegistersTheDeviceAndShowsMessages() throws Exception {
        signIn("ines@mail.example", "secret1", "Ines Sa");
        launch();
        synced();
        // buildService(...).create() runs the service's onCreate without starting it through an
        // intent.
        MyFirebaseMessagingService messaging = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The token is sent to the server with the signed-in user's e-mail.
        messaging.onNewToken("device-token-1");
        waitUntil(() -> ShellState.devices(server).size() == 1);
        JsonObject device = ShellState.devices(server).values().iterator().next();
        assertEquals("device-token-1", device.get("registrationId").getAsString());
        assertEquals("ines@mail.example", device.get("username").getAsString());

        // The title and body keys in this bundle are the ones the service reads into the
        // notification's title and text.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "Delays");
        push.putString("gcm.notification.body", "Trains on the Sintra line run 10 minutes late.");
        messaging.onMessageReceived(new RemoteMessage(push));
        NotificationManager notifications = messaging.getSystemService(NotificationManager.class);
        // The shown notification is looked up with id 0.
        Notification shown = shadowOf(notifications).getNotification(0);
        // The notification's channel must exist, since notifications on newer Android versions
        // name a channel.
        assertTrue(notifications.getNotificationChannel(shown.getChannelId()) != null);
        assertEquals("Delays", shadowOf(shown).getContentTitle().toString());
        assertEquals("Trains on the Sintra line run 10 minutes late.", shadowOf(shown).getContentText().toString());
        // Sending the content intent acts as a tap on the notification; the started activity is
        // queued on the application.
        shown.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), opened.getComponent().getClassName());
        // HomeScreen is opened with a from_push flag.
        assertTrue(opened.getBooleanExtra("from_push", false));
    }

    /** S14: a new token that comes after another user signed in is kept, and registered, for the one signed in now. */
    @Test
    public void S14_newTokenAfterAnotherUserIsTheSignedInUsers() throws Exception {
        // A stored config for another user with an old token exists before this user signs in.
        new GCMConfigs("someone@mail.example", "old-token", true).save();
        signIn("ines@mail.example", "secret1", "Ines Sa");
        launch();
        synced();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("device-token-1");
        waitUntil(() -> ShellState.devices(server).size() == 1);
        // After the new token, the stored config names the user signed in now, not the earlier
        // one.
        assertEquals("ines@mail.example", GCMConfigs.get().getUsername());
    }

    /** S15: the payment's return link opens ReturningActivity, which stops the sale timer and opens the final step. */
    @Test
    public void S15_paymentReturnLinkOpensTheFinalStep() {
        // A custom-scheme link with CATEGORY_BROWSABLE, as a browser sends it on the payment's
        // return.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("appreturn://return.example/?sale=1"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link through the package manager checks that the manifest's intent filter
        // routes it to ReturningActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ReturningActivity.class.getName(), target.activityInfo.name);
        // 60000 ms is a sixty-second sale timer, started so the test can see ReturningActivity
        // stop it.
        App.getInstance().startTimer(60000);
        // setClassName makes the intent explicit for buildActivity while keeping its data URI.
        ReturningActivity returning = Robolectric.buildActivity(ReturningActivity.class,
                link.setClassName("pt.cp.mobiapp", target.activityInfo.name)).setup().get();
        assertFalse(App.getInstance().isTimerRunning());
        Intent finalStep = shadowOf(returning).getNextStartedActivity();
        assertEquals(SaleFinalStepActivity.class.getName(), finalStep.getComponent().getClassName());
        // The mask is non-zero only when FLAG_ACTIVITY_CLEAR_TOP is set. The flag is set and
        // ReturningActivity finishes.
        assertTrue((finalStep.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && returning.isFinishing());
    }

    /** S16: Sync.baseSync empties the database and fills it again from the server. */
    @Test
    public void S16_baseSyncRebuildsTheDatabase() {
        // A stored GCMConfigs that is null after the rebuild shows the database was emptied, not
        // only added to.
        new GCMConfigs("someone@mail.example", "old-token", true).save();
        List<String> log = new ArrayList<>();
        // Progress messages are gathered in the list; the success line marks the end.
        Sync.baseSync(log::add);
        waitUntil(() -> log.contains("DB GENERATED SUCCESSFULLY"));
        assertEquals(null, GCMConfigs.get());
        assertEquals(ShellState.count(server, "stations"), Station.getAll().size());
        assertEquals(ShellState.count(server, "contactTypes"), ContactType.getAll().size());
        assertFalse(Service.getAllWithLang("EN").isEmpty() || NServiceGroup.getAll().isEmpty() || Codes.getAll().isEmpty());
        assertEquals(ShellState.count(server, "staticContents"), StaticContent.getAll().size());
        // The rebuilt database holds the same three contact labels the start-up sync stores.
        assertEquals(3, ContactLabel.getAll().size());
        assertEquals(ShellState.count(server, "rules"), S_Rules.getAll().size());
    }
}
