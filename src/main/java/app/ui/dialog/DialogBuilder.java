/*
 * Collects dialog settings through chained setters and turns them into a shown FancyDialog.
 * create() fills the dialog's inflated layout in order: the title, then either an HTML message or
 * views built from the item list, then the top icon and the two buttons. It then shows the dialog
 * and attaches the content page. The optional tint color, when set, recolors the title, the icon
 * background and both buttons. Clicking a link in the message or the ok button can dismiss the
 * dialog.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.PositiveCallback;
import androidx.core.content.ContextCompat;
import contentviews.ContentItem2;
import app.html.ViewAdder;
import links.LinkClickListener;
import links.LinkOpener;
import app.prefs.AppPrefs;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.ViewIds;
import app.format.TextUtils2;
import app.format.ViewUtils;
import widget.CloseListener;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

public class DialogBuilder {
    public Context context;
    public String title = null;
    public String message;
    /**
     * -1 means no icon, and create then hides the image view instead of loading a resource.
     */
    public int iconResId = -1;
    public String okText = null;
    public String cancelText = null;
    public boolean showCancel;
    public boolean autoDismiss = true;
    /**
     * A color resource id resolved through ContextCompat.getColor; -1 leaves the title, icon
     * background and buttons untinted.
     */
    public int tintColor = -1;
    public PositiveCallback okListener;
    public CloseListener closeListener;
    public ContentPage contentPage;
    /**
     * Passed to the dialog before the content page is set, because FancyDialog hands its mode to
     * the presenters it builds at that point.
     */
    public int mode;
    public List<ContentItem2> items;
    public ContentItem2.ActionHandler listener;

    public DialogBuilder(Context context, List<ContentItem2> items, ContentItem2.ActionHandler
            listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setIcon(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public DialogBuilder setContentPage(ContentPage model) {
        this.contentPage = model;
        return this;
    }

    public DialogBuilder setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Resolved immediately with the builder's context, and the stored string is what create later
     * puts on the button.
     */
    public DialogBuilder setOkText(int res) {
        this.okText = context.getString(res);
        return this;
    }

    public DialogBuilder setCancelText(int res) {
        this.cancelText = context.getString(res);
        return this;
    }

    public DialogBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public DialogBuilder setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogBuilder setOkListener(PositiveCallback listener) {
        this.okListener = listener;
        return this;
    }


    public DialogBuilder setTintColor(int color) {
        this.tintColor = color;
        return this;
    }

    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    @SuppressLint("InflateParams")
    public Dialog create() {
        // FancyDialog inflates its layout in its constructor, so the views looked up below already
        // exist before show().
        Dialog dialog = new FancyDialog(context, closeListener);
        dialog.setCancelable(true);
        ViewGroup root = ((FancyDialog) dialog).getContentView();
        TextView titleView = root.findViewById(ViewIds.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getScaledDimension(context, DimenResources.title_text_size));
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (tintColor != -1) {
            titleView.setTextColor(ContextCompat.getColor(context, tintColor));
        }
        TextView messageView = root.findViewById(ViewIds.text_message_primary);
        ViewGroup linearLayout = root.findViewById(ViewIds.content_container);
        // A non-null message wins over the item list, and only one of the two body areas stays
        // visible.
        if (message != null) {
            linearLayout.setVisibility(View.GONE);
            setupMessage((Dialog) dialog, messageView, message);
        } else {
            messageView.setVisibility(View.GONE);
            int fontSize = AppPrefs.FontPrefs.getFontSize(context);
            // Item views are built at the font size stored in preferences.
            new ViewAdder(context, listener).addViewsTo(linearLayout, items, fontSize);
        }
        ImageView imageView = root.findViewById(ViewIds.image_top_icon);
        if (iconResId == -1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(iconResId);
        }
        // The icon gets a tinted oval background; if the drawable cannot be loaded, the default
        // background stays.
        if (this.tintColor != -1) {
            Drawable circleBg = ContextCompat.getDrawable(context, Drawable2.button_activity_secondary_oval);
            if (circleBg != null) {
                ViewUtils.setBackgroundCompat(imageView, ViewUtils.tintDrawable(circleBg,
                        ContextCompat.getColor(context, this.tintColor)));
            }
        }
        setupButtons((Dialog) dialog, root);
        ((FancyDialog) dialog).setMode(this.mode);
        dialog.show();
        if (contentPage != null) {
            loadContentPage((FancyDialog) dialog);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the window background so only the inflated layout's own background is drawn
            // around the content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    public void handleLinkClick(Dialog dialog, Context context, String url) {
        int res = LinkOpener.open(context, url);
        // Only a result of 1 closes the dialog; any other return keeps it open after the link is
        // handled.
        if (res == 1) {
            dialog.dismiss();
        }
    }

    public final void loadContentPage(FancyDialog dialog) {
        dialog.setContentPage(contentPage);
    }

    public final void setupMessage(Dialog dialog, TextView messageView, String message) {
        LinkClickListener clickListener = new LinkClickListener() {
            @Override
            public void onLinkClicked(String url) {
                handleLinkClick(dialog, messageView.getContext(), url);
            }
        };

        // The message is parsed as HTML, and the click listener set as the movement method makes
        // its links call handleLinkClick.
        messageView.setText(TextUtils2.fromHtml(message));
        messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // An empty string hides the view even though message is non-null here.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        messageView.setMovementMethod(clickListener);
    }

    public final void setupButtons(Dialog dialog, View root) {
        final Button cancelButton = root.findViewById(ViewIds.button_cancel);
        // Cancel is shown only when showCancel is set, while the ok button is always shown.
        setupButton(cancelButton, cancelText, showCancel, (v) -> dismissDialog(dialog, v));
        final Button okButton = root.findViewById(ViewIds.button_okay);
        setupButton(okButton, okText, true, (v) -> onOkay(dialog, v));
        if (tintColor != -1) {
            // Each button gets its own tinted drawable, since one Drawable instance keeps a single
            // set of bounds and state and cannot back two views.
            Drawable ripple = ContextCompat.getDrawable(context, Drawable2.button_accent_dark_ripple_accent_nocorner_bg);
            if (ripple != null) {
                ripple = ViewUtils.tintDrawable(ripple, ContextCompat.getColor(context, tintColor));
                ViewUtils.setBackgroundCompat(cancelButton, ripple);
                ViewUtils.setBackgroundCompat(okButton, ViewUtils.tintDrawable(
                        ContextCompat.getDrawable(context, Drawable2.button_accent_dark_ripple_accent_nocorner_bg),
                        ContextCompat.getColor(context, tintColor)));
            }
        }
    }

    public final void setupButton(Button okButton, String string, boolean isVisible, View.OnClickListener onClickListener) {
        // Only hides the button and never re-shows it; a null label keeps whatever text the layout
        // gave the button.
        if (!isVisible) {
            okButton.setVisibility(View.GONE);
        }
        if (string != null) {
            okButton.setText(string);
        }
        okButton.setOnClickListener(onClickListener);
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * The positive callback runs first, and the dialog closes afterwards only when autoDismiss is
     * set, so with it cleared the caller must dismiss.
     */
    private void onOkay(Dialog dialog, View v) {
        if (okListener != null) {
            okListener.onPositive();
        }
        if (autoDismiss) {
            dialog.dismiss();
        }
    }

}
