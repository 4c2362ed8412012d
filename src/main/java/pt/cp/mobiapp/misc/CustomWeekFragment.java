package pt.cp.mobiapp.misc;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import noman.weekcalendar.R;
import noman.weekcalendar.eventbus.Event;

import org.joda.time.DateTime;

/**
 * One page of the week calendar: the seven days, Monday to Sunday, of one week. A tap on a day
 * inside the limits selects it and posts an OnDateClickEvent on the shared bus; days outside the
 * limits are greyed out and ignore taps. Every page highlights the same selected day.
 */
public class CustomWeekFragment extends Fragment {

    /** The selected day, shared by all pages; CustomWeekPager sets it when it rebuilds. */
    public static DateTime selectedDateTime;
    /** The day a ResetEvent brings the calendar back to; set by SetStartDateEvent. */
    public static DateTime CalendarStartDate;

    private static final String WEEK_START = "weekStart";
    private static final String MIN_DATE = "minDate";
    private static final String MAX_DATE = "maxDate";
    private static final int DAYS_IN_WEEK = 7;

    /**
     * The last UpdateSelectedDateEvent that moved the selection. Every page receives each event,
     * and once one page has moved the selection into the next week, that week's page holds it; this
     * keeps the second page from moving it again.
     */
    private static Object handledUpdateEvent;

    private DateTime weekStart;
    private DateTime minDate;
    private DateTime maxDate;
    /**
     * The WeekCalendar attributes, for colours and text size. A page restored by the fragment
     * manager has none and uses the defaults.
     */
    private TypedArray typedArray;
    private TextView[] dayViews = new TextView[DAYS_IN_WEEK];
    /** The bus this page registered on; CustomWeekCalendar may dispose the shared one first. */
    private Bus bus;

    /**
     * The dates go in the arguments, so a page the fragment manager recreates shows the same
     * week. A null limit leaves that side open.
     */
    public static CustomWeekFragment newInstance(DateTime weekStart, DateTime minDate, DateTime maxDate,
                                                 TypedArray typedArray) {
        CustomWeekFragment fragment = new CustomWeekFragment();
        Bundle args = new Bundle();
        args.putLong(WEEK_START, weekStart.getMillis());
        if (minDate != null) {
            args.putLong(MIN_DATE, minDate.getMillis());
        }
        if (maxDate != null) {
            args.putLong(MAX_DATE, maxDate.getMillis());
        }
        fragment.setArguments(args);
        fragment.typedArray = typedArray;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        weekStart = new DateTime(args.getLong(WEEK_START));
        minDate = args.containsKey(MIN_DATE) ? new DateTime(args.getLong(MIN_DATE)) : null;
        maxDate = args.containsKey(MAX_DATE) ? new DateTime(args.getLong(MAX_DATE)) : null;

        LinearLayout week = new LinearLayout(getContext());
        week.setOrientation(LinearLayout.HORIZONTAL);

        int size = Math.round(36 * getResources().getDisplayMetrics().density);

        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            final DateTime day = weekStart.plusDays(i);

            // Each day takes a seventh of the width, like the weekday names above the pager.
            FrameLayout cell = new FrameLayout(getContext());
            week.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            TextView dayView = (TextView) inflater.inflate(R.layout.custom_view_day_and_date, cell, false);
            dayView.setText(String.valueOf(day.getDayOfMonth()));
            if (typedArray != null) {
                dayView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(11, dayView.getTextSize()));
            }
            cell.addView(dayView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));

            if (isInLimits(day)) {
                dayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedDateTime = day;
                        CustomBusProvider.getInstance().post(new Event.OnDateClickEvent(day));
                    }
                });
            } else {
                dayView.setAlpha(0.4f);
            }

            dayViews[i] = dayView;
        }

        showSelectedDay();

        bus = CustomBusProvider.getInstance();
        bus.register(this);

        return week;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bus != null) {
            bus.unregister(this);
            bus = null;
        }
    }

    /**
     * Every page redraws its highlight after a day is picked on any page.
     */
    @Subscribe
    public void onDateClick(Event.OnDateClickEvent dateClickEvent) {
        showSelectedDay();
    }

    /**
     * Only the page holding the selected day answers. It moves the selection one day, inside the
     * limits, and turns the pager when the new day is in the next or previous week. The new day
     * goes out as an OnDateClickEvent, so the calendar's listener and every page follow it.
     */
    @Subscribe
    public void onUpdateSelectedDate(Event.UpdateSelectedDateEvent updateSelectedDateEvent) {
        if (updateSelectedDateEvent == handledUpdateEvent || selectedDateTime == null || !isInWeek(selectedDateTime)) {
            return;
        }

        DateTime day = selectedDateTime.withTimeAtStartOfDay().plusDays(updateSelectedDateEvent.getDirection());
        if (!isInLimits(day)) {
            return;
        }

        handledUpdateEvent = updateSelectedDateEvent;
        selectedDateTime = day;

        if (!isInWeek(day)) {
            CustomBusProvider.getInstance().post(new Event.SetCurrentPageEvent(updateSelectedDateEvent.getDirection()));
        }
        CustomBusProvider.getInstance().post(new Event.OnDateClickEvent(day));
    }

    /**
     * The selected day gets a circle in the day text colour, with its number in the calendar
     * background colour.
     */
    private void showSelectedDay() {
        int textColor = typedArray != null ? typedArray.getColor(10, Color.WHITE) : Color.WHITE;
        int backgroundColor = typedArray != null
                ? typedArray.getColor(1, ContextCompat.getColor(getContext(), pt.cp.mobiapp.R.color.colorPrimary))
                : ContextCompat.getColor(getContext(), pt.cp.mobiapp.R.color.colorPrimary);

        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            DateTime day = weekStart.plusDays(i);
            TextView dayView = dayViews[i];

            if (selectedDateTime != null && day.toLocalDate().equals(selectedDateTime.toLocalDate())) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(textColor);
                dayView.setBackground(circle);
                dayView.setTextColor(backgroundColor);
            } else {
                dayView.setBackground(null);
                dayView.setTextColor(textColor);
            }
        }
    }

    private boolean isInWeek(DateTime dateTime) {
        return !dateTime.isBefore(weekStart) && dateTime.isBefore(weekStart.plusWeeks(1));
    }

    /**
     * Whole days, both ends included, as CustomWeekCalendar.onDateClick checks them.
     */
    private boolean isInLimits(DateTime day) {
        DateTime start = day.withTimeAtStartOfDay();
        return (minDate == null || !start.isBefore(minDate.withTimeAtStartOfDay()))
                && (maxDate == null || !start.isAfter(maxDate.withTimeAtStartOfDay()));
    }
}
