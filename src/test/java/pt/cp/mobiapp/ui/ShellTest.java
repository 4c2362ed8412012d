package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.emptystates.LoginRequiredTicket;
import pt.cp.mobiapp.misc.CPPlace;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.ui.v2.SearchFragment2;

/**
 * The shell's jobs (S2-S12), each started from the launcher and the home screen's drawer.
 */
public class ShellTest extends AppTestBase {

    @Before
    public void signedOut() {
        CPSession.delete();
    }

    /** Launcher -> splash -> home screen. */
    static ActivityController<HomeScreen> launch() {
        // A phone's networks have type names.
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pt.cp.mobiapp");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<HomeScreen> home = Robolectric.buildActivity(HomeScreen.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a drawer item and returns the section shown (before its first layout). */
    static Fragment open(HomeScreen home, int item) {
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        home.getSupportFragmentManager().executePendingTransactions();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A tap, and what it posts (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a visible text of the screen reads so. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static boolean shows(Activity activity, int text) {
        return shows(activity.getWindow().getDecorView(), activity.getString(text));
    }

    /** S2: the drawer opens each of its eleven sections; the header shows the default user. */
    @Test
    public void S2_drawerOpensEverySection() {
        HomeScreen home = launch().get();
        assertTrue(shows(home.navigationView.getHeaderView(0), home.getString(R.string.default_user_name)));
        int[] items = {R.id.nav_search_schedule, R.id.nav_tickets, R.id.nav_discounts, R.id.nav_info, R.id.nav_traffic, R.id.nav_contacts,
                R.id.nav_social, R.id.nav_settings};
        Class<?>[] sections = {SearchFragment2.class, LoginRequiredTicket.class, WebViewFragment.class, WebViewFragment.class,
                WebViewFragment.class, ContactsFragment.class, SocialNetworksFragment.class, SettingsFragment.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(sections[i], open(home, items[i]).getClass());
            assertEquals(items[i], home.navigationView.getCheckedItem().getItemId());
        }
    }

    /** S6: the contact lines come from the server; a tap opens the dialer with the number. */
    @Test
    public void S6_contactsDialALine() {
        HomeScreen home = launch().get();
        open(home, R.id.nav_contacts);
        ViewGroup lines = home.findViewById(R.id.calls_linear_container);
        waitUntil(() -> ContactLabel.getAll().size() == 3 && lines.getChildCount() == 3);
        assertEquals("Lost and found", ((TextView) lines.getChildAt(1)).getText().toString());
        lines.getChildAt(1).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:210000001", dial.getDataString());
    }

    /** The header of a signed-in user shows the name, e-mail and initials; the tickets open their screen. */
    @Test
    public void S2_signedInHeaderAndTickets() throws Exception {
        signIn("ana@mail.example", "secret1", "Ana Maria Silva");
        HomeScreen home = launch().get();
        View header = home.navigationView.getHeaderView(0);
        assertTrue(shows(header, "Ana Maria Silva") && shows(header, "ana@mail.example") && shows(header, "AS"));
        open(home, R.id.nav_tickets);
        assertEquals(TicketsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** S3: Settings -> language -> Portuguese; the screen comes back in Portuguese. */
    @Test
    public void S3_languageChangeReloadsTheScreens() throws Exception {
        ActivityController<HomeScreen> controller = launch();
        HomeScreen home = controller.get();
        open(home, R.id.nav_settings);
        assertTrue(shows(home, R.string.settings_title) && shows(home.getWindow().getDecorView(), "English"));
        click(home.findViewById(R.id.language_choice_container));
        LanguageSettingsActivity languages = startNext(home);
        ListView list = languages.findViewById(R.id.languages_options_list_view);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Map.Entry<?, ?>) list.getItemAtPosition(i)).getKey().equals("PT")) {
                list.performItemClick(list.getChildAt(i), i, 0);
            }
        }
        assertTrue(languages.isFinishing());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        home = controller.get();
        assertTrue(shows(home.getWindow().getDecorView(), "Definições") && shows(home.getWindow().getDecorView(), "Português"));
    }

    /** S4: Settings -> home and work stations from the place chooser; the same one twice is refused; a cross clears. */
    @Test
    public void S4_homeAndWorkStations() {
        HomeScreen home = launch().get();
        waitUntil(() -> Station.getAll().size() > 1);
        Station first = Station.getAll().get(0);
        open(home, R.id.nav_settings);
        chooseStation(home, R.id.frequent_route_origin_container, first);
        assertEquals(first.getCode(), CPPreferences.getHomeStation().getCode());
        assertTrue(home.getSupportActionBar().isShowing() && shows(home.getWindow().getDecorView(), first.getDesignation()));

        chooseStation(home, R.id.frequent_route_destination_container, first);
        assertTrue(shows(home, R.string.settings_equal_stations_error));
        assertEquals(null, CPPreferences.getWorkStation());
        Station second = Station.getAll().get(1);
        chooseStation(home, R.id.frequent_route_destination_container, second);
        assertEquals(second.getCode(), CPPreferences.getWorkStation().getCode());

        click(home.findViewById(R.id.home_cross));
        assertEquals(null, CPPreferences.getHomeStation());
        assertFalse(shows(home.getWindow().getDecorView(), first.getDesignation()));
    }

    /** Taps a field of the frequent route and answers as the place chooser does. */
    private static void chooseStation(HomeScreen home, int field, Station station) {
        click(home.findViewById(field));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(PlaceChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertFalse(home.getSupportActionBar().isShowing());
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("place", CPPlace.newStation(station))
                .putExtra("isOrigin", chooser.getBooleanExtra("isOrigin", true)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** S5: Settings -> log out -> yes; the header and settings return to the signed-out state. */
    @Test
    public void S5_logOut() throws Exception {
        signIn("rui@mail.example", "secret1", "Rui Costa");
        HomeScreen home = launch().get();
        open(home, R.id.nav_settings);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_cp_area).getVisibility());
        click(home.findViewById(R.id.logout_text));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(CPSession.userLogged());
        assertEquals(View.GONE, home.findViewById(R.id.my_cp_area).getVisibility());
        assertTrue(shows(home.navigationView.getHeaderView(0), home.getString(R.string.default_user_name)));
    }
}
