/*
 * Converts between Date values, unix seconds and display strings, treating times as UTC. An
 * instance builds five SimpleDateFormat fields once in the constructor, and the instance format
 * methods reuse them. The static parse methods create their own formatter on each call, and the
 * duration helpers use plain arithmetic. Parse failures are logged and returned as null rather
 * than thrown.
 */
package app.format;

import app.logging.ErrorLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    public SimpleDateFormat weekdayDateFormat;
    public SimpleDateFormat dayMonthYearFormat;
    public SimpleDateFormat dayMonthFormat;
    public SimpleDateFormat weekdayTimeFormat;
    public SimpleDateFormat rfc822DateFormat;

    /**
     * Each pattern uses the UK locale for day and month names and is pinned to UTC, so the same
     * Date prints the same text whatever the device time zone is.
     */
    public DateFormatter() {
        weekdayDateFormat = new SimpleDateFormat("EEE d MMM", Locale.UK);
        weekdayDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dayMonthFormat = new SimpleDateFormat("d MMM", Locale.UK);
        dayMonthFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy", Locale.UK);
        dayMonthYearFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        weekdayTimeFormat = new SimpleDateFormat("EEE d MMM HH:mm", Locale.UK);
        weekdayTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        rfc822DateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.UK);
        rfc822DateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public String formatWeekdayDate(Date date) {
        if (date == null) {
            return null;
        }
        return weekdayDateFormat.format(date);
    }

    public String formatDayMonthYear(Date date) {
        if (date == null) {
            return null;
        }
        return dayMonthYearFormat.format(date);
    }

    public String formatDayMonth(Date date) {
        if (date == null) {
            return null;
        }
        return dayMonthFormat.format(date);
    }

    /**
     * A null input gives an empty string here, whereas the other instance format methods give
     * null.
     */
    public String formatUnixTime(Number unixTime) {
        // Takes a unix time; that is, a number of seconds since Jan 1, 1970 UTC
        if (unixTime == null) {
            return "";
        }
        // Seconds are multiplied by 1000 in long arithmetic because Date counts milliseconds, so
        // 60 becomes 60000, one minute past the epoch.
        Date date = new Date(unixTime.longValue() * 1000);
        return formatRfc822(date);
    }

    public String formatRfc822(Date date) {
        return rfc822DateFormat.format(date);
    }

    public static Date parseDate(String dateText) {
        if (dateText == null) {
            return null;
        }
        // The text is read as the start of that day in UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateText);
        } catch (ParseException e) {
            ErrorLogger.logMessage("Error parsing date " + dateText);
            return null;
        }
    }

    public static Date parseDateTime(String dateTextInUtc) {
        if (dateTextInUtc == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(dateTextInUtc);
        } catch (ParseException e) {
            ErrorLogger.logMessage("Error parsing date " + dateTextInUtc);
            return null;
        }
    }

    /**
     * Converts milliseconds since the epoch to a 1-based UTC day count: 0 gives 1, 86,400,000
     * gives 2, and -1 floors to -1 and gives 0.
     */
    public static int toDayNumber(long timestamp) {
        double days = ((double) timestamp) / (1000 * 60 * 60 * 24);
        return ((int) Math.floor(days)) + 1;
    }

    /**
     * Takes a count of seconds. For example, 3725 yields hours 1, minutes 2 and seconds 5, giving
     * "01:02:05" with seconds or "01:02" without.
     */
    public static String formatDuration(int duration, boolean includeSeconds) {
        double totalMinutes = ((double) duration) / 60;
        double totalHours = totalMinutes / 60;
        int hours = (int) Math.floor(totalHours);
        int minutes = (int) Math.floor(totalMinutes % 60);
        int seconds = (int) Math.floor(duration % 60);
        String hoursText = hours >= 10 ? String.valueOf(hours) : "0" + hours;
        String minutesText;
        if (minutes >= 10) {
            minutesText = String.valueOf(minutes);
        } else {
            minutesText = "0" + minutes;
        }
        String secondsText = "";
        if (includeSeconds) {
            if (seconds >= 10) {
                secondsText = ":" + seconds;
            } else {
                secondsText = ":0" + seconds;
            }
        }
        // The hours part is dropped when the duration is under one hour, so 125 seconds gives
        // "02:05".
        if (hours > 0) {
            return hoursText + ":" + minutesText + secondsText;
        }
        return minutesText + secondsText;
    }

    public static String formatTimeOfDay(Date date, boolean includeSeconds) {
        // The remainder after whole UTC days is the time since midnight UTC, which is then printed
        // as a duration.
        long milliseconds = date.getTime() % (60 * 60 * 24 * 1000);
        return formatDuration((int) (milliseconds / 1000), includeSeconds);
    }

    /**
     * Minutes are printed unpadded and seconds are padded to two digits, so 3 and 7 give "3:07".
     */
    public static String formatMinutesSeconds(int totalMinutes, int remainingSeconds) {
        return String.format(Locale.GERMAN, "%d:%02d", totalMinutes, remainingSeconds);
    }
}
