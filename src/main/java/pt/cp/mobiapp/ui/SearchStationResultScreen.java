/*
 * Shows one station's timetable as two lists, departures and arrivals, with tabs to switch between
 * them. onCreate reads the station and begin time from the intent and the timetable from App, and
 * stamps each item with its day. When fewer than 50 items came back, it first fetches the next
 * day's stops, then populateLists splits the items into arrival and departure lists. Each list
 * gets a paging adapter with a load-more footer, and updateUI shows one list based on the
 * isDepartureSelected flag. Tapping a row fetches that train's schedule, stores it in App and
 * opens the single-result screen.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.animations.MarginTopAnimation;
import pt.cp.mobiapp.misc.AlertsManager;
import pt.cp.mobiapp.misc.CPError;
import pt.cp.mobiapp.misc.Dialogs;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.sale.S_Rules;
import pt.cp.mobiapp.model.server.S_Schedule;
import pt.cp.mobiapp.model.server.S_StationTimetableItem;
import pt.cp.mobiapp.model.server.S_StationTimetableObject;
import pt.cp.mobiapp.online.MyCPServices;

public class SearchStationResultScreen extends BaseActivity {


    @BindView(R.id.listContainer)
    public LinearLayout listContainer;

    @BindView(R.id.topbar)
    public LinearLayout topbar;

    @BindView(R.id.arrivals_tv)
    public TextViewWFont arrivalsTv;

    @BindView(R.id.departures_tv)
    public TextViewWFont departuresTv;



    @BindView(R.id.arrival_listview)
    public ListView arrivalListView;

    @BindView(R.id.departure_listview)
    public ListView departureListView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.departures_bottom_view)
    public View departuresBottomView;

    @BindView(R.id.arrivals_bottom_view)
    public View arrivalsBottomView;

    /**
     * Decides which tab updateUI shows. The tab listeners flip it only when it changes, so tapping
     * the active tab again does nothing.
     */
    public boolean isDepartureSelected = true;

    @BindView(R.id.toolbar_title)
    public TextViewWFont toolbarTitle;

    /**
     * Day of the first timetable request. Item dayInMillis values and the next-day request are
     * both derived from it.
     */
    public DateTime dateBegin = null;


    @BindView(R.id.no_matches_found)
    public LinearLayout noMatchesFound;


    @BindView(R.id.list_header_container)
    public LinearLayout listHeaderContainer;

    @BindView(R.id.occupancy_label)
    public TextViewWFont occupancyLabel;

    @BindView(R.id.origin_destination_label)
    public TextViewWFont originDestinationLabel;

    @BindView(R.id.no_matches_found_text_title)
    public TextViewWFont emptyStateTitle;

    @BindView(R.id.no_matches_found_text)
    public TextViewWFont emptyStateText;

    /**
     * Holds a copy of App's list, so next-day appends touch only this screen. The items are still
     * shared objects, so the dayInMillis stamps also show through App's list.
     */
    private ArrayList<S_StationTimetableItem> s_stationTimetableItems;
    public String stationCode; //Code of the station


    /**
     * Start offset, above its resting place, for the top bar in enterAnimation.
     */
    private int barHeight;

    private int listContainerHeight;

    /**
     * Filled only by populateLists. An item with both times appears in both lists, and row
     * positions in the item click listeners index into these lists.
     */
    private ArrayList<S_StationTimetableItem> arrivalList; //arrival ListView items
    private ArrayList<S_StationTimetableItem> departureList; //departure ListView items


    /**
     * Each adapter is built only when its list is non-empty, so it stays null for an empty list.
     */
    private SearchStationResultAdapter<S_StationTimetableItem> arrivalAdapter; //arrival adapter
    private SearchStationResultAdapter<S_StationTimetableItem> departureAdapter; //departure adapter
    private View arrivalFooterView; //arrival footerView
    private View departureFooterView; //departure footerView

    public boolean firstTime = true; //se for true estamos no primeiro request


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slides this screen in from the right; finish() plays the reverse pair.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_station_result_screen);

        googleAnalyticsScreenName("Pesquisa por Estação: Lista de Horários");

        // The toolbar serves as the action bar with an up arrow. Its own title is hidden because
        // toolbarTitle shows the station name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        String stationName = getIntent().getStringExtra("stationname");
        stationCode = getIntent().getStringExtra("stationcode");

        // The fallback -1 is used when the extra is absent.
        long millis = getIntent().getLongExtra("dateBegin", -1);
        dateBegin = new DateTime().withMillis(millis);


        if(stationName != null) {
            toolbarTitle.setText(stationName);
        }
        else {
            toolbarTitle.setText("");
        }


        // The occupancy column is shown only when S_Rules enables it. INVISIBLE keeps its space in
        // the header layout, unlike GONE.
        if(S_Rules.getEnableOccupation()){
            occupancyLabel.setVisibility(View.VISIBLE);
        }
        else{
            occupancyLabel.setVisibility(View.INVISIBLE);
        }


        s_stationTimetableItems = App.getInstance().getTimetableItems();

        // With no timetable in App there is nothing to list, so the screen closes. The return
        // skips the rest of setup, which would otherwise dereference the null list.
        if (s_stationTimetableItems == null){
            finish();
            return;
        }
        s_stationTimetableItems = new ArrayList<>(s_stationTimetableItems);

        String emptyStateTitleText = getString(R.string.search_station_result_no_results_title);
        // An empty title resource hides the title view instead of showing a blank line.
        if (emptyStateTitleText.isEmpty()) {
            emptyStateTitle.setVisibility(View.GONE);
        } else {
            emptyStateTitle.setVisibility(View.VISIBLE);
            emptyStateTitle.setText(emptyStateTitleText);
        }

        emptyStateText.setText(getString(R.string.search_station_result_no_results_text));

        departureList = new ArrayList<>();
        arrivalList = new ArrayList<>();

        // Stamping must come before the extra request, so first-day items carry dateBegin while
        // appended items get the next day's midnight.
        populateInitialArray();

        // For example, 30 items trigger a next-day fetch and the lists are built in its callback,
        // while 60 items build the lists now.
        if (firstTime && s_stationTimetableItems.size() < 50 ){  //Poucos resultados: pedir também os horários do dia seguinte
            makeExtraRequest();
        }

        else{
            populateLists();
        }
        firstTime = false;

        // On the extra-request path the lists are still empty here, so the empty state shows until
        // the callback runs populateLists.
        updateUI();
        departuresTv.callOnClick();


    }

    /**
     * Uses dateBegin's full timestamp, not the start of its day. makeDetailRequest later rebuilds
     * the request day from it.
     */
    private void populateInitialArray() {
        for (int i=0; i<s_stationTimetableItems.size(); i++) {
            s_stationTimetableItems.get(i).dayInMillis = dateBegin.getMillis();
        }
    }

    /**
     * Shows a processing dialog that both callbacks close. The request asks for the station's
     * stops from midnight of the day after dateBegin.
     */
    private void makeExtraRequest(){
        DateTime nextDay = dateBegin.plusDays(1).withTimeAtStartOfDay();
        loadingDialog = Dialogs.showProcessingDialog(this);

        MyCPServices.stationTimetable(stationCode, nextDay.toCalendar(Locale.getDefault()), null, new MyCPServices.StationTimetableCallback() {

            @Override
            public void onSuccess(S_StationTimetableObject timetableResponse) {
                closeLoadingDialog();
                // For example, a begin time of 14:30 stamps every appended item with 00:00 of the
                // following day.
                DateTime nextDay = new DateTime(dateBegin).plusDays(1).withTimeAtStartOfDay();

                // If the response or its stops are null, nothing is appended, and the first-day
                // items still go through populateLists below.
                if(timetableResponse != null && timetableResponse.getStationStops() != null){
                    ArrayList<S_StationTimetableItem> newArray = timetableResponse.getStationStops();

                    for (int i = 0; i < newArray.size(); i++) {
                        newArray.get(i).dayInMillis = nextDay.getMillis();
                        s_stationTimetableItems.add(newArray.get(i));
                    }
                }
                else{
                    startListeners();
                }

                if (s_stationTimetableItems != null){
                    populateLists();
                }
                else{
                    finish();
                }


            }

            @Override
            public void onError(CPError error) {
                closeLoadingDialog();
                // On error, the first-day items are still listed when there are any. Otherwise
                // only the listeners are attached, leaving the empty state that updateUI set. The
                // alert is shown in both cases.
                if(s_stationTimetableItems != null && !s_stationTimetableItems.isEmpty()) {
                    populateLists();
                }
                else{
                    startListeners();
                }
                AlertsManager.searchStationError(SearchStationResultScreen.this, error);
            }
        });
    }


    /**
     * Appends to the existing lists and adds footers, so it runs once per screen after every item
     * is stamped. It finishes by attaching the listeners that need the lists.
     */
    private void populateLists(){

        for (int i=0; i<s_stationTimetableItems.size(); i++) {
            // An item with neither time lands in neither list.
            if(s_stationTimetableItems.get(i).arrivalTime != null){
                arrivalList.add(s_stationTimetableItems.get(i));
            }

            if(s_stationTimetableItems.get(i).departureTime != null){
                departureList.add(s_stationTimetableItems.get(i));
            }
        }


        if(arrivalList.size() != 0){
            arrivalAdapter = new SearchStationResultAdapter<S_StationTimetableItem>(SearchStationResultScreen.this, arrivalList);
            arrivalAdapter.setDeparture(false);

            // The footer is inflated without a parent because the ListView attaches it through
            // addFooterView.
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            arrivalFooterView =  inflater.inflate(R.layout.station_results_footer_view, null, false);

            // The footer is added only when the adapter shows fewer rows than the list holds. Each
            // tap asks the adapter for more rows and removes the footer once the counts match.
            if(arrivalAdapter.getCount() < arrivalList.size()){
                arrivalListView.addFooterView(arrivalFooterView);

                arrivalFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.print("Clicked");
                        arrivalAdapter.addElements();
                        arrivalAdapter.notifyDataSetChanged();

                        if(arrivalAdapter.getCount() == arrivalList.size()){
                            arrivalListView.removeFooterView(arrivalFooterView);
                        }
                    }
                });
            }

            // addFooterView comes before setAdapter, the order older Android versions require. The
            // list starts hidden because departures is the default tab.
            arrivalListView.setAdapter(arrivalAdapter);
            arrivalListView.setVisibility(View.GONE);
        }

        if(departureList.size() != 0){


            // The departures tab is the default, so this list is made visible here. An empty
            // departure list shows the no-matches view instead.
            listHeaderContainer.setVisibility(View.VISIBLE);
            departureListView.setVisibility(View.VISIBLE);
            arrivalListView.setVisibility(View.GONE);
            noMatchesFound.setVisibility(View.GONE);

            departureAdapter = new SearchStationResultAdapter<S_StationTimetableItem>(SearchStationResultScreen.this, departureList);
            departureAdapter.setDeparture(true);

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            departureFooterView =  inflater.inflate(R.layout.station_results_footer_view, null, false);

            if(departureAdapter.getCount() < departureList.size()){
                departureListView.addFooterView(departureFooterView);

                departureFooterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.print("Clicked");
                        departureAdapter.addElements();
                        departureAdapter.notifyDataSetChanged();

                        if(departureAdapter.getCount() == departureList.size()){
                            departureListView.removeFooterView(departureFooterView);
                        }
                    }
                });
            }

            departureListView.setAdapter(departureAdapter);

        }

        else{
            listHeaderContainer.setVisibility(View.GONE);
            arrivalListView.setVisibility(View.GONE);
            departureListView.setVisibility(View.GONE);
            noMatchesFound.setVisibility(View.VISIBLE);
        }

        startListeners();




    }

    private void makeDetailRequest(S_StationTimetableItem stationTimetableItem, String Hour, String Platform){


        // Rebuilding the day from dayInMillis makes a next-day row request that day's train
        // schedule.
        DateTime day = new DateTime().withMillis(stationTimetableItem.dayInMillis);

        loadingDialog = Dialogs.showProcessingDialog(this);
        MyCPServices.trainSchedule(stationTimetableItem.trainNumber, day.toCalendar(Locale.getDefault()), new MyCPServices.TrainScheduleCallback() {

            @Override
            public void onSuccess(S_Schedule schedule) {
                closeLoadingDialog();
                // The schedule is stored in App before the detail screen opens; the intent carries
                // only date, station, hour and platform.
                App.getInstance().setS_schedule(schedule);

                openDetailScreen(day, Hour, Platform);


            }

            @Override
            public void onError(CPError error) {
                // On error the alert is shown and the dialog is closed, and no screen opens.
                AlertsManager.searchStationError(SearchStationResultScreen.this, error);
                closeLoadingDialog();
            }

        });


    }

    /**
     * Hour and Platform are the time and platform of the tapped row, taken from the arrival or
     * departure side that was tapped.
     */
    private void openDetailScreen(DateTime day, String Hour, String Platform){
        Intent i = new Intent(this, SearchStationSingleResult.class);
        i.putExtra("date", day.getMillis());
        i.putExtra("stationcode", stationCode);
        i.putExtra("Hour", Hour);
        i.putExtra("Platform", Platform);
        startActivity(i);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * May run more than once. Each setter replaces the view's earlier listener, so repeated calls
     * do not stack handlers.
     */
    private void startListeners(){

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        arrivalsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isDepartureSelected){
                    isDepartureSelected = false;
                    updateUI();
                }
            }
        });

        departuresTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!isDepartureSelected){
                    isDepartureSelected = true;
                    updateUI();
                }
            }
        });

        arrivalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added, so a row position matches the index in arrivalList.
                makeDetailRequest(arrivalList.get(i), arrivalList.get(i).arrivalTime, arrivalList.get(i).platform);
            }
        });

        departureListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                makeDetailRequest(departureList.get(i),departureList.get(i).departureTime, departureList.get(i).platform);
            }
        });


    }

    /**
     * Shows the selected tab's underline and list, or the no-matches view when that tab's list is
     * empty.
     */
    private void updateUI(){
        if(!isDepartureSelected){
            departuresBottomView.setVisibility(View.GONE);
            arrivalsBottomView.setVisibility(View.VISIBLE);
            // Arrival rows label the column as origin; departure rows label it as destination.
            originDestinationLabel.setText(R.string.origin);
            if(arrivalList.size() != 0){

                listHeaderContainer.setVisibility(View.VISIBLE);
                arrivalListView.setVisibility(View.VISIBLE);
                departureListView.setVisibility(View.GONE);
                noMatchesFound.setVisibility(View.GONE);
            }
            else{
                listHeaderContainer.setVisibility(View.GONE);
                arrivalListView.setVisibility(View.GONE);

                departureListView.setVisibility(View.GONE);
                noMatchesFound.setVisibility(View.VISIBLE);
            }
        }
        else{
            departuresBottomView.setVisibility(View.VISIBLE);
            arrivalsBottomView.setVisibility(View.GONE);
            originDestinationLabel.setText(R.string.destination);
            if(departureList.size() != 0){

                    listHeaderContainer.setVisibility(View.VISIBLE);
                    departureListView.setVisibility(View.VISIBLE);
                    arrivalListView.setVisibility(View.GONE);
                    noMatchesFound.setVisibility(View.GONE);
            }
            else{
                listHeaderContainer.setVisibility(View.GONE);
                arrivalListView.setVisibility(View.GONE);

                departureListView.setVisibility(View.GONE);
                noMatchesFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Plays the reverse slide for every close path: the back arrow, a missing timetable, or a
     * failed extra request.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onLayout() {
        super.onLayout();
    }

    /**
     * Slides the top bar from -barHeight down to 0 with an overshoot over 550 ms. It starts after
     * the 400 ms post delay plus the 300 ms start offset.
     */
    private void enterAnimation() {
        final MarginTopAnimation topAnim = new MarginTopAnimation(topbar, -barHeight, 0, MarginTopAnimation.LayoutType.LINEAR_LAYOUT);
        topAnim.setStartOffset(300L);
        topAnim.setInterpolator(new OvershootInterpolator());
        topAnim.setDuration(550);

        final AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(topAnim);

        // The Handler uses the calling thread's looper. runOnUiThread runs the animation at once
        // when it is already on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SearchStationResultScreen.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topbar.startAnimation(animSet);
                    }
                });
            }
        }, 400L);
    }

}
