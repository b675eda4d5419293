/*
 * Observable list item for one theme, holding its title, image URL, background drawable and server
 * id. The setters notify data binding under IndexTable ids.
 */
package app.theme2;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class ThemeItem  extends BaseObservable {

    public String title;
    public String imageUrl;
    public Drawable background;
    public int serverId;

    public String getTitle() {
        return title;
    }

    public void setBackground(Drawable backgroundDrawable) {
        background = backgroundDrawable;
        notifyPropertyChanged(IndexTable.background);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(IndexTable.imageUrl);
    }

    /**
     * Unlike the other setters, this one raises no change notification, so bound views do not
     * refresh when only the server id changes.
     */
    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }

    public Drawable getBackground() {
        return background;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getServerId() {
        return serverId;
    }
}
