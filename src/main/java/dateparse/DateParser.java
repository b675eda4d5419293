/*
 * Turns a date string into a Date by trying three forms in order. The first is the /Date(n)/
 * wrapper, the second a bare integer, and the third Gson's ISO8601Utils. Parse failures in the
 * last two forms are rethrown as RealmException.
 */
package dateparse;

import io.realm.exceptions.RealmException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateParser {
    /**
     * Only the digits after "Date(" are captured. An optional signed offset is matched but
     * discarded, so "/Date(1000+0100)/" gives Date(1000).
     */
    public static Pattern datePattern = Pattern.compile("/Date\\((\\d*)(?:[+-]\\d*)?\\)/");
    /**
     * The whole string must be digits with an optional leading minus, so "-5" means 5 ms before
     * the epoch.
     */
    public static Pattern integerPattern = Pattern.compile("-?\\d+");

    // Accepts "/Date(millis)/" strings, plain epoch milliseconds, or ISO 8601 dates.
    public static Date parse(String str) {
        // Null and empty input both give null rather than an exception.
        if (str == null || str.length() == 0) {
            return null;
        }
        Matcher matcher = datePattern.matcher(str);
        // find is used rather than matches, so the wrapper may sit inside a longer string.
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        } else if (integerPattern.matcher(str).matches()) {
            try {
                // Digit strings outside the long range throw NumberFormatException here.
                return new Date(Long.parseLong(str));
            } catch (NumberFormatException e) {
                throw new RealmException(e.getMessage(), e);
            }
        } else {
            try {
                // A fresh position per call, because parse advances it.
                return ISO8601Utils.parse(str, new ParsePosition(0));
            } catch (ParseException e2) {
                throw new RealmException(e2.getMessage(), e2);
            }
        }
    }
}
