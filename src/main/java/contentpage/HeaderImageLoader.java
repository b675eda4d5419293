/*
 * Sizes and loads a header image into an ImageView. setHeaderImage first sets the view's height
 * from the image's decoded size, or a 160 by 90 fallback, scaled to the screen width and capped by
 * a dimension resource. It then loads the image through Glide, and on success resizes again from
 * the loaded drawable. The callback hears true after the resized view is posted, and false for a
 * null path or a failed load. While the Expandable is inactive, computed heights are zero and load
 * failures go unreported.
 */
package contentpage;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.cancellation.ConfirmCallback;
import app.format.ViewUtils;
import app.resources2.DimenResources;
import app.view.widget.Expandable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class HeaderImageLoader {

    public DisplayMetrics metrics;
    public Context appContext;
    public ConfirmCallback listener;
    public Expandable connectivity;
    public int maxHeaderHeight;

    public HeaderImageLoader(Context context, Expandable connectivity, ConfirmCallback listener) {
        this.listener = listener;
        this.connectivity = connectivity;
        metrics = context.getResources().getDisplayMetrics();
        this.appContext = context.getApplicationContext();
        // Upper bound in pixels for the header height.
        this.maxHeaderHeight = context.getResources().getDimensionPixelOffset(DimenResources.content_page_max_header_img_height);
    }

    private void notifyLoaded() {
        if (this.listener != null) {
            this.listener.onResult(true);
        }
    }

    /**
     * Scales so the width fills the display, keeping the aspect ratio; a 1080-pixel display and a
     * 1600 by 900 image give ratio 0.675 and height 607, lowered to maxHeaderHeight if larger.
     */
    public final Point sizeForWidth(Point inSize) {
        if (!this.connectivity.isActive()) {
            // Inactive gives 0 by 0, collapsing the view's height.
            return new Point();
        }
        double scaleRatio = metrics.widthPixels / (double) inSize.x;
        int newHeight = (int) (scaleRatio * inSize.y);
        if (newHeight > maxHeaderHeight) {
            newHeight = maxHeaderHeight;
        }
        return new Point(metrics.widthPixels, newHeight);
    }

    public final void loadImage(final ImageView target, String pathOrUrl) {
        // The application context ties the request to the app's lifecycle instead of an
        // activity's; the memory cache is skipped, while everything is cached on disk.
        Glide.with(appContext)
                .load(pathOrUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model,
                                               Target<Drawable> glideTarget, boolean isFirstResource) {
                        notifyFailed();
                        // Returning false lets Glide continue its normal handling of the target.
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> glideTarget, DataSource dataSource, boolean isFirstResource) {
                        resizeView(target, resource);
                        return false;
                    }
                })
                .into(target);
    }

    public void setHeaderImage(final ImageView imageView, String pathOrUrl) {
        // A missing path reports false at once and loads nothing.
        if (pathOrUrl == null) {
            if (this.listener != null) {
                this.listener.onResult(false);
            }
            return;
        }
        // Height is set before loading, so the view holds its estimated size while the request
        // runs.
        applyHeaderSize(imageView, pathOrUrl);
        loadImage(imageView, pathOrUrl);
    }

    public final void notifyFailed() {
        if (!this.connectivity.isActive()) {
            return;
        }
        if (this.listener != null) {
            this.listener.onResult(false);
        }
    }

    public final void resizeView(ImageView imageView, Drawable resource) {
        // Recomputes the height from the drawable's intrinsic size, which can differ from the
        // pre-decoded estimate.
        Point imgSize = new Point(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
        Point resizeSize = sizeForWidth(imgSize);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = resizeSize.y;

        imageView.setLayoutParams(layoutParams);
        // Posted so the listener hears success only after the new layout params are applied.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                notifyLoaded();
            }
        });
    }

    public final void applyHeaderSize(ImageView imageView, String pathOrUrl) {
        Point imgSize = ViewUtils.decodeImageSize(pathOrUrl);
        Point resizeSize;
        // When decoding yields no usable size (either side zero or less), a 160 by 90 placeholder
        // is scaled instead; a 1080-wide display then gives height 607.
        if (imgSize.x > 0 && imgSize.y > 0) {
            resizeSize = sizeForWidth(new Point(imgSize.x, imgSize.y));
        } else {
            resizeSize = sizeForWidth(new Point(160, 90));
        }
        ViewGroup.LayoutParams prevParams = imageView.getLayoutParams();
        prevParams.height = resizeSize.y;
        imageView.setLayoutParams(prevParams);
    }
}
