package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that AlertDialogBuilder makes. When built with progress it shows a progress bar
 * under the message, with the percentage and a line of quotes that showNextQuote cycles.
 */
public class AppDialog extends AlertDialog {
    public ProgressBar progressBar;
    public TextView percentageView;
    public TextView quoteView;
    public String[] quotes = new String[0];
    public int quoteIndex = -1;

    public AppDialog(Context context) {
        super(context);
    }

    /**
     * Progress runs from 0 to 100. Without a progress bar this does nothing.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (percentageView != null) {
            percentageView.setText(progress + "%");
        }
    }

    /**
     * Shows or hides the OK button, which closes the dialog.
     */
    public void setDismissButtonEnabled(boolean enabled) {
        Button button = getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the first quote at once; showNextQuote moves on to the next one, wrapping around.
     */
    public void setQuotes(String[] quotes) {
        this.quotes = quotes;
        quoteIndex = -1;
        showNextQuote();
    }

    public void showNextQuote() {
        if (quoteView == null || quotes.length == 0) {
            return;
        }
        quoteIndex = (quoteIndex + 1) % quotes.length;
        quoteView.setText(quotes[quoteIndex]);
        quoteView.setVisibility(View.VISIBLE);
    }
}
