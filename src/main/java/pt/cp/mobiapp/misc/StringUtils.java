/*
 * Static helpers for capitalizing text and converting between Joda DateTime values and strings.
 * The formatting helpers return null or a caller-given default instead of throwing, while
 * dateTimeFromString lets parse errors through.
 */
package pt.cp.mobiapp.misc;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public class StringUtils
{
    /**
     * Returns the same instance when s is null, empty, or already starts with its upper-case form;
     * "lisboa" becomes "Lisboa".
     */
    public static String capitalize(String s) {
        if (s == null) return s;

        int len = s.length();
        if (len == 0) return s;
        char first = s.charAt(0);
        char capitalized = Character.toUpperCase(first);
        if (first == capitalized) return s;

        char[] chars = new char[len];
        chars[0] = capitalized;
        s.getChars(1, len, chars, 1);
        return String.valueOf(chars);
    }

    public static String stringFromCalendarWithPattern(Calendar cal, String pattern)
    {
        if (cal == null || pattern == null) return null;
        try
        {
            org.joda.time.format.DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
            return fmt.print(new DateTime(cal));
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * A null date or pattern, or any formatting error such as a bad pattern, returns defaultStr,
     * which SearchFilters passes as "".
     */
    public static String stringFromDateTimeWithPattern(DateTime dateTime, String pattern, String defaultStr)
    {
        if (dateTime == null || pattern == null) return defaultStr;
        try
        {
            org.joda.time.format.DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
            return fmt.print(dateTime);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultStr;
        }
    }


    /**
     * Unlike the formatting helpers, a string that doesn't match the pattern throws
     * IllegalArgumentException from DateTime.parse.
     */
    public static DateTime dateTimeFromString(String str, String pattern)
    {
        if (str == null || pattern == null) return null;
        org.joda.time.format.DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
        return DateTime.parse(str, fmt);
    }

    /**
     * Parses a full ISO date-time, moves it into the device's default zone, then subtracts that
     * zone's current offset. With a +1 hour offset (3,600,000 ms), an instant shown as 10:00 local
     * becomes 09:00. Malformed input returns null.
     */
    public static DateTime dateTimeFromISODateTime(String str)
    {
        org.joda.time.format.DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
        org.joda.time.DateTimeZone tz = DateTimeZone.forTimeZone(Calendar.getInstance().getTimeZone());
        long milis = DateTime.now().getMillis();
        long offset = tz.getOffsetFromLocal(milis);

        try
        {
            DateTime date = formatter.parseDateTime(str).toDateTime(tz).minus(offset);
            return date;
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    public static String stringFromMillisWithPattern(long millis, String pattern, String defaultStr)
    {
        // Zero or negative millis count as no value and give defaultStr. DateTime.now().withMillis
        // keeps the default zone, so the text is in local time.
        if (millis <= 0 || pattern == null) return defaultStr;
        try
        {
            DateTime dateTime = DateTime.now().withMillis(millis);
            DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
            return fmt.print(dateTime);
        } catch (Exception ex) {
            return defaultStr;
        }
    }

}
