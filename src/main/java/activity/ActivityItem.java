/*
 * Observable bean for one bookmarked activity: id, title, subtitle, image URL and a selection
 * flag. Each setter stores its value and then calls notifyPropertyChanged with the matching
 * IndexTable id, so bound views refresh. Selection is exposed through the Selectable checked
 * accessors.
 */
package activity;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;
import app.view.widget.Selectable;

public class ActivityItem extends BaseObservable implements Selectable {
    public int id;
    public String title;
    public String subtitle;
    public String imageUrl;
    /**
     * Backs isChecked and setChecked; writing this public field directly skips the change
     * notification.
     */
    public boolean selected;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
        // The notification comes after the assignment, so observers that read getId get the new
        // value.
        notifyPropertyChanged(IndexTable.id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(IndexTable.subtitle);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyPropertyChanged(IndexTable.imageUrl);
    }

    @Override
    public boolean isChecked() {
        return selected;
    }

    @Override
    public void setChecked(boolean checked) {
        selected = checked;
        notifyPropertyChanged(IndexTable.checked);
    }
}
