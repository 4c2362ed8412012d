/*
 * Drives the app under Robolectric from launch to its pocket-schedule and alert screens, and
 * checks each user action both on screen and in the account JSON the test server keeps. Helpers
 * seed a schedule straight through the service layer and bring up the home screen once its sync
 * has landed. Others find list rows by their text and hand station-chooser results back to the
 * form that asked. Most waits poll through waitUntil; waitClosing also moves the main looper's
 * clock so timed UI such as snackbars and dialogs can change. Tests reach each next screen through
 * startNext, so the action that starts an activity must come first.
 */
package railapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.server.S_PocketScheduleItem;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.TokenManager;
import pt.cp.mobiapp.ui.AlertSubscriptionActivity;
import pt.cp.mobiapp.ui.CreatePocketScheduleActivity;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.PocketScheduleSingleResult;
import pt.cp.mobiapp.ui.PocketSchedulesActivity;
import pt.cp.mobiapp.ui.SplashScreen;

/**
 * Pocket schedules (P1-P4) and alert subscriptions (P5), signed in, from the home screen.
 */
public class PocketSchedulesTest extends AppTestBase {

    /** The launcher's start, once the home screen's sync has been applied. */
    private static HomeScreen home() throws Exception {
        // The launch intent is the one a launcher would send, so the splash starts as it does on a
        // real tap.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("pt.cp.mobiapp");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // idleFor advances the clock by a second and runs the tasks the splash posted with a delay
        // up to then, which a plain idle() would leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreen home = startNext(splash);
        // Any last sync time older than a day counts as not yet synced, so this waits for the sync
        // that this launch runs.
        waitUntil(() -> CPPreferences.getLastMyCPSync().isAfter(DateTime.now().minusDays(1)));
        // Runs the UI work that the sync posted before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Waits with the app's clock running too: dialogs close, snackbars time out. */
    private static void waitClosing(BooleanSupplier condition) {
        waitUntil(() -> {
            // Each poll advances the clock by 100 ms, so snackbar timeouts and dialog dismissals
            // can elapse; without it, time-based UI would never move on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** A schedule that the signed-in user keeps on the server only, as one made on another device. */
    private static void serverPocket(long code, String name) {
        // done is set only after the user data is reloaded, so the local session already lists the
        // new schedule when the caller goes on.
        AtomicBoolean done = new AtomicBoolean();
        MyCPServices.addPocketSchedule(new S_PocketScheduleItem(code, name, "Lisboa - Oriente", "Porto - Campanhã",
                "94-31039", "94-2006", null, "06:00", "23:00"), new MyCPServices.PocketScheduleCallback() {
            @Override
            public void onSuccess() {
                // Adding only changes the server; fetching the user again pulls the new schedule
                // into the session, which is saved so screens that load it from storage see it.
                MyCPServices.user(CPSession.get().getUserData().getUsername(), new MyCPServices.UserCallback() {
                    @Override
                    public void onSuccess(S_UserData data) {
                        CPSession.get().setUserData(data);
                        CPSession.get().save();
                        done.set(true);
                    }

                    @Override
                    public void onError(CPError err) {
                        throw new AssertionError(err.message());
                    }
                });
            }

            @Override
            public void onError(CPError err) {
                // Either error fails the test with the server's message, and done is never set on
                // that path.
                throw new AssertionError(err.message());
            }
        });
        waitUntil(done::get);
    }

    /** The row on screen that shows the text in the view with that id. */
    private static View row(ListView list, int id, String text) {
        // The adapter must hold the row and the list must have laid out more children than its
        // position; e.g. a match at position 2 needs three children before getChildAt(2 minus the
        // first visible position) is read.
        waitUntil(() -> position(list, id, text) >= 0 && list.getChildCount() > position(list, id, text));
        return list.getChildAt(position(list, id, text) - list.getFirstVisiblePosition());
    }

    private static int position(ListView list, int id, String text) {
        // Each item is built fresh with a null convertView, so matching does not depend on which
        // rows are on screen; the first match wins, and -1 means no adapter or no match.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView view = list.getAdapter().getView(i, null, list).findViewById(id);
            if (view != null && text.contentEquals(view.getText())) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the field, picks the station in the place chooser and hands its answer back. */
    private static void choose(Activity from, int field, String station) throws Exception {
        from.findViewById(field).performClick();
        // peekNextStartedActivity keeps the request intent without taking it, because startNext
        // still has to take it and receiveResult later needs that same intent.
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity chooser = startNext(from);
        ((EditText) chooser.findViewById(R.id.editText)).setText(station);
        ListView places = chooser.findViewById(R.id.list);
        // The place list is filtered by the text typed above; the click goes to the matching row's
        // adapter position, and the chooser answers by setting its result.
        places.performItemClick(null, places.getPositionForView(row(places, R.id.place_name, station)), 0);
        // Robolectric does not pass results between activities on its own, so the chooser's code
        // and intent are delivered back to the asking screen here.
        shadowOf(from).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static String snackbar(Activity activity) {
        // Looks up the material library's snackbar text anywhere in the window; null means no
        // snackbar is showing.
        TextView shown = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return shown == null ? null : shown.getText().toString();
    }

    private static JsonArray serverPockets(String user) {
        // Gson returns the account's own array, not a copy, so polling it sees later server
        // changes.
        return server.accounts.users.get(user).getAsJsonArray("pocketTimetables");
    }

    @Test
    public void P1_createWithReturnSavesBothSchedules() throws Exception {
        signIn("rui@example.org", "secret1", "Rui Costa");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        home.findViewById(R.id.add_button).performClick();
        CreatePocketScheduleActivity create = startNext(home);
        ((EditText) create.findViewById(R.id.schedule_name)).setText("Weekend");
        choose(create, R.id.origin_tv, "Porto - Campanhã");
        choose(create, R.id.destination_tv, "Lisboa - Oriente");
        create.findViewById(R.id.switch_bt).performClick();
        // After the switch the fields hold the two stations the other way round from how they were
        // chosen.
        assertEquals("Lisboa - Oriente", text(create.findViewById(R.id.parentPanel), R.id.origin_tv));
        assertEquals("Porto - Campanhã", text(create.findViewById(R.id.parentPanel), R.id.destination_tv));
        // Choosing a return makes confirm save two schedules, outward and back, as the wait for
        // two entries below shows.
        create.findViewById(R.id.return_radio).performClick();
        shadowOf(create).clickMenuItem(R.id.action_confirm);

        JsonArray saved = serverPockets("rui@example.org");
        // saved grows as the app posts; the second entry must also be stored locally before the
        // checks below run.
        waitUntil(() -> saved.size() == 2 && PocketScheduleItem.withCode(saved.get(1).getAsJsonObject().get("code").getAsLong()) != null);
        // After the switch the outward trip starts at Lisboa - Oriente and the return at Porto -
        // Campanhã, so the origin codes come in that order, the first being the code serverPocket
        // passes with Lisboa - Oriente.
        assertEquals("94-31039", saved.get(0).getAsJsonObject().get("originCode").getAsString());
        assertEquals("94-2006", saved.get(1).getAsJsonObject().get("originCode").getAsString());
        // Non-null schedules show that the outward entry's timetable was downloaded while saving.
        assertTrue(PocketScheduleItem.withCode(saved.get(0).getAsJsonObject().get("code").getAsLong()).getSchedules() != null);
        waitClosing(create::isFinishing);
    }

    @Test
    public void P1_editRenamesAndOpensTheWeek() throws Exception {
        signIn("ana@example.org", "secret1", "Ana Silva");
        serverPocket(1100L, "Old name");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        View row = row(home.findViewById(R.id.list), R.id.name, "Old name");
        ((SwipeLayout) row.findViewById(R.id.swipe)).open(SwipeLayout.DragEdge.Left);
        row.findViewById(R.id.edit_bt).performClick();
        CreatePocketScheduleActivity edit = startNext(home);
        EditText name = edit.findViewById(R.id.schedule_name);
        assertEquals("Old name", name.getText().toString());
        name.setText("New name");
        shadowOf(edit).clickMenuItem(R.id.action_confirm);

        waitUntil(() -> "New name".equals(serverPockets("ana@example.org").get(0).getAsJsonObject().get("name").getAsString()));
        // After saving, the edit screen starts the week view; the clock is advanced until it has.
        waitClosing(() -> shadowOf(edit).peekNextStartedActivity() != null);
        PocketSchedulesActivity week = startNext(edit);
        // An edit leaves the schedule's timetable marked as current.
        assertFalse(PocketScheduleItem.withCode(1100L).isNeedsUpdate());
        assertFalse(week.isFinishing());
    }

    @Test
    public void P1_nameAndStationsAreRequired() throws Exception {
        signIn("eva@example.org", "secret1", "Eva Lima");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        home.findViewById(R.id.add_button).performClick();
        CreatePocketScheduleActivity create = startNext(home);
        shadowOf(create).clickMenuItem(R.id.action_confirm);
        // An empty form is rejected on its name before its stations are checked.
        waitClosing(() -> create.getString(R.string.create_pocket_schedule_valid_name_error).equals(snackbar(create)));
        // Lets the first message time out so the next wait cannot match a snackbar still showing
        // from it.
        snackbarTimesOut();

        ((EditText) create.findViewById(R.id.schedule_name)).setText("Work");
        shadowOf(create).clickMenuItem(R.id.action_confirm);
        waitClosing(() -> create.getString(R.string.create_pocket_schedule_valid_od_error).equals(snackbar(create)));
        // Neither rejected confirm reached the server.
        assertEquals(0, serverPockets("eva@example.org").size());
    }

    @Test
    public void P2_listWeekViewAndDetail() throws Exception {
        signIn("leo@example.org", "secret1", "Leo Reis");
        serverPocket(1200L, "Work");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        View row = row(home.findViewById(R.id.list), R.id.name, "Work");
        // A schedule known only from the server has no timetable yet, so its row shows the
        // download mark.
        assertEquals(View.VISIBLE, row.findViewById(R.id.download).getVisibility());
        row.findViewById(R.id.clickableView).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        PocketSchedulesActivity week = startNext(home);
        assertEquals("Lisboa - Oriente", text(week.findViewById(R.id.toolbar), R.id.origin_tv));
        DateTime tomorrow = DateTime.now().plusDays(1);
        // Tapping tomorrow's day number selects it; e.g. day 5 is found by the text "5", and the
        // label below must then contain " 05 ".
        views(week.findViewById(R.id.weekCalendar), TextView.class, String.valueOf(tomorrow.getDayOfMonth())).get(0).performClick();
        assertTrue(text(week.findViewById(R.id.coordinatorLayout), R.id.content_date_lbl).contains(String.format(" %02d ", tomorrow.getDayOfMonth())));

        ListView trains = week.findViewById(R.id.list);
        // The last adapter item is the footer, not a train, and it must not be tappable.
        int footer = trains.getAdapter().getCount() - 1;
        View updatedOn = trains.getAdapter().getView(footer, null, trains);
        assertTrue(text(updatedOn, R.id.pocket_schedule_footer_text).startsWith("Updated on "));
        assertFalse(trains.getAdapter().isEnabled(footer));
        // Child 0 is the first train row; its duration must reappear on the detail screen.
        trains.performItemClick(trains.getChildAt(0), 0, 0);
        PocketScheduleSingleResult detail = startNext(week);
        assertFalse(detail.isFinishing());
        assertEquals(text(trains.getChildAt(0), R.id.duration_lbl), text(detail.findViewById(R.id.coordinatorLayout), R.id.duration));
    }

    @Test
    public void P2_olderSchedulesOfferAnUpdate() throws Exception {
        signIn("ivo@example.org", "secret1", "Ivo Pinto");
        serverPocket(1300L, "Old timetable");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        // Syncing downloads the timetable, whose last-updated time is then set back to a fixed
        // past moment and saved so the list treats it as old.
        shadowOf(home).clickMenuItem(R.id.action_sync);
        waitUntil(() -> !PocketScheduleItem.withCode(1300L).isNeedsUpdate());
        PocketScheduleItem item = PocketScheduleItem.withCode(1300L);
        item.setLastUpdated(new DateTime(2025, 12, 1, 8, 0).getMillis());
        item.save();

        drawer(home, R.id.nav_pocket);
        // Reopening the list offers the update through a snackbar whose action is tapped next.
        waitClosing(() -> home.getString(R.string.pocket_schedule_update_label).equals(snackbar(home)));
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // The refresh moves the last-updated time past the moment set above.
        waitUntil(() -> PocketScheduleItem.withCode(1300L).getLastUpdated() > new DateTime(2025, 12, 1, 8, 0).getMillis());
    }

    @Test
    public void P3_refreshAllFromTheMenu() throws Exception {
        signIn("rita@example.org", "secret1", "Rita Luz");
        serverPocket(1400L, "Home");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        ListView list = home.findViewById(R.id.list);
        assertEquals(View.VISIBLE, row(list, R.id.name, "Home").findViewById(R.id.download).getVisibility());

        shadowOf(home).clickMenuItem(R.id.action_sync);
        waitUntil(() -> !PocketScheduleItem.withCode(1400L).isNeedsUpdate());
        assertTrue(PocketScheduleItem.withCode(1400L).getSchedules().getTimetables().length > 0);
        // The row is looked up again on each poll because the list can rebuild its row views after
        // the refresh, leaving an earlier View out of date.
        waitUntil(() -> row(list, R.id.name, "Home").findViewById(R.id.bottom_hour).getVisibility() == View.VISIBLE);
        assertTrue(text(row(list, R.id.name, "Home"), R.id.bottom_hour).startsWith("Updated on "));
    }

    @Test
    public void P4_deleteMadeOfflineIsSentOnceOnline() throws Exception {
        signIn("tom@example.org", "secret1", "Tom Sa");
        serverPocket(1500L, "Gym");
        HomeScreen home = home();
        drawer(home, R.id.nav_pocket);
        View row = row(home.findViewById(R.id.list), R.id.name, "Gym");
        // Waits for any dialog from opening the list to close, so the wait after the delete
        // watches the delete's own dialog.
        waitClosing(() -> !ShadowDialog.getLatestDialog().isShowing());

        // With the server offline the delete cannot be sent: the schedule stays local, flagged for
        // deletion, and the server still holds it.
        server.offline = true;
        ((SwipeLayout) row.findViewById(R.id.swipe)).open(SwipeLayout.DragEdge.Right);
        row.findViewById(R.id.right_view).performClick();
        waitClosing(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(PocketScheduleItem.withCode(1500L).isNeedDelete());
        assertEquals(1, serverPockets("tom@example.org").size());

        server.offline = false;
        // Reopening the list while online sends the pending delete, after which the local item is
        // removed too.
        drawer(home, R.id.nav_pocket);
        waitUntil(() -> PocketScheduleItem.withCode(1500L) == null);
        assertEquals(0, serverPockets("tom@example.org").size());
    }

    @Test
    public void P5_subscriptionsAreSentOnLeaving() throws Exception {
        signIn("ines@example.org", "secret1", "Ines Sousa");
        AlertSubscriptionActivity alerts = alerts(home());
        CheckBox first = views(alerts.findViewById(R.id.services_container), CheckBox.class, null).get(0);
        // Ticking a box changes only the screen; the server is updated when the screen is left.
        first.performClick();

        alerts.onBackPressed();
        waitUntil(() -> alertServices("ines@example.org").size() == 1);
        // The box's tag holds the service id that the server stores.
        assertEquals(first.getTag(), alertServices("ines@example.org").get(0).getAsInt());
        assertTrue(alerts.isFinishing());
    }

    @Test
    public void P5_undoDropsTheTicksNotSaved() throws Exception {
        signIn("joao@example.org", "secret1", "Joao Dias");
        AlertSubscriptionActivity alerts = alerts(home());
        views(alerts.findViewById(R.id.services_container), CheckBox.class, null).get(0).performClick();
        // Clearing unticks every box before anything was sent, so leaving sends an empty list.
        alerts.findViewById(R.id.clean_text_field).performClick();
        for (CheckBox box : views(alerts.findViewById(R.id.services_container), CheckBox.class, null)) {
            assertFalse(box.isChecked());
        }

        alerts.onBackPressed();
        // Waiting for the session's sync flag to clear makes sure leaving was processed; checking
        // for an empty list at once would pass even if nothing had run.
        waitUntil(() -> !CPSession.get().getUserData().isNeedSync());
        assertEquals(0, alertServices("joao@example.org").size());
    }

    /** Settings, then its alerts button, once the screen has its groups. */
    private static AlertSubscriptionActivity alerts(HomeScreen home) throws Exception {
        drawer(home, R.id.nav_settings);
        home.findViewById(R.id.alerts_bt).performClick();
        AlertSubscriptionActivity alerts = startNext(home);
        // The services container fills only after the screen loads its groups; reading it earlier
        // would find no check boxes.
        waitUntil(() -> ((ViewGroup) alerts.findViewById(R.id.services_container)).getChildCount() > 0);
        return alerts;
    }

    private static JsonArray alertServices(String user) {
        JsonObject settings = server.accounts.users.get(user).getAsJsonObject("notificationSettings");
        return settings.getAsJsonArray("services");
    }

    /** The views of that type under view, with that text if one is given. */
    private static <T extends View> List<T> views(View view, Class<T> type, String text) {
        List<T> found = new ArrayList<>();
        // Depth-first, in layout order; a matching view's children are not searched, and text is
        // read through TextView, so a non-null text needs a TextView type such as CheckBox.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) view).getChildAt(i), type, text));
            }
        }
        return found;
    }
}
