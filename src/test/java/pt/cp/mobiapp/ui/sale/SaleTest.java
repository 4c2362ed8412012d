package pt.cp.mobiapp.ui.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.SearchConfigs;
import pt.cp.mobiapp.misc.SearchFilters;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.ScheduleSingleResultActivity;
import pt.cp.mobiapp.ui.SchedulesScreen;
import pt.cp.mobiapp.ui.SplashScreen;

public class SaleTest extends AppTestBase {

    /** B1: a train of the results, bought on its detail, opens the sale with its trip in the header. */
    @Test
    public void B1_buyFromResultsOpensSale() throws Exception {
        InitialSaleScreenActivity sale = startSale("94-30007", "94-2006", 0);
        assertEquals("Lisboa - Santa Apolónia", ((TextView) sale.findViewById(R.id.header_origin)).getText().toString());
        assertEquals("Me", ((TextView) sale.findViewById(R.id.passenger_number)).getText().toString());
    }

    // ------------------------------------------------------------------ the user's way in

    private static void buyer(String email) throws Exception {
        signIn(email, "secret1", "Ana Silva");
        S_UserData user = CPSession.get().getUserData();
        user.setIdCardType("CC");
        user.setIdCardNumber("12345678");
        AtomicBoolean done = new AtomicBoolean();
        MyCPServices.editUserData(user, new MyCPServices.UserDataCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(CPError err) {
                throw new AssertionError(err.message());
            }
        });
        waitUntil(done::get);
    }

    /** Launcher, home screen search from origin to destination in a week, results, the train at position, buy. */
    static InitialSaleScreenActivity startSale(String from, String to, int position) throws Exception {
        buyer("ana@example.com");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pt.cp.mobiapp");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreen home = startNext(splash);
        // The search as SearchFragment2 runs it, between stations as the server lists them.
        Station origin = new Gson().fromJson("{code:'" + from + "',designation:'" + from + "'}", Station.class);
        Station destination = new Gson().fromJson("{code:'" + to + "',designation:'" + to + "'}", Station.class);
        DateTime date = DateTime.now().plusDays(7).withTime(6, 0, 0, 0);
        MyCPServices.schedules(origin, destination, date, null, null, new MyCPServices.SchedulesCallback() {
            @Override
            public void onSuccess(S_ScheduleResponse response) {
                SearchFilters filters = new SearchFilters(date, null, null, null);
                filters.setAllowTransfer(true);
                App.getInstance().setSearchConfigs(new SearchConfigs(origin, destination, response, filters, date, null));
                home.startActivity(new Intent(home, SchedulesScreen.class));
            }

            @Override
            public void onError(CPError error) {
                throw new AssertionError(error.message());
            }
        });
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<SchedulesScreen> results = open(home);
        ListView list = results.get().findViewById(R.id.list);
        shadowOf(list).performItemClick(position);
        ScheduleSingleResultActivity detail = startNext(results.get());
        click(detail, R.id.buy_bt);
        results.pause().resume();
        click(results.get(), R.id.sale_bottom_layout_button);
        InitialSaleScreenActivity sale = startNext(results.get());
        waitUntil(() -> App.getInstance().getSaleContainer().getSaleConfiguration() != null);
        return sale;
    }

    /** A tap; ButterKnife takes the next tap only after the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
