package app.view.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.resources2.Drawable2;

import j2.q_2;

public class ImageLoader {

	/**
	 * Loads url into imageView. Both listener callbacks set the image themselves and return true.
	 */
	public static void loadImage(final ImageView imageView, String url) {

		z2.e_2<Drawable> requestListener = new z2.e_2<Drawable>() {

			@Override
			public boolean a(q_2 exception,
					Object model, a3.h_2<Drawable> target,
					boolean columns) {
				ImageView view = (ImageView)((a3.e_2) target).m();
				// Clears a software layer that an earlier successful load may have left on this
				// same view.
				if(11 <= Build.VERSION.SDK_INT) {
					view.setLayerType(View.LAYER_TYPE_NONE, null);
				}
				imageView.setImageResource(Drawable2.ic_placeholder_error_grey_48dp);
				return true;
			}

			@Override
			public boolean b(Drawable bitmap, Object model, a3.h_2<Drawable> target, com.bumptech.glide.load.a_2 columns, boolean animate) {
				ImageView view = (ImageView)((a3.e_2) target).m();
				// render the loaded drawable in a software layer
				if (11 <= Build.VERSION.SDK_INT) {
					// Stays on the view after this load; the failure branch resets it to none.
					view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				int imageHeight = bitmap.getIntrinsicHeight();
				int imageWidth = bitmap.getIntrinsicWidth();
				// System display width in pixels, not the width of the view or its parent.
				int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
				// make inline images bigger
				ViewGroup.LayoutParams imageViewParams = imageView.getLayoutParams();
				// Integer division. A 1080 screen with a 300 wide image gives 3, so the image
				// shows at 600 wide. A 400 wide image gives 2 and keeps wrap content.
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

		// Built through ImageRequests, so paths under /data/ become file URIs.
		ImageRequests.buildRequest(imageView.getContext(), url)
				.b(new z2.f_2()
						.a0(Drawable2.ic_placeholder_grey_48dp)
						.Z(Integer.MIN_VALUE, Integer.MIN_VALUE))
				.D0(requestListener)
				.B0(imageView);
	}

}
