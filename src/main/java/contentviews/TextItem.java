/*
 * Renders an HTML text entry. createView inflates a TextView from a layout resource, converts text
 * from HTML, drops one trailing newline, then applies gravity, an optional text color and the
 * accent link color. When linkify is true, tapped links go to LinkOpener.open with the link
 * string. appendText and prependText change the stored text before rendering.
 */
package contentviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.format.TextUtils2;
import links.LinkClickListener;
import links.LinkOpener;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;

public class TextItem extends ContentItem2 {

    public String text;

    public void appendText(String str) {
        // this.text and str must both be non-null, or concat throws NullPointerException.
        this.text = this.text.concat(str);
    }

    public String getText() {
        return this.text;
    }

    public void prependText(String str) {
        // The new text goes in front, so prependText("A") on "B" gives "AB". Null values throw
        // just as in appendText.
        this.text = str.concat(this.text);
    }

    public final CharSequence trimTrailingNewline(CharSequence charSequence) {
        // Removes at most one '\n' from the end, so "a\n\n" becomes "a\n". Null or empty input is
        // returned unchanged.
        return !TextUtils.isEmpty(charSequence) ? charSequence.charAt(charSequence.length() - 1) == '\n' ? charSequence.subSequence(0, charSequence.length() - 1) : charSequence : charSequence;
    }

    public void setText(String str) {
        this.text = str;
    }

    public TextItem(String str, int i) {
        this.text = str;
        setGravity(i);
    }

    @Override
    public View createView(Context context, ActionHandler instructionsHandler, int i, int i2, int i3, boolean z, boolean linkify) {
        // The view is inflated with no parent, so its layout params come from whoever adds it.
        TextView textView = (TextView) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(LayoutIds.displayable_text, null);
        if (linkify) {
            textView.setMovementMethod(new LinkClickListener() {
                @Override
                public void onLinkClicked(String str2) {
                    LinkOpener.open(context, str2);
                }
            });
        }
        textView.setText(trimTrailingNewline(TextUtils2.fromHtml(this.text)));
        // A nonzero i overrides the stored gravity.
        textView.setGravity(i != 0 ? i : getGravity());
        // Integer.MIN_VALUE keeps the color from the layout. Any other value, including 0, is
        // applied as a color int.
        if (i2 != Integer.MIN_VALUE) {
            textView.setTextColor(i2);
        }
        textView.setLinkTextColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.colorAccent));
        return textView;
    }
}
