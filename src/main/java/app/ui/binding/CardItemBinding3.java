/*
 * Abstract base for message card bindings: it keeps the card, avatar and four text views of the
 * layout and the MessageItem currently bound, which subclasses set through setMessage and read
 * when rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import message.MessageItem;

public abstract class CardItemBinding3 extends ViewDataBinding {

    public CardItemBinding3(Object component, View root, int localFieldCount, CardView card, ImageView avatar, TextView sender, TextView subject, TextView date, TextView preview) {
        super(component, root, localFieldCount);
        this.card = card;
        this.avatar = avatar;
        this.sender = sender;
        this.subject = subject;
        this.date = date;
        this.preview = preview;
    }

    /**
     * Holds the last value passed to setMessage and stays null until one is set.
     */
    public MessageItem message;

    public final CardView card;
    public final ImageView avatar;
    public final TextView sender;
    public final TextView subject;
    public final TextView date;
    public final TextView preview;

    public abstract void setMessage(MessageItem Message);
}
