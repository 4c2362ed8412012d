/*
 * A fragment for searching train schedules, where the user picks an origin and a destination, a
 * departure date and an optional return date, then runs the search. The pickers (date, map, place
 * chooser) are started through the host HomeScreen with the request codes below. Their results
 * come back through onReceiveData, which updates origin, destination or the dates and then calls
 * processOD to refresh the text fields. Places of the location kind are turned into the nearest
 * station by OnLocationChanged, once checkLocation has confirmed the location permission. search
 * checks the inputs, then calls MyCPServices.schedules on a new thread and opens SchedulesScreen
 * with the configuration stored on App. onLayout measures the views and runs a spring animation
 * that slides the bottom panel in.
 */
package pt.cp.mobiapp.ui.v2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

import java.util.Calendar;
import java.util.Locale;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.BaseFragment;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.location.CPLocationListener;
import pt.cp.mobiapp.location.Position;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.ButtonWFont;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.CPPlace;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.EditTextWFont;
import pt.cp.mobiapp.misc.FavItem;
import pt.cp.mobiapp.misc.FontSingleton;
import pt.cp.mobiapp.misc.L;
import pt.cp.mobiapp.misc.OnDataReceivedListener;
import pt.cp.mobiapp.misc.OnPermissionListener;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;
import pt.cp.mobiapp.misc.SearchConfigs;
import pt.cp.mobiapp.misc.SearchFilters;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.RecentStation;
import pt.cp.mobiapp.model.RecentTrip;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.online.MyCPServices;
import pt.cp.mobiapp.ui.DateTimePicker;
import pt.cp.mobiapp.ui.HomeScreen;
import pt.cp.mobiapp.ui.NearPlacesMapActivity;
import pt.cp.mobiapp.ui.PlaceChooserActivity;
import pt.cp.mobiapp.ui.SchedulesScreen;

public class SearchFragment2 extends BaseFragment implements CPLocationListener, OnPermissionListener, OnDataReceivedListener {

    //region --- VARIABLES ---
    public static final int TIME_REQUEST_CODE_ORIGIN = 1212;
    /**
     * The six request codes are passed to startActivityForResult and matched again in
     * onReceiveData, so each must stay distinct; the ORIGIN or DESTINATION suffix picks which side
     * receives the result.
     */
    public static final int TIME_REQUEST_CODE_DESTINATION = 1213;

    public static final int MAP_REQUEST_ORIGIN = 1214;
    public static final int MAP_REQUEST_DESTINATION = 1215;

    public static final int PLACE_CHOOSER_ORIGIN = 1216;
    public static final int PLACE_CHOOSER_DESTINATION = 1217;
    /**
     * Measured in onLayout from the bottom title's layout params; it is zero before the first
     * layout pass.
     */
    public int titleBottomMargin;
    /**
     * Measured height of the bottom panel, set in onLayout; the spring, the scroll listener and
     * the panelsize extra all derive their offsets from it, so before the first layout they are
     * zero-based.
     */
    public int bottomPanelHeight;
    @BindView(R.id.bottomPanel)
    public ScrollViewWithCallback bottomPanel;
    @BindView(R.id.topImage)
    public ImageView topImage;
    @BindView(R.id.main)
    public RelativeLayout mainContainer;
    @BindView(R.id.topbar)
    public View topbar;
    @BindView(R.id.title_panel)
    public LinearLayout titlePanel;
    @BindView(R.id.search_bt)
    public ButtonWFont searchBt;
    @BindView(R.id.search_container)
    public LinearLayout searchContainer;
    @BindView(R.id.progress_destination)
    public ProgressBar progDestination;
    @BindView(R.id.progress_origin)
    public ProgressBar progOrigin;
    @BindView(R.id.destination_tv)
    public EditTextWFont destination_tv;
    @BindView(R.id.origin_tv)
    public EditTextWFont origin_tv;
    @BindView(R.id.departure_date_lbl)
    public TextViewWFont departure_date_lbl;
    @BindView(R.id.return_date_lbl)
    public TextViewWFont return_date_lbl;
    @BindView(R.id.date_arrival_bt)
    public LinearLayout returnDateLayout;
    @BindView(R.id.departure_radio)
    public RadioButton departureRadioButton;
    @BindView(R.id.return_radio)
    public RadioButton returnRadioButton;
    @BindView(R.id.radioGroup)
    public RadioGroup departureReturnRadio;
    /**
     * Stays null until resumeAction first sets it to now; search refuses to run while it is null.
     */
    public DateTime departureDate = null;
    /**
     * A null return date means a one-way search; search passes it straight to the service and to
     * RecentTrip.
     */
    public DateTime returnDate = null;
    /**
     * Read only in onCreateView: when true the departure radio starts checked even if a return
     * date is held.
     */
    public boolean onlyOutward = true;
    @BindView(R.id.divider)
    public View divider;
    @BindView(R.id.dates_layout)
    public LinearLayout datesLayout;
    @BindView(R.id.title_search)
    public TextViewWFont bottomTitle;

