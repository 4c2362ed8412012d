package pt.cp.mobiapp.misc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import pt.cp.mobiapp.R;
import pt.cp.mobiapp.databinding.CustomCalendarHeaderLayoutBinding;
import pt.cp.mobiapp.databinding.CustomCalendarLayoutBinding;

/**
 * Month calendar of the date picker: the month title between two arrows, a row of weekday names
 * and six rows of days, Monday first. Days outside the min/max limits are greyed out and ignore
 * taps. The arrows page the shown month themselves, never past the months of the limits, and then
 * tell the listener.
 */
public class CustomCalendarRoboto extends LinearLayout {

    public interface RobotoCalendarListener {

        void onDayClick(Date date);

        void onDayLongClick(Date date);

        void onRightButtonClick();

        void onLeftButtonClick();
    }

    private static final int DAYS_IN_WEEK = 7;
    // Six rows fit any month, e.g. a 31-day month starting on a Saturday. Keeping six for every
    // month keeps the calendar's height when paging.
    private static final int WEEK_ROWS = 6;

    private RobotoCalendarListener listener;
    private TextView dateTitle;
    private ImageView leftButton;
    private ImageView rightButton;
    private LinearLayout daysContainer;

    private boolean shortWeekDays;
    /** First day of the shown month. */
    private LocalDate shownMonth;
    /** Limits as whole days, both included; null leaves that side open. */
    private LocalDate minDay;
    private LocalDate maxDay;
    private LocalDate selectedDay;
    /** The day cells of the shown month; index 0 holds day 1. */
    private TextView[] dayViews = new TextView[0];
    /** The app's font once setUpCalligraphy has run; until then the views keep the default one. */
    private Typeface font;

    public CustomCalendarRoboto(Context context) {
        super(context);
        init();
    }

