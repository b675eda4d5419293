/*
 * Builds a Glide drawable request for an image string. A null string becomes empty. Paths starting
 * with /data/ load as file URIs with all disk caching. Anything else is parsed as a URI unchanged.
 */
package app.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageRequests {

    public static com.bumptech.glide.RequestBuilder<Drawable> buildRequest(Context context, String imageUrl) {
        String source = imageUrl != null ? imageUrl : "";
        // local paths under /data/ are loaded as file URIs
        if (source.startsWith("/data/")) {
            return com.bumptech.glide.Glide.with(context).as(Drawable.class)
                    .load(Uri.parse("file://" + source))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
        } else {
            return com.bumptech.glide.Glide.with(context).as(Drawable.class)
                    .load(Uri.parse(source));
        }
    }

}
