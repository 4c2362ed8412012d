// Stand-in for the week-calendar library (noman.weekcalendar, served by no registry): the events
// that the week calendar, its pager and its week pages send each other on the Otto bus.
package noman.weekcalendar.eventbus;

import org.joda.time.DateTime;

public class Event {

    /** A day of a week page was tapped. */
    public static class OnDateClickEvent {
        private final DateTime dateTime;

        public OnDateClickEvent(DateTime dateTime) {
            this.dateTime = dateTime;
        }

        public DateTime getDateTime() {
            return dateTime;
        }
    }

    /** Move the pager one week back (-1) or forward (1). */
    public static class SetCurrentPageEvent {
        private final int direction;

        public SetCurrentPageEvent(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }
    }

    /** Move the selected day one day back (-1) or forward (1). */
    public static class UpdateSelectedDateEvent {
        private final int direction;

        public UpdateSelectedDateEvent(int direction) {
            this.direction = direction;
        }

        public int getDirection() {
            return direction;
        }
    }

    /** Back to the week of the start date. */
    public static class ResetEvent {
    }

    public static class SetSelectedDateEvent {
        private final DateTime selectedDate;

        public SetSelectedDateEvent(DateTime selectedDate) {
            this.selectedDate = selectedDate;
        }

        public DateTime getSelectedDate() {
            return selectedDate;
        }
    }

    public static class SetStartDateEvent {
        private final DateTime startDate;

        public SetStartDateEvent(DateTime startDate) {
            this.startDate = startDate;
        }

        public DateTime getStartDate() {
            return startDate;
        }
    }
}
