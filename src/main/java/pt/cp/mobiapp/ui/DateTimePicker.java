/*
 * Shows a date and time picker screen and returns the chosen moment to the activity that launched
 * it. onCreate reads the start date, the optional bounds and the mode flags from the launching
 * intent, and finishes at once if no date was passed. The calendar view changes the day through
 * onDateSelected, and the seek bar changes the time of day in 15-minute steps. Both write into
 * selectedDate, which confirmAction returns as millis along with the caller and
 * indexCurrentCalendar values. setupBar must run again after each day change, because the seek
 * listener reads the window fields that setupBar computes.
 */
package pt.cp.mobiapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Date;

import org.joda.time.DateTime;

import pt.cp.mobiapp.BaseActivity;
import pt.cp.mobiapp.R;
import pt.cp.mobiapp.misc.CustomCalendarRoboto;
import pt.cp.mobiapp.misc.DateUtils;
import pt.cp.mobiapp.misc.StringUtils;
import pt.cp.mobiapp.misc.TextViewWFont;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DateTimePicker extends BaseActivity implements CustomCalendarRoboto.RobotoCalendarListener {

    /**
     * Month that left/right navigation moves through; reset to selectedDate whenever a valid day
     * is picked.
     */
    private DateTime currentCalendar;

    @BindView(R.id.robotoCalendarPicker)
    CustomCalendarRoboto robotoCalendarView;

    private DateTime selectedDate;
    private String defaultTitle;
    private DateTime minDate;

    @BindView(R.id.day_lbl)
    TextViewWFont day_lbl;
    @BindView(R.id.week_lbl)
    TextViewWFont week_lbl;
    @BindView(R.id.month_lbl)
    TextViewWFont month_lbl;
    @BindView(R.id.seek)
    SeekBar hourBar;
    @BindView(R.id.down_hour_lbl)
    TextViewWFont downHour_lbl;

    /**
     * minsDiff, segments, barMax and tempMinDate/tempMaxDate describe the current seek window and
     * are rewritten by setupBar; tempDate is the time being dragged.
     */
    private int minsDiff;
    private int segments;
    private int barMax;
    private DateTime tempDate;
    private DateTime tempMaxDate;
    private DateTime tempMinDate;

    /**
     * Becomes true on the first user drag, so later day changes keep the chosen time instead of
     * resetting it to midnight.
     */
    private boolean manualChange;

    @BindView(R.id.confirm_bt)
    ImageView confirmBt;
    @BindView(R.id.close_bt)
    ImageView closeBt;

    private boolean ignoreDateCheck;
    private DateTime maxDate;
    private boolean timeOnly = true;
    /**
     * caller and indexCurrentCalendar are only echoed back in the result intent.
     */
    private int caller;
    private int indexCurrentCalendar;

    public DateTimePicker() {
        manualChange = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate so the slide-in animation applies to this activity's entrance.
        overridePendingTransition(R.anim.translate_to_bottom, R.anim.hold);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.date_time_picker);

        defaultTitle = getIntent().getStringExtra("title");

        Long dateLong = getIntent().getLongExtra("date", -1);
        Long maxDateLong = getIntent().getLongExtra("maximumDate", -1);
        Long minDateLong = getIntent().getLongExtra("minimumDate", -1);
        ignoreDateCheck = getIntent().getBooleanExtra("ignoreDateCheck", false);
        timeOnly = getIntent().getBooleanExtra("timeOnly", false);
        caller = getIntent().getIntExtra("caller", -1);

        if(dateLong == -1) {
            finish();
            return;
        }

        selectedDate = new DateTime(dateLong);
        // Without explicit bounds, the range runs from the start of the initial day to 365 days
        // after the initial moment.
        maxDate = maxDateLong == -1 ? selectedDate.plusDays(365) : new DateTime(maxDateLong);
        minDate = minDateLong == -1 ? selectedDate.withTimeAtStartOfDay() : new DateTime(minDateLong);
        currentCalendar = new DateTime(selectedDate);

        indexCurrentCalendar = getIntent().getIntExtra("indexCurrentCalendar", -1);

        //Custom Roboto
        robotoCalendarView.setRobotoCalendarListener(this);
        robotoCalendarView.setShortWeekDays(false);
        robotoCalendarView.showDateTitle(true);
        robotoCalendarView.setDate(new Date());

        ((ImageView) robotoCalendarView.findViewById(R.id.leftButton)).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        ((ImageView) robotoCalendarView.findViewById(R.id.rightButton)).setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        downHour_lbl.setText(StringUtils.stringFromDateTimeWithPattern(selectedDate, "HH:mm", ""));

        // Time-only mode hides the calendar, and updateDateLbl then shows the time in day_lbl
        // instead.
        if(timeOnly) {
            robotoCalendarView.setVisibility(View.GONE);
            downHour_lbl.setVisibility(View.INVISIBLE);
        }

        robotoCalendarView.setMinMaxDates(minDate.withTimeAtStartOfDay(), maxDate);
        updateCalendar();
        robotoCalendarView.setUpCalligraphy(selectedDate.toDate());
        robotoCalendarView.markDayAsSelectedDay(selectedDate.toDate());

        setupBar(selectedDate);

        hourBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if(fromUser) {

                    manualChange = true;

                    // The last step is pinned to 23:59:59 of the same day, because the full scaled
                    // span would land on the next day's midnight.
                    if (progress >= barMax) {

                        tempDate = tempDate.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(59);

                    } else if (progress == 0 && DateUtils.isToday(selectedDate)) {

                        tempDate = minDate;

                    } else {

                        // Scales the step back to minutes; for a full day, minsDiff 1440 and
                        // segments 96 give progress 42 → 42/96·1440 = 630 min → 10:30.
                        int minsTD = (int) (((float) progress / (float) segments) * minsDiff);
                        tempDate = tempMinDate.plusMinutes(minsTD);

                    }

                    if(timeOnly) {
                        day_lbl.setText(StringUtils.stringFromDateTimeWithPattern(tempDate, "HH:mm", ""));
                    } else {
                        downHour_lbl.setText(StringUtils.stringFromDateTimeWithPattern(tempDate, "HH:mm", ""));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // Gives tempDate a base day before any drag, so the max-step branch has a date to
                // adjust.
                if (DateUtils.isToday(tempMinDate)) {
                    tempDate = DateTime.now().withTimeAtStartOfDay();
                } else {
                    tempDate = new DateTime(tempMinDate);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Only the time fields are copied, so the picked day in selectedDate is kept.
                selectedDate = selectedDate.withHourOfDay(tempDate.getHourOfDay()).withMinuteOfHour(tempDate.getMinuteOfHour()).withSecondOfMinute(tempDate.getSecondOfMinute());
                updateDateLbl();
            }
        });
    }

    /**
     * Builds the seek window from the later of the day's start and minDate (today only) up to the
     * next midnight. For example, at 10:30 on a day other than today, minsDiff = 1440, segments =
     * 96 and progress = 630/15 = 42.
     */
    private void setupBar(DateTime refDate) {

        tempMaxDate = new DateTime(refDate).plusDays(1).withTimeAtStartOfDay();
        tempMinDate = DateUtils.isToday(refDate) ? minDate : refDate.withTimeAtStartOfDay();
        minsDiff = (int) (Math.ceil(tempMaxDate.getMillis() - tempMinDate.getMillis()) / 60000.0);

        // One bar step per 15 minutes
        segments = (int) Math.floor(minsDiff / (float) 15);
        barMax = segments;

        hourBar.setMax(barMax);

        // Positions the thumb at refDate's offset from the window start, rounded down to a whole
        // 15-minute step.
        int totalMins = (int) (Math.ceil(refDate.getMillis() - tempMinDate.getMillis()) / 60000.0);
        int segmentsHour = (int) Math.floor((totalMins / (float) 15));
        hourBar.setProgress(segmentsHour);

        updateHourLbl();
        updateDateLbl();
    }

    @OnClick(R.id.close_bt)
    public void closeAction() {
        finish();
    }

    @OnClick(R.id.confirm_bt)
    public void confirmAction() {
        Intent intent = new Intent();
        intent.putExtra("date", selectedDate.getMillis());
        intent.putExtra("caller", caller);
        intent.putExtra("indexCurrentCalendar", indexCurrentCalendar);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Accepts a day whose start lies between the start of minDate's day and maxDate inclusive;
     * days outside that range are ignored. The time of day is kept, and only the year, month and
     * day are replaced.
     */
    public void onDateSelected(Date date) {

        DateTime dateIsoFormat = new DateTime(date).withTimeAtStartOfDay();

        if(!dateIsoFormat.isBefore(minDate.withTimeAtStartOfDay()) && !dateIsoFormat.isAfter(maxDate)) {

            selectedDate = selectedDate.withYear(dateIsoFormat.getYear()).withMonthOfYear(dateIsoFormat.getMonthOfYear()).withDayOfMonth(dateIsoFormat.getDayOfMonth());

            currentCalendar = new DateTime(selectedDate);

            robotoCalendarView.markDayAsSelectedDay(date);

            // On today, a time already in the past is moved forward to now, so the bar never
            // starts before the current moment.
            if (DateUtils.isToday(selectedDate)) {
                DateTime now = DateTime.now();
                if(selectedDate.isBefore(now)) {
                    selectedDate = DateTime.now();
                    setupBar(selectedDate);
                } else {
                    setupBar(selectedDate);
                }
            } else {
                // Before the user has dragged the bar, another day starts at midnight.
                if(!manualChange) {
                    selectedDate = selectedDate.withTimeAtStartOfDay();
                }
                setupBar(selectedDate);
            }
        }
    }

    @Override
    public void onDayClick(Date date) {
        // Marks the day even when onDateSelected then rejects it as out of range; a long click
        // only marks days that are accepted.
        robotoCalendarView.markDayAsSelectedDay(date);
        onDateSelected(date);
    }

    private void updateCalendar() {

    }

    @Override
    public void onDayLongClick(Date date) {
        onDateSelected(date);
    }

    @Override
    public void onRightButtonClick() {

        // Forward navigation is allowed only while the index is below 2, and backward navigation
        // only while it is above 0, which keeps the index between 0 and 2 once it is inside that
        // range.
        if (indexCurrentCalendar < 2) {
            if(currentCalendar.getMonthOfYear() == 12) {
                currentCalendar.plusYears(1);
            }
            currentCalendar = currentCalendar.plusMonths(1);
            ++indexCurrentCalendar;
            updateCalendar();
        }
    }

    @Override
    public void onLeftButtonClick() {

        if (indexCurrentCalendar > 0) {
            if(currentCalendar.getMonthOfYear() == 1) {
                currentCalendar.minusYears(1);
            }
            currentCalendar = currentCalendar.plusMonths(-1);
            --indexCurrentCalendar;
            updateCalendar();
        }
    }

    private void updateHourLbl() {
        downHour_lbl.setText(StringUtils.stringFromDateTimeWithPattern(selectedDate, "HH:mm", ""));
    }

    private void updateDateLbl() {

        if(timeOnly) {

            day_lbl.setText(StringUtils.stringFromDateTimeWithPattern(selectedDate, "HH:mm", ""));

        } else {

            //Day of month
            int dayOfMonth = selectedDate.getDayOfMonth();
            day_lbl.setText(String.valueOf("" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)));
            //Day of week
            String weekString = selectedDate.dayOfWeek().getAsText().replace("-feira", "");

            if (weekString.length() > 7) {
                week_lbl.setTextSize(16);
            } else {
                week_lbl.setTextSize(18);
            }

            week_lbl.setText(weekString + " - " + StringUtils.stringFromDateTimeWithPattern(selectedDate, "HH:mm", ""));

            //Month + Year
            month_lbl.setText(selectedDate.monthOfYear().getAsText() + " " + selectedDate.getYear());

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context with Calligraphy so the activity's views can use its custom fonts.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(base));
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out exit animation replaces the default one.
        overridePendingTransition(R.anim.hold, R.anim.translate_from_bottom);
    }
}
