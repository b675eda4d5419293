/*
 * Drives the content page screen. loadPages queries Realm for pages, either by a day window and
 * language or by an explicit group filter, and subscribes to changes. Each result set flows
 * through onPagesLoaded into the adapter and the view. Title, share text and selected group are
 * then read from the page at the view's current index. The user profile must be set through
 * setRefreshing before loadPages, getTitle or getShareText run, since those read it directly.
 */
package contentpage;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.content2.ContentPageUtils;
import app.content2.ContentStartDateSync;
import app.data.realm.ContentPageDao;
import app.data.realm.UserProfileQueries;
import app.format.DateFormatter;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.share.ShareHelper;
import app.ui.base.BasePresenter;

public class ContentPagePresenter extends BasePresenter {

    public PageAdapter adapter;
    public ContentPageView pageView;
    public RealmResults<ContentPage> pageResults;
    public UserProfile userProfile;
    public DateFormatter formatter = new DateFormatter();
    /**
     * Null selects the day-window query; otherwise these ids are queried and the resulting pages
     * are sorted by them.
     */
    public List<Integer> groupFilter = null;
    /**
     * Stays -1 until onPageChanged finds a page or a caller sets it.
     */
    public int selectedGroupId = -1;

    public ContentPagePresenter(Context context, ContentPageView view, PageAdapter adapter) {
        super(context, view);
        this.pageView = view;
        this.adapter = adapter;
    }

    public final void onPagesLoaded(List<ContentPage> results) {
        // The toast shows only when this query came back empty while Realm still holds pages, so
        // the window or filter excluded them all.
        if (results.size() == 0 && ContentPageDao.countPages(getRealm()) > 0) {
            Toast.makeText(getContext(), StringResourceIds.message_no_activities_found, Toast.LENGTH_LONG).show();
        }
        // Reads the adapter count before setPages below, so it sees the pages from the previous
        // load, which is zero on the first one.
        if (this.adapter.getCount() == 0) {
            this.pageView.showEmptyState();
        }
        List<ContentPage> resultsCopy = this.pageResults;
        // Uses the field, not the argument; with a filter the live results are copied into a plain
        // list before sorting, so the Realm collection itself is not reordered.
        List<ContentPage> sortedPages = groupFilter ==  null ? resultsCopy : ContentPageUtils.sortByIds(new ArrayList<>(pageResults), groupFilter);
        adapter.setPages(sortedPages);
        adapter.notifyDataSetChanged();
        this.pageView.onPagesUpdated();

        // Only in title mode 0 is each page's title pushed to the view, in adapter order.
        if (this.pageView.getTitleMode() == 0) {
            List<ContentPage> adapterPages = this.adapter.getPages();
            for (ContentPage page : adapterPages) {
                String title = page.getTitle();
                this.pageView.addTitle(title);
            }
        }
    }

    public String getTitle() {
        ContentPage currentPage = this.adapter.getPage(this.pageView.getCurrentIndex());
        if (currentPage != null) {
            // With the multi-title-date flag set, the title is a day label built from the page's
            // day number, the profile's content start date and the days elapsed since it;
            // otherwise it is the page's own title.
            if (getContext().getResources().getBoolean(ConfigResources.config_content_page_multi_title_date)) {
                return ContentStartDateSync.getDayLabel(
                        getContext(),
                        formatter,
                        currentPage.getDayNumber(),
                        userProfile.getContentStartDate(),
                        ContentStartDateSync.daysSince(
                                userProfile.getContentStartDate()
                        )
                );
            }
            return currentPage.getTitle();
        } else {
            return "";
        }
    }

    public int getSelectedGroupId() {
        return this.selectedGroupId;
    }

    public String getShareText() {
        String contentToSend = null;
        // Returns null with no current page; otherwise it fills share_activity with the page text
        // and display name, applies replacements in the profile language without bold, and strips
        // HTML to plain text.
        ContentPage currentPage = this.adapter.getPage(this.pageView.getCurrentIndex());
        if (currentPage != null) {
            ReplacementFormatter ls = new ReplacementFormatter(new LocalizedStrings(this.getContext()), this.userProfile.getCurrentLanguage());
            ls.setBold(false);
            contentToSend = TextUtils2.fromHtml(ls.replaceAll(this.getFormattedString(StringResourceIds.share_activity, currentPage.getText(), this.userProfile.getDisplayName()), null)).toString();
        }
        return contentToSend;
    }

    public String getPageTitle() {
        String title = null;
        ContentPage currentPage = this.adapter.getPage(this.pageView.getCurrentIndex());
        if (currentPage != null) {
            title = currentPage.getTitle();
        }
        return title;
    }

    public void onPageChanged() {
        ContentPage currentPage = this.adapter.getPage(this.pageView.getCurrentIndex());
        if (currentPage != null) {
            // An out-of-range index leaves the previous group in place.
            this.selectedGroupId = currentPage.getGroupId();
        }
    }

    public void loadPages() {
        if (this.pageResults != null) {
            // Listeners from an earlier query are removed first, so a reload does not leave two
            // callbacks feeding onPagesLoaded.
            this.pageResults.removeAllChangeListeners();
        }
        if (groupFilter == null) {
            int daysToLoad = ContentStartDateSync.getVisibleDayCount(this.getContext(), this.userProfile);
            // Without a filter, pages come sorted by day, limited to the visible day count for
            // this profile, its language and module.
            this.pageResults = ContentPageDao.queryPagesSortedByDay(this.getRealm(), new Integer[] { 1 } , daysToLoad, userProfile.getCurrentLanguage(), getUserProfile().getCurrentModule());
        } else {
            this.pageResults = ContentPageDao.queryPagesByIds(this.getRealm(), ListUtils.toIntegerArray(groupFilter));
        }
        this.pageResults.addChangeListener(results -> onPagesLoaded(results));
        // Applies the current results immediately rather than waiting for a change notification.
        onPagesLoaded(this.pageResults);
    }

    public void stopLoading() {
        // Detaches the listener so Realm changes stop reaching onPagesLoaded; loadPages must have
        // run first.
        pageResults.removeAllChangeListeners();
    }

    public boolean sharePage() {
        String title = getPageTitle();
        String pageText = getShareText();
        // Shares only when both the title and the text are non-empty, and reports whether sharing
        // was started.
        if (!TextUtils.isEmpty(title) && !
                TextUtils.isEmpty(pageText)) {
            ShareHelper.share(this.getContext(), title, pageText);
            return true;
        }
        return false;
    }

    /**
     * True until loadPages has run, so there is no current page to act on yet.
     */
    public boolean isLoading() {
        return pageResults == null;
    }

    public void setSelectedGroupId(int groupId) {
        selectedGroupId = groupId;
    }

    public void setGroupFilter(List<Integer> groupIds) {
        this.groupFilter = groupIds;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Ignored after disposal; otherwise it reloads the default profile from Realm, whatever
        // the flag's value.
        if (this.isDisposed()) {
            return;
        }
        this.userProfile = UserProfileQueries.findDefaultProfile(this.getRealm());
    }

}
