package pt.cp.mobiapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import butterknife.internal.DebouncingOnClickListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.AppTestBase;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.database.DB;
import pt.cp.mobiapp.location.Position;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.model.FavoriteTrip;
import pt.cp.mobiapp.model.RecentTrip;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.online.SyncThread;
import pt.cp.mobiapp.ui.v2.SearchFragment2;
import railapi.RailApiServer;

/**
 * Jobs T1-T12 (timetable search and stations), each from the home screen, with the clock on a
 * Wednesday at 08:00 at least a week ahead, so that the server's trains and prices are the same on
 * every run.
 */
public class SearchJobsTest extends AppTestBase {

    private static final LatLng FARO = new LatLng(37.0194, -7.9406);

    private final Map<Activity, ActivityController<?>> controllers = new HashMap<>();
    private final Map<Activity, Object[]> openedBy = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        DateTime now = DateTime.now().plusDays(8).withTime(8, 0, 0, 0);
        while (now.getDayOfWeek() != DateTimeConstants.WEDNESDAY) {
            now = now.plusDays(1);
        }
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** T1: a search between two stations lists the trains with their times, duration, service and prices. */
    @Test
    public void T1_searchShowsTrains() throws Exception {
        SchedulesScreen results = search(home(), "Lisboa - Santa Apolónia", "Porto - Campanhã");
        assertEquals(6, results.list.getAdapter().getCount());
        View first = item(results.list, 0);
        assertEquals(Arrays.asList("09:00", "11:45", "2h45", "", "AP", "€ 36.30 / € 26.40"), texts(first,
                R.id.departure_hour, R.id.arrival_hour, R.id.duration, R.id.overflow, R.id.service_text, R.id.price_normal));
    }

    /** T1: a train not sold online shows its price, without the buy button. */
    @Test
    public void T1_trainNotSoldOnlineShowsItsPrice() throws Exception {
        ListView list = search(home(), "Lisboa - Cais do Sodré", "Cascais").list;
        shadowOf(list).populateItems();
        View first = list.getChildAt(0);
        assertEquals(Arrays.asList("U", "€ 2.30"), texts(first, R.id.service_text, R.id.price_normal));
        assertTrue(first.findViewById(R.id.price_normal).isShown());
        assertEquals(View.GONE, first.findViewById(R.id.buy_bt).getVisibility());
    }

    /** T1: a search that needs a change of train shows both trains and the change. */
    @Test
    public void T1_searchNeedingAChangeOfTrain() throws Exception {
        SchedulesScreen results = search(home(), "Lisboa - Santa Apolónia", "Faro");
        assertEquals(Arrays.asList("12:00", "16:15", "1", "AP|IC"), texts(item(results.list, 0),
                R.id.departure_hour, R.id.arrival_hour, R.id.overflow, R.id.service_text));
        shadowOf(results.list).performItemClick(0);
        ScheduleSingleResultActivity detail = open(results);
        assertEquals(Arrays.asList("AP 125", "", "IC 573", ""), labels(detail.findViewById(R.id.content), R.id.train_nr_lbl));
        // Each stop shows its own platform.
        assertEquals(Arrays.asList("Platform 1", "Platform 5", "Platform 7", "Platform 1"),
                labels(detail.findViewById(R.id.content), R.id.platform));
        assertEquals(Arrays.asList("Lisboa - Santa Apolónia", "Lisboa - Oriente", "Lisboa - Oriente", "Tunes", "Faro"),
                labels(detail.findViewById(R.id.content), R.id.station_lbl));
    }

    /** T1: search errors show the search's own texts. */
    @Test
    public void T1_searchErrorsShowSearchTexts() throws Exception {
        HomeScreen home = home();
        choose(home, R.id.origin_tv, "Aveiro");
        choose(home, R.id.destination_tv, "Braga");
        server.stop();
        try {
            tap(home.findViewById(R.id.search_bt));
            waitUntil(() -> snackbar(home) != null);
            assertEquals(home.getString(R.string.search_schedules_od_error_connection), snackbar(home));
        } finally {
            server = RailApiServer.start(RailApiServer.PORT);
        }
        AlertsManager.searchSchedulesODError(home, CPError.serviceError(null));
        waitUntil(() -> home.getString(R.string.search_schedules_od_error_service).equals(snackbar(home)));
    }

