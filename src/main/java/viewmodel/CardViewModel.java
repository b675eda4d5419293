package viewmodel;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

/**
 * One search result card: the page it opens, its title, its background and the query text to
 * highlight in the title.
 */
public class CardViewModel extends BaseObservable {
    public int id;
    public String title;
    public Drawable cardBackground;
    public String highlightText;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getCardBackground() {
        return cardBackground;
    }

    public String getHighlightText() {
        return highlightText;
    }

    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
        notifyPropertyChanged(IndexTable.highlightText);
    }
}
