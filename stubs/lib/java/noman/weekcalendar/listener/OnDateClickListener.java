// Stand-in for the week-calendar library (noman.weekcalendar, served by no registry).
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {
    void onDateClick(DateTime dateTime);
}
