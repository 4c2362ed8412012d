/*
 * Shows the detail of one train schedule picked from a station search: a toolbar title with the
 * station name and date, the service, train number and platform, and the train's stops from first
 * to last. onCreate reads the date, station code, hour and platform from the launching intent and
 * the schedule from the App singleton, then runs initHeader, computeGeneralInfo and addTrip in
 * that order. All three read the station, dateTime and schedule fields that onCreate sets just
 * before them. Missing input, or any exception thrown by those three steps, closes the screen, and
 * every close plays a slide-to-the-right transition.
 */
package pt.cp.mobiapp.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CPPreferences;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.Station;
import pt.cp.mobiapp.model.server.S_Schedule;
import pt.cp.mobiapp.model.server.S_TrainStation;

public class SearchStationSingleResult extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextViewWFont title_tv;
    @BindView(R.id.hour)
    TextViewWFont title_date_tv;

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.services)
    TextViewWFont services;
    @BindView(R.id.train_name)
    TextViewWFont trainName;
    @BindView(R.id.platform)
    TextViewWFont platform;
    /**
     * Stays null until onCreate has a valid date; popuplateHeader writes the date line only when
     * it is set.
     */
    private DateTime dateTime = null;
    private Station station;
    private S_Schedule schedule;
    private String hour;
    private String platformText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_station_single_result);
        googleAnalyticsScreenName("Pesquisa por Estação: Detalhe de Horário");
        // -1 marks a missing "date" extra and is one of the three values checked below.
        Long dateMillis = getIntent().getLongExtra("date", -1);
        String stationCode = getIntent().getStringExtra("stationcode");
        hour = getIntent().getStringExtra("Hour");
        schedule = App.getInstance().getS_schedule();
        platformText = getIntent().getStringExtra("Platform");
        // The date, station code and App schedule are all required; finish() only schedules the
        // close, so the setup below still runs either way.
        if (dateMillis != -1 && stationCode != null && schedule != null) {
            dateTime = new DateTime().withMillis(dateMillis);
            station = Station.withCode(stationCode);
        } else {
            finish();
        }
        // Any exception from the three setup steps, for example from reading a field that was
        // never set, is caught here and closes the screen instead of crashing it.
        try {
            initHeader();
            computeGeneralInfo();
            addTrip();
        } catch (Exception e) {
            finish();
        }


    }

    /**
     * Builds two rows: the upper one shows the first stop, with every stop between first and last
     * in its nested table, and the lower one shows the last stop. For 5 stops, index 0 fills the
     * upper row, indices 1 to 3 become table rows and index 4 fills the lower row; with one stop,
     * both rows show it and the table stays empty.
     */
    private void addTrip() {
        LayoutInflater inflaterStops = getLayoutInflater();
        View stopsHeaderRow = inflaterStops.inflate(R.layout.station_search_detail_layout, null);
        View stopsBottomRow = inflaterStops.inflate(R.layout.station_search_detail_header, null);
        // finish() does not leave this method, so an empty stop array makes the index read below
        // throw, which onCreate's catch handles.
        if (schedule.getTrainStops() == null || schedule.getTrainStops().length <= 0) {
            finish();
        }
        populateOriginRow(stopsHeaderRow, schedule.getTrainStops()[0]);
        popuplateDestinationRow(stopsBottomRow, schedule.getTrainStops()[schedule.getTrainStops().length - 1]);

        content.addView(stopsHeaderRow);
        content.addView(stopsBottomRow);
    }

    /**
     * The first stop shows its departure time, and its hour and name turn bold when its code
     * equals the searched station's code; the top bar is hidden because nothing comes before it.
     */
    private void populateOriginRow(View stopsHeaderRow, S_TrainStation trainStation) {
        TextViewWFont hour_tv = (TextViewWFont) stopsHeaderRow.findViewById(R.id.hour_lbl);
        TextViewWFont station_tv = (TextViewWFont) stopsHeaderRow.findViewById(R.id.station_lbl);
        View grayBar = stopsHeaderRow.findViewById(R.id.stick_top);
        LinearLayout table = (LinearLayout) stopsHeaderRow.findViewById(R.id.table);
        ImageView delay_arrow = (ImageView) stopsHeaderRow.findViewById(R.id.arrow);
        delay_arrow.setVisibility(View.GONE);
        if (station.getCode().equals(trainStation.getStation().code)) {
            hour_tv.setTypeface(station_tv.getTypeface(), Typeface.BOLD);
            station_tv.setTypeface(station_tv.getTypeface(), Typeface.BOLD);
        }

        grayBar.setVisibility(View.INVISIBLE);
        hour_tv.setText(trainStation.getDeparture());
        station_tv.setText(trainStation.getStation().designation);


        int length = schedule.getTrainStops().length;
        LayoutInflater inflaterStops = getLayoutInflater();
        // intermediate stops, between the first and the last one
        for (int i = 1; i < length - 1; i++) {
            View row = inflaterStops.inflate(R.layout.schedule_detail_expanded_row, null);
            TextViewWFont station_lbl = (TextViewWFont) row.findViewById(R.id.station_lbl);
            TextViewWFont hour_lbl = (TextViewWFont) row.findViewById(R.id.hour_lbl);

            hour_lbl.setText(schedule.getTrainStops()[i].getDeparture());
            station_lbl.setText(schedule.getTrainStops()[i].getStation().designation);

            // Intermediate rows bold only the station label; the null typeface means the default
            // family in bold.
            if (station.getCode().equals(schedule.getTrainStops()[i].getStation().code)) {
                station_lbl.setTypeface(null, Typeface.BOLD);
            }
            table.addView(row);
        }
    }

    /**
     * The last stop shows its arrival time rather than its departure, and is never set bold for
     * the searched station.
     */
    private void popuplateDestinationRow(View stopsBottomRow, S_TrainStation trainStation) {
        TextViewWFont hour_tv = (TextViewWFont) stopsBottomRow.findViewById(R.id.hour_lbl);
        TextViewWFont station_tv = (TextViewWFont) stopsBottomRow.findViewById(R.id.station_lbl);
        View whiteBar = stopsBottomRow.findViewById(R.id.stick_bottom);
        View train_info = stopsBottomRow.findViewById(R.id.train_info);
        ImageView delay_arrow = (ImageView) stopsBottomRow.findViewById(R.id.arrow);

        delay_arrow.setVisibility(View.GONE);
        whiteBar.setVisibility(View.INVISIBLE);
        hour_tv.setText(trainStation.getArrival());
        station_tv.setText(trainStation.getStation().designation);
        train_info.setVisibility(View.INVISIBLE);
        // This later INVISIBLE replaces the GONE set above, so the arrow keeps its space in the
        // layout.
        delay_arrow.setVisibility(View.INVISIBLE);


    }

    /**
     * Uses the toolbar as the action bar with an up arrow and hides the built-in title, since the
     * station name goes into the toolbar's own text view; the arrow closes the screen through the
     * overridden finish().
     */
    private void initHeader() {

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        popuplateHeader();


    }

    /**
     * Checks the extras and stop list again; either early return leaves the title and date empty
     * while the close is pending.
     */
    private void popuplateHeader() {
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }


        if (schedule == null || schedule.getTrainStops() == null || schedule.getTrainStops().length == 0) {
            finish();
            return;
        }
        title_tv.setText(station.getDesignation());
        if (dateTime != null) {
            // The day of month is zero-padded to two digits, so the 5th becomes "05".
            String day = String.format("%1$02d", dateTime.dayOfMonth().get());
            String month = dateTime.monthOfYear().getAsShortText(Locale.getDefault());
            // Joins the capitalised short weekday name, the padded day, the lower-cased short
            // month name in the default locale, a comma and the "Hour" extra, e.g. day 5 and hour
            // "14:30" give "<Weekday> 05 <month>, 14:30".
            String s = StringUtils.capitalize(dateTime.dayOfWeek().getAsShortText()) + " " + day + " " + month.toLowerCase()+ ", " + hour;

            title_date_tv.setText(s);
        }
    }


    /**
     * Fills the service, train number and platform labels from the schedule and the "Platform"
     * extra.
     */
    private void computeGeneralInfo() {
        if (schedule != null && schedule.getServiceCode() != null) {
            String language = CPPreferences.getInstanciatedLanguage();
            Service service = Service.withCodeAndLang(schedule.getServiceCode().code, language);
            // A service unknown in this language shows the server's designation, as the list does.
            String ref = service != null ? service.getLongDescription() : schedule.getServiceCode().designation;
            services.setText(ref);
        } else {
            // "-" stands in for a schedule that has no service code.
            services.setText("-");
        }

        if (schedule != null && schedule.getTrainNumber() != null) {
            // Concatenating with "" turns the train number into text.
            trainName.setText("" + schedule.getTrainNumber());
        }
        if (platformText != null) {
            // The platform extra is shown after the localised "platform" label; when it is absent,
            // the label is removed from the layout.
            platform.setText(getString(R.string.platform) + " " + platformText);
        } else {
            platform.setVisibility(View.GONE);
        }
    }

    /**
     * Every close path, including the toolbar arrow and the error paths in onCreate, plays the
     * enter-from-left / exit-to-right animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
