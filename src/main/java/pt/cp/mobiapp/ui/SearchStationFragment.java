/*
 * Lets the user pick a station, then fetches that station's timetable for now or a later start
 * time and opens the results screen. A station can come from the place chooser, the near-places
 * map or the device's current position. The chooser and the map are started on the host activity,
 * and their results come back through onReceiveData, which dispatches on the two request codes.
 * The fields station, dateBegin and awaitingLocation are shared by every path. While
 * awaitingLocation is true, position updates stay registered, re-registered on resume and dropped
 * on pause, until OnLocationChanged resolves a nearby station.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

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
import pt.cp.mobiapp.misc.OnDataReceivedListener;
import pt.cp.mobiapp.misc.ScrollViewWithCallback;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.RecentStation;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_StationTimetableObject;
import pt.cp.mobiapp.online.MyCPServices;

public class SearchStationFragment extends BaseFragment implements CPLocationListener, OnDataReceivedListener {

    /**
     * The two request codes must stay distinct because onReceiveData chooses between
     * processMapData and processStationData by comparing against them.
     */
    public static final int STATION_MAP_REQUEST_CODE = 12147;
    public static final int STATION_RESULT_ID = 12148;

    @BindView(R.id.search_station_field_container)
    public RelativeLayout searchStationFieldContainer;
    @BindView(R.id.search_station_button)
    public ButtonWFont searchStationButton;
    @BindView(R.id.search_station_field)
    public TextViewWFont searchStationField;
    @BindView(R.id.progress)
    public ProgressBar progressBar;
    @BindView(R.id.bottomPanel)
    public ScrollViewWithCallback bottomPanel;
    @BindView(R.id.search_station_pin_iv)
    public ImageView searchMap;
    @BindView(R.id.topimage)
    public ImageView topImage;

    /**
     * Current selection. It is null until a place is chosen, and it may be a location placeholder
     * rather than a concrete station.
     */
    public CPPlace station;
    /**
     * Start time of the search. checkDate replaces it with now when it is null or already in the
     * past.
     */
    public DateTime dateBegin = null;
    /**
     * Measured in onLayout. It stays zero until then, so any earlier translation callback works
     * from a zero base.
     */
    private int bottomPanelHeight;
    /**
     * True while the field shows the getting-location placeholder. It blocks the search in
     * validateFields and makes onResume register for positions again.
     */
    private boolean awaitingLocation = false;

    private ScrollViewWithCallback.OnTranslateYListener translateTopPanelListener = new ScrollViewWithCallback.OnTranslateYListener() {

        @Override
        public void onTranslateY(float translationY) {

            // The panel moves up with a negative translationY, so the image's bottom margin grows
            // by the same amount. For example, a height of 600 and a translationY of -100 give a
            // margin of 300 + 100 = 400.
            int newImageViewMarginBottom = (int) (bottomPanelHeight / 2 + translationY * -1);

            updateViewMargin(topImage, newImageViewMarginBottom);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = initView(inflater, container, R.layout.fragment_search_station);
        googleAnalyticsScreenName("Pesquisa por Esta\u00e7\u00e3o");

        // The spinner stays hidden until updateUI starts a location lookup.
        progressBar.setVisibility(View.INVISIBLE);

        OverScrollDecoratorHelper.setUpOverScroll(bottomPanel);
        bottomPanel.setOnTranslateYListener(translateTopPanelListener);

        startListener();
        // Click handlers are attached before updateUI runs. A station already held by this
        // fragment instance is then shown again when the view is recreated.
        updateUI();

        return view;
    }

    private void startListener() {
        searchStationFieldContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showStationChoosingFragment(true);
            }
        });

        searchStationButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog opens before validation, so every early exit below must close it.
                loadingDialog = Dialogs.showProcessingDialog(getActivity());

                // checkDate runs first, so a null dateBegin becomes now before the checks.
                checkDate();

                // An empty field or a pending location shows a toast inside validateFields. A
                // missing first station aborts without a message.
                if (!validateFields() || station.getFirstStation() == null || dateBegin == null) {
                    closeLoadingDialog();
                    return;
                }

                // The request is keyed by the station code and the start time as a Calendar in the
                // default locale.
                MyCPServices.stationTimetable(station.getFirstStation().getCode(), dateBegin.toCalendar(Locale.getDefault()), null, new MyCPServices.StationTimetableCallback() {
                    @Override
                    public void onSuccess(S_StationTimetableObject stationTimetableObject) {

                        closeLoadingDialog();

                        // The station is checked again because the selection can change while the
                        // request is in flight.
                        if (stationTimetableObject == null || station == null || station.getFirstStation() == null) {
                            AlertsManager.searchStationError(((BaseActivity) getActivity()), null);
                            return;
                        }

                        // current timestamp in milliseconds
                        long timestampLong = DateTime.now().getMillis();

                        // Creates and adds a new recent station
                        RecentStation recentStation = new RecentStation(station.getFirstStation().getCode(),station.getFirstStation().getDesignation(),timestampLong);
                        // Before navigating, the searched station is recorded with the current
                        // time.
                        recentStation.save();

                        // The stop list is handed over through the App singleton. Only the name,
                        // code and start millis travel as intent extras.
                        App.getInstance().setTimetableItems(stationTimetableObject.getStationStops());

                        FragmentActivity activity = getActivity();
                        // The callback can arrive after the fragment is detached, in which case
                        // getActivity is null and no screen is opened.
                        if (activity != null) {
                            Intent intent = new Intent(activity, SearchStationResultScreen.class);
                            // Extra info
                            intent.putExtra("stationname", station.getFirstStation().getDesignation());
                            intent.putExtra("stationcode", station.getFirstStation().getCode());
                            intent.putExtra("dateBegin", dateBegin.getMillis());

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(CPError error) {

                        AlertsManager.searchStationError(((BaseActivity) getActivity()), error);
                        closeLoadingDialog();
                    }
                });
            }
        });

        searchMap.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NearPlacesMapActivity.class);

                // Coordinates are added only when a station is chosen and the field is not empty.
                if (station != null && !searchStationField.getText().toString().equals("")) {

                    double latitude, longitude;
                    // The station's own coordinates are preferred. The place's coordinates are
                    // used when it is a location or its first station has an empty designation.
                    if (!station.isLocation() && station.getFirstStation() != null && !station.getFirstStation().getDesignation().equals("")) {
                        latitude = station.getFirstStation().getLatitude();
                        longitude = station.getFirstStation().getLongitude();
                    } else {
                        latitude = station.getLatitude();
                        longitude = station.getLongitude();
                    }

                    // Coordinates of exactly 0,0 count as unknown, so the extras are left out.
                    if (latitude != 0.0 || longitude != 0.0) {
                        intent.putExtra("latitude", latitude);
                        intent.putExtra("longitude", longitude);
                    }
                }

                intent.putExtra("caller", HomeScreen.CALLER.SearchStation.ordinal());

                // The result is delivered to the activity, and onReceiveData then handles it under
                // STATION_MAP_REQUEST_CODE.
                getActivity().startActivityForResult(intent, STATION_MAP_REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
            }
        });
    }

    /**
     * Opens the place chooser so the user can pick a station
     */
    private void showStationChoosingFragment(boolean isOrigin) {
        // The action bar is hidden before the chooser slides up. The extras limit the chooser to
        // recent stations and the current location, with no trips or addresses.
        getHome().getSupportActionBar().hide();
        Intent intent = new Intent(getHome(), PlaceChooserActivity.class);
        intent.putExtra("isOrigin", isOrigin);
        intent.putExtra("showRecentTrips", false);
        intent.putExtra("showRecentStations", true);
        intent.putExtra("searchCurrentLocation", true);
        intent.putExtra("showAddresses", false);
        intent.putExtra("caller", HomeScreen.CALLER.SearchStation.ordinal());
        getHome().startActivityForResult(intent, STATION_RESULT_ID);
        getHome().overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
    }

    /**
     * Returns false and shows a toast when the field is empty or the current position is still
     * being resolved.
     */
    private boolean validateFields() {

        // Check empty fields
        if (searchStationField.getText().toString().isEmpty()) {
            makeToast(getString(R.string.input_station_error));
            return false;
        } else if (awaitingLocation) {
            makeToast(getString(R.string.search_station_fragment_getting_location));
            return false;
        }

        return true;
    }


    /**
     * Example: a dateBegin of one hour ago becomes now, while one for tomorrow is kept unchanged.
     */
    private void checkDate() {
        if (dateBegin == null)
            dateBegin = DateTime.now();
        else if (dateBegin.isBefore(DateTime.now()))
            dateBegin = DateTime.now();
    }


    @Override
    public void resumeAction() {
        // The host is assumed to be a HomeScreen. The date is refreshed on every resume so a stale
        // start time is never searched.
        super.resumeAction();
        ((HomeScreen) getActivity()).toogleNavigationStationElement();
        ((HomeScreen) getActivity()).changeBurgerColor(Color.WHITE);
        checkDate();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumeAction();
        // onPause always unregisters, so a lookup still in progress must be registered again here.
        if (awaitingLocation)
            Position.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Position.unregister(this);
    }

    @Override
    public void OnLocationChanged(Location location) {
        // When no station is found near this fix, the listener stays registered and keeps waiting
        // for further updates.
        Station station = Station.nearLocation(location.getLatitude(), location.getLongitude(), 1);

        if (station != null) {
            this.station = CPPlace.newStation(station);
            searchStationField.setText(station.getDesignation());

            progressBar.setVisibility(View.INVISIBLE);
            awaitingLocation = false;

            Position.unregister(this);
        }

    }

    @Override
    public void onLayout() {

        // The height is known only once layout is done. The image starts with a margin of half the
        // panel height, matching the translation listener at translationY 0.
        bottomPanelHeight = bottomPanel.getHeight();
        int initialImageMarginBottom = bottomPanelHeight / 2;
        updateViewMargin(topImage, initialImageMarginBottom);

        Context context = getContext();
        Resources res = null;
        if (context != null) {
            res = context.getResources();
        }
        if (res != null) {

            Bitmap imageBackground;
            // The values 1 to 3 are equally likely. A value of 1 falls through to the default
            // image.
            int image = randomWithRange(1, 3);
            switch (image) {
                case 2:
                    imageBackground = BitmapFactory.decodeResource(res, R.drawable.station_image_one);
                    break;
                case 3:
                    imageBackground = BitmapFactory.decodeResource(res, R.drawable.station_image_two);
                    break;
                default:
                    imageBackground = BitmapFactory.decodeResource(res, R.drawable.station_image);
                    break;
            }

            topImage.setImageBitmap(imageBackground);
        }
    }

    private void updateViewMargin(View view, int marginBottom) {

        // The cast requires that the view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = marginBottom;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void onReceiveData(int requestCode, Intent data) {

        // A null intent is ignored, for example when the chooser or map returns without a result.
        if (data != null) {
            switch (requestCode) {
                case STATION_MAP_REQUEST_CODE:
                    processMapData(data);
                    break;
                case STATION_RESULT_ID:
                    processStationData(data);
                    break;
            }
        }

    }

    private void processStationData(Intent data) {
        // Only an intent carrying a "place" parcelable replaces the selection.
        if (data == null || data.getExtras() == null || !data.getExtras().containsKey("place"))
            return;

        station = data.getExtras().getParcelable("place");
        updateUI();
    }

    private void updateUI() {
        if (station != null) {
            // Location places, and places whose first station has no designation, trigger a
            // position lookup. All other places show the station name directly and stop any
            // lookup.
            if (station.isLocation() || station.getFirstStation() == null || station.getFirstStation().getDesignation() == null) {
                searchStationField.setText(R.string.search_station_fragment_getting_location);

                progressBar.setVisibility(View.VISIBLE);
                awaitingLocation = true;

                Position.register(this);

            } else {
                searchStationField.setText(station.getFirstStation().getDesignation());

                progressBar.setVisibility(View.INVISIBLE);
                awaitingLocation = false;

                Position.unregister(this);
            }

        }
    }

    private void processMapData(Intent data) {
        String stationID = data.getStringExtra("stationID");
        // An empty or missing ID is ignored. An unknown code also leaves the current selection
        // untouched.
        if (stationID == null || stationID.equals(""))
            return;

        Station station = Station.withCode(data.getStringExtra("stationID"));
        if (station != null) {
            this.station = CPPlace.newStation(station);
            searchStationField.setText(this.station.getFirstStation().getDesignation());
            progressBar.setVisibility(View.INVISIBLE);
            awaitingLocation = false;
            Position.unregister(this);
        }
    }

    private HomeScreen getHome() {

        return (HomeScreen) getActivity();
    }

    private int randomWithRange(int min, int max) {

        int range = (max - min) + 1;
        // Math.random is in [0,1), so the floored product lies in 0..range-1. For example, with
        // min 1 and max 3 the range is 3, and 0.999 × 3 = 2.997 floors to 2, giving 3.
        return (int) (Math.random() * range) + min;
    }
}
