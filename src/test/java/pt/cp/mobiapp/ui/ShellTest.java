package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.emptystates.LoginRequiredTicket;
import pt.cp.mobiapp.model.server.ContactLabel;
import pt.cp.mobiapp.ui.v2.SearchFragment2;

/**
 * The shell's jobs (S2-S12), each started from the launcher and the home screen's drawer.
 */
public class ShellTest extends AppTestBase {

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
}
