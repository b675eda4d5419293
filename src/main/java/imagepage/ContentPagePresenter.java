package imagepage;

import app.cancellation.ConfirmCallback;
import app.content.ContentItem2;
import content.ContentPageProvider;

/**
 * The image page's presenter (ImagePagePresenter) as its fragment drives it: the view model, the
 * image pager, the theory, video and music links, and image downloads.
 */
public interface ContentPagePresenter extends ContentPageProvider {

    ContentItem2 getUiState();

    String getTitle();

    void onReferenceClick();

    void onShareYoutube();

    void onImageSelected(int index);

    void onImagePageChanged(int position);

    void downloadImage(int position, ConfirmCallback callback);

    void onVisible();

    void onHidden();

    void openPage();

    void promptRating(int pageGroupId);
}
