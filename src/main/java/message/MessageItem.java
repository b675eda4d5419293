package message;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

/**
 * One row of the message list as message_list_item_card binds it: who sent it, the avatar, the
 * date, the preview text and the base text size.
 */
public class MessageItem extends BaseObservable {
    public String sender;
    public String senderName;
    public Drawable avatar;
    public String date;
    public String preview;
    public int textSize;

    public String getSender() {
        return sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public Drawable getAvatar() {
        return avatar;
    }

    public String getDate() {
        return date;
    }

    public String getPreview() {
        return preview;
    }

    public int getTextSize() {
        return textSize;
    }
}
