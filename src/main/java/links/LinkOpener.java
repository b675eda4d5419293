package links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens a link from page or help text in the app that handles it (browser, mail, phone, or this
 * app for its own deep links).
 */
public final class LinkOpener {

    private LinkOpener() {
    }

    /**
     * Returns 1 when an app was started for the link, 0 when the link is empty or nothing handles
     * it.
     */
    public static int open(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return 1;
        } catch (ActivityNotFoundException e) {
            return 0;
        }
    }
}
