package app.share;

import android.content.Context;
import android.content.Intent;

/**
 * Hands a text to the apps that can send it (the system chooser), with a subject for those that
 * use one (mail).
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void share(Context context, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, subject);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareText(Context context, String subject, String text) {
        share(context, subject, text);
    }
}
