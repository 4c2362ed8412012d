package pt.cp.mobiapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import butterknife.internal.DebouncingOnClickListener;
import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.location.Position;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.server.S_TokenResponse;
import pt.cp.mobiapp.model.server.S_UserData;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.SyncThread;
import pt.cp.mobiapp.online.TokenManager;
import pt.cp.mobiapp.ui.HomeScreen;
import railapi.RailApiServer;
import retrofit2.Response;

/**
 * Runs each test against the rail-API replacement, started in this process on the port that the
 * app's url_staging names, and drives the app the way Android would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {

    protected static RailApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = RailApiServer.start(RailApiServer.PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts as a new process would: the app's static fields would otherwise carry an
     * earlier test's database, session, tokens (given by an earlier server), screens listening on
     * the event bus, ButterKnife's click lock, and the snackbar queue (whose timeouts the new
     * main looper no longer holds).
     */
    @Before
    @SuppressWarnings("unchecked")
    public void newProcess() {
        DB.database = null;
        CPSession.delete();
        ReflectionHelpers.setStaticField(MyCPServices.class, "restService", null);
        ReflectionHelpers.setStaticField(MyCPServices.class, "restServiceNoAuth", null);
        ReflectionHelpers.setStaticField(TokenManager.class, "tokenAnonymous", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(Position.class, "position", null);
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        Map<Object, ?> subscribers = ReflectionHelpers.getField(EventBus.getDefault(), "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** The start-up sync asks for nothing more once its test is over. */
    @After
    public void stopSync() {
        SyncThread sync = ReflectionHelpers.getField(App.getInstance(), "syncThread");
        if (sync != null) {
            sync.stopRunning();
        }
    }

    /** Runs the main looper until the condition holds; the server answers on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the snackbar shown run its time out, so that the next one shows alone (one that comes
     * while the older is leaving may not show at all).
     */
    protected static void snackbarTimesOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Opens a section from the home screen's drawer. */
    protected static void drawer(HomeScreen home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** Starts the activity that the previous one started, with its intent, up to resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * A user that the server knows, signed in the way LoginActivity signs in (token, then user),
     * for the jobs that start signed in.
     */
    protected static void signIn(String email, String password, String name) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String client = okhttp3.Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");
        String form = "grant_type=client_credentials";
        String token = new com.google.gson.JsonParser().parse(http.newCall(new Request.Builder()
                .url(server.baseUrl() + "oauth/token").header("Authorization", client)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form)).build())
                .execute().body().string()).getAsJsonObject().get("access_token").getAsString();
        String user = "{\"name\":\"" + name + "\",\"username\":\"" + email + "\",\"password\":\"" + password + "\"}";
        http.newCall(new Request.Builder().url(server.baseUrl() + "user").header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), user)).build()).execute().close();

        final AtomicBoolean done = new AtomicBoolean();
        MyCPServices.token(email, password, new MyCPServices.TokenCallback() {
            @Override
            public void onSuccess(Response<S_TokenResponse> response) {
                MyCPServices.user(email, new MyCPServices.UserCallback() {
                    @Override
                    public void onSuccess(S_UserData userData) {
                        CPSession.get().setUserData(userData);
                        CPSession.get().save();
                        done.set(true);
                    }

                    @Override
                    public void onError(CPError error) {
                        throw new AssertionError(error.message());
                    }
                });
            }

            @Override
            public void onError(CPError error) {
                throw new AssertionError(error.message());
            }
        });
        waitUntil(done::get);
    }
}
