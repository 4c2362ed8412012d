package pt.cp.mobiapp.misc;

import org.joda.time.DateTime;

public class DateUtils {

    /** Verifies if date is today
     * @param dt - Date
     * @return true if today
     */
    public static boolean isToday(DateTime dt) {

        // null date is false
        if (dt == null)
            return false;

        DateTime now = DateTime.now();
        // Compares day of year and year, each in its own zone; time of day is ignored.
        if ( dt.getDayOfYear() == now.getDayOfYear() && dt.getYear() == now.getYear()) {
            return true;
        }
        return false;
    }
}
