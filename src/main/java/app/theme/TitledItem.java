/*
 * Observable base for titled list rows; setTitle notifies bindings through IndexTable.title.
 */
package app.theme;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class TitledItem extends BaseObservable {
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }
}
