/*
 * Robolectric tests of the app's start: the launcher intent resolves to the splash screen, which
 * finishes after about a second and hands over to the home screen on the search fragment. A second
 * test checks that leaving and returning during that wait still starts the home screen only once.
 */
package pt.cp.mobiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.SplashScreen;
import pt.cp.mobiapp.ui.v2.SearchFragment2;

public class StartTest extends AppTestBase {

    /** S1: the launcher starts the splash screen, which opens the home screen on the search. */
    @Test
    public void S1_launcherOpensHomeOnSearch() throws Exception {
        // Taking the class from the package manager's launch intent checks the manifest's launcher
        // entry, not only the splash screen class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pt.cp.mobiapp");
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The main looper is paused, so the splash screen's delayed hand-off runs only once its
        // clock is advanced past the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());

        HomeScreen home = startNext(splash);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchFragment2);
    }

    /** S1: a splash screen left and come back to within its second opens the home screen once. */
    @Test
    public void S1_splashLeftAndBackOpensHomeOnce() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The pause and resume fall at 500 ms, inside the wait; the 2 s idle then runs every
        // delayed start that is due.
        splash.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeScreen.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity removes what it returns, so this null shows that no second start
        // was recorded.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
