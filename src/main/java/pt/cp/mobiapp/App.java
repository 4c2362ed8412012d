/*
 * Sets up process-wide state when the app starts, then holds objects that screens hand to each
 * other, all reached through the static getInstance. onCreate stores the instance and sets
 * StrictMode to log network use on the main thread, permitting non-SDK API use on Android P and
 * later. It then initialises fonts and the database, applies the saved language, marks a first
 * visit and, on Android O and later, creates the push notification channel. Service lookups go
 * through two lazily built maps split by code type, which are rebuilt after
 * invalidateServicesCache. The class also drives one countdown timer that posts TimerEvent objects
 * on EventBus, and registers the push token through setupGCMAPPToken.
 */
package pt.cp.mobiapp;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.Configs;
import pt.cp.mobiapp.misc.FavItem;
import pt.cp.mobiapp.misc.FileUtils;
import pt.cp.mobiapp.misc.FontSingleton;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.SearchConfigs;
import pt.cp.mobiapp.misc.TicketDimens;
import pt.cp.mobiapp.model.CPSession;
import pt.cp.mobiapp.model.GCMConfigs;
import pt.cp.mobiapp.model.PocketScheduleItem;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Tickets;
import pt.cp.mobiapp.model.events.TimerEvent;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.server.BasicSyncData;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.S_Schedule;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_StationTimetableItem;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.online.SyncThread;
import pt.cp.mobiapp.ui.sale.seats.domain.TrainSeats;

public class App extends Application {
    /**
     * The notification channel that push messages are shown in.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "cp_push";

    /**
     * Set in onCreate. getInstance returns it so any code can reach the fields below through the
     * class.
     */
    private static App instance;

    /**
     * A negative value means not loaded yet: getNetworkTimeout reads S_Rules.getSivTimeout on
     * first use and caches it, and a negative result is fetched again on the next call.
     */
    private int networkTimeout = -1;

    private SearchConfigs searchConfigs;
    private ArrayList<S_StationTimetableItem> timetableItems;
    private S_Schedule s_schedule;

    /**
     * Service cache
     */
    private HashMap<String, Service> servicesCache = null;
    /**
     * Both maps are keyed by service code. SERVICE_GROUP entries go here and every other code type
     * goes into servicesCache; null in either map forces both to be rebuilt.
     */
    private HashMap<String, Service> servicesGroupCache = null;

    /**
     * Thread responsible for syncing
     */
    private SyncThread syncThread;

    /**
     * Dimensions of the card view inside the ticket viewpager.
     */
    private TicketDimens ticketPagerDimens = null;

    /**
     * Reference to shared favorite item.
     */
    private FavItem sharedFavItem;

    /**
     * Reference to shared pocket item
     */
    private PocketScheduleItem shared_pocket_item;

    private S_PocketSchedules shared_pocket_schedules;

    /** If the user has selected an item. **/
    private boolean itemSelected;

    /**
     * Reference to shared ticket
     */
    private Tickets sharedTicket;

    /**
     * Holds the seats of a selected train
     */
    private TrainSeats seats;

    /**
     * A reference to the sale container
     */
    private SaleContainer saleContainer = null;

    /**
     * A temporary reference to outward chosen
     */
    private S_ScheduleResult outwardChosen;

    /**
     * A temporary reference to return chosen
     */
    private S_ScheduleResult returnChosen;

    /**
     * Arraylist containing the tickets.
     */
    private ArrayList<Tickets> tickets;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // The thread policy applies to the calling main thread, where network access is logged,
        // not blocked.
        StrictMode.ThreadPolicy.Builder tpolicyBuilder = new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog();
        StrictMode.VmPolicy.Builder vpolicyBuilder = new StrictMode.VmPolicy.Builder().penaltyLog();
        // permitNonSdkApiUsage exists only from Android P, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            vpolicyBuilder.permitNonSdkApiUsage();
        StrictMode.setThreadPolicy(tpolicyBuilder.build());
        StrictMode.setVmPolicy(vpolicyBuilder.build());

        // Cleared so that the first getService or getAllServices call builds both maps.
        servicesCache = null;
        FontSingleton.getInstance();

        DB.init();
        // Runs after instance is set, because initLanguage reaches the resources through
        // getInstance.
        initLanguage();

        // Each start of the app checks the minimum version once (BaseActivity.checkVersion).
        CPPreferences.setFirstVisit(true);