    // Animation variables
    boolean firstTime = false;
    /**
     * Layout measurements, all refreshed on every onLayout call.
     */
    private int remainingSize;
    private int windowHeight;
    private int titlePanelHeight;
    private int windowWidth;
    private int topbarTop;
    private int searchBtHeight;
    private int radioHeight;
    private int datesHeight;
    private int extraHeight;

    private SpringSystem springSystem;
    /**
     * Animates from 0 (panel hidden below) to 1 (panel in place); its end value is set in
     * onLayout.
     */
    private Spring initialSpring;

    private AlertDialog alertDialog;

    /**
     * Resolved stations for the current search; search resets both to null and the service
     * callback, running later, reads them to save recent entries.
     */
    private Station station_origin;
    private Station station_destination;

    /**
     * Chosen places; either may be null, a station, a location placeholder or a Google place, and
     * processPlaceChooser may set both at once from a recent trip.
     */
    public CPPlace origin;
    public CPPlace destination;

    /**
     * Calendar indexes exchanged with DateTimePicker; -1 marks no return calendar, and both values
     * are saved in onSaveInstanceState.
     */
    private int indexCurrentCalendarOrigin;
    private int indexCurrentCalendarDestination;

    //endregion

    //region --- LISTENERS ---

    /**
     * TOP PANEL SCROLL LISTENER
     */
    private ScrollViewWithCallback.OnTranslateYListener translateTopPanelListener = new ScrollViewWithCallback.OnTranslateYListener() {
        @Override
        public void onTranslateY(float y) {
            // Moves the top image against the panel's translation: with bottomPanelHeight 600 and
            // y = 20 the margin is 300 - 20 = 280, so the image follows the overscroll drag.
            updateViewMargin(topImage, (int) (bottomPanelHeight / 2 + y * -1));
        }
    };

