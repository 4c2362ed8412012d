package pt.cp.mobiapp.misc;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

/**
 * Pages of the week calendar: page 0 is the week of the start date and page i the week i weeks
 * later. The public date follows the page the user is on, as CustomWeekPager reports each swipe.
 */
public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Monday, at the start of the day, of the week currently shown. CustomWeekPager passes it to
     * the week change listener.
     */
    public DateTime date;

    private final DateTime firstWeek;
    private final TypedArray typedArray;
    private final DateTime minDate;
    private final DateTime maxDate;

    /**
     * The context is not needed by the pages, which take theirs from the fragment manager's host.
     */
    public CustomPagerAdapter(Context context, FragmentManager fm, DateTime date, TypedArray typedArray,
                              DateTime minDate, DateTime maxDate) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // For example, a start date on Thursday 9 May gives Monday 6 May.
        this.firstWeek = new DateTime(date).withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay();
        this.date = firstWeek;
        this.typedArray = typedArray;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    /**
     * Each page is fixed to its week, so moving date never changes what a page shows.
     */
    @Override
    public Fragment getItem(int position) {
        return CustomWeekFragment.newInstance(firstWeek.plusWeeks(position), minDate, maxDate, typedArray);
    }

    @Override
    public int getCount() {
        return CustomWeekPager.NUM_OF_PAGES;
    }

    public void swipeBack() {
        date = date.minusWeeks(1);
    }

    public void swipeForward() {
        date = date.plusWeeks(1);
    }
}
