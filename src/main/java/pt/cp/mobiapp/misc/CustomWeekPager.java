/*
 * Pages through weeks between now and a maximum date, using a CustomPagerAdapter backed by the
 * activity's fragment manager. Nothing is built until setLimitDates gives the pager a free view
 * id, builds the adapter through initPager and registers on the shared event bus. After that, bus
 * events for reset, selected date, start date and page direction rebuild or move it. The pager
 * keeps the static CustomWeekFragment selected and start dates in step. Its page listener turns
 * each page change into a swipe call on the adapter and reports the adapter's current date to the
 * week listener.
 */
package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.squareup.otto.Subscribe;

import noman.weekcalendar.R;
import noman.weekcalendar.eventbus.Event;

import org.joda.time.DateTime;

public class CustomWeekPager extends androidx.viewpager.widget.ViewPager {

    private static final String TAG = "WeekCalendar";
    /**
     * Static, so it is shared by every pager: first set from the attribute at index 5 (default
     * 100), then overwritten by each initPager call.
     */
    public static int NUM_OF_PAGES;
    private TypedArray typedArray;
    /**
     * Index of the last selected page, used to tell a forward swipe from a backward one.
     */
    private int pos;
    /**
     * Set by setCurrentPage so the next onPageSelected does not swipe the adapter a second time.
     */
    private boolean check;
    private CustomPagerAdapter adapter;
    public DateTime minDate;
    public DateTime maxDate;

    public CustomWeekPager(Context context) {
        super(context);
        initialize(null);
    }

    public CustomWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    private CustomWeekCalendar.OnWeekChangeListener weekListener;

    public void setLimitDates(DateTime minDate, DateTime maxDate)
    {
        this.maxDate = maxDate;
        this.minDate = minDate;

        // Gives the pager an id that is not already used by it or its children before the
        // fragment-backed adapter is attached.
        this.setId(idCheck());

        initPager(new DateTime());
        // Registered only after the limits are set, because the handlers call initPager, which
        // reads maxDate.
        CustomBusProvider.getInstance().register(this);
    }

    private void initialize(AttributeSet attrs) {


        if (attrs != null) {

            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.WeekCalendar);
            NUM_OF_PAGES = typedArray.getInt(5, 100);
        }

    }

    /**
     * The context must be an AppCompatActivity for the cast below, and maxDate must be non-null.
     */
    private void initPager(DateTime dateTime) {

        pos = 0;

        long d = maxDate.getMillis() - DateTime.now().getMillis();
        // Whole days from now to maxDate, with at least 1. For example, maxDate 10 days ahead
        // gives 10 days, one full week plus a partial one, so 2 pages, plus 1 extra, which makes
        // 3. A maxDate less than a day ahead, or in the past, gives 1 day and 2 pages.
        int days = (int) (d < 1000 * 60 * 60 * 24 ? 1 : d / (1000 * 60 * 60 * 24));
        NUM_OF_PAGES = (days / 7) + ((days % 7 > 0) ? 1 : 0) + 1 ; // one extra page at the end

        FragmentManager fragmentManager = ((AppCompatActivity) getContext())
                .getSupportFragmentManager();

        adapter = new CustomPagerAdapter(getContext(), fragmentManager,dateTime, typedArray, minDate, maxDate);
        setAdapter(adapter);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When the page change came from setCurrentPage the adapter has already swiped, so
                // only the position and flag are updated here.
                if (!check) {
                    if (i < pos) {
                        adapter.swipeBack();
                    } else if (i > pos) {
                        adapter.swipeForward();
                    }
                }
                pos = i;
                check = false;
                if (getWeekListener() != null) {
                    getWeekListener().onWeekSelected(adapter.date);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
        setCurrentItem(pos);
        if (typedArray != null) {
            setBackgroundColor(typedArray.getColor(1, ContextCompat.getColor(getContext(), pt.cp.mobiapp.R.color.colorPrimary)));
        }

        CustomWeekFragment.selectedDateTime = dateTime;
    }

    @Subscribe
    public void setCurrentPage(Event.SetCurrentPageEvent setCurrentPageEvent) {
        // The adapter is swiped first; then the page moves one step in the event's direction,
        // where 1 means forward and any other value means back.
        check = true;
        if (setCurrentPageEvent.getDirection() == 1) {
            adapter.swipeForward();
        } else {
            adapter.swipeBack();
        }
        setCurrentItem(getCurrentItem() + setCurrentPageEvent.getDirection());
    }

    @Subscribe
    public void reset(Event.ResetEvent resetEvent) {
        // Resets the selection to a copy of the start date and rebuilds from it.
        CustomWeekFragment.selectedDateTime = new DateTime(CustomWeekFragment.CalendarStartDate);
        initPager(CustomWeekFragment.CalendarStartDate);
    }

    @Subscribe
    public void setSelectedDate(Event.SetSelectedDateEvent selectedDateEvent) {
        CustomWeekFragment.selectedDateTime = selectedDateEvent.getSelectedDate();
        initPager(selectedDateEvent.getSelectedDate());
    }

    @Subscribe
    public void setStartDate(Event.SetStartDateEvent startDateEvent) {
        CustomWeekFragment.CalendarStartDate = startDateEvent.getStartDate();
        CustomWeekFragment.selectedDateTime = startDateEvent.getStartDate();
        initPager(startDateEvent.getStartDate());
    }

    /**
     * Counts up from 1 and returns the first id that findViewById does not find in this view or
     * its children; for example, if id 1 is taken and 2 is not, it returns 2.
     */
    private int idCheck()
    {
        int id = 0;
        boolean stop = false;

        do {
            id = id + 1;
            if (findViewById(id) == null)
                stop = true;
        } while( !stop);

        return id;
    }

    private CustomWeekCalendar.OnWeekChangeListener getWeekListener() {
        return weekListener;
    }

    public void setWeekListener(CustomWeekCalendar.OnWeekChangeListener weekListener) {
        this.weekListener = weekListener;
    }
}
