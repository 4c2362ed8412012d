/*
 * Shows the details of one schedule picked from a search result list: it reads the direction and
 * list position from the intent extras, maps the position to the real index in the stored search
 * results, and fills in the route header, the price, duration and services summary, and a timeline
 * of travel sections. onCreate must run initHeader first, because populateHeader (called from it)
 * sets schedule and isIda, which computeGeneralInfo and addTrip then read. computeGeneralInfo
 * builds the hint text that showHint displays. The buy button stores the schedule in the app-wide
 * sale container as the outward or return trip and closes the screen.
 */
package pt.cp.mobiapp.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ryanharter.android.tooltips.ToolTip;
import com.ryanharter.android.tooltips.ToolTipLayout;

import java.util.Locale;

import org.joda.time.DateTime;

import pt.cp.mobiapp.App;
import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomExpandableLayout;
import pt.cp.mobiapp.misc.PricesPrinter;
import pt.cp.mobiapp.misc.PricesPrinterResult;
import pt.cp.mobiapp.misc.SearchConfigs;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;
import pt.cp.mobiapp.model.Service;
import pt.cp.mobiapp.model.sale.SaleContainer;
import pt.cp.mobiapp.model.server.S_ScheduleResponse;
import pt.cp.mobiapp.model.server.S_ScheduleResult;
import pt.cp.mobiapp.model.server.S_TravelSection;

public class ScheduleSingleResultActivity extends BaseActivity {
    @BindView(R.id.content)
    LinearLayout content;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Header labels live in the custom action bar inflated by initHeader, so they are looked up
     * there and not bound with the other views.
     */
    private TextViewWFont origin_tv, destination_tv, origin_date_tv;

    /**
     * Selected schedule, set by populateHeader from the stored search results; it stays null until
     * then.
     */
    private S_ScheduleResult schedule;

    @BindView(R.id.promo_area)
    LinearLayout promoArea;

    @BindView(R.id.price_normal_layout)
    LinearLayout pricesNormalArea;

    @BindView(R.id.price_normal)
    TextViewWFont price_normal;

    @BindView(R.id.price_promo)
    TextViewWFont price_promo;

    @BindView(R.id.duration)
    TextViewWFont duration;

    /**
     * Shows the schedule's transfer count, set in computeGeneralInfo.
     */
    @BindView(R.id.overflow)
    TextViewWFont overflow;

    @BindView(R.id.services)
    TextViewWFont services;

    @BindView(R.id.hint_tooltip)
    ImageView hintTooltipBt;

    @BindView(R.id.divider)
    LinearLayout divider;

    @BindView(R.id.buy_bt)
    Button buyBt;

    @BindView(R.id.platform)
    TextViewWFont platform;
    /**
     * True for the outward leg; it picks both the result array read in populateHeader and the sale
     * container slot written in buyButton, and is overwritten from the "isIda" extra.
     */
    private boolean isIda = true;