    /**
     * RADIO DEPARTURE/RETURN
     */
    private RadioGroup.OnCheckedChangeListener departureReturnRadioListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Changes while the fragment is not resumed are ignored, so the dates stay as they are
            // then. Choosing departure drops the return date; choosing return with no date yet
            // starts it at now on the origin's calendar index.
            if (isResumed()) {
                if (checkedId == R.id.departure_radio) {
                    returnDate = null;
                    indexCurrentCalendarDestination = -1;
                } else {
                    if (returnDate == null) {
                        returnDate = DateTime.now();
                        indexCurrentCalendarDestination = indexCurrentCalendarOrigin;
                    }
                }
                updateDatesUI();
            }
        }
    };

    /**
     * Maps the spring value onto two bottom margins. With bottomPanelHeight 600 and value 0.5, the
     * panel gets -300, halfway up from fully hidden, and the image gets 150.
     */
    private SimpleSpringListener initialSpringListener = new SimpleSpringListener() {

        @Override
        public void onSpringUpdate(Spring spring) {
            float mappedValue = (float) spring.getCurrentValue();
            updateViewMargin(bottomPanel, (int) (-(bottomPanelHeight) * (1f - mappedValue)));
            updateViewMargin(topImage, (int) ((bottomPanelHeight / 2) * mappedValue));
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            // At rest, exact final margins are set, whatever value the integer casts of the last
            // update left.
            updateViewMargin(bottomPanel, 0);
            updateViewMargin(topImage, bottomPanelHeight / 2);
        }
    };

    //endregion

    //region --- FRAGMENT LIFE CYCLE ---

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = initView(inflater, container, R.layout.search_fragment_base);

        // Fills the text fields from any origin or destination the fragment already holds, because
        // those fields outlive the view.
        processOD();

        // RESTORE STATE
        if (savedInstanceState != null) {
            // Bundle.getInt gives 0 for a missing key, which passes this check; only a saved -1
            // leaves the current value in place.
            if (savedInstanceState.getInt("indexCurrentCalendarOrigin") > -1) {
                indexCurrentCalendarOrigin = savedInstanceState.getInt("indexCurrentCalendarOrigin");
            }
            if (savedInstanceState.getInt("indexCurrentCalendarDestination") > -1) {
                indexCurrentCalendarDestination = savedInstanceState.getInt("indexCurrentCalendarDestination");
            }
        }

        L.log("[BUGLOG][SearchFragment2] onCreate");
        googleAnalyticsScreenName("Pesquisa de Horários");

        OverScrollDecoratorHelper.setUpOverScroll(bottomPanel);
        bottomPanel.setOnTranslateYListener(translateTopPanelListener);

        // The spring only gets its end value later in onLayout, so creating it here does not yet
        // move anything.
        springSystem = SpringSystem.create();
        initialSpring = springSystem.createSpring();
        initialSpring.addListener(initialSpringListener);

        returnRadioButton.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Light.otf"));
        departureRadioButton.setTypeface(FontSingleton.getInstance().get("SourceSansPro-Light.otf"));

        // Both spinners start hidden; checkLocation shows them for sides waiting on a location.
        progDestination.setVisibility(View.INVISIBLE);
        progOrigin.setVisibility(View.INVISIBLE);

        // The radio is set before its listener is attached, so this initial setChecked does not
        // alter the dates.
        if (onlyOutward || returnDate == null) {
            departureRadioButton.setChecked(true);
        } else {
            returnRadioButton.setChecked(true);
        }
        departureReturnRadio.setOnCheckedChangeListener(departureReturnRadioListener);

        return v;
    }

    //endregion

    //region --- CLICK LISTENERS ---

    @OnClick(R.id.switch_bt)
    public void switchOriginDestination() {
        // Swaps the two places; the fields are cleared first because processOD skips location
        // places, which then show an empty field instead of the old name.
        CPPlace tmpPlace = this.origin;
        this.origin = this.destination;
        this.destination = tmpPlace;
        origin_tv.setText("");
        destination_tv.setText("");
        processOD();
    }

    @OnClick(R.id.origin_tv)
    public void showPlacesChooserOrigin() {
        showPlaceChoosingActivity(true);
    }

    @OnClick(R.id.destination_tv)
    public void showPlacesChooserDestination() {
        showPlaceChoosingActivity(false);
    }

    @OnClick(R.id.departure_date_lbl)
    public void showDateTimePickerOrigin() {
        Intent i = new Intent(getHome(), DateTimePicker.class);
        // departureDate must be non-null here, which resumeAction guarantees. The picker is
        // limited from now to 59 days ahead, and its answer comes back to onReceiveData as
        // TIME_REQUEST_CODE_ORIGIN.
        i.putExtra("date", departureDate.getMillis());

        DateTime past = DateTime.now();
        i.putExtra("minimumDate", past.getMillis());
        DateTime future = past.plusDays(59);
        i.putExtra("maximumDate", future.getMillis());
        i.putExtra("title", "Data de partida");
        i.putExtra("caller", HomeScreen.CALLER.SearchOD.ordinal());
        i.putExtra("indexCurrentCalendar", indexCurrentCalendarOrigin);
        getHome().startActivityForResult(i, TIME_REQUEST_CODE_ORIGIN);
    }

    @OnClick(R.id.return_date_lbl)
    public void showDateTimePickerDestination() {
        Intent i = new Intent(getHome(), DateTimePicker.class);
        // only pass the return date when one is set
        if (returnDate != null) {
            i.putExtra("date", returnDate.getMillis());
        }
        // Same window as the departure picker. The result returns as TIME_REQUEST_CODE_DESTINATION
        // and carries the destination calendar index, which can be -1.
        i.putExtra("title", "Data de regresso");
        DateTime past = DateTime.now();
        i.putExtra("minimumDate", past.getMillis());
        DateTime future = past.plusDays(59);
        i.putExtra("maximumDate", future.getMillis());
        i.putExtra("caller", HomeScreen.CALLER.SearchOD.ordinal());
        i.putExtra("indexCurrentCalendar", indexCurrentCalendarDestination);
        getHome().startActivityForResult(i, TIME_REQUEST_CODE_DESTINATION);
    }

    @OnClick(R.id.originMap)
    public void openNearMapOrigin() {

        Intent intent = new Intent(getActivity(), NearPlacesMapActivity.class);

        // Coordinates go to the map only for a non-location place whose field is not empty and
        // that has a first station; otherwise the map opens without a position.
        if (origin != null && !origin_tv.getText().toString().equals("")) {

            double latitude = 0, longitude = 0;
            boolean isAddress = false;

            if (origin != null && !origin.isLocation()) {
                if (origin.getFirstStation() != null) {
                    latitude = origin.getFirstStation().getLatitude();
                    longitude = origin.getFirstStation().getLongitude();
                    isAddress = true;
                }
            }

            // A 0,0 pair is treated as no position, so no coordinate extras are added.
            if (latitude != 0 || longitude != 0) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", isAddress);
            }
        }
        intent.putExtra("caller", HomeScreen.CALLER.SearchOD.ordinal());
        // Started from the host activity so that the result reaches onReceiveData as
        // MAP_REQUEST_ORIGIN.
        getHome().startActivityForResult(intent, MAP_REQUEST_ORIGIN);
    }

    @OnClick(R.id.destinationMap)
    public void openNearMapDestination() {

        Intent intent = new Intent(getActivity(), NearPlacesMapActivity.class);

        if (destination != null && !destination_tv.getText().toString().equals("")) {

            double latitude = 0, longitude = 0;
            boolean isAddress = false;

            if (destination != null && !destination.isLocation()) {
                if (destination.getFirstStation() != null) {
                    latitude = destination.getFirstStation().getLatitude();
                    longitude = destination.getFirstStation().getLongitude();
                    isAddress = true;
                }
            }

            if (latitude != 0 || longitude != 0) {
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", isAddress);
            }
        }
        intent.putExtra("caller", HomeScreen.CALLER.SearchOD.ordinal());
        getActivity().startActivityForResult(intent, MAP_REQUEST_DESTINATION);
    }

    /**
     * Uses the place's first station, or builds one from the text typed in the field when the
     * place has none.
     */
    private Station getStationObject(CPPlace place, String realName) {
        Station place_station = place.getFirstStation();
        if (place_station == null) {
            place_station = Station.withName(realName);
        }
        return place_station;
    }

    @OnClick(R.id.search_bt)
    public void search() {

        // The button is disabled during validation; each of the first two early returns re-enables
        // it, and onResume re-enables it too.
        searchBt.setEnabled(false);

        station_origin = null;
        station_destination = null;

        // validate origin / destination
        if (origin == null || destination == null) {
            makeToast(getActivity().getString(R.string.search_fragment_valid_od_station_error));
            searchBt.setEnabled(true);
            return;
        }

        // validate departure date
        if (departureDate == null) {
            makeToast(getActivity().getString(R.string.search_fragment_enter_trip_date));
            searchBt.setEnabled(true);
            return;
        }

        searchBt.setEnabled(true);

        // A non-location place resolves through getStationObject. A location that is a Google
        // place resolves to the nearest station. Any other location leaves the station null, and
        // the next check rejects the search.
        if (!origin.isLocation()) {
            station_origin = getStationObject(origin, origin_tv.getText().toString());
        } else {
            if (origin.isGooglePlace()) {
                station_origin = Station.nearLocation(origin.getLatitude(), origin.getLongitude(), 1);
            }
        }

        if (destination != null && !destination.isLocation()) {
            station_destination = getStationObject(destination, destination_tv.getText().toString());
        } else {
            if (destination.isGooglePlace()) {
                station_destination = Station.nearLocation(destination.getLatitude(), destination.getLongitude(), 1);
            }
        }

        // validate station and destiny
        if (station_origin == null || station_destination == null) {
            closeLoadingDialog();
            makeToast(getActivity().getString(R.string.search_fragment_valid_od_station_error));
            return;
        }

        // validate if station and destiny are equal and inform user
        if (station_origin.getCode().equals(station_destination.getCode())) {
            closeLoadingDialog();
            makeToast(getActivity().getString(R.string.search_fragment_od_stations_equal_error));
            return;
        }

        // validate if the return date is before the departure date
        if (returnDate != null && returnDate.isBefore(departureDate)) {
            closeLoadingDialog();
            makeToast(getActivity().getString(R.string.search_fragment_return_date_before_going_error));
            return;
        }

        // The processing dialog receives the host's cancel runnable; the network call itself runs
        // on the thread started at the end of this method.
        loadingDialog = Dialogs.showProcessingDialog(getActivity(), ((HomeScreen) getActivity()).runnableCancelService());

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // The callback runs after the thread has started, so it reads the shared fields
                // (stations, dates, bottomPanelHeight) as they are when it fires.
                MyCPServices.schedules(station_origin, station_destination, departureDate, returnDate, null, new MyCPServices.SchedulesCallback() {

                    @Override
                    public void onSuccess(S_ScheduleResponse schedulesResponse) {

                        closeLoadingDialog();

                        // The recent trip and both stations are saved, with the current time,
                        // before the results are checked, so a search with no schedules is still
                        // recorded.
                        new RecentTrip(station_origin.getCode(), station_destination.getCode(),
                                station_origin.getDesignation(), station_destination.getDesignation(),
                                departureDate, returnDate).save();

                        new RecentStation(station_origin.getCode(), station_origin.getDesignation(), Calendar.getInstance().getTimeInMillis())
                                .save();

                        new RecentStation(station_destination.getCode(), station_destination.getDesignation(), Calendar.getInstance().getTimeInMillis())
                                .save();

                        // Counts as no results when the response is null or both the outward and
                        // return arrays are null or empty.
                        if (schedulesResponse == null || ((schedulesResponse.getOutwardTrip() == null || schedulesResponse.getOutwardTrip().length == 0) &&
                                (schedulesResponse.getReturnTrip() == null || schedulesResponse.getReturnTrip().length == 0))) {

                            // The fragment may be detached by the time the callback fires, so the
                            // toast is skipped when there is no activity.
                            Activity activity = getActivity();
                            if (activity != null) {
                                makeToast(activity.getString(R.string.search_fragment_no_results_found));
                            }

                            return;
                        }

                        // Transfers are allowed, and the full configuration is stored on the App
                        // instance; the intent carries only the panel size.
                        SearchFilters filters = new SearchFilters(departureDate, null, returnDate, null);
                        filters.setAllowTransfer(true);
                        SearchConfigs configs = new SearchConfigs(station_origin, station_destination, schedulesResponse, filters, departureDate, returnDate);

                        App.getInstance().setSearchConfigs(configs);

                        final Intent intent;

                        // Falls back to the application context when the fragment has been
                        // detached.
                        if (getActivity() != null) {
                            intent = new Intent(getActivity(), SchedulesScreen.class);
                        } else {
                            intent = new Intent(App.getInstance(), SchedulesScreen.class);
                        }

                        // For example, a 600 px panel and an 80 px title panel send 520.
                        intent.putExtra("panelsize", bottomPanelHeight - titlePanelHeight);

                        try {
                            startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }

                    @Override
                    public void onError(CPError error) {
                        closeLoadingDialog();
                        // Error display is handed to AlertsManager with the host cast to
                        // BaseActivity.
                        AlertsManager.searchSchedulesODError((BaseActivity) getActivity(), error);
                    }
                });
            }
        };

        Thread th = new Thread(runnable);
        th.start();
    }

    //endregion

    //region --- SETTERS ---

    public void updateDatesUI() {
        // Both labels are reformatted from the fields; the return row and divider show only when
        // the return radio is checked.
        setDepartureDate(departureDate);
        setReturnDate(returnDate);

        switch (departureReturnRadio.getCheckedRadioButtonId()) {
            case R.id.departure_radio:
                returnDateLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
            case R.id.return_radio:
                returnDateLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                break;
            default:
                returnDateLayout.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                break;
        }
    }

    public void setDepartureDate(DateTime date) {
        if (date != null) {

            // Builds a label of capitalized short weekday, two-digit day, lower-case short month
            // and ", HH:mm" when an hour is formatted; a Tuesday 5 March at 14:30 gives "Tue 05
            // mar, 14:30" in an English locale. A null date changes nothing.
            String day = String.format("%1$02d", date.dayOfMonth().get());
            String month = date.monthOfYear().getAsShortText(Locale.getDefault());
            String dayS = date.dayOfWeek().getAsShortText();
            String hour = StringUtils.stringFromDateTimeWithPattern(date, "HH:mm", "");

            String label = StringUtils.capitalize(dayS) + " " + day + " " + month.toLowerCase()
                    + ((hour == null || hour.equals("")) ? "" : ", " + hour);
            departure_date_lbl.setText(label);

            departureDate = date;

            // if the return date is before the new departure date, move it to the departure date
            if (returnRadioButton.isChecked() && returnDate != null && returnDate.isBefore(date)) {
                // The origin calendar index is copied before the cascade. setReturnDate then gets
                // an equal date, so its own isAfter check fails and the mutual recursion stops
                // after one step.
                indexCurrentCalendarDestination = indexCurrentCalendarOrigin;
                setReturnDate(date);
            }
        }
    }

    public void setReturnDate(DateTime date) {
        // A null date leaves both the label and returnDate untouched, so clearing the return date
        // is done on the field directly, as the radio listener does.
        if (date != null) {

            String day = String.format("%1$02d", date.dayOfMonth().get());
            String month = date.monthOfYear().getAsShortText(Locale.getDefault());
            String dayS = date.dayOfWeek().getAsShortText();
            String hour = StringUtils.stringFromDateTimeWithPattern(date, "HH:mm", "");

            String label = StringUtils.capitalize(dayS) + " " + day + " " + month.toLowerCase()
                    + ((hour == null || hour.equals("")) ? "" : ", " + hour);
            return_date_lbl.setText(label);

            returnDate = date;

            // if the departure date is after the new return date, move it to the return date
            if (returnRadioButton.isChecked() && departureDate != null && departureDate.isAfter(date)) {
                // The cascade back into setDepartureDate passes an equal date, so neither setter
                // recurses further.
                indexCurrentCalendarOrigin = indexCurrentCalendarDestination;
                setDepartureDate(date);
            }
        }
    }

    //endregion

    //region --- LOCATION ---

    @Override
    public void OnLocationChanged(Location location) {
        // Finds the station nearest the fix and replaces every location placeholder with that
        // station. Updates are stopped only once a station is found; otherwise the fragment keeps
        // listening.
        Station from = Station.nearLocation(location.getLatitude(), location.getLongitude(), 1);

        if (from != null) {

            if (origin != null && origin.isLocation()) {
                origin_tv.setText(from.getDesignation());
                origin = CPPlace.newStation(from);
            }

            if (destination != null && destination.isLocation()) {
                destination_tv.setText(from.getDesignation());
                destination = CPPlace.newStation(from);
            }

            Position.unregister(this);
            progOrigin.setVisibility(View.INVISIBLE);
            progDestination.setVisibility(View.INVISIBLE);
        }
    }

    //endregion

    //region --- RESUME LIFE CYCLE ---

    @Override
    public void onStop() {
        // The permission listener and location updates are dropped on stop, so no location or
        // permission result reaches the fragment while it is off screen; resumeAction registers
        // them again.
        super.onStop();

        L.log("[BUGLOG][SearchFragment2] onStop");

        ((BaseActivity) getActivity()).setPermissionListener(null);
        Position.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        L.log("[BUGLOG][SearchFragment2] onSaveInstanceState");

        // Read back in onCreateView.
        outState.putInt("indexCurrentCalendarDestination", indexCurrentCalendarDestination);
        outState.putInt("indexCurrentCalendarOrigin", indexCurrentCalendarOrigin);

        super.onSaveInstanceState(outState);
    }

    public void showPlaceChoosingActivity(boolean isOrigin) {
        // The action bar is hidden before the chooser opens. The extras tell the chooser which
        // side is being set, and the result returns as PLACE_CHOOSER_ORIGIN or
        // PLACE_CHOOSER_DESTINATION.
        getHome().getSupportActionBar().hide();

        Intent i = new Intent(getHome(), PlaceChooserActivity.class);
        i.putExtra("showRecentTrips", true);
        i.putExtra("isOrigin", isOrigin);
        i.putExtra("showAddresses", true);
        i.putExtra("showRecentStations", false);
        i.putExtra("searchCurrentLocation", true);
        i.putExtra("caller", HomeScreen.CALLER.SearchOD.ordinal());

        getHome().startActivityForResult(i, isOrigin ? PLACE_CHOOSER_ORIGIN : PLACE_CHOOSER_DESTINATION);
        getHome().overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
    }

    public HomeScreen getHome() {
        return (HomeScreen) getActivity();
    }

    @Override
    public void resumeAction() {
        // Runs from onResume. Registering as permission listener lets a granted location
        // permission call onSuccess, which re-runs checkLocation.
        super.resumeAction();

        L.log("[BUGLOG][SearchFragment2] resumeAction");

        // register permission events/results
        ((BaseActivity) getActivity()).setPermissionListener(this);

        ((HomeScreen) getActivity()).toogleNavigationDefaultElement();
        ((HomeScreen) getActivity()).changeBurgerColor(Color.parseColor("#ffffff"));

        // initialize departureDate only the first time
        if (departureDate == null) {
            // Dates are clamped on each resume. A departure in the past becomes now. A past return
            // date becomes now; otherwise a return date before the departure is moved to the
            // departure.
            departureDate = DateTime.now();
        } else {
            // an existing departure date must not be in the past
            if (departureDate.isBefore(DateTime.now())) {
                departureDate = DateTime.now();
            }
        }
        if (returnDate != null && returnDate.isBefore(DateTime.now())) {
            returnDate = DateTime.now();
        } else if (returnDate != null && returnDate.isBefore(departureDate)) {
            // return date can't be before the departure date
            returnDate = departureDate;
        }

        updateDatesUI();

        ((HomeScreen) getActivity()).showToolbarAndTitle(false, -1);

        // Empty sides get blank fields, and location sides show the getting-location text until
        // OnLocationChanged replaces it with a station name.
        if (origin == null) origin_tv.setText("");
        if (destination == null) destination_tv.setText("");

        if (origin != null && origin.isLocation()) {
            origin_tv.setText(R.string.search_fragment_getting_location);
        }

        if (destination != null && destination.isLocation()) {
            destination_tv.setText(R.string.search_fragment_getting_location);
        }

        // Starts location updates if any side still waits on a location.
        checkLocation();
    }

    @Override
    public void onResume() {
        super.onResume();

        L.log("[BUGLOG][SearchFragment2] onResume");

        // Re-enabled here so the button works again after search.
        searchBt.setEnabled(true);

        resumeAction();
    }

    //endregion

    //region --- ANIMATIONS ---

    int randomWithRange(int min, int max) {
        // Inclusive on both ends: for 1..4 the range is 4, and Math.random() * 4 truncates to
        // 0..3, giving 1..4.
        int range = (max - min) + 1;
        return (int) (Math.random() * range) + min;
    }

    private void checkLocation() {
        // A spinner shows for each side holding a location placeholder; updates start only when
        // one is needed and the permission is already granted.
        boolean needsLocation = false;

        if (origin != null && origin.isLocation()) {
            progOrigin.setVisibility(View.VISIBLE);
            needsLocation = true;
        } else {
            progOrigin.setVisibility(View.INVISIBLE);
        }

        if (destination != null && destination.isLocation()) {
            progDestination.setVisibility(View.INVISIBLE);
            progDestination.setVisibility(View.VISIBLE);
            needsLocation = true;
        } else {
            progDestination.setVisibility(View.INVISIBLE);
        }

        if (needsLocation && locationCheck()) {
            Position.register(this);
        }
    }

    public boolean locationCheck() {
        // Returns true only when fine location is granted. Otherwise it asks for it, unless a
        // rationale should be shown, and returns false; a later grant comes back through
        // onSuccess.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        BaseActivity.MY_PERMISSIONS_REQUEST_LOCATION);
            }

            return false;
        }
        return true;
    }

    @Override
    public void onSuccess() {
        // After the permission is granted, the location check runs again, which now registers for
        // updates.
        checkLocation();
    }

    @Override
    public void onFail() {
    }

    private void updateViewMargin(View view, int bottomMargin) {
        // The view must sit in a RelativeLayout, or the cast throws; only the bottom margin
        // changes.
        RelativeLayout.LayoutParams RLParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        RLParams.bottomMargin = bottomMargin;
        view.setLayoutParams(RLParams);
    }

    public void searchFragmentSelected() {
        // Restyles the host's navigation; does nothing when the fragment has no host.
        if (getHome() != null) {
            getHome().toogleNavigationDefaultElement();
            getHome().changeBurgerColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onLayout() {
        super.onLayout();

        // Re-measured on every layout pass because the sizes feed the animations and the panelsize
        // extra.
        windowHeight = mainContainer.getHeight();
        titlePanelHeight = titlePanel.getHeight();
        topbarTop = ((RelativeLayout.LayoutParams) topbar.getLayoutParams()).topMargin;
        windowWidth = mainContainer.getWidth();
        searchBtHeight = searchBt.getHeight();
        radioHeight = departureReturnRadio.getHeight();
        datesHeight = datesLayout.getHeight();
        extraHeight = searchBtHeight + radioHeight + datesHeight;
        titleBottomMargin = ((LinearLayout.LayoutParams) bottomTitle.getLayoutParams()).bottomMargin;
        remainingSize = windowHeight - bottomPanel.getHeight();
        bottomPanelHeight = bottomPanel.getHeight();

        // On the first layout the panel is pushed below the screen by its own height, and the
        // spring starts after 500 ms. Later layouts place the image directly at half the panel
        // height.
        if (firstTime) {

            setupImage();

            firstTime = false;

            updateViewMargin(bottomPanel, -bottomPanelHeight);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initialSpring.setEndValue(1D);
                }
            }, 500);

        } else {
            setupImage();
            updateViewMargin(topImage, bottomPanelHeight / 2);
        }

        L.log("[SearchAnimationsFragment] onLayout");
    }

    private void setupImage() {
        // A code set by the host is used once and then reset to -1; with -1 a random code from 1
        // to 4 is drawn. Codes 2, 3 and 4 pick their own images, and 1 or any other value picks
        // the first.
        int code = getHome().getSplashScreenImageCode();
        if (code == -1) {
            code = randomWithRange(1, 4);
        } else {
            getHome().setSplashScreenImageCode(-1);
        }

        Bitmap bmp = null;
        switch (code) {
            case 2:
                bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.hp_image_one);
                break;
            case 3:
                bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.hp_image_two);
                break;
            case 4:
                bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.hp_image_three);
                break;
            case 1:
            default:
                bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.hp_image_zero);
                break;
        }
        topImage.setImageBitmap(bmp);
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    //endregion

    //region --- DATA RECEIVER ---

    @Override
    public void onReceiveData(int what, Intent intent) {

        // Dispatches by request code, and both place chooser codes share one handler because the
        // side travels in the intent. Every call, even with an unknown code, ends with processOD
        // refreshing the fields.
        switch (what) {
            case TIME_REQUEST_CODE_ORIGIN:
                processDate(TIME_REQUEST_CODE_ORIGIN, intent);
                break;
            case TIME_REQUEST_CODE_DESTINATION:
                processDate(TIME_REQUEST_CODE_DESTINATION, intent);
                break;
            case MAP_REQUEST_ORIGIN:
                processMapChooser(MAP_REQUEST_ORIGIN, intent);
                break;
            case MAP_REQUEST_DESTINATION:
                processMapChooser(MAP_REQUEST_DESTINATION, intent);
                break;
            case PLACE_CHOOSER_ORIGIN:
                processPlaceChooser(intent);
                break;
            case PLACE_CHOOSER_DESTINATION:
                processPlaceChooser(intent);
                break;
        }

        processOD();
    }

    private void processDate(int code, Intent intent) {
        // A missing date (-1) is ignored. The returned calendar index is stored before the setter
        // runs, so any date cascade copies the new index.
        long dateMillis = intent.getLongExtra("date", -1);
        if (dateMillis != -1) {
            if (code == TIME_REQUEST_CODE_ORIGIN) {
                indexCurrentCalendarOrigin = intent.getIntExtra("indexCurrentCalendar", -1);
                setDepartureDate((new DateTime()).withMillis(dateMillis));
            } else {
                indexCurrentCalendarDestination = intent.getIntExtra("indexCurrentCalendar", -1);
                setReturnDate((new DateTime()).withMillis(dateMillis));
            }
        }
    }

    private void processMapChooser(int code, Intent intent) {
        if (intent != null) {
            // The map returns a station code; a code with no matching station leaves the side
            // unchanged.
            String stationCode = intent.getStringExtra("stationID");
            Station selectedStation = Station.withCode(stationCode);
            if (selectedStation != null) {
                if (code == MAP_REQUEST_ORIGIN) {
                    origin = CPPlace.newStation(selectedStation);
                } else {
                    destination = CPPlace.newStation(selectedStation);
                }
            }
        }
    }

    private void processPlaceChooser(Intent intent) {
        // The side defaults to origin, and selectedPlace must be non-null. A recent trip sets both
        // sides, a station or a location sets one side, and a location also shows the
        // getting-location text.
        boolean isOrigin = intent.getBooleanExtra("isOrigin", true);
        CPPlace selectedPlace = intent.getParcelableExtra("place");

        // case the user has chosen a recent trip
        if (selectedPlace.isTrip()) {
            origin = CPPlace.newStation(selectedPlace.getFirstStation());
            destination = CPPlace.newStation(selectedPlace.getSecondStation());
        } else {
            if (selectedPlace.isStation()) {
                if (isOrigin) {
                    origin = selectedPlace;
                } else {
                    destination = selectedPlace;
                }
            } else if (selectedPlace.isLocation()) {
                (isOrigin ? origin_tv : destination_tv).setText(R.string.search_fragment_getting_location);
                if (isOrigin) {
                    origin = selectedPlace;
                } else {
                    destination = selectedPlace;
                }
            } else if (selectedPlace.isGooglePlace()) {
                // A Google place is replaced by its nearest station only when one with a positive
                // id is found; otherwise the side keeps its previous place.
                Station nearStation = Station.nearLocation(selectedPlace.getLatitude(), selectedPlace.getLongitude(), -1);
                if (nearStation != null && nearStation.getId() > 0) {
                    CPPlace tmpPlace = CPPlace.newStation(nearStation);
                    if (isOrigin) {
                        origin = tmpPlace;
                    } else {
                        destination = tmpPlace;
                    }
                }
            }
        }
    }

    private void processOD() {
        // Location places are skipped because their fields hold the getting-location text until a
        // station is found.
        if (origin != null && !origin.isLocation()) {
            origin_tv.setText(origin.getDisplayName());
        }
        if (destination != null && !destination.isLocation()) {
            destination_tv.setText(destination.getDisplayName());
        }
    }

    //endregion

    //region --- LISTENERS ---

    /**
     * When the user selects a favourite or recent trip this method is called
     */
    public void processFavorite(FavItem selectedFavItem) {
        // A favourite trip sets the stations by code and the radio from its return flag, and keeps
        // the current dates. A recent trip also restores its dates, clamped to now and to the
        // departure.
        if (selectedFavItem != null) {
            if (selectedFavItem.getFavoriteTrip() != null) {
                // get the from station and set on a variable
                Station from = Station.withCode(selectedFavItem.getFavoriteTrip().getDepartureCode());
                // get the to station and set on a variable
                Station to = Station.withCode(selectedFavItem.getFavoriteTrip().getReturnCode());

                if (from != null) {
                    origin = CPPlace.newStation(from);
                    origin_tv.setText(from.getDesignation());
                }
                if (to != null) {
                    destination = CPPlace.newStation(to);
                    destination_tv.setText(to.getDesignation());
                }

                // set the radio with the trip state
                boolean roundTrip = selectedFavItem.getFavoriteTrip().isWithReturn();
                RadioButton tmp = roundTrip ? returnRadioButton : departureRadioButton;
                // If the fragment is resumed, checking the return radio with no return date makes
                // the listener start that date at now.
                tmp.setChecked(true);
            } else {
                Station origin_station = selectedFavItem.getRecentTrip().getOriginStation();
                Station destination_station = selectedFavItem.getRecentTrip().getDestinationStation();

                if (origin_station != null) {
                    origin = CPPlace.newStation(origin_station);
                    origin_tv.setText(origin_station.getDesignation());
                }
                if (destination_station != null) {
                    destination = CPPlace.newStation(destination_station);
                    destination_tv.setText(destination_station.getDesignation());
                }

                // The saved departure is kept only when it is still in the future; otherwise now
                // is used.
                departureDate = selectedFavItem.getRecentTrip().getDepartureDate() != null && selectedFavItem.getRecentTrip().getDepartureDate().isAfterNow()
                        ? selectedFavItem.getRecentTrip().getDepartureDate() : DateTime.now();
                returnDate = selectedFavItem.getRecentTrip().getReturnDate();

                DateTime now = DateTime.now();

                // update to fix the departureDate that has been before the actual time
                if (departureDate != null && departureDate.isBefore(now)) {
                    departureDate = now;
                }

                // update to fix the returnDate that is before the departure date
                if (returnDate != null && departureDate != null && returnDate.isBefore(departureDate)) {
                    returnDate = departureDate;
                }

                // fix the return/departure selected radio
                RadioButton radio = returnDate != null ? returnRadioButton : departureRadioButton;
                // Checking the radio here, rather than setting the return label directly, leaves
                // the return row's visibility and label to the listener and updateDatesUI.
                radio.setChecked(true);

                // update the departure date on the related textview
                setDepartureDate(departureDate);
            }
        }
    }

    //endregion
}
