/*
 * Loads an image URL into an ImageView through Glide at the image's original size, using a
 * placeholder while loading. A custom listener handles both outcomes itself. On failure it shows
 * an error drawable. On success it picks the view size: small images are shown at double size and
 * others wrap their content. Both callbacks return true, so Glide does not set the result on the
 * target; the listener does that itself.
 */
package app.view.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resources2.Drawable2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

public class ImageLoader {

	public static void loadImage(final ImageView imageView, String url) {

		RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {

			@Override
			public boolean onLoadFailed(GlideException exception,
					Object model, Target<Drawable> target,
					boolean columns) {
				ImageView view = (ImageView)((ViewTarget) target).getView();
				if(11 <= Build.VERSION.SDK_INT) {
					// After a failure the view's layer type is reset from the software layer that
					// a success would have set.
					view.setLayerType(View.LAYER_TYPE_NONE, null);
				}
				imageView.setImageResource(Drawable2.ic_placeholder_error_grey_48dp);
				return true;
			}

			@Override
			public boolean onResourceReady(Drawable bitmap, Object model, Target<Drawable> target, DataSource columns, boolean animate) {
				ImageView view = (ImageView)((ViewTarget) target).getView();
				// render the loaded drawable in a software layer
				if (11 <= Build.VERSION.SDK_INT) {
					view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				int imageHeight = bitmap.getIntrinsicHeight();
				int imageWidth = bitmap.getIntrinsicWidth();
				int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
				// make inline images bigger
				ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();
				// Integer division. On a 1080 px screen, a 300 px wide image gives 3, so it is
				// doubled to 600 px; a 400 px image gives 2 and wraps its content.
				if (screenWidth/imageWidth > 2) {
					imageViewParams.width = imageWidth * 2;
					imageViewParams.height = imageHeight * 2;
				} else {
					imageViewParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
					imageViewParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				imageView.setLayoutParams(imageViewParams);
				imageView.setImageDrawable(bitmap);
				return true;
			}
		};

		ImageRequests.buildRequest(imageView.getContext(), url)
				.apply(new RequestOptions()
						.placeholder(Drawable2.ic_placeholder_grey_48dp)
						.override(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.listener(requestListener)
				.into(imageView);
	}

}
