package app.format;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class TextUtils2 {

    public static Spanned fromHtml(String text) {
        // Null text becomes an empty Spanned.
        if (text == null) {
            text = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Flag 0 is the legacy mode, the same behaviour as the one-argument call used before
            // API 24.
            return Html.fromHtml(text, 0);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static Spanned fromHtmlCompact(String text) {
        if (text == null) {
            text = "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Compact mode separates block elements with single line breaks. Before API 24 only
            // the legacy form is available.
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static List<String> getStrings(Context context, int... stringIds) {
        List<String> strings = new ArrayList<>();
        for (int id : stringIds) {
            strings.add(context.getString(id));
        }
        return strings;
    }

    /**
     * Takes the first word of the given string, ignoring any preceding spaces. If the string is null or empty, then
     * that value is returned.
     */
    public static String firstWord(String text) {
        if (text == null) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Trimming first stops leading spaces from producing an empty first part, and the limit of
        // 2 keeps the rest intact. "  a  b c" gives "a", and text of only spaces gives "".
        String[] split = text.trim().split("\\s+", 2);
        if (split.length > 0) {
            return split[0];
        }
        return null;
    }

    /**
     * Takes all text after the first word of the given string (not including the word or any spaces). If the string is
     * null, then that value is returned, and if the string is empty, an empty string is returned. If the string has
     * only one word, then null is returned.
     */
    public static String restAfterFirstWord(String text) {
        if (text == null) {
            return null;
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // "  a  b c" gives "b c". Text of only spaces gives null.
        String[] split = text.trim().split("\\s+", 2);
        if (split.length > 1) {
            return split[1];
        }
        return null;
    }

    public static boolean isValidEmail(String s) {
        // The whole string must match the pattern, not just a part of it.
        return !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    public static String joinCollection(Collection values, String separator) {
        return joinIterator(values.iterator(), separator);
    }

    /**
     * Joins the string forms of the values, placing the separator between them.
     */
    public static String joinIterator(Iterator values, String separator) {
        if (!values.hasNext()) {
            return "";
        }

        // A null first value throws here, while later null values are appended as "null".
        String first = values.next().toString();
        if (!values.hasNext()) {
            return first;
        }

        StringBuilder builder = new StringBuilder(64);
        builder.append(first);
        while (values.hasNext()) {
            builder.append(separator);
            builder.append(values.next());
        }
        return builder.toString();
    }

    public static String optNullableString(JSONObject jo, String key) {
        // A missing key and a JSON null both give null. Other values come back in string form.
        return jo.isNull(key)
                ? null
                : jo.optString(key, null)
                ;
    }

    /**
     * Returns a string like the given string, but replacing the last instance of the old string with the new string.
     * If the string does not contain the old string, then the given string is returned.
     */
    public static String replaceLastOccurrence(String original, String oldString, String newString) {
        int lastIndex = original.lastIndexOf(oldString);
        if (lastIndex == -1) {
            return original;
        }
        // ("a.b.c", ".", "-") gives "a.b-c". An empty old string matches at the end, so the new
        // string is appended.
        return original.substring(0, lastIndex) + newString + original.substring(lastIndex + oldString.length());
    }

    /**
     * Capitalizes the first character in the given text. If text is null or empty, it is not modified in any way.
     */
    public static String capitalize(String text) {
        // Uses the default locale's upper-case rules and changes only the first UTF-16 char.
        return text == null
                || text.length() == 0
                ? text
                : text.substring(0, 1).toUpperCase() + text.substring(1)
                ;
    }

}
