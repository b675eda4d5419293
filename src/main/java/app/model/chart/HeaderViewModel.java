/*
 * Observable holder for a header's title, header image and theme image. Each setter stores the
 * value and notifies data binding under its IndexTable id, so bound views re-read the getter.
 */
package app.model.chart;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class HeaderViewModel extends BaseObservable {
    public String title;
    public String headerImageUrl;
    public String themeImageUrl;

    public void setHeaderImageUrl(String imageUrl) {
        this.headerImageUrl = imageUrl;
        notifyPropertyChanged(IndexTable.headerImageUrl);
    }

    public void setTitle(String title) {
        this.title = title;
        // Title changes are reported under headerTitle and theme-image changes under
        // titleImageUrl, so layouts must bind those ids.
        notifyPropertyChanged(IndexTable.headerTitle);
    }

    public void setThemeImageUrl(String themeImageUrl) {
        this.themeImageUrl = themeImageUrl;
        notifyPropertyChanged(IndexTable.titleImageUrl);
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getThemeImageUrl() {
        return themeImageUrl;
    }
}
