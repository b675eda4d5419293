package contentpage;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Lets ContentPagePresenter drive the pager through this interface.
 */
public interface PageAdapter {
    void setPages(List<ContentPage> pages);
    // Notifies the adapter that its pages changed; implemented by the pager adapter base class
    void notifyDataSetChanged();
    List<ContentPage> getPages();
    ContentPage getPage(int currentIndex);
    int getCount();
}
