package app.content3;

import java.util.List;

import app.resources2.IndexTable;

import org.meldafen.ecdc.data.model.Finishable;

/**
 * Observable group model. Each setter stores its value first, then passes that field's IndexTable
 * id to `m`.
 */
public class ContentPageGroup extends androidx.databinding.a_2 {
    public String categoryTitle;
    public List<Finishable> finishables;
    public int color;
    /**
     * Defaults to false until setAllViewed is called.
     */
    public boolean allViewed;

    public boolean isAllViewed() {
        return allViewed;
    }

    public void setFinishables(List<Finishable> finishables) {
        this.finishables = finishables;
        m(IndexTable.finishables);
    }

    public void setColor(int color) {
        this.color = color;
        m(IndexTable.color);
    }

    public void setAllViewed(boolean allViewed) {
        this.allViewed = allViewed;
        m(IndexTable.allViewed);
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
        m(IndexTable.categoryTitle);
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