    /** T2: a return search has outward and return tabs. */
    @Test
    public void T2_returnTripHasItsOwnTab() throws Exception {
        HomeScreen home = home();
        tap(home.findViewById(R.id.return_radio));
        SchedulesScreen results = search(home, "Porto - São Bento", "Braga");
        assertEquals(View.VISIBLE, results.radioGroup.getVisibility());
        assertEquals("Porto - São Bento", labels(firstDetail(results), R.id.station_lbl).get(0));
        tap(results.returnRB);
        assertEquals("Braga", labels(firstDetail(results), R.id.station_lbl).get(0));
    }

    /** T3: the place chooser offers the current location, home, work, recent trips and filtered stations. */
    @Test
    public void T3_placeChooserOffersPlaces() throws Exception {
        HomeScreen home = home();
        CPPreferences.setHomeStation("94-38000");
        CPPreferences.setWorkStation("94-2006");
        new RecentTrip("94-30007", "94-21006", "Lisboa - Santa Apolónia", "Braga", DateTime.now(), null).save();
        tap(home.findViewById(R.id.origin_tv));
        PlaceChooserActivity chooser = open(home);
        assertEquals(Arrays.asList("Current location", "Aveiro", "Porto - Campanhã", "Recent searches",
                "Lisboa - Santa Apolónia > Braga"), rows(chooser.list));
        // A section header is no place: the chooser stays open.
        shadowOf(chooser.list).performItemClick(3);
        assertFalse(chooser.isFinishing());
        addressesReady(chooser);
        ((EditText) chooser.toolbar.findViewById(R.id.editText)).setText("coim");
        waitUntil(() -> rows(chooser.list).equals(Arrays.asList("Coimbra-B", "Coimbra", "Largo da Portagem, 3000-337 Coimbra, Portugal")));
        pick(chooser, "", "Lisboa - Santa Apolónia > Braga");
        assertEquals(Arrays.asList("Lisboa - Santa Apolónia", "Braga"), texts(home, R.id.origin_tv, R.id.destination_tv));
    }

    /** T4: an address found by the place search stands for its nearest station. */
    @Test
    public void T4_addressPicksNearestStation() throws Exception {
        HomeScreen home = home();
        tap(home.findViewById(R.id.destination_tv));
        pick(open(home), "Aliados", "Avenida dos Aliados 10, 4000-064 Porto, Portugal");
        assertEquals("Porto - São Bento", text(home, R.id.destination_tv));
    }

