/*
 * Base bindable model for every home-list row: title, rich text, id, day number and colour. Each
 * setter except setDayNumber notifies observers with its IndexTable id. Subclasses add only
 * card-specific fields.
 */
package app.home.item;

import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class ListItem extends BaseObservable {

    public String title;
    public Spanned text;
    public int itemId;
    public int dayNumber;
    public int color;

    public int getColor() {
        return color;
    }

    public Spanned getText() {
        return text;
    }

    /**
     * Stores the value without any change notification.
     */
    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
        notifyPropertyChanged(IndexTable.itemId);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(IndexTable.color);
    }

    /**
     * Stores the Spanned as given, so a null passed here stays null.
     */
    public void setText(Spanned text) {
        this.text = text;
        notifyPropertyChanged(IndexTable.text);
    }

    /**
     * A null or empty string is stored as an empty SpannedString, so this overload never leaves
     * text null.
     */
    public void setText(String text) {
        this.text = new SpannedString(TextUtils.isEmpty(text) ? "" : text);
        notifyPropertyChanged(IndexTable.text);
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

}
