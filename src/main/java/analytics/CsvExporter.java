/*
 * Serializes analytics events into comma-separated rows of eleven fixed columns. toCsv walks the
 * list and hands each event to appendRow, which writes the fields through the blank helpers so
 * that null strings and zero numbers come out as empty cells.
 */
package analytics;

import java.util.List;

import app.analytics2.AnalyticsEvent;

public class CsvExporter {
    public static String toCsv(List<AnalyticsEvent> events, boolean skipHeaderRowComment) {
        // Rows end with the platform line separator, and the last row gets none.
        String newLine = System.getProperty("line.separator");
        StringBuilder sb = new StringBuilder();
        int count = 0;
        int totalRows = events.size();
        for(AnalyticsEvent e : events) {
            count++;
            // When the flag is true only the first event is left out, because it is reset to false
            // after every pass. For example, three events with the flag set give rows two and
            // three, with row two ending in a newline. An empty list yields an empty string.
            if (!skipHeaderRowComment) {
                boolean last = (totalRows == count);
                sb = appendRow(sb, e, newLine, last);
            }
            skipHeaderRowComment = false;
        }

        return sb.toString();
    }

    public static StringBuilder appendRow(StringBuilder sb, AnalyticsEvent row,
                                        String newLine, boolean skipNewLine) {
        sb.append(longOrBlank(row.getEventTime()))
                .append(',')
                .append(longOrBlank(row.getTimestamp()))
                .append(',')
                .append(intOrBlank(row.getCategoryId()))
                .append(',')
                .append(intOrBlank(row.getSubCategoryId()))
                .append(',')
                .append(intOrBlank(row.getAction()))
                .append(',')
                .append(longOrBlank(row.getItemDayNumber()))
                .append(',')
                .append(longOrBlank(row.getItemId()))
                .append(',')
                .append(stringOrBlank(row.getLanguage()))
                .append(',')
                .append(stringOrBlank(row.getLabel()))
                .append(',')
                .append(stringOrBlank(row.getSecondaryLabel()))
                .append(',')
                .append(longOrBlank(row.getDurationSeconds()));

        if (!skipNewLine) {
            sb.append(newLine);
        }

        return sb;
    }

    public static String stringOrBlank(String property) {
        return property == null ? "" : property;
    }

    /**
     * A real zero also becomes an empty cell, so zero and unset cannot be told apart in the
     * output.
     */
    public static Object longOrBlank(long property) {
        if (property == 0L) {
            return "";
        }

        return property;
    }

    public static Object intOrBlank(int property) {
        if (property == 0) {
            return "";
        }

        return property;
    }
}