        // From Android 8 on, a notification is shown only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    App$$ExternalSyntheticApiModelOutline0.m(NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
    }

    /**
     * Does nothing when data is null; otherwise it adds the line "POV - data" to the Crashlytics
     * log.
     */
    private void logToFabric(String POV, String data) {
        if (data != null)
            FirebaseCrashlytics.getInstance().log(POV + " - " + data);
    }

    /**
     * Starts a thread to sync basic data
     */
    public void syncBasicData () {
        // The Handler is tied to the main looper, whichever thread calls this.
        Handler h = new Handler(Looper.getMainLooper());

        // A previous thread that is still running is told to stop, and syncThread then refers to
        // the newest thread started.
        if (syncThread != null && syncThread.isRunning())
            syncThread.stopRunning();

        syncThread = new SyncThread(h);
        syncThread.start();
    }

    /**
     * If there is previously synced data stored in file, save it
     */
    public static void loadSyncData() {
        // Null when the file holds nothing readable. The data is saved only if it is present and
        // hasData reports content.
        BasicSyncData syncData = (BasicSyncData) FileUtils.readFromFile("to_sync_data", BasicSyncData.class);
        L.log("[HomeScreen] Got previously synced data? " + (syncData != null));
        if (syncData != null && syncData.hasData())
            syncData.save();
    }

    /**
     * Registers the token that Firebase last gave (MyFirebaseMessagingService.onNewToken) for the
     * user now logged in, or for none after a logout. The callback completes with null when there
     * is no token or notifications are off.
     */
    public void setupGCM(MyCPServices.GCMTokenCallback callback, final Activity activity) {
        GCMConfigs configs = GCMConfigs.get();
        // A token is passed only when notifications are enabled and a stored configuration exists.
        // Otherwise setupGCMAPPToken gets null and just completes the callback with null.
        setupGCMAPPToken(Configs.notificationsEnabled() && configs != null ? configs.getToken() : null, callback);
    }

    public void setupGCMAPPToken(String token, MyCPServices.GCMTokenCallback callback) {
        // Stays empty when nobody is logged in, so a logout after registration shows up below as a
        // changed user.
        String username = "";
        GCMConfigs configs = null;
        // A failure to load the configuration is treated like having none.
        try {
            configs = GCMConfigs.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (CPSession.userLogged())
            username = CPSession.get().getUserData().getUsername();

        // For example, say token A is stored for user X and this is called with A while logged
        // out. The token matches but the username differs, so the config is saved with an empty
        // username and marked unsynced.
        if (token != null) {
            if (configs == null) {
                L.log("[GCM] No configuration found. Creating one");
                // Not found. Create one
                configs = new GCMConfigs(username, token, false);
                configs.save();
            } else {
                // A new token overwrites the token and the username together and marks the config
                // unsynced.
                if (!configs.getToken().equals(token)) {
                    L.log("[GCM] Token has changed. Need to update");
                    // TOKEN HAS CHANGED. NEED TO CHECK WITH SERVER
                    configs.setToken(token);
                    configs.setUsername(username);
                    configs.setSynced(false);
                    configs.save();
                } else if (!username.equals(configs.getUsername())) {
                    L.log("[GCM] User has changed. Need to update");
                    configs.setUsername(username);
                    configs.setSynced(false);
                    configs.save();
                }
            }

            // NEED TO SYNC?
            if (!configs.isSynced()) {
                // CHECK IF IT TOO SOON TO ASK AGAIN
                if (!configs.tooSoonToSync()) {
                    L.log("[GCM] Trying to sync");
                    // The callback is handed to registerGCMToken to answer. Every other path here
                    // completes it with null when it is not null.
                    MyCPServices.registerGCMToken(configs, callback);
                } else {
                    // tooSoonToSync holds back repeated server attempts. The config stays
                    // unsynced, so a later call tries again.
                    L.log("[GCM] Need sync. But its too shor since last try");
                    if (callback != null)
                        callback.onComplete(null);
                }
            } else {
                L.log("[GCM] No need to sync.");
                if (callback != null)
                    callback.onComplete(null);
            }
        } else if (callback != null)
            callback.onComplete(null);
    }

    private void initLanguage() {
        // The language code from preferences becomes the JVM default locale and the locale of the
        // app resources, so later string lookups use it.
        String lang = CPPreferences.getInstanciatedLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        // Updating the configurations
        Resources resources = App.getInstance().getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Returns the instance stored by onCreate.
     */
    public static App getInstance() {
        if (instance == null)
            instance = new App();
        return instance;
    }

    public int getNetworkTimeout() {
        if (networkTimeout < 0)
            networkTimeout = S_Rules.getSivTimeout();

        return networkTimeout;
    }

    public SearchConfigs getSearchConfigs() {
        return searchConfigs;
    }

    public void setSearchConfigs(SearchConfigs searchConfigs) {
        this.searchConfigs = searchConfigs;
    }

    public ArrayList<S_StationTimetableItem> getTimetableItems() {
        return timetableItems;
    }

    public void setTimetableItems(ArrayList<S_StationTimetableItem> timetableItems) {
        this.timetableItems = timetableItems;
    }

    public S_Schedule getS_schedule() {
        return s_schedule;
    }

    public void setS_schedule(S_Schedule s_schedule) {
        this.s_schedule = s_schedule;
    }

    /**
     * A code is looked up in the map for its type: "SERVICE_GROUP" picks the group map and any
     * other type picks the plain one. An unknown code gives null.
     */
    public Service getService(String code, String codeType) {
        // VERIFY THAT SERVICES CACHE IS INITIALIZED
        if (servicesCache == null || servicesGroupCache == null)
            initServiceCaches();

        HashMap<String, Service> map = servicesCache;
        if (codeType.equals("SERVICE_GROUP"))
            map = servicesGroupCache;
        return map.get(code);
    }

    private void initServiceCaches() {
        servicesCache = new HashMap<>();
        servicesGroupCache = new HashMap<>();

        // Services are loaded in the current preference language. If two share a code and type,
        // the later one wins.
        for (Service s : Service.getAllWithLang(CPPreferences.getInstanciatedLanguage())) {
            if (s.getCodeType().equals("SERVICE_GROUP"))
                servicesGroupCache.put(s.getCode(), s);
            else
                servicesCache.put(s.getCode(), s);
        }
    }

    public ArrayList<Service> getAllServices(String codeType) {
        // VERIFY THAT SERVICES CACHE IS INITIALIZED
        if (servicesCache == null || servicesGroupCache == null)
            initServiceCaches();

        // GET ALL SERVICES FROM CACHE
        ArrayList<Service> list = new ArrayList<>();
        // Builds a new list sorted by Service's natural order, so callers can change it without
        // touching the caches.
        if (codeType.equals("SERVICE_GROUP"))
            list.addAll(servicesGroupCache.values());
        else
            list.addAll(servicesCache.values());

        Collections.sort(list);

        return list;
    }

    /**
     * The next getService or getAllServices call rebuilds both maps through
     * Service.getAllWithLang.
     */
    public void invalidateServicesCache() {
        servicesCache = null;
        servicesGroupCache = null;
    }

    public void setSharedFavItem(FavItem item) {
        this.sharedFavItem = item;
    }

    public FavItem getSharedFavItem() {
        return sharedFavItem;
    }

    public S_PocketSchedules getSharedPocketSchedules() {
        return shared_pocket_schedules;
    }

    public void setSharedPocketSchedules(S_PocketSchedules shared_pocket_schedules) {
        this.shared_pocket_schedules = shared_pocket_schedules;
    }

    public PocketScheduleItem getSharedPocketItem() {
        return shared_pocket_item;
    }

    public void setSharedPocketItem(PocketScheduleItem shared_pocket_item) {
        this.shared_pocket_item = shared_pocket_item;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public TicketDimens getTicketPagerDimens () {
        return ticketPagerDimens;
    }

    public void setTicketPagerDimens (TicketDimens pagerDimens) {
        this.ticketPagerDimens = pagerDimens;
    }

    public void setSharedTicket (Tickets t) {
        this.sharedTicket = t;
    }

    public Tickets getSharedTicket () {
        return sharedTicket;
    }

    public ArrayList<Tickets> getTickets() {
        return tickets;
    }

    public void setTickets(ArrayList<Tickets> tickets) {
        this.tickets = tickets;
    }

    public SaleContainer getSaleContainer() {
        return saleContainer;
    }

    public void setSaleContainer(SaleContainer container) {
        saleContainer = container;
    }

    /**
     * isRunning tells whether the countdown is active, and countDownTimer holds the live timer or
     * null.
     */
    private boolean isRunning;
    private CountDownTimer countDownTimer;

    public boolean isTimerRunning () {
        return isRunning;
    }

    /**
     * Setting true only raises the flag and starts nothing; setting false also cancels and drops
     * the timer.
     */
    public void setTimerRunning (boolean value) {
        this.isRunning = value;

        // Terminate countDownTimer if its false
        if (!value && countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Any earlier timer is cancelled first, so only one timer posts events. For example,
     * startTimer(3000) posts TimerEvent ticks about a second apart with the milliseconds left,
     * then one final TimerEvent with 0.
     */
    public void startTimer(long millis) {
        this.isRunning = true;

        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                EventBus.getDefault().post(new TimerEvent(false, true, millisUntilFinished));
            }
            @Override
            public void onFinish() {
                // The flag is cleared before posting, so subscribers that check isTimerRunning on
                // the final event see false.
                isRunning = false;
                EventBus.getDefault().post(new TimerEvent(true, false, 0));
            }
        }.start();
    }

    /**
     * Cancels the timer without clearing countDownTimer, and a later startTimer cancels it again
     * before replacing it.
     */
    public void stopTimer() {
        this.isRunning = false;

        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public TrainSeats getSeats() {
        return seats;
    }

    public void setSeats(TrainSeats seats) {
        this.seats = seats;
    }

    public S_ScheduleResult getTemporaryOutwardChosen() {
        return outwardChosen;
    }

    public void setTemporaryOutwardChosen(S_ScheduleResult outwardChosen) {
        this.outwardChosen = outwardChosen;
    }

    public S_ScheduleResult getTemporaryReturnChosen() {
        return returnChosen;
    }

    public void setTemporaryReturnChosen(S_ScheduleResult returnChosen) {
        this.returnChosen = returnChosen;
    }
}
