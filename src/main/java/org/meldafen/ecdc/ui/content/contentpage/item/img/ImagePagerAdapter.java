/*
 * ViewPager adapter that shows one image per path, loading each with Glide into an inflated page
 * view that holds an ImageView and a progress bar. Each page view is tagged with its position, and
 * a tap forwards that position to clickListener. A load failure goes to retryListener with a
 * callback that hides the spinner and shows an error image unless it is told an image was set.
 * bindImage reruns the load on an existing page view. Each load callback does nothing while the
 * host reports itself inactive.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.cancellation.ConfirmCallback;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.view.widget.Expandable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestListener;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public Expandable host;
    public ImageClickListener clickListener;
    public ImageRetryListener retryListener;

    /**
     * Starts empty, so getCount is 0 until paths are set. setImagePaths replaces the list
     * reference.
     */
    public List<String> imagePaths = new ArrayList<>();

    public interface ImageClickListener {
        void onImageClick(int index);
    }

    public interface ImageRetryListener {
        void retryLoad(int pos, ConfirmCallback callback);
    }

    public ImagePagerAdapter(Context context, Expandable host, ImageClickListener clickListener, ImageRetryListener retryListener) {
        this.context = context;
        this.host = host;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.clickListener = clickListener;
        this.retryListener = retryListener;
    }

    private void onImageClick(int position, View v) {
        // Taps are ignored when no listener was given.
        if (clickListener != null)
            clickListener.onImageClick(position);
    }


    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem returned, which is also the object
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String imageUrl = imagePaths.get(position);
        View v = inflater.inflate(LayoutIds.content_page_item_fragment_item_img_pager_item, container, false);
        // The position is stored as the tag so a page view can be matched back to its slot.
        v.setTag(position);

        ImageView imageView = v.findViewById(ViewIds.imageView);

        ProgressBar pb = v.findViewById(ViewIds.progress_bar);

        loadImage(imageView, pb, imageUrl, position);

        imageView.setOnClickListener(v1 -> onImageClick(position, v1));
        container.addView(v);
        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    public final void loadImage(final ImageView imageView, final ProgressBar pb, String imageUrl, final int position) {

        pb.setVisibility(View.VISIBLE);

        RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {

            private void showFailure(ProgressBar pb, ImageView imageView, boolean isResourceSet) {
                // While the host is inactive, the views are left untouched.
                if (!getHost(ImagePagerAdapter.this).isActive()) return;
                pb.setVisibility(View.GONE);
                if (!isResourceSet)
                    imageView.setImageResource(Drawable2.error_image);
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                if (!getHost(ImagePagerAdapter.this).isActive()) return false;

                // The retry receives the position and a callback. Returning true tells Glide that
                // the failure was handled, so Glide does not run its own failure handling on the
                // target.
                retryListener.retryLoad(position, isResourceSet -> showFailure(pb, imageView, isResourceSet));

                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                if (!getHost(ImagePagerAdapter.this).isActive()) return false;

                pb.setVisibility(View.GONE);

                // Returning false lets Glide set the drawable on the ImageView as usual.
                return false;
            }

        };

        // Uses the application context, so the request is not tied to an activity lifecycle. The
        // memory cache is skipped, so each load reads the disk cache or the source rather than a
        // bitmap held in memory.
        com.bumptech.glide.Glide.with(context.getApplicationContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .listener(requestListener)
                .into(imageView);
    }

    /**
     * Reloads the image into a page view that already exists. The position must be within
     * imagePaths.
     */
    public void bindImage(View view, int position) {

        String imageUrl = imagePaths.get(position);

        ImageView imageView = view.findViewById(ViewIds.imageView);
        ProgressBar pb = view.findViewById(ViewIds.progress_bar);

        loadImage(imageView, pb, imageUrl, position);

    }

    /**
     * Static accessor that the anonymous Glide listener uses to reach the host.
     */
    public static Expandable getHost(ImagePagerAdapter instance) {
        return instance.host;
    }
}
