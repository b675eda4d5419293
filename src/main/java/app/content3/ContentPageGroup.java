/*
 * Data-binding model for one category of content pages. It holds the category title, theme color,
 * one finishable state per page and whether all pages were viewed.
 */
package app.content3;

import java.util.List;

import app.resources2.IndexTable;

import org.meldafen.ecdc.data.model.Finishable;

/**
 * Observable group model. Each setter stores its value first, then passes that field's IndexTable
 * id to notifyPropertyChanged.
 */
public class ContentPageGroup extends androidx.databinding.BaseObservable {
    public String categoryTitle;
    /**
     * One entry per page, in page order. Each is the saved state where present, otherwise an
     * unviewed placeholder.
     */
    public List<Finishable> finishables;
    public int color;
    /**
     * ContentPageGroupBuilder sets this to true only when every page in the group has a viewed
     * saved state.
     */
    public boolean allViewed;

    public boolean isAllViewed() {
        return allViewed;
    }

    public void setFinishables(List<Finishable> finishables) {
        this.finishables = finishables;
        notifyPropertyChanged(IndexTable.finishables);
    }

    public void setColor(int color) {
        this.color = color;
        notifyPropertyChanged(IndexTable.color);
    }

    public void setAllViewed(boolean allViewed) {
        this.allViewed = allViewed;
        notifyPropertyChanged(IndexTable.allViewed);
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
        notifyPropertyChanged(IndexTable.categoryTitle);
    }

    public List<Finishable> getFinishables() {
        return finishables;
    }

    public int getColor() {
        return color;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }
}
