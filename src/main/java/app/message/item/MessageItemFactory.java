package app.message.item;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import app.content2.ContentStartDateSync;
import app.content2.MessageHelper;
import app.format.DateFormatter;
import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;
import app.resources2.Drawable2;

import java.util.Arrays;
import java.util.Date;

import message.MessageItem;

import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Builds the message list rows: the title as the header line, the sender of a day-care message
 * with its avatar, the day label and the text with the profile's replacements made.
 */
public class MessageItemFactory {
    public UserProfile profile;
    public ReplacementFormatter formatter;
    public DateFormatter dateFormatter = new DateFormatter();
    public Date startDate;
    public int currentDayNumber;

    public MessageItemFactory(Context context, UserProfile profile) {
        this.profile = profile;
        this.formatter = new ReplacementFormatter(new LocalizedStrings(context), profile.getCurrentLanguage());
        this.startDate = profile.getContentStartDate();
        this.currentDayNumber = ContentStartDateSync.daysSince(startDate);
    }

    /** fontSize is in sp, as stored in the font preference; the row gets it in pixels. */
    public MessageItem createItem(Context context, Message message, int fontSize) {
        String fromName = message.getFromName();
        String text = message.getText();
        // These types keep {from, text} JSON as their text until shown.
        if (Arrays.asList(MessageType.FANCY_JSON_MESSAGES).contains(message.getType())) {
            Message parsed = new Message(message.getType());
            parsed.setFromName(fromName);
            parsed.setText(text);
            parsed = MessageHelper.parseJsonMessage(parsed, text);
            fromName = parsed.getFromName();
            text = parsed.getText();
        }
        MessageItem item = new MessageItem();
        item.sender = message.getTitle();
        item.senderName = fromName;
        item.avatar = fromName != null ? ContextCompat.getDrawable(context, Drawable2.ic_people_accent_24dp) : null;
        item.date = ContentStartDateSync.getDayLabel(context, dateFormatter, message.getDayNumber(), startDate, currentDayNumber);
        item.preview = text != null ? formatter.replaceAll(text, profile) : null;
        item.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize,
                context.getResources().getDisplayMetrics());
        return item;
    }
}
