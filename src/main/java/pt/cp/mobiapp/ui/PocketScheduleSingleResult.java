/*
 * Shows one pocket-schedule travel solution in detail. Its toolbar header carries origin,
 * destination and a formatted date, and a summary row gives transfers, duration and services.
 * Below these comes a vertical list of legs whose departure rows expand to show intermediate
 * stops. onCreate takes the schedules from the App singleton and runs initHeader, which picks
 * travelSolution from the intent's timetable and position indices. computeGeneralInfo and addTrip
 * both read travelSolution, so they run after it. computeGeneralInfo also builds the hint text
 * shown by the tooltip button.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.server.S_PocketSchedules;
import pt.cp.mobiapp.model.server.S_Timetable;
import pt.cp.mobiapp.model.server.S_TravelSection;
import pt.cp.mobiapp.model.server.S_TravelSolution;

public class PocketScheduleSingleResult extends BaseActivity {

    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.services)
    TextViewWFont services;

    @BindView(R.id.duration)
    TextViewWFont duration;

    @BindView(R.id.overflow)
    TextViewWFont overflow;

    /**
     * Header labels looked up from the custom action bar view in initHeader, not bound by id like
     * the fields above.
     */
    TextViewWFont origin_tv, origin_date_tv, destination_tv;
    /**
     * Starts as the App singleton's shared schedules; populateHeader swaps in the shared pocket
     * item's schedules if any required part is missing.
     */
    private S_PocketSchedules schedules;
    private S_TravelSolution travelSolution;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Shows the services legend built in computeGeneralInfo in a tooltip anchored below the hint
     * button; before that method runs, the text is empty.
     */
    @OnClick(R.id.hint_tooltip)
    public void showHint() {
        ToolTipLayout tipContainer;
        tipContainer = (ToolTipLayout) findViewById(R.id.tooltip_container);

        final View view = getLayoutInflater().inflate(R.layout.tooltip, null);
        TextViewWFont text = (TextViewWFont) view.findViewById(R.id.hint_text);
        text.setText(hint);

        ToolTip aToolTip = new ToolTip.Builder(this)
                .anchor(hintTooltipBt)
                .gravity(Gravity.BOTTOM)
                .color(getResources().getColor(R.color.hint_text_grey_alpha))
                .contentView(view)
                .build();
        tipContainer.addTooltip(aToolTip);
    }

    @BindView(R.id.hint_tooltip)
    ImageView hintTooltipBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the slide-in-from-right transition applies to this
        // activity's entry.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_schedule_single_result);
        googleAnalyticsScreenName("Horários de Bolso: Detalhe de Horário");
        schedules = App.getInstance().getSharedPocketSchedules();
        // Order matters because initHeader sets travelSolution, which the next two calls
        // dereference. A null or out-of-range value surfaces as an exception and is caught below.
        try{
            initHeader();
        computeGeneralInfo();
        addTrip();
        } catch (Exception e){
            finishAndGoHome();
        }
    }

    /**
     * For each section a departure row and then an arrival row are appended. With two sections the
     * content reads departure, arrival, transfer divider, departure, arrival, because
     * populateOriginRow inserts the divider first.
     */
    private void addTrip() {
        LayoutInflater inflater = getLayoutInflater();
        int size = travelSolution.getTravelSections().length;
        for (int x = 0; x < size; x++) {
            View body = inflater.inflate(R.layout.schedule_detail_exp_view, null);
            View header = inflater.inflate(R.layout.schedule_detail_header, null);
            // Stop lists start expanded only for a direct trip, one with zero transfers.
            populateOriginRow(body, travelSolution.getTravelSections()[x], x, travelSolution.getTransferCount() == 0);
            popuplateDestinationRow(header, travelSolution.getTravelSections()[x]);
            content.addView(body);
            content.addView(header);
        }
    }

    private void populateOriginRow(View row, final S_TravelSection section, int position, boolean isOneGo) {
        // The divider is added here, before the caller appends this row, so it lands between the
        // previous leg's arrival and this departure.
        if (position > 0) {
            LayoutInflater inflater = getLayoutInflater();
            View transb = inflater.inflate(R.layout.schedule_detail_transb, null);
            content.addView(transb);
        }
        TextViewWFont hour_lbl, station_lbl, trainNr_lbl;
        View stick_top;
        ImageView train_icon;
        LinearLayout table;
        final CustomExpandableLayout table_hidden2 = (CustomExpandableLayout) row.findViewById(R.id.expandableLayout);
        hour_lbl = (TextViewWFont) table_hidden2.findViewById(R.id.hour_lbl);
        station_lbl = (TextViewWFont) table_hidden2.findViewById(R.id.station_lbl);
        stick_top = table_hidden2.findViewById(R.id.stick_top);
        train_icon = (ImageView) table_hidden2.findViewById(R.id.train_icon);
        table = (LinearLayout) table_hidden2.findViewById(R.id.table);
        trainNr_lbl = (TextViewWFont) table_hidden2.findViewById(R.id.train_nr_lbl);

        final ImageView arrow = (ImageView) table_hidden2.findViewById(R.id.arrow);
        if (isOneGo) {
            // On a direct trip the stop list is opened up front, and the arrow icon below then
            // follows the open state.
            table_hidden2.expand(false);
        }
        arrow.setImageResource(table_hidden2.isOpened() ? R.drawable.final_arrow_up : R.drawable.final_arrow_down);
        stick_top.setVisibility(View.INVISIBLE);
        hour_lbl.setText(section.getDepartureTime());
        station_lbl.setText(section.getDepartureStation().designation);
        // The service code is looked up through App and resolves to its short description; a null
        // code or unknown service gives an empty name.
        String serviceName = section.getServiceCode() != null && App.getInstance().getService(section.getServiceCode().code, "SERVICE") != null ? App.getInstance().getService(section.getServiceCode().code, "SERVICE").getShortDescription() : "";
        // For example, short description "IC" and train 520 give "IC 520", while a train number of
        // 0 or less leaves just "IC".
        trainNr_lbl.setText(serviceName + (section.getTrainNumber() > 0 ? " " + section.getTrainNumber() : ""));
        // The train icon is hidden only when the label is exactly "TC", so a TC service with a
        // train number still shows it.
        if (trainNr_lbl.getText().equals("TC")) {
            train_icon.setVisibility(View.GONE);
        }
        ///// EXPAND ARROW ANIMATION
        table_hidden2.setListener(new CustomExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand() {
                arrow.setImageResource(R.drawable.final_arrow_up);

            }

            @Override
            public void onClose() {

                arrow.setImageResource(R.drawable.final_arrow_down);
            }
        });
        // The first and last stops are the leg's own departure and arrival, so only indices 1 to
        // n-2 become hidden rows; with 4 stops, x takes 1 and 2.
        int trainItens = section.getTrainStops().length;
        LayoutInflater inflater = getLayoutInflater();
        if (trainItens - 2 > 0) {       //IF there are intermediate routes
            for (int x = 1; x < trainItens - 1; x++) {
                View hidden_row = inflater.inflate(R.layout.schedule_detail_expanded_row, null);
                TextViewWFont hour_lbl_, station_lbl_;
                hour_lbl_ = (TextViewWFont) hidden_row.findViewById(R.id.hour_lbl);
                station_lbl_ = (TextViewWFont) hidden_row.findViewById(R.id.station_lbl);
                hour_lbl_.setText(section.getTrainStops()[x].getDeparture());
                station_lbl_.setText(section.getTrainStops()[x].getStation().designation);
                table.addView(hidden_row);
            }
        } else {    //if no intermediate routes, hide the expanding arrow.
            arrow.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The arrival row reuses the header layout, with the bottom connector, train info and arrow
     * hidden so only time and station remain.
     */
    private void popuplateDestinationRow(View row, final S_TravelSection section) {
        TextViewWFont hour_lbl, station_lbl;
        View stick_bottom;
        View train_info;
        ImageView arrow;

        hour_lbl = (TextViewWFont) row.findViewById(R.id.hour_lbl);
        station_lbl = (TextViewWFont) row.findViewById(R.id.station_lbl);
        stick_bottom = row.findViewById(R.id.stick_bottom);
        train_info = row.findViewById(R.id.train_info);
        arrow = (ImageView) row.findViewById(R.id.arrow);

        stick_bottom.setVisibility(View.INVISIBLE);
        hour_lbl.setText(section.getArrivalTime());
        station_lbl.setText(section.getArrivalStation().designation);
        train_info.setVisibility(View.INVISIBLE);
        arrow.setVisibility(View.INVISIBLE);
    }

    private void initHeader() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A custom search-style view replaces the title, which was switched off just above.
        View view = LayoutInflater.from(this).inflate(R.layout.search_action_bar, null);
        getSupportActionBar().setCustomView(view);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // The custom view's parent is the toolbar; zeroing its content insets, together with
        // MATCH_PARENT width, lets the view span edge to edge.
        Object parent = view.getParent();
        ((Toolbar) parent).setContentInsetsAbsolute(0, 0);
        ViewGroup.LayoutParams params = getSupportActionBar().getCustomView().getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getSupportActionBar().getCustomView().setLayoutParams(params);
        origin_tv = (TextViewWFont) getSupportActionBar().getCustomView().findViewById(R.id.origin_tv);
        destination_tv = (TextViewWFont) getSupportActionBar().getCustomView().findViewById(R.id.destination_tv);
        origin_date_tv = (TextViewWFont) getSupportActionBar().getCustomView().findViewById(R.id.date_lbl);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
       populateHeader();

    }



    private String hint = "";

    private void populateHeader(){
        // Both indices are required to pick a travel solution, so a missing one closes the screen.
        if(!getIntent().getExtras().containsKey("position")){
            finish();
            return;
        }
        if(!getIntent().getExtras().containsKey("selectedTimeTable")){
            finish();
            return;
        }
        int position = getIntent().getExtras().getInt("position");
        int selectedTimeTable = getIntent().getExtras().getInt("selectedTimeTable");

        if(App.getInstance().getSharedPocketItem() == null || App.getInstance().getSharedPocketItem().getSchedules() == null){
            finish();
        }
        // Falls back to the shared pocket item's schedules when the App-level copy lacks
        // timetables, stations or a start date.
        if (schedules == null || schedules.getTimetables() == null || schedules.getArrivalStation() == null || schedules.getDepartureStation() == null || schedules.getStartDate() == null) {
            schedules = App.getInstance().getSharedPocketItem().getSchedules();
        }
        if (schedules == null || schedules.getTimetables() == null || schedules.getArrivalStation() == null || schedules.getDepartureStation() == null || schedules.getStartDate() == null) {
            finish();
        }

        // The timetable index picks the day, then position picks the solution within it; an index
        // outside either array throws and is caught in onCreate.
        S_Timetable timetable = schedules.getTimetables()[selectedTimeTable];
        travelSolution = timetable.travelSolutions[position];
        origin_tv.setText(schedules.getDepartureStation().designation);
        destination_tv.setText(schedules.getArrivalStation().designation);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // The raw travelDate is shown first and kept if it does not parse as yyyy-MM-dd; otherwise
        // the label is replaced with a formatted one.
        origin_date_tv.setText(timetable.travelDate);
        DateTime d;
        try {
            d = new DateTime(format.parse(timetable.travelDate));
            // The day of month is zero-padded to two digits, so 5 becomes "05".
            String day = String.format("%1$02d", d.dayOfMonth().get());
            String month = d.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();
            // Builds the capitalised short weekday, the padded day and the lowercased short month
            // in the default locale, separated by spaces.
            String date = StringUtils.capitalize(d.dayOfWeek().getAsShortText()) + " " + day + " " + month;
            origin_date_tv.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void computeGeneralInfo() {
        // The transfer count is shown as plain text; 0 means a direct trip.
        overflow.setText("" + travelSolution.getTransferCount());

        String duration_time = travelSolution.getDuration();
        duration.setText(duration_time);

        String services_ = "";
        String services = travelSolution.getServices();
        String code;

        Service s;
        if (services != null) { //IF THE SERVICES STRING HAS ANYTHING, APPEND IT TO LABEL
            // Service codes arrive pipe-separated. Each code becomes its short description, or the
            // raw code if unknown, rejoined with " | ". For "A|B" with only A known, the label
            // reads "<short A> | B" and hint gets one "short - long" line for A.
            String arr[] = services.split("\\|");
            for (int x = 0; x < arr.length; x++) {
                code = arr[x];
                s = App.getInstance().getService(code, "SERVICE");
                services_ += (x > 0 ? " | " : "") + (s != null ? s.getShortDescription() : code);

                if (s != null) {
                    hint += (hint.length() > 0 ? "\n" : "") + s.getShortDescription() + " - " + s.getLongDescription();
                }
            }
            services = services_;
        } else
            services = "-";     //if no service is provided, place "-"
        this.services.setText(services);
    }

    /**
     * Closing slides back to the right, mirroring the entry transition set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();

        overridePendingTransition(R.anim.enter_from_left,R.anim.exit_to_right);

    }
}
