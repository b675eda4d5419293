package imagepage;

import java.util.List;

import app.ui.base.ContentView;
import injection.SettingsThemeColors;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * The image page (ContentPageImageFragment) as its presenter drives it: the view model, the image
 * pager, the page text and the links to other pages.
 */
public interface ContentPageView extends ContentView, SettingsThemeColors {

    void bindViewModel(app.content.ContentItem2 viewModel);

    int getCurrentImageIndex();

    int getImageCount();

    void showNextImage();

    void showPreviousImage();

    void setImagesVisible(boolean visible);

    void setImagePaths(List<String> imagePaths);

    void bindImageAt(int position);

    void showItems(List<contentviews.ContentItem2> items, int textSize);

    void setTextSize(int textSize);

    void showPage(ContentPage page, String label);

    void logPageOpen();

    void logPageExit();
}