    /**
     * Lines of "short - long" descriptions for each known service, separated by newlines, appended
     * by computeGeneralInfo and shown by showHint.
     */
    private String hint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slide-in animation; finish plays the mirrored one on the way out.
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_single_screen);
        googleAnalyticsScreenName("Pesquisa de Horários: Detalhe de horário");
        // Every setup step depends on populateHeader having found a schedule, so any exception
        // thrown during setup leaves this screen through finishAndGoHome.
        try {
            initHeader();
            computeGeneralInfo();
            addTrip();
            // Schedules that cannot be bought online never show the buy option or its divider.
            if(!schedule.isSaleableOnline()) {
                divider.setVisibility(View.GONE);
                buyBt.setVisibility(View.GONE);
            } else if (App.getInstance().getSaleContainer() != null) {
                // Compared against the sale slot for the same direction, so an outward schedule is
                // only matched against the stored outward trip.
                S_ScheduleResult trip;
                if (isIda) {
                    trip = App.getInstance().getSaleContainer().getOutwardTrip();
                } else {
                    trip = App.getInstance().getSaleContainer().getReturnTrip();
                }
                // Hide the buy option when this schedule is already in the sale
                if (trip != null && schedule == trip && schedule.equals(trip)) {
                    divider.setVisibility(View.GONE);
                    buyBt.setVisibility(View.GONE);
                }
            }
        } catch(Exception e) {
            finishAndGoHome();
        }
    }

    /**
     * Adds each travel section as an origin row followed by a destination row; populateOriginRow
     * inserts a transfer row before every section after the first, so two sections give origin0,
     * dest0, transfer, origin1, dest1.
     */
    private void addTrip() {
        LayoutInflater inflater = getLayoutInflater();
        // A schedule with zero transfers counts as direct, so its single origin row starts
        // expanded.
        int trav = schedule.getTravelSections().length;
        for (int i = 0; i < trav; i++) {
            View originRow = inflater.inflate(R.layout.schedule_detail_exp_view, null);
            View destinationRow = inflater.inflate(R.layout.schedule_detail_header, null);
            populateOriginRow(originRow, schedule.getTravelSections()[i], i, schedule.getTransferCount() == 0);
            popuplateDestinationRow(destinationRow, schedule.getTravelSections()[i]);
            content.addView(originRow);
            content.addView(destinationRow);
        }
    }

    private void populateOriginRow(View originRow, S_TravelSection section, int position, boolean isDirect) {
        if (position > 0) {
            View transferRow = getLayoutInflater().inflate(R.layout.schedule_detail_transb, null);
            content.addView(transferRow);
        }
        CustomExpandableLayout row = originRow.findViewById(R.id.expandableLayout);
        TextViewWFont hour = row.findViewById(R.id.hour_lbl);
        TextViewWFont station = row.findViewById(R.id.station_lbl);
        View stickTop = row.findViewById(R.id.stick_top);
        View stickBottom = row.findViewById(R.id.stick_bottom);
        View circle = row.findViewById(R.id.circle_point);
        View trainInfo = row.findViewById(R.id.train_info);
        ImageView trainIcon = row.findViewById(R.id.train_icon);
        LinearLayout table = row.findViewById(R.id.table);
        TextViewWFont trainNrLbl = row.findViewById(R.id.train_nr_lbl);
        // Each row shows its own section's platform, not the screen's one.
        TextViewWFont platform = row.findViewById(R.id.platform);

        final ImageView arrow = row.findViewById(R.id.arrow);
        
        // Direct trips open the stop list by default, and the arrow then reflects whichever state
        // the row is in.
        if (isDirect) row.expand(false);
        arrow.setImageResource(row.isOpened() ? R.drawable.final_arrow_up : R.drawable.final_arrow_down);

        // The departure is the first point of the section, so no line is drawn above its dot.
        stickTop.setVisibility(View.INVISIBLE);
        hour.setText(section.getDepartureTime());
        station.setText(section.getDepartureStation().designation);

        if(section.getDeparturePlatform() != null) {
            platform.setText(getString(R.string.platform)+" "+section.getDeparturePlatform());
        } else {
            platform.setVisibility(View.GONE);
        }

        // Looks up the service code in the "SERVICE" category; a null code or an unknown service
        // gives an empty name.
        String serviceName = section.getServiceCode() != null && App.getInstance().getService(section.getServiceCode().code, "SERVICE") != null ? App.getInstance().getService(section.getServiceCode().code, "SERVICE").getShortDescription() : "";

        // For example, short name "IC" with train number 123 gives "IC 123"; a train number of 0
        // or less gives just "IC".
        trainNrLbl.setText(serviceName + (section.getTrainNumber() > 0 ? " " + section.getTrainNumber() : ""));
        // The icon is hidden only when the whole label is exactly "TC", which happens when no
        // train number is appended.
        if(trainNrLbl.getText().equals("TC")) {
            trainIcon.setVisibility(View.GONE);
        }
        row.setListener(new CustomExpandableLayout.OnExpandListener() {
            @Override
            public void onExpand() {
                arrow.setImageResource(R.drawable.final_arrow_up);
            }

            @Override
            public void onClose() {
                arrow.setImageResource(R.drawable.final_arrow_down);
            }

        });

        // The stop list includes the departure and arrival stations, which have their own rows, so
        // only indices 1 to stops-2 are added; with 4 stops, indices 1 and 2 go into the table.
        int stops = section.getTrainStops().length;
        LayoutInflater inflater = getLayoutInflater();
        if (stops - 2 > 0) {
            for (int nrStop = 1; nrStop < stops - 1; nrStop++) {

                View stopRow = inflater.inflate(R.layout.schedule_detail_expanded_row, null);
                TextViewWFont hourLbl = stopRow.findViewById(R.id.hour_lbl);
                TextViewWFont stationLbl = stopRow.findViewById(R.id.station_lbl);
                hourLbl.setText(section.getTrainStops()[nrStop].getDeparture());
                stationLbl.setText(section.getTrainStops()[nrStop].getStation().designation);
                table.addView(stopRow);
            }
        } else {
            // With two or fewer stops there is nothing to expand, so the arrow is hidden.
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills the arrival end of a section: the arrival is the last point, so the line below the dot
     * is hidden, and the train info and arrow are hidden because this row has nothing to expand.
     */
    private void popuplateDestinationRow(View row, S_TravelSection section) {
        TextViewWFont hour = row.findViewById(R.id.hour_lbl);
        TextViewWFont station = row.findViewById(R.id.station_lbl);
        View stickTop = row.findViewById(R.id.stick_top);
        View stickBottom = row.findViewById(R.id.stick_bottom);
        View circle = row.findViewById(R.id.circle_point);
        View trainInfo = row.findViewById(R.id.train_info);
        TextViewWFont trainNrLbl = row.findViewById(R.id.train_nr_lbl);
        TextViewWFont platform = row.findViewById(R.id.platform);
        final ImageView arrow = row.findViewById(R.id.arrow);
        stickBottom.setVisibility(View.INVISIBLE);
        hour.setText(section.getArrivalTime());
        station.setText(section.getArrivalStation().designation);

        if(section.getArrivalPlatform() != null) {
            platform.setText(getString(R.string.platform)+" "+section.getArrivalPlatform());
        } else {
            platform.setVisibility(View.GONE);
        }

        trainInfo.setVisibility(View.INVISIBLE);
        arrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the toolbar title with a full-width custom search bar whose back arrow finishes the
     * screen; it must run before populateHeader, which writes into the labels found here.
     */
    private void initHeader() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final View customBar = LayoutInflater.from(this).inflate(R.layout.search_action_bar, null);
        getSupportActionBar().setCustomView(customBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((Toolbar) customBar.getParent()).setContentInsetsAbsolute(0, 0);

        ViewGroup.LayoutParams layoutParams = getSupportActionBar().getCustomView().getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getSupportActionBar().getCustomView().setLayoutParams(layoutParams);

        origin_tv = getSupportActionBar().getCustomView().findViewById(R.id.origin_tv);
        destination_tv = getSupportActionBar().getCustomView().findViewById(R.id.destination_tv);
        origin_date_tv = getSupportActionBar().getCustomView().findViewById(R.id.date_lbl);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        populateHeader();
    }

    private void populateHeader() {
        SearchConfigs searchConfigs = App.getInstance().getSearchConfigs();
        S_ScheduleResponse schedules = null;
        if (searchConfigs != null) {
            schedules = searchConfigs.getSchedules();
        }

        // Both the "isIda" and the "position" extras are required; without either one, the screen
        // closes.
        if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey("isIda")) {
            finish();
        } else if (!getIntent().getExtras().containsKey("position")) {
            finish();
        } else if (App.getInstance().getSearchConfigs() != null && App.getInstance().getSearchConfigs().getFilters() != null) {
            int position = getIntent().getExtras().getInt("position");

            isIda = getIntent().getExtras().getBoolean("isIda");
            if (App.getInstance().getSearchConfigs() == null ||
                    App.getInstance().getSearchConfigs().getFilters() == null ||
                    App.getInstance().getSearchConfigs().getFilters().getFilteredResultsRealPositions() == null ||
                    App.getInstance().getSearchConfigs().getFilters().getFilteredResultsRealPositions().length <= position) {
                finish();
            }
            // Map the filtered list position to the position in the full results
            position = App.getInstance().getSearchConfigs().getFilters().getFilteredResultsRealPositions()[position];

            if (schedules == null ||
                    !(schedules.getOutwardTrip() != null || schedules.getOutwardTrip().length != 0 ||
                            schedules.getReturnTrip() != null || schedules.getReturnTrip().length != 0)) {
                finish();
            } else {
                // The position picks from the outward array when isIda is true, otherwise from the
                // return array.
                schedule = isIda ? schedules.getOutwardTrip()[position] : schedules.getReturnTrip()[position];
                // On the return leg origin and destination are swapped, so a search from A to B
                // shows B to A.
                origin_tv.setText(isIda ? searchConfigs.getOrigin().getDesignation() : searchConfigs.getDestination().getDesignation());
                destination_tv.setText(isIda ? searchConfigs.getDestination().getDesignation() : searchConfigs.getOrigin().getDesignation());
                DateTime date = isIda ? App.getInstance().getSearchConfigs().getOriginalDepartureDate() :
                        App.getInstance().getSearchConfigs().getOriginalReturnDate();
                try {
                    // The day is zero-padded, the month is lowercased and the weekday is
                    // capitalised, giving something like "Mon 05 jan 08:30" in an English locale.
                    String day = String.format("%1$02d", date.dayOfMonth().get());
                    String month = date.monthOfYear().getAsShortText(Locale.getDefault()).toLowerCase();
                    String dayLetter = StringUtils.capitalize(date.dayOfWeek().getAsShortText());
                    String hour = schedule.getDepartureTime();
                    origin_date_tv.setText(dayLetter + " " + day + " " + month + " " + hour);
                } catch (Exception e) {
                    // If building the date fails, for example because the stored date is null, the
                    // raw travel date from the response is shown instead.
                    origin_date_tv.setText(schedules.getTravelDate());
                }
            }
        } else {
            finish();
        }
    }

    @OnClick(R.id.buy_bt)
    public void buyButton() {
        if (App.getInstance().getSaleContainer() == null)
            App.getInstance().setSaleContainer(new SaleContainer());
        if (isIda) {
            App.getInstance().getSaleContainer().setOutwardTrip(schedule);
        } else {
            App.getInstance().getSaleContainer().setReturnTrip(schedule);
        }
        finish();
    }

    @OnClick(R.id.hint_tooltip)
    public void showHint() {
        ToolTipLayout layout = findViewById(R.id.tooltip_container);
        View v = getLayoutInflater().inflate(R.layout.tooltip, null);
        TextViewWFont t = v.findViewById(R.id.hint_text);
        t.setText(hint);

        ToolTip tip = new ToolTip.Builder(this)
                .anchor(hintTooltipBt)
                .gravity(Gravity.BOTTOM)
                .color(getResources().getColor(R.color.hint_text_grey_alpha))
                .contentView(v)
                .build();
        layout.addTooltip(tip);
    }

    private void computeGeneralInfo() {
        // When the schedule or its prices are missing, the header is populated again so that the
        // schedule is reloaded from the search configuration.
        if (schedule == null || schedule.getBasePrices() == null)
            populateHeader();
        if (schedule != null && schedule.getBasePrices() != null) {
            PricesPrinterResult result = PricesPrinter.prices(schedule.getBasePrices());
            // INVISIBLE keeps the promo area's space in the layout when there are no promo prices.
            promoArea.setVisibility(result.hasPromoPrices ? View.VISIBLE : View.INVISIBLE);
            price_normal.setText(result.normalPrice);
            price_promo.setText(result.promoPrice);
        } else {
            finish();
        }
        overflow.setText(""+schedule.getTransferCount());
        // The duration is only set when it is non-empty; otherwise the layout's own text stays.
        if (schedule.getDuration() != null && !schedule.getDuration().equals("")) {
            duration.setText(schedule.getDuration());
        }
        String srv = schedule.getServices();
        if (srv != null) {
            // Services arrive as codes separated by pipes, for example "A|B"; each code becomes
            // its short description, unknown codes are shown as they are, the results are joined
            // with " | ", and only known services add a line to the hint.
            String[] servicesSplit = srv.split("\\|");
            String services = "";
            for (int i = 0; i < servicesSplit.length; i++) {
                String serviceCode = servicesSplit[i];
                Service service = App.getInstance().getService(serviceCode, "SERVICE");
                services += (i > 0 ? " | " : "") + (service != null ? service.getShortDescription() : serviceCode);
                if (service != null)
                    hint += (hint.length() > 0 ? "\n" : "") + service.getShortDescription() + " - " + service.getLongDescription();
            }
            this.services.setText(services);
        } else {
            this.services.setText("-");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Re-reads the selected schedule and the header from the stored search configuration.
     */
    private void recoverSchedules() {
        populateHeader();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    private String priceEuros(long price) {
        // Converts cents to euros, for example 1250 becomes "€ 12.50"; the format uses the default
        // locale, so the decimal separator may be a comma.
        return "€ " + String.format("%.2f", (float) price / 100);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
    }
}
