/*
 * Shows a video entry as a thumbnail. createView inflates a FrameLayout from a layout resource,
 * finds its image view, and loads the thumbnail URL that YoutubeUtils builds from videoId. Taps on
 * the frame are reported to the ActionHandler. Unlike ButtonItem, ImageItem and TextItem, it keeps
 * its stored gravity even when the caller passes a nonzero one.
 */
package contentviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.format.YoutubeUtils;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.view.widget.ImageLoader;

public class YoutubeItem extends ContentItem2 {

    public String videoId;

    public String getVideoId() {
        return videoId;
    }

    public YoutubeItem(String videoId, int i) {
        this.videoId = videoId;
        setGravity(i);
    }

    private void onClick(ActionHandler instructionsHandler, View view) {
        instructionsHandler.onSelected(this);
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View createView(Context context, ActionHandler instructionsHandler, int i, int i2, int i3, boolean z, boolean z2) {
        Resources resources = context.getResources();
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(LayoutIds.page_content_youtube, null);
        // Full width (-1) with wrapped height (-2), so the thumbnail spans the parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.gravity = getGravity();
        frameLayout.setLayoutParams(layoutParams);
        // The cast assumes the layout's image_youtube view is an ImageView.
        ImageView imageView = (ImageView) frameLayout.findViewById(ViewIds.image_youtube);
        // Adjusting bounds lets the thumbnail height follow the image's aspect ratio.
        imageView.setAdjustViewBounds(true);
        ImageLoader.loadImage(imageView, YoutubeUtils.getThumbnailUrl(resources, this.videoId));
        // The listener sits on the frame, so the whole inflated layout is the tap target.
        frameLayout.setOnClickListener(view -> onClick(instructionsHandler, view));
        return frameLayout;
    }
}
