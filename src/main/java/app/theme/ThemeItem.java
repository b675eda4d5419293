/*
 * Observable model for one theme row, produced by ThemeItemBuilder.createThemeItem. Besides the
 * title it inherits from TitledItem, it holds three lists that the builder fills in the same type
 * order: label resource ids, the values stored as primary colors, and the type ids. It also holds
 * background and glow drawables, an image path, a color attribute and the server id. Setters call
 * notifyPropertyChanged with an IndexTable id so bindings refresh.
 */
package app.theme;

import android.graphics.drawable.Drawable;

import app.resources2.IndexTable;

import java.util.List;

public class ThemeItem extends TitledItem {

    public List<Integer> labelResIds;
    public List<Integer> primaryColors;
    public List<Integer> typeIds;
    public String subtitle;
    public Drawable background;
    public Drawable glowDrawable;
    public String imagePath;
    /**
     * A theme attribute id, either ColorIds.colorPrimary or ColorIds.colorAccent, alternating by
     * row index in the builder.
     */
    public int colorAttr;
    public int serverId;

    /**
     * Stores serverId directly, without the change notification that setServerId fires.
     */
    public ThemeItem ( int serverId ) {
        this.serverId = serverId;
    }

    public Drawable getBackground() {
        return background;
    }

    public List<Integer> getPrimaryColors() {
        return primaryColors;
    }

    public List<Integer> getLabelResIds() {
        return labelResIds;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getGlowDrawable() {
        return glowDrawable;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getServerId() {
        return serverId;
    }

    public int getColorAttr() {
        return colorAttr;
    }


    public void setTypeIds(List<Integer> typeIds) {
        this.typeIds = typeIds;
        notifyPropertyChanged(IndexTable.typeIds);
    }

    public void setBackground(Drawable background) {
        this.background = background;
        notifyPropertyChanged(IndexTable.background);
    }

    public void setPrimaryColors(List<Integer> primaryColors) {
        this.primaryColors = primaryColors;
        notifyPropertyChanged(IndexTable.primaryColors);
    }

    public void setLabelResIds(List<Integer> labelResIds) {
        this.labelResIds = labelResIds;
        notifyPropertyChanged(IndexTable.accentColors);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(IndexTable.subtitle);
    }

    public void setGlowDrawable(Drawable glowDrawable) {
        this.glowDrawable = glowDrawable;
        notifyPropertyChanged(IndexTable.glowDrawable);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        notifyPropertyChanged(IndexTable.imagePath);
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
        notifyPropertyChanged(IndexTable.serverId);
    }

    public void setColorAttr(int colorAttr) {
        this.colorAttr = colorAttr;
        notifyPropertyChanged(IndexTable.colorAttr);
    }

    /**
     * Holds the types in typeOrder sequence, so position i matches position i of labelResIds and
     * primaryColors.
     */
    public List<Integer> getTypeIds() {
        return typeIds;
    }
}
