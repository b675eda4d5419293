/*
 * Base type for content entries that each turn themselves into an Android View. Subclasses
 * implement createView, and inflate2 calls it with default values filled in.
 */
package contentviews;

import android.content.Context;
import android.view.View;

public abstract class ContentItem2 {
    public int gravity;

    public abstract View createView(Context context, ActionHandler actionHandler, int i, int i2, int i3, boolean z, boolean z2);

    public interface ActionHandler {
        int getIndex();

        void onSelected(ContentItem2 contentItem2);
    }

    public View inflate2(Context context, ActionHandler actionHandler, int i, boolean z, boolean z2) {
        // The 0 makes each subclass use its own stored gravity. Integer.MIN_VALUE is the no-color
        // marker that TextItem checks before setting a text color. i becomes the third int, which
        // ImageItem reads as the available width.
        return createView(context, actionHandler, 0, Integer.MIN_VALUE, i, z, z2);
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setGravity(int i) {
        this.gravity = i;
    }
}
