package app.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ImageRequests {

    /**
     * A null url becomes an empty string, so a request is still built.
     */
    public static com.bumptech.glide.k_2<Drawable> buildRequest(Context context, String imageUrl) {
        String source = imageUrl != null ? imageUrl : "";
        // local paths under /data/ are loaded as file URIs
        if (source.startsWith("/data/")) {
            return com.bumptech.glide.c_2.t(context).l(Drawable.class)
                    .E0(Uri.parse("file://" + source))
                    .f(j2.j_2.a);
        } else {
            return com.bumptech.glide.c_2.t(context).l(Drawable.class)
                    .E0(Uri.parse(source));
        }
    }

}
