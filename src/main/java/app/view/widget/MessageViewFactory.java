package app.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the small message view that ViewUtils.showToast shows in a transparent snackbar: white
 * text on a dark rounded-off box.
 */
public class MessageViewFactory {

    public static View createMessageView(Context context, String message) {
        TextView textView = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackgroundColor(0xE0323232);
        textView.setTextColor(Color.WHITE);
        textView.setText(message);
        return textView;
    }
}
