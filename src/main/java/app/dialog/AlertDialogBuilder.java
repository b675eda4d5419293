/*
 * Collects a dialog's settings through chained setters, then create builds an AppDialog, shows it
 * and returns it. The OK and cancel buttons are added with no listener and are wired in the show
 * listener, where the builder's own onOk and onCancel run the callbacks and decide whether to
 * dismiss. With progress on, a vertical layout becomes the dialog's view: the bar, an optional
 * percentage line and a hidden quote line. AppDialog's fields keep these views for later updates.
 * Colours are resource ids, resolved only when the dialog is built.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.format.TextUtils2;

/**
 * Fluent builder for the app's message dialogs: a message with an optional title, an OK button
 * (always, unless buttons are hidden) and a cancel button (when it has a label or a listener),
 * and optionally a progress bar.
 */
public class AlertDialogBuilder {
    public Context context;
    public String message;
    public String title;
    public boolean htmlMessage;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    /**
     * Null means the platform's OK label.
     */
    public String okText;
    /**
     * Null means the platform's cancel label when the cancel button is shown because of a
     * listener.
     */
    public String cancelText;
    public PositiveCallback okListener;
    public NegativeCallback cancelListener;
    /**
     * False hides OK and leaves out cancel, so the user closes the dialog by back or by an outside
     * touch, where cancelable and canceledOnTouchOutside allow it.
     */
    public boolean showButtons = true;
    /**
     * When false, OK runs its listener but leaves the dialog open.
     */
    public boolean autoDismiss = true;
    public boolean showProgress;
    /**
     * Read only when the progress views are made; a percentage overrides it.
     */
    public boolean indeterminate = true;
    public boolean showPercentage;
    /**
     * Dismissed when the new dialog is shown, so the two never stack.
     */
    public AppDialog previous;
    /**
     * Colour resources; 0 keeps the theme's colours.
     */
    public int backgroundColor;
    public int okButtonColor;
    public int cancelButtonColor;

    public AlertDialogBuilder(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public AlertDialogBuilder(Context context, int messageResId) {
        // The text is read from resources at once, using the context given here.
        this(context, context.getString(messageResId));
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setTitle(int titleResId) {
        return setTitle(context.getString(titleResId));
    }

    public AlertDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public AlertDialogBuilder setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public AlertDialogBuilder setOkText(int okTextResId) {
        return setOkText(context.getString(okTextResId));
    }

    public AlertDialogBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public AlertDialogBuilder setCancelText(int cancelTextResId) {
        return setCancelText(context.getString(cancelTextResId));
    }

    public AlertDialogBuilder setOkListener(PositiveCallback okListener) {
        this.okListener = okListener;
        return this;
    }

    public AlertDialogBuilder setCancelListener(NegativeCallback cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * The message is then read as HTML.
     */
    public AlertDialogBuilder setHtmlMessage(boolean htmlMessage) {
        this.htmlMessage = htmlMessage;
        return this;
    }

    public AlertDialogBuilder setShowButtons(boolean showButtons) {
        this.showButtons = showButtons;
        return this;
    }

    public AlertDialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public AlertDialogBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * Also shows the progress bar.
     */
    public AlertDialogBuilder setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        // Unlike setShowPercentage, which needs setShowProgress or this call before any bar
        // appears.
        this.showProgress = true;
        return this;
    }

    /**
     * A percentage shown under the bar means the bar counts up, so it is not indeterminate.
     */
    public AlertDialogBuilder setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
        return this;
    }

    public AlertDialogBuilder setPrevious(AppDialog previous) {
        this.previous = previous;
        return this;
    }

    public AlertDialogBuilder setBackgroundColor(int colorResId) {
        this.backgroundColor = colorResId;
        return this;
    }

    public AlertDialogBuilder setOkButtonColor(int colorResId) {
        this.okButtonColor = colorResId;
        return this;
    }

    public AlertDialogBuilder setCancelButtonColor(int colorResId) {
        this.cancelButtonColor = colorResId;
        return this;
    }

    /**
     * Also shows the dialog, so show is the same call and the dialog comes back already on screen.
     */
    public AppDialog create() {
        final AppDialog dialog = new AppDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        // With htmlMessage on, the message goes through TextUtils2.fromHtml before it is set.
        dialog.setMessage(htmlMessage ? TextUtils2.fromHtml(message) : message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        if (showProgress) {
            addProgressViews(dialog);
        }
        // Example: a listener with no text still gives a cancel button, labelled with the
        // platform's cancel text. With showButtons off there is no cancel button.
        boolean showCancel = showButtons && (cancelText != null || cancelListener != null);
        // OK is always made, and hidden at first when buttons are off: AppDialog's
        // setDismissButtonEnabled shows it later.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                okText != null ? okText : context.getString(android.R.string.ok),
                (DialogInterface.OnClickListener) null);
        if (showCancel) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    cancelText != null ? cancelText : context.getString(android.R.string.cancel),
                    (DialogInterface.OnClickListener) null);
        }
        // The buttons exist only once the dialog is shown; their clicks are taken over here so
        // that autoDismiss can keep the dialog open.
        dialog.setOnShowListener(d -> {
            setUpButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), okButtonColor, v -> onOk(dialog));
            // Called after the buttons exist, so getButton finds OK and can hide it.
            dialog.setDismissButtonEnabled(showButtons);
            if (showCancel) {
                setUpButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelButtonColor, v -> onCancel(dialog));
            }
        });
        // The old dialog goes before the new one appears.
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        dialog.show();
        // The colour is applied after show and replaces the window's background drawable; a null
        // window skips it.
        if (backgroundColor != 0 && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, backgroundColor)));
        }
        return dialog;
    }

    public AppDialog show() {
        return create();
    }

    public final void addProgressViews(AppDialog dialog) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 24 dp in pixels: at density 2.0 the side padding is 48 px, and at 1.5 it is 36 px.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, 0, padding, 0);
        dialog.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets setProgress take a percent directly.
        dialog.progressBar.setMax(100);
        // Example: indeterminate true with showPercentage true gives a bar that counts from 0 to
        // 100 through setProgress.
        dialog.progressBar.setIndeterminate(indeterminate && !showPercentage);
        layout.addView(dialog.progressBar);
        if (showPercentage) {
            dialog.percentageView = new TextView(context);
            dialog.percentageView.setText("0%");
            layout.addView(dialog.percentageView);
        }
        // The quote line starts hidden, and AppDialog shows it with the first quote.
        dialog.quoteView = new TextView(context);
        dialog.quoteView.setVisibility(View.GONE);
        layout.addView(dialog.quoteView);
        // This runs before show in create, while the dialog can still take a custom view.
        dialog.setView(layout);
    }

    public static void setUpButton(Button button, int colorResId, View.OnClickListener listener) {
        // 0 leaves the button's theme colour.
        if (colorResId != 0) {
            button.setTextColor(ContextCompat.getColor(button.getContext(), colorResId));
        }
        button.setOnClickListener(listener);
    }

    /**
     * The listener runs before the dialog closes.
     */
    public final void onOk(AppDialog dialog) {
        if (okListener != null) {
            okListener.onPositive();
        }
        // When autoDismiss is off the dialog stays open and the caller closes it.
        if (autoDismiss) {
            dialog.dismiss();
        }
    }

    public final void onCancel(AppDialog dialog) {
        if (cancelListener != null) {
            cancelListener.onNegative();
        }
        // Cancel always closes the dialog, whatever autoDismiss says.
        dialog.dismiss();
    }
}