    public CustomCalendarRoboto(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        CustomCalendarHeaderLayoutBinding header = CustomCalendarHeaderLayoutBinding.inflate(inflater, this, true);
        CustomCalendarLayoutBinding body = CustomCalendarLayoutBinding.inflate(inflater, this, true);

        dateTitle = header.dateTitle;
        leftButton = header.leftButton;
        rightButton = header.rightButton;
        daysContainer = body.daysContainer;

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPreviousMonth();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextMonth();
            }
        });

        shownMonth = LocalDate.now().withDayOfMonth(1);
        drawMonth();
    }

    public void setRobotoCalendarListener(RobotoCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * Short weekday names keep only the first letter, e.g. "Mon" becomes "M".
     */
    public void setShortWeekDays(boolean shortWeekDays) {
        this.shortWeekDays = shortWeekDays;
        drawMonth();
    }

    public void showDateTitle(boolean show) {
        dateTitle.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Shows the month of the given date. The selected day is kept.
     */
    public void setDate(Date date) {
        shownMonth = new LocalDate(date).withDayOfMonth(1);
        drawMonth();
    }

    /**
     * Only whole days count: any time of day on min or max includes that whole day. For example,
     * a max of 14:00 on 10 May still lets 10 May be tapped.
     */
    public void setMinMaxDates(DateTime min, DateTime max) {
        minDay = min == null ? null : min.toLocalDate();
        maxDay = max == null ? null : max.toLocalDate();
        drawMonth();
    }

    /**
     * Shows the month of the given date in the app's regular font, which is the one TextViewWFont
     * gives text of normal style.
     */
    public void setUpCalligraphy(Date date) {
        font = FontSingleton.getInstance().get("SourceSansPro-Regular.otf");
        if (font != null) {
            dateTitle.setTypeface(font);
        }
        setDate(date);
    }

    /**
     * Highlights the given day and clears the previous one. A day outside the shown month is
     * remembered and highlighted once its month is shown.
     */
    public void markDayAsSelectedDay(Date date) {
        selectedDay = new LocalDate(date);
        for (int i = 0; i < dayViews.length; i++) {
            styleDay(dayViews[i], shownMonth.withDayOfMonth(i + 1));
        }
    }

    private void showPreviousMonth() {
        if (canShowPreviousMonth()) {
            shownMonth = shownMonth.minusMonths(1);
            drawMonth();
            if (listener != null) {
                listener.onLeftButtonClick();
            }
        }
    }

    private void showNextMonth() {
        if (canShowNextMonth()) {
            shownMonth = shownMonth.plusMonths(1);
            drawMonth();
            if (listener != null) {
                listener.onRightButtonClick();
            }
        }
    }

    private boolean canShowPreviousMonth() {
        return minDay == null || shownMonth.isAfter(minDay.withDayOfMonth(1));
    }

    private boolean canShowNextMonth() {
        return maxDay == null || shownMonth.isBefore(maxDay.withDayOfMonth(1));
    }

    private boolean isInLimits(LocalDate day) {
        return (minDay == null || !day.isBefore(minDay)) && (maxDay == null || !day.isAfter(maxDay));
    }

    /**
     * Rebuilds the title, the weekday names and the day cells for shownMonth. Cells before day 1
     * and after the last day stay empty.
     */
    private void drawMonth() {
        String[] months = getResources().getStringArray(R.array.months);
        dateTitle.setText(months[shownMonth.getMonthOfYear() - 1] + " " + shownMonth.getYear());

        daysContainer.removeAllViews();
        daysContainer.addView(getWeekDayNames());

        // For example, a month starting on a Wednesday has two empty cells before day 1.
        int offset = shownMonth.getDayOfWeek() - DateTimeConstants.MONDAY;
        int daysInMonth = shownMonth.dayOfMonth().getMaximumValue();
        dayViews = new TextView[daysInMonth];

        LinearLayout row = null;
        for (int cell = 0; cell < WEEK_ROWS * DAYS_IN_WEEK; cell++) {
            if (cell % DAYS_IN_WEEK == 0) {
                row = newRow();
                daysContainer.addView(row);
            }

            FrameLayout frame = new FrameLayout(getContext());
            row.addView(frame, new LinearLayout.LayoutParams(0, dpToPx(44), 1));

            int dayOfMonth = cell - offset + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= daysInMonth) {
                TextView dayView = getDayView(shownMonth.withDayOfMonth(dayOfMonth));
                frame.addView(dayView, new FrameLayout.LayoutParams(dpToPx(36), dpToPx(36), Gravity.CENTER));
                dayViews[dayOfMonth - 1] = dayView;
            }
        }

        leftButton.setVisibility(canShowPreviousMonth() ? VISIBLE : INVISIBLE);
        rightButton.setVisibility(canShowNextMonth() ? VISIBLE : INVISIBLE);
    }

    private LinearLayout getWeekDayNames() {
        LinearLayout row = newRow();
        row.setPadding(0, 0, 0, dpToPx(4));

        for (String name : getResources().getStringArray(R.array.weekdays)) {
            TextView nameView = new TextView(getContext(), null, 0, R.style.RobotoCalendarDayOfTheWeekText);
            nameView.setText(shortWeekDays ? name.substring(0, 1) : name);
            if (font != null) {
                nameView.setTypeface(font);
            }
            row.addView(nameView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }

        return row;
    }

    /**
     * Only days inside the limits answer taps; the listener gets the start of the day.
     */
    private TextView getDayView(LocalDate day) {
        TextView dayView = new TextView(getContext(), null, 0, R.style.RobotoCalendarDayOfTheMonthText);
        dayView.setText(String.valueOf(day.getDayOfMonth()));
        if (font != null) {
            dayView.setTypeface(font);
        }

        if (isInLimits(day)) {
            final Date date = day.toDateTimeAtStartOfDay().toDate();
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDayClick(date);
                    }
                }
            });
            dayView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onDayLongClick(date);
                    }
                    return true;
                }
            });
        }

        styleDay(dayView, day);
        return dayView;
    }

    /**
     * The selected day is white on the circle; other days are dark, or grey outside the limits.
     */
    private void styleDay(TextView dayView, LocalDate day) {
        if (day.equals(selectedDay)) {
            dayView.setBackgroundResource(R.drawable.calendar_selected_day_background);
            dayView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            dayView.setBackground(null);
            int color = isInLimits(day) ? R.color.roboto_calendar_date_title : R.color.hint_text_grey_alpha;
            dayView.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
