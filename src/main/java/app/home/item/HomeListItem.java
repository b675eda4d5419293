/*
 * Bindable model for one home-list card, filled in by HomeListFactory on top of the base ListItem
 * fields. getSubtitle returns the date label, while the title carries the item kind or theme text
 * and is shown only when non-empty. Most setters notify observers, but setIcon, setShowImage and
 * setToday only store their value.
 */
package app.home.item;

import android.graphics.drawable.Drawable;

import app.resources2.IndexTable;

// Model item for the home content list
public class HomeListItem extends ListItem {

    public String dateLabel;
    public boolean today;
    public boolean showTime;
    public boolean showImage;
    public Drawable background;
    public Drawable badgeBackground;
    public String time;
    /**
     * 1 for a message and 2 for a content page, as set by HomeListFactory.
     */
    public int kind;
    public String headerImagePath;
    /**
     * A drawable resource id, or -1 when the card has no icon.
     */
    public int icon;

    public Drawable getBackground() {
        return background;
    }

    public Drawable getBadgeBackground() {
        return badgeBackground;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    public int getIcon() {
        return icon;
    }

    public String getHeaderImagePath() {
        return headerImagePath;
    }

    public String getTime() {
        return time;
    }

    public int getKind() {
        return kind;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowTime() {
        return showTime;
    }

    /** The card's second line: the item's day (today, yesterday, a date). */
    public String getSubtitle() {
        return dateLabel;
    }

    /** The title line (the kind of item or its theme) shows only when there is one. */
    public boolean isTitleVisible() {
        // A null or empty title counts as no title.
        return !android.text.TextUtils.isEmpty(getTitle());
    }

    public boolean isToday() {
        return today;
    }

    public void setBackground(Drawable background) {
        this.background = background;
        notifyPropertyChanged(IndexTable.background);
    }

    public void setBadgeBackground(Drawable badgeBackground) {
        this.badgeBackground = badgeBackground;
        notifyPropertyChanged(IndexTable.badgeBackground);
    }

    public void setDateLabel(String dateLabel) {
        this.dateLabel = dateLabel;
        notifyPropertyChanged(IndexTable.dateLabel);
    }

    /**
     * Stores the value without notifying observers, unlike most setters here.
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setHeaderImagePath(String headerImagePath) {
        this.headerImagePath = headerImagePath;
        notifyPropertyChanged(IndexTable.headerImagePath);
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
        notifyPropertyChanged(IndexTable.showTime);
    }

    public void setTime(String time) {
        this.time = time;
        notifyPropertyChanged(IndexTable.time);
    }

    public void setKind(int kind) {
        this.kind = kind;
        notifyPropertyChanged(IndexTable.kind);
    }

}
