/*
 * Sets a TextView's text and paints a background colour behind each match of a case-insensitive
 * regex.
 */
package app.binding.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

public class TextHighlighter {

    public static void highlightText(TextView textView, String text, String highlightPattern, int highlightTextUtilsOption) {
        if (TextUtils.isEmpty(highlightPattern)) {
            textView.setText(text);

        } else {
            // Pattern and text are both lowercased, so matching ignores case, and the pattern is a
            // regex, so characters such as . or ( act as syntax.
            Pattern pattern = Pattern.compile(highlightPattern.toLowerCase());
            Matcher matcher = pattern.matcher(text.toLowerCase());
            SpannableString spannableText = new SpannableString(text);

            // For example, the pattern an over Banana spans 1–3 and 3–5 of the original text.
            while (matcher.find()) {
                spannableText.setSpan(new BackgroundColorSpan(ContextCompat.getColor(textView.getContext(), highlightTextUtilsOption)), matcher.start(), matcher.end(), 0);
            }
            textView.setText(spannableText);
        }
    }
}
