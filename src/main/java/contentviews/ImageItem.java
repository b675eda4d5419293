/*
 * Shows an image entry. createView builds an ImageView, applySize scales it from the stored dp
 * width and height to the width the caller offers, and ImageLoader loads the picture from source.
 * Width and height are set after construction through their setters. If either stays 0, the view
 * wraps its content.
 */
package contentviews;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.format.ViewUtils;
import app.resources2.DimenResources;
import app.view.widget.ImageLoader;

public class ImageItem extends ContentItem2 {

    public String source;
    public String link;
    public int width;
    public int height;

    public String getSource() {
        return this.source;
    }

    public String getLink() {
        return this.link;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    // Scales the natural size to the available width, at most doubling it.
    public final void applySize(Resources resources, ImageView imageView, int i, int i2) {
        // width and height are in dp and are converted to pixels first. Scaling happens only when
        // both results are positive; otherwise both dimensions stay WRAP_CONTENT (-2).
        int dpToPx = ViewUtils.dpToPx(this.width);
        int dpToPx2 = ViewUtils.dpToPx(this.height);
        int i3 = -2;
        int i4;
        if (dpToPx > 0 && dpToPx2 > 0) {
            double d4 = (double) i;
            double d5 = (double) dpToPx;
            // This is the ratio of the available width i to the natural width, capped at 2. For a
            // natural width of 200 px and i of 600 the ratio is 3.0, capped to 2.0, so the view is
            // 400 px wide. For i of 100 the ratio is 0.5 and the view is 100 px wide. The height
            // uses the same ratio, which keeps the aspect.
            double d2 = d4 / d5;
            if (d2 > 2.0d) {
                d2 = 2.0d;
            }
            double d6 = (double) dpToPx2;
            // The int casts truncate, so fractional pixels are dropped.
            i3 = (int) (d5 * d2);
            i4 = (int) (d2 * d6);
        } else {
            i4 = -2;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i3, i4);
        // A caller gravity of 0 falls back to the item's own gravity.
        if (i2 == 0) {
            i2 = getGravity();
        }
        layoutParams.gravity = i2;
        layoutParams.setMargins(0, 0, 0, resources.getDimensionPixelOffset(DimenResources.content_image_bottom_margin));
        imageView.setLayoutParams(layoutParams);
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public ImageItem(String str, int i, String str2) {
        this.link = str2;
        this.source = str;
        setGravity(i);
    }

    private void onClick(ActionHandler instructionsHandler, View view) {
        instructionsHandler.onSelected(this);
    }

    @Override
    public View createView(Context context, ActionHandler instructionsHandler, int i, int i2, int i3, boolean z, boolean z2) {
        Resources resources = context.getResources();
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        // i3 is passed as the available width and i as the gravity override, matching applySize's
        // i and i2.
        applySize(resources, imageView, i3, i);
        // Clickable only when there is a link or z is set.
        if (!TextUtils.isEmpty(this.link) || z) {
            imageView.setOnClickListener(view -> onClick(instructionsHandler, view));
        }
        ImageLoader.loadImage(imageView, getSource());
        return imageView;
    }
}
