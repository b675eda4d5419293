/*
 * Loads one content page by its group id in the user's current language and shows its text in the
 * view. When no such page exists, it shows a toast and goes to the home screen instead.
 * currentPage, getRealm, getUserProfile and getContext come from the parent class. setRefreshing
 * keeps reusing the loaded page until the user's language no longer matches it.
 */
package content;

import android.text.TextUtils;
import android.widget.Toast;

import app.resources2.StringResourceIds;

import contentpage.PageViewTracker;

import org.meldafen.ecdc.data.model.content.ContentPage;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import app.data.realm.ContentPageDao;

import base.AppContext;

public class ContentPagePresenter extends PageViewTracker implements ContentPageProvider {

    // Fields ---------------------------------------------------------------------------------------------------------

    public ContentPageView view;
    /**
     * Used as the group id when looking up the page in each language.
     */
    public int pageId;

    public final void navigateHome() {
        // Adds the home request to the back stack.
        MainNavigator.postNavRequest(new NavigationRequest(Screen.HOME, true));
    }

    // Constructors ---------------------------------------------------------------------------------------------------

    public ContentPagePresenter(AppContext c, ContentPageView view, int pageId, String validActivityName) {
        super(c, view);

        this.pageId = pageId;
        this.view = view;
    }

    // Overridden Methods ---------------------------------------------------------------------------------------------

    @Override public ContentPage getContentPage() {
        // Null until setRefreshing has loaded a page, and again after a failed lookup.
        return currentPage;
    }

    @Override public void setRefreshing(boolean refreshing) {
        // Verifies the current page is available, otherwise shows an error message and navigates home
        if (currentPage == null || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
            // Example: a cached page in "en" while the profile now says "de" triggers a new lookup
            // with the same pageId and "de".
            currentPage = ContentPageDao.findPageByGroupAndLanguage(
                    getRealm(), pageId, getUserProfile().getCurrentLanguage());

            // Returning here skips showText, so the view keeps whatever it showed before.
            if (currentPage == null) {
                Toast.makeText(getContext(), StringResourceIds.page_not_found, Toast.LENGTH_SHORT).show();
                navigateHome();
                return;
            }
        }

        // Populates user interface with the content page
        view.showText(currentPage.getText());
    }

}
