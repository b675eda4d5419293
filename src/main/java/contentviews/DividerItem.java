/*
 * Draws a horizontal rule between content entries. It is a plain View one pixel tall that spans
 * the parent width, is filled with a dark grey color, and has equal top and bottom margins from a
 * dimension resource. Of the createView arguments it reads only the context.
 */
package contentviews;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.resources2.ColorIds;
import app.resources2.DimenResources;

public class DividerItem extends ContentItem2 {
    @Override
    public View createView(Context context, ActionHandler instructionsHandler, int i, int i2, int i3, boolean z, boolean z2) {
        int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(DimenResources.course_content_hr_vert_margin);
        View view = new View(context);
        // -1 is MATCH_PARENT, so the line takes the full width, and its height is fixed at 1
        // pixel.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 1);
        layoutParams.setMargins(0, dimensionPixelOffset, 0, dimensionPixelOffset);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorIds.textColorDarkGrey));
        return view;
    }
}
