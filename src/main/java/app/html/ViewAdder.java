/*
 * Builds an Android view for each content item and adds it to a view group in list order.
 */
package app.html;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import contentviews.ContentItem2;

import java.util.List;

public class ViewAdder {


    public Context context;
    public ContentItem2.ActionHandler callback;

    public ViewAdder(Context context, ContentItem2.ActionHandler callback) {
        this.context = context;
        this.callback = callback;
    }


    /**
     * The screen width in pixels is read once and passed to every item. setTextSize takes scaled
     * pixels, so multiplicator becomes the sp text size of text views only.
     */
    public void addViewsTo(ViewGroup viewGroup, List<ContentItem2> items, int multiplicator) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;

        for (ContentItem2 item :
                items) {
            View view = item.createView(context, callback, 1, Integer.MIN_VALUE, screenWidth, true, true);


            if (view instanceof TextView) {
                ((TextView) view).setTextSize(multiplicator);
            }


            viewGroup.addView(view);
        }
    }
}
