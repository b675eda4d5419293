/*
 * Loads images into ImageViews with Glide and plays card-flip animators chosen from the view's
 * current alpha. loadImage either clears the view and fetches a URL, or shows a bundled drawable
 * when the URL is null. loadImageWithFallback chooses between a resource id, a URL, a placeholder
 * and a default error drawable. animateCardFlip inflates and starts one of four animator
 * resources, but only when the view's alpha matches the expected starting state.
 */
package app.binding.adapters;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.meldafen.ecdc.R;

public class ImageLoaders {

    public static void loadImage(ImageView view, String url) {
        // Prevent showing old images if the view is being reused
        if (url != null) {
            view.setImageDrawable(null);

            Glide.with(view.getContext())
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);

        } else {
            // No URL: show the default image
            view.setImageResource(R.drawable.ic_favorite_pink_24dp);
        }
    }

    /**
     * Order of choice: an imageDrawable other than -1, then a non-null url, then the placeholder,
     * then error_image.
     */
    public static void loadImageWithFallback(ImageView view, int imageDrawable, String url, Drawable resourcePlaceholder, Drawable resourceFallback) {
        // A resource id overrides the URL
        if (imageDrawable != -1) {
            view.setImageResource(imageDrawable);

        } else if (url != null) {

            if (url.contains("file://")) {
                Glide.with(view.getContext())
                        .load(url)
                        .placeholder(resourcePlaceholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);

            } else {
                Glide.with(view.getContext())
                        .load(url)
                        .placeholder(resourcePlaceholder)
                        .error(resourceFallback)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(view);
            }

        } else if (resourcePlaceholder != null) {
            // No image URL, but there is placeholder
            view.setImageDrawable(resourcePlaceholder);

        } else {
            // No URL and no placeholder: use the default error image
            view.setImageResource(R.drawable.error_image);
        }
    }

    /**
     * For example, toFront with alpha 0 plays left_in, and toFront with reverse and alpha 1 plays
     * left_out. Going back with alpha 1 plays right_out, and going back with reverse and alpha 0
     * plays right_in.
     */
    public static void animateCardFlip(View view, boolean toFront, boolean reverse) {
        int animAnimatorId = -1;

        // Check the previous state, and animate appropriately
        if (toFront) {
            if (view.getAlpha() == (reverse ? 1.0f : 0.0f)) {
                animAnimatorId = reverse ? R.animator.card_flip_left_out : R.animator.card_flip_left_in;
            }

        } else {
            if (view.getAlpha() == (reverse ? 0.0f : 1.0f)) {
                animAnimatorId = reverse ? R.animator.card_flip_right_in : R.animator.card_flip_right_out;
            }
        }

        // The id stays -1 when alpha was not exactly the expected value, such as 0.5 part way
        // through a flip, and then nothing plays.
        if (animAnimatorId >= 0) {
            Context context = view.getContext();
            AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, animAnimatorId);
            animSet.setTarget(view);
            animSet.start();
        }
    }
}