    /** T5: a station picked on the stations map fills the field; the map shows the stations again. */
    @Test
    public void T5_mapPicksStation() throws Exception {
        HomeScreen home = home();
        tap(home.findViewById(R.id.originMap));
        NearPlacesMapActivity screen = open(home);
        GoogleMap map = mapShowing(screen, FARO);
        map.clickMarker(marker(map, FARO));
        assertEquals("Faro", text(map.getInfoWindow(), R.id.name));
        map.clickInfoWindow();
        close(screen);
        assertEquals("Faro", text(home, R.id.origin_tv));
        // Reopened on the station set, without the location permission, the map still shows the stations.
        tap(home.findViewById(R.id.originMap));
        screen = open(home);
        GoogleMap[] reopened = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> reopened[0] = m);
        waitUntil(() -> reopened[0] != null && !reopened[0].getMarkers().isEmpty());
    }

    /** T6: swap the ends, choose a return trip and the departure's day and time. */
    @Test
    public void T6_swapReturnAndDates() throws Exception {
        HomeScreen home = home();
        choose(home, R.id.origin_tv, "Aveiro");
        choose(home, R.id.destination_tv, "Braga");
        tap(home.findViewById(R.id.switch_bt));
        assertEquals(Arrays.asList("Braga", "Aveiro"), texts(home, R.id.origin_tv, R.id.destination_tv));
        tap(home.findViewById(R.id.return_radio));
        assertEquals(View.VISIBLE, home.findViewById(R.id.date_arrival_bt).getVisibility());

        tap(home.findViewById(R.id.date_departure_bt));
        DateTimePicker picker = open(home);
        DateTime day = DateTime.now().plusDays(2);
        if (day.getMonthOfYear() != DateTime.now().getMonthOfYear()) {
            tap(picker.findViewById(R.id.rightButton));
        }
        tap(find(picker.findViewById(R.id.robotoCalendarPicker), String.valueOf(day.getDayOfMonth())));
        drag(picker.findViewById(R.id.seek), 40);
        tap(picker.findViewById(R.id.confirm_bt));
        close(picker);
        SearchFragment2 search = (SearchFragment2) shown(home);
        assertEquals(day.withTime(10, 0, 0, 0), search.departureDate);
        assertTrue(text(home, R.id.departure_date_lbl).endsWith(", 10:00"));
        // The return moves with the departure, never before it.
        assertEquals(text(home, R.id.departure_date_lbl), text(home, R.id.return_date_lbl));
    }

    /** T7: the filters keep the trains without a change, then those of the services left ticked. */
    @Test
    public void T7_filtersNarrowTheTrains() throws Exception {
        SchedulesScreen results = search(home(), "Lisboa - Santa Apolónia", "Braga");
        assertTrue(column(results.list, R.id.overflow).contains("1"));
        tap(results.findViewById(R.id.filter_bt));
        SchedulesFilterScreen filters = open(results);
        tap(filters.findViewById(R.id.transb_cb));
        tap(filters.findViewById(R.id.filter_confirm));
        close(filters);
        assertEquals(Arrays.asList("09:00", "12:00", "15:00", "18:00"), column(results.list, R.id.departure_hour));

        tap(results.findViewById(R.id.filter_bt));
        filters = open(results);
        tap(((View) find(filters.findViewById(R.id.services_layout), "Long distance").getParent()).findViewById(R.id.check));
        tap(filters.findViewById(R.id.filter_confirm));
        close(filters);
        // Without long-distance trains nothing leaves this station for Braga.
        waitUntil(() -> results.noMatchesFound.getVisibility() == View.VISIBLE);
        assertEquals(results.getString(R.string.schedule_screen_no_elements), results.emptyStateText.getText().toString());
        View title = results.findViewById(R.id.no_matches_found_text_title);
        assertTrue(title.getBottom() <= results.emptyStateText.getTop() && results.emptyStateText.getLeft() > 0);
    }

    /** T7: a time window that ends after midnight reaches into the next day. */
    @Test
    public void T7_windowPastMidnight() throws Exception {
        SchedulesScreen results = search(home(), "Coimbra-B", "Coimbra");
        tap(results.findViewById(R.id.filter_bt));
        SchedulesFilterScreen filters = open(results);
        tap(filters.findViewById(R.id.departure_start_layout));
        pickTime(open(filters), 56);
        tap(filters.findViewById(R.id.departure_end_layout));
        pickTime(open(filters), 2);
        assertEquals("00:30 *", text(filters, R.id.departure_end_hour));
        tap(filters.findViewById(R.id.filter_confirm));
        close(filters);
        DateTime[] window = App.getInstance().getSearchConfigs().getFilters().getFilterDepartureDates();
        assertEquals(window[0].plusDays(1).withTime(0, 30, 0, 0), window[1]);
        assertEquals(Arrays.asList("22:10", "22:40", "23:10"), column(results.list, R.id.departure_hour));
    }

    /** T8: a train's stops and prices; buying it chooses it for the sale. */
    @Test
    public void T8_trainDetailChosenForPurchase() throws Exception {
        SchedulesScreen results = search(home(), "Lisboa - Santa Apolónia", "Porto - Campanhã");
        shadowOf(results.list).performItemClick(0);
        ScheduleSingleResultActivity detail = open(results);
        assertEquals(Arrays.asList("Lisboa - Santa Apolónia", "Lisboa - Oriente", "Coimbra-B", "Aveiro", "Porto - Campanhã"),
                labels(detail.findViewById(R.id.content), R.id.station_lbl));
        assertEquals(Arrays.asList("2h45", "0", "€ 36.30 / € 26.40"), texts(detail, R.id.duration, R.id.overflow, R.id.price_normal));
        tap(detail.findViewById(R.id.buy_bt));
        assertTrue(detail.isFinishing());
        close(detail);
        assertEquals(View.VISIBLE, results.saleLayout.getVisibility());
        assertEquals(results.getString(R.string.outgoing_trip_selected), results.saleText.getText().toString());
        // The chosen train's detail has no buy button; its price stays.
        shadowOf(results.list).performItemClick(0);
        detail = open(results);
        assertEquals(View.GONE, detail.findViewById(R.id.buy_bt).getVisibility());
        assertTrue(detail.findViewById(R.id.price_normal).isShown());
    }

    /** T9: the results' star keeps the search as a favourite; the favourites list reuses it in a new search. */
    @Test
    public void T9_favouritesAndRecentSearches() throws Exception {
        HomeScreen home = home();
        SchedulesScreen results = search(home, "Aveiro", "Braga");
        shadowOf(results).clickMenuItem(R.id.action_favorite);
        shadowOf(results).clickMenuItem(R.id.action_favorite);
        assertFalse(FavoriteTrip.isFavoriteTrip("94-38000", "94-21006"));
        shadowOf(results).clickMenuItem(R.id.action_favorite);
        results.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(results.isFinishing());
        close(results);

        drawer(home, R.id.nav_favorites);
        ListView list = ((FavoritesFragment) shown(home)).list;
        assertEquals(Arrays.asList("Favourites", "Aveiro Braga", "Recent searches", "Aveiro Braga"), column(list, R.id.title, R.id.place_name, R.id.place_name2));
        tap(item(list, 1).findViewById(R.id.clickableView));
        assertTrue(shown(home) instanceof SearchFragment2);
        assertEquals(Arrays.asList("Aveiro", "Braga"), texts(home, R.id.origin_tv, R.id.destination_tv));
    }

    /** T9: a row's buttons act on its own trip, also in a row reused after scrolling. */
    @Test
    public void T9_reusedRowsActOnTheirOwnTrip() throws Exception {
        HomeScreen home = home();
        String[][] trips = {{"94-38000", "Aveiro", "94-21006", "Braga"}, {"94-57000", "Faro", "94-51003", "Tunes"},
                {"94-69005", "Lisboa - Cais do Sodré", "94-69260", "Cascais"}};
        for (String[] trip : trips) {
            new RecentTrip(trip[0], trip[2], trip[1], trip[3], DateTime.now(), null).save();
        }
        drawer(home, R.id.nav_favorites);
        ListView list = ((FavoritesFragment) shown(home)).list;
        View reused = item(list, 1);
        String promoted = text(list.getAdapter().getView(3, reused, list), R.id.place_name);
        tap(reused.findViewById(R.id.fav_bt));
        assertEquals(Arrays.asList(promoted), favourites());

        list = ((FavoritesFragment) shown(home)).list;
        reused = item(list, 3);
        String deleted = text(list.getAdapter().getView(4, reused, list), R.id.place_name);
        tap(reused.findViewById(R.id.right_view));
        assertFalse(column(((FavoritesFragment) shown(home)).list, R.id.place_name).subList(3, 5).contains(deleted));
        assertEquals(Arrays.asList(promoted), favourites());
    }

    /** T9: a trip searched again comes first in the recent searches, so a new search does not drop it as the oldest. */
    @Test
    public void T9_tripSearchedAgainComesFirst() throws Exception {
        HomeScreen home = home();
        new RecentTrip("94-38000", "94-21006", "Aveiro", "Braga", DateTime.now(), null).save();
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().plusMinutes(1).getMillis());
        new RecentTrip("94-57000", "94-51003", "Faro", "Tunes", DateTime.now(), null).save();
        DateTimeUtils.setCurrentMillisFixed(DateTime.now().plusMinutes(1).getMillis());
        SchedulesScreen results = search(home, "Aveiro", "Braga");
        results.finish();
        close(results);
        drawer(home, R.id.nav_favorites);
        List<String> rows = column(((FavoritesFragment) shown(home)).list, R.id.title, R.id.place_name, R.id.place_name2);
        assertEquals("Aveiro Braga", rows.get(rows.indexOf("Recent searches") + 1));
    }

    /** T10: a station's departures from now and, with fewer than 50 today, the next day's too. */
    @Test
    public void T10_stationTimetable() throws Exception {
        SearchStationResultScreen timetable = stationTimetable(home(), "Tunes");
        ListView departures = timetable.findViewById(R.id.departure_listview);
        waitUntil(() -> departures.getAdapter() != null);
        assertEquals(12, departures.getAdapter().getCount());
        assertEquals(Arrays.asList("08:01", "Lisboa - Oriente", "Platform 2", ""), texts(item(departures, 0), R.id.hour, R.id.origin, R.id.platform, R.id.day));
        assertEquals(Arrays.asList("08:01", "Tomorrow"), texts(item(departures, 6), R.id.hour, R.id.day));
        tap(timetable.findViewById(R.id.arrivals_tv));
        assertEquals(View.VISIBLE, timetable.findViewById(R.id.arrival_listview).getVisibility());
    }

    /** T10: the timetable made again, as when the screen turns, keeps the next day's trains once, marked as tomorrow's. */
    @Test
    public void T10_timetableMadeAgainKeepsTheNextDayOnce() throws Exception {
        SearchStationResultScreen timetable = stationTimetable(home(), "Tunes");
        waitUntil(() -> ((ListView) timetable.findViewById(R.id.departure_listview)).getAdapter() != null);
        Activity again = (Activity) controllers.get(timetable).recreate().get();
        ListView departures = again.findViewById(R.id.departure_listview);
        waitUntil(() -> departures.getAdapter() != null);
        assertEquals(12, departures.getAdapter().getCount());
        assertEquals(Arrays.asList("08:01", "Tomorrow"), texts(item(departures, 6), R.id.hour, R.id.day));
    }

    /** T10: a station picked on the map while the current location is awaited stays when the location comes. */
    @Test
    public void T10_mapStationStaysWhenTheLocationComes() throws Exception {
        HomeScreen home = home();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        drawer(home, R.id.nav_search_train);
        SearchStationFragment fragment = (SearchStationFragment) shown(home);
        tap(fragment.searchStationFieldContainer);
        pick(open(home), "", "Current location");
        assertEquals(home.getString(R.string.search_station_fragment_getting_location), fragment.searchStationField.getText().toString());
        tap(fragment.searchMap);
        NearPlacesMapActivity screen = open(home);
        GoogleMap map = mapShowing(screen, FARO);
        map.clickMarker(marker(map, FARO));
        map.clickInfoWindow();
        close(screen);
        assertEquals("Faro", fragment.searchStationField.getText().toString());
        locationAtOriente();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Faro", fragment.searchStationField.getText().toString());
    }

    /** T11: one train's stops from a station timetable, the searched station among them. */
    @Test
    public void T11_trainStopsFromStationTimetable() throws Exception {
        HomeScreen home = home();
        SearchStationResultScreen timetable = stationTimetable(home, "Aveiro");
        ListView departures = timetable.findViewById(R.id.departure_listview);
        waitUntil(() -> departures.getAdapter() != null);
        shadowOf(departures).performItemClick(0);
        waitUntil(() -> shadowOf(timetable).peekNextStartedActivity() != null);
        SearchStationSingleResult train = open(timetable);
        assertFalse(train.isFinishing());
        assertEquals(Arrays.asList("Lisboa - Santa Apolónia", "Lisboa - Oriente", "Coimbra-B", "Aveiro", "Porto - Campanhã", "Braga"),
                labels(train.findViewById(R.id.content), R.id.station_lbl));
    }

    /** T12: the current location gives the nearest station, once the user allows it. */
    @Test
    public void T12_nearestStationFromLocation() throws Exception {
        HomeScreen home = home();
        choose(home, R.id.origin_tv, "Current location");
        assertEquals(home.getString(R.string.search_fragment_getting_location), text(home, R.id.origin_tv));
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(9, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        locationAtOriente();
        waitUntil(() -> text(home, R.id.origin_tv).equals("Lisboa - Oriente"));
    }

    /** The device's location comes, next to Lisboa - Oriente. */
    private static void locationAtOriente() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.7690);
        here.setLongitude(-9.1010);
        here.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    // ------------------------------------------------------------------ the user's steps

    /**
     * The app from its launcher, on the home screen, with the stations that its start syncs: a
     * sync that ends after the start read the synced data is applied at the next start. Each
     * start's sync is let finish, since applying it renews the stations.
     */
    private HomeScreen home() throws Exception {
        HomeScreen home = launch();
        if (Station.getAll().isEmpty()) {
            home = launch();
        }
        return home;
    }

    private HomeScreen launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("pt.cp.mobiapp");
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class, launch).setup();
        controllers.put(splash.get(), splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeScreen home = open(splash.get());
        Field sync = App.class.getDeclaredField("syncThread");
        sync.setAccessible(true);
        SyncThread thread = (SyncThread) sync.get(App.getInstance());
        waitUntil(() -> !thread.isRunning());
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Starts the activity that the given one started, which stops as on a device. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Activity from) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        Intent next = shadowOf(from).getNextStartedActivity();
        controllers.get(from).pause().stop();
        ActivityController<T> controller = Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controllers.put(controller.get(), controller);
        openedBy.put(controller.get(), new Object[]{from, request});
        return controller.get();
    }

    /** The finished activity goes; the one that started it comes back with its result. */
    private void close(Activity done) {
        Activity from = (Activity) openedBy.get(done)[0];
        ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) openedBy.get(done)[1];
        controllers.get(done).pause();
        controllers.get(from).restart();
        if (request.requestCode >= 0) {
            shadowOf(from).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        controllers.get(from).resume();
        controllers.get(done).stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(HomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a place field of the search and picks the station typed. */
    private void choose(HomeScreen home, int field, String station) throws Exception {
        tap(home.findViewById(field));
        pick(open(home), station.equals("Current location") ? "" : station, station);
    }

    /** A chooser with addresses searches them once its Places client has connected and reached the list. */
    private static void addressesReady(PlaceChooserActivity chooser) {
        if (chooser.getIntent().getBooleanExtra("showAddresses", false)) {
            waitUntil(() -> ReflectionHelpers.getField(ReflectionHelpers.getField(chooser, "mPlaceArrayAdapter"), "mGoogleApiClient") != null);
        }
    }

    /** Types into the place chooser and taps the row shown; the chooser closes with it. */
    private void pick(PlaceChooserActivity chooser, String typed, String row) {
        addressesReady(chooser);
        ((EditText) chooser.toolbar.findViewById(R.id.editText)).setText(typed);
        waitUntil(() -> rows(chooser.list).contains(row));
        shadowOf(chooser.list).performItemClick(rows(chooser.list).indexOf(row));
        waitUntil(chooser::isFinishing);
        close(chooser);
    }

    private SchedulesScreen search(HomeScreen home, String from, String to) throws Exception {
        choose(home, R.id.origin_tv, from);
        choose(home, R.id.destination_tv, to);
        tap(home.findViewById(R.id.search_bt));
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return open(home);
    }

    private SearchStationResultScreen stationTimetable(HomeScreen home, String station) throws Exception {
        drawer(home, R.id.nav_search_train);
        SearchStationFragment fragment = (SearchStationFragment) shown(home);
        tap(fragment.searchStationFieldContainer);
        pick(open(home), station, station);
        assertEquals(station, fragment.searchStationField.getText().toString());
        tap(fragment.searchStationButton);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return open(home);
    }

    /** The first train's detail, opened and closed again; its first stop comes first. */
    private View firstDetail(SchedulesScreen results) throws Exception {
        shadowOf(results.list).performItemClick(0);
        ScheduleSingleResultActivity detail = open(results);
        View content = detail.findViewById(R.id.content);
        detail.finish();
        close(detail);
        return content;
    }

    /** A time-only picker: the bar dragged to the given quarter hour, then confirmed. */
    private void pickTime(DateTimePicker picker, int quarters) {
        drag(picker.findViewById(R.id.seek), quarters);
        tap(picker.findViewById(R.id.confirm_bt));
        close(picker);
    }

    /** A tap; the app's buttons take the next tap only once the main thread has run on. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    // ------------------------------------------------------------------ what the screens show

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PlaceArrayAdapter.PlaceAutocomplete place = (PlaceArrayAdapter.PlaceAutocomplete) list.getAdapter().getItem(i);
            rows.add(place.isHeader() ? place.header() : place.toString());
        }
        return rows;
    }

    private static View item(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The texts of the given views in every row, joined by spaces where a row has several. */
    private static List<String> column(ListView list, int... ids) {
        List<String> column = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> row = new ArrayList<>();
            for (int id : ids) {
                TextView view = item(list, i).findViewById(id);
                if (view != null) {
                    row.add(view.getText().toString());
                }
            }
            column.add(String.join(" ", row));
        }
        return column;
    }

    private static String text(Object in, int id) {
        View root = in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the views with the given ids, in order. */
    private static List<String> texts(Object in, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(text(in, id));
        }
        return texts;
    }

    /** The texts of every view with the given id within a view, in order. */
    private static List<String> labels(View view, int id) {
        List<String> labels = new ArrayList<>();
        if (view.getId() == id && view instanceof TextView) {
            labels.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            labels.addAll(labels(((ViewGroup) view).getChildAt(i), id));
        }
        return labels;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String snackbar(Activity activity) {
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The stations map once it shows a marker at the given place. */
    private static GoogleMap mapShowing(NearPlacesMapActivity screen, LatLng at) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitUntil(() -> map[0] != null && marker(map[0], at) != null);
        return map[0];
    }

    private static Marker marker(GoogleMap map, LatLng position) {
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition().equals(position)) {
                return marker;
            }
        }
        return null;
    }

    private static List<String> favourites() {
        List<String> names = new ArrayList<>();
        for (FavoriteTrip trip : FavoriteTrip.getAll()) {
            names.add(trip.getDepartureName());
        }
        return names;
    }
}
