/*
 * Builds a vertical week-calendar widget: an optional seven-column header of weekday names above a
 * CustomWeekPager that shows the weeks. The widget talks to the pager and its pages through the
 * shared CustomBusProvider event bus. The public navigation methods post events, and onDateClick
 * receives date clicks, passing on only those that fall inside the min/max limits. Callers must
 * call setLimitDates before the pager has any pages or receives bus events. The widget unregisters
 * from the bus and disposes of it when detached.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.squareup.otto.Subscribe;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import noman.weekcalendar.R;
import noman.weekcalendar.eventbus.Event;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;

public class CustomWeekCalendar extends LinearLayout {

    private final static String TAG = "WeekCalendarTAG";
    /**
     * Styled attributes from the layout XML, or null when the view is built without attributes;
     * the header adapter reads colours, sizes and name length from it by index.
     */
    private TypedArray typedArray;
    private OnWeekChangeListener weekChangeListener;
    private GridView daysName;
    public CustomWeekPager weekPager;
    private OnDateClickListener listener;
    /**
     * Inclusive limits checked by onDateClick; a null limit leaves that side open.
     */
    public DateTime minDate;
    public DateTime maxDate;

    public CustomWeekCalendar(Context context) {
        super(context);
        init(null);
    }

    public CustomWeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomWeekCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * The pager builds its pages and registers on the bus only here, so until this runs it shows
     * nothing and ignores bus events; max must be non-null because the pager counts pages from it.
     */
    public void setLimitDates(DateTime min, DateTime max)
    {
        minDate = min;
        maxDate = max;
        weekPager.setLimitDates(min, max);
    }

    private void init(AttributeSet attrs) {


        if (attrs != null) {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WeekCalendar);
        }

        setOrientation(LinearLayout.VERTICAL);

        // The weekday header is added at index 0, above the pager, unless the boolean attribute at
        // index 4 is true; with no attributes it is always shown.
        if (typedArray == null || !typedArray.getBoolean(4, false)) {
            daysName = getDaysNames();
            addView(daysName,0);
        }

        // The pager gets the same attribute set so it can read its own values from the same
        // styleable.
        weekPager = new CustomWeekPager(getContext(), attrs);
        if (weekChangeListener!=null) {
            weekPager.setWeekListener(weekChangeListener);
        }
        addView(weekPager);
        // Registering lets the @Subscribe method onDateClick receive click events posted on the
        // shared bus.
        CustomBusProvider.getInstance().register(this);
    }

    /**
     * Compares whole days only: with minDate today at 15:00, a click on today at 09:00 becomes
     * midnight versus midnight, is not before, and is passed on. Clicks outside either limit, or
     * with no listener set, are dropped.
     */
    @Subscribe
    public void onDateClick(Event.OnDateClickEvent dateClickEvent) {
        boolean isAfterMinDate;
        boolean isBeforeMaxDate;

        if(minDate != null) {
            isAfterMinDate = !dateClickEvent.getDateTime().withTimeAtStartOfDay().isBefore(minDate.withTimeAtStartOfDay());
        }else{
            isAfterMinDate = true;
        }

        if(maxDate != null) {
            isBeforeMaxDate = !dateClickEvent.getDateTime().withTimeAtStartOfDay().isAfter(maxDate.withTimeAtStartOfDay());
        }else{
            isBeforeMaxDate = true;
        }

        if (listener != null && isAfterMinDate && isBeforeMaxDate) {
            listener.onDateClick(dateClickEvent.getDateTime());
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the header grid with one cell per weekday and fills it with names that run from
     * Monday to Sunday in the default locale.
     */
    private GridView getDaysNames() {
        daysName = new GridView(getContext());
        // An empty StateListDrawable as selector removes the touch highlight on header cells.
        daysName.setSelector(new StateListDrawable());
        daysName.setNumColumns(7);
        daysName.setAdapter(new BaseAdapter() {

            private String[] days = getWeekDayNames();

            @Override
            public int getCount() {
                return days.length;
            }

            @Override
            public String getItem(int position) {
                return days[position];
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // The inflated cell is reused when the grid passes one back, so only its text and
                // style are reset.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.custom_view_day_and_date, null);
                }

                TextView textView = (TextView) convertView.findViewById(R.id.day_of_month);
                textView.setText(days[position]);

                // Colour defaults to white and size to the layout's own text size when those
                // attributes are absent.
                if (typedArray != null) {
                    textView.setTextColor(typedArray.getColor(10, Color.WHITE));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(11, textView.getTextSize()));
                }

                return convertView;
            }

            // The short-weekday array starts with an unused slot; removing it leaves Sunday first,
            // and moving Sunday to the end gives Monday to Sunday.
            private String[] getWeekDayNames() {
                String days[] = DateFormatSymbols.getInstance().getShortWeekdays();
                List<String> daysList = new ArrayList<>(Arrays.asList(days));
                daysList.remove(0);
                daysList.add(daysList.remove(0));

                // A value of 0, which is also what is used when there are no attributes, cuts each
                // name to its first letter, for example "Mon" to "M"; any other value keeps the
                // full short name.
                int daysLen = typedArray != null ? typedArray.getInt(0, 0) : 0;

                if (daysLen == 0) {
                    for (int i = 0; i < daysList.size(); i++) {
                        daysList.set(i, daysList.get(i).substring(0, 1));
                    }
                }
                days = new String[daysList.size()];
                daysList.toArray(days);
                return days;
            }
        });

        if (typedArray != null) {
            // The header background falls back to the app's primary colour when the attribute is
            // absent.
            daysName.setBackgroundColor(typedArray.getColor(9, ContextCompat.getColor(getContext(), pt.cp.mobiapp.R.color.colorPrimary)));
        }

        return daysName;
    }

    /**
     * Posts a step of -1 on the bus; moveToNext posts +1 the same way.
     */
    public void moveToPrevious() {
        CustomBusProvider.getInstance().post(new Event.UpdateSelectedDateEvent(-1));
    }

    public void moveToNext() {
        CustomBusProvider.getInstance().post(new Event.UpdateSelectedDateEvent(1));
    }

    public void reset() {
        CustomBusProvider.getInstance().post(new Event.ResetEvent());
    }

    public void setSelectedDate(DateTime date) {
        CustomBusProvider.getInstance().post(new Event.SetSelectedDateEvent(date));
    }

    public void setStartDate(DateTime date) {
        CustomBusProvider.getInstance().post(new Event.SetStartDateEvent(date));
    }

    /**
     * Unregisters before disposing of the shared bus instance so this view gets no more events
     * after leaving the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CustomBusProvider.getInstance().unregister(this);
        CustomBusProvider.disposeInstance();
    }

    public OnWeekChangeListener getWeekChangeListener() {
        return weekChangeListener;
    }

    /**
     * Also passes the listener straight to the pager when the pager already exists.
     */
    public void setWeekChangeListener(OnWeekChangeListener weekChangeListener) {
        this.weekChangeListener = weekChangeListener;
        if (weekPager != null) {
            weekPager.setWeekListener(weekChangeListener);
        }
    }

    public interface OnWeekChangeListener {

        void onWeekSelected(DateTime firstDateOfWeek);
    }
}
