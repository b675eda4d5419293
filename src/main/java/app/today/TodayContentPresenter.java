/*
 * Drives the day's content screen for one group. It loads the group's page in the user's current
 * language and that page's children in the order the page lists them, then sets up the row of
 * buttons and the separate lets-go button on the view. Each button click is routed by its type to
 * a dialog, a navigation request, sharing or promptRating, and is then saved as consumed in a
 * per-page SavedState so the view can mark it. Page text is converted to items on a computation
 * thread and localized on the main thread. setRefreshing must run first, since most handlers read
 * currentPage.
 */
package app.today;

import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;

import app.ui.dialog.DialogBuilder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import contentviews.ContentItem2;

import app.resources.ContentPageMappings;

import app.dialog.AlertDialogBuilder;

import app.share.ShareHelper;

import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;

import app.html.DisplayableGenerator;

import app.callbacks.AuthListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.analytics.ContentEventLog;
import app.analytics.PageLog;

import app.format.ListUtils;
import app.format.TextUtils2;
import app.format.YoutubeUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageButtonType;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.BasicContentPagePresenter;

import app.ui.base.BasePresenter;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import app.content2.ContentPageUtils;
import app.content2.SavedStates;

import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;


/**
 * Presents the content page of a group together with its buttons and dialogs.
 */
public class TodayContentPresenter extends BasePresenter {

    /**
     * Ordered button type codes from the today_screen_button_types_array resource, passed to
     * selectPageButtons.
     */
    public List<Integer> buttonTypeIds = new ArrayList<>();


    /**
     * Group whose page setRefreshing loads; also passed to promptRating.
     */
    public int groupId;

    public TodayContentView view;

    /**
     * Null until setRefreshing finds a page for the group and language; reloaded when the user's
     * language changes.
     */
    public ContentPage currentPage;

    /**
     * Page last shown by showPageDialog; openPage clears it, and reopenSelectedPage and
     * refreshSelectedPage reuse it.
     */
    public ContentPage selectedPage;

    /**
     * Children of currentPage in its child id order; searched by type code for the ideas, lets-go,
     * music and more-info pages.
     */
    public List<ContentPage> childPages = new ArrayList<>();

    /**
     * Indexed like the view's button positions, so a list index doubles as the view index.
     */
    public List<PageButton> buttons = new ArrayList<>();

    public DisplayableGenerator contentLoader;

    /**
     * Receives onScopesGranted from showGreeting and onAuthCompleted from onStop.
     */
    public AuthListener navigator;

    public TodayContentPresenter(Context context, TodayContentView view, int groupId,
                                 AuthListener navigator) {
        super(context, view);
        this.groupId = groupId;
        this.view = view;
        this.buttonTypeIds = ListUtils.toIntegerList(getContext().getResources()
                .getIntArray(ArrayRes.today_screen_button_types_array));
        this.navigator = navigator;
        this.contentLoader = new DisplayableGenerator();
    }

    /**
     * buttonIndex is a view position; an index outside buttons throws IndexOutOfBoundsException.
     */
    public void onButtonClicked(int buttonIndex) {

        final PageButton buttonItem = buttons.get(buttonIndex);
        handleButton(buttonItem);
    }

    /**
     * Dispatches on the button's type; types without a case do nothing here, but every click still
     * reaches saveButtonState.
     */
    public final void handleButton(PageButton buttonItem) {
        final ContentPageButtonType buttonType =
                ContentPageButtonType.getForId(buttonItem.getTypeCode());
        switch (buttonType) {
            case THEORY:
            case TRAINING:
            case BONUS_ACTIVITY:
            case VOCAB:
            case HEALTH:
            case QUESTIONS_TO_ASK:
                openPageDialog(buttonItem.getPageId(), buttonType);
                break;
            case IDEAS_FOR_PARENTS:
                openIdeasForParents();
                break;
            case SHOW_PAGE_TEXT:
                openPageTextDialog(buttonType);
                break;
            case MORE_INFO:
                openMoreInfo();
                break;
            case VIDEO:
                showVideoDialog();
                break;
            case LETS_GO:
                onLetsGo();
                break;
            case MUSIC:
            case RHYME:
                openMusicPage();
                break;
            case RATE:
                promptRating(groupId);
                break;
            case SHARE:
                shareContent();
                break;
        }
        // Runs after the action, so the button is stored as consumed even when the action returned
        // early, e.g. for a child page that was not found.
        saveButtonState(buttonType);
    }

    /**
     * The theme stays null when no lets-go page exists among childPages.
     */
    public void showGreeting() {
        String childName = getUserProfile().getFirstNameOrDisplayName();
        ContentPage letsGoPage = findLetsGoPage();
        String theme = letsGoPage == null
                ? null : getString2(ContentPageMappings.typeName(letsGoPage.getType()));
        navigator.onScopesGranted(childName, theme);
    }

    /**
     * The view is logged before navigating; openSinglePage does nothing for a null or invalid
     * page.
     */
    public void onLetsGo() {
        final ContentPage page = findLetsGoPage();
        ContentEventLog.logChildPageView(currentPage, page, getContext());
        openSinglePage(page);
    }

    public final void shareContent() {
        String subject = getString2(StringResourceIds.share_default_subject);
        String shareText = buildShareText();
        ShareHelper.share(getContext(), subject, shareText);
        PageLog.logPageViewed(currentPage, getContext());
    }

    /**
     * Shows currentPage's own text. When the fixed-colour config is on, the dialog is tinted white
     * instead of the button's colour.
     */
    public void openPageTextDialog(ContentPageButtonType buttonType) {
        showPageDialog(currentPage);
        boolean useFixedColour =
                getContext().getResources()
                        .getBoolean(ConfigResources.config_today_content_page_button_content_dialog_fixed_colour);
        int buttonColour =
                useFixedColour ? Color.WHITE : ContentPageMappings.buttonBackgroundColor(buttonType);
        // The dialog is created only after the text has loaded asynchronously; closing it reopens
        // currentPage through openCurrentPage.
        showTextDialog(currentPage.getText(), (list) ->
                showButtonDialog(buttonType, buttonColour, list));
    }

    /**
     * Uses only the first URL. A yes opens that video id in the view; both answers are logged,
     * with a like flag of true or false.
     */
    public final void showVideoDialog() {
        List<String> urls = currentPage.getUrlsAsList();
        final String youTubeId = YoutubeUtils.extractVideoId(urls.get(0));
        ContentEventLog.logPageRead(currentPage, getContext());
        new AlertDialogBuilder(getContext(), StringResourceIds.youtube_data_message)
                .setCancelable(true)
                .setOkText(StringResourceIds.yes)
                .setCancelText(StringResourceIds.no)
                .setOkListener(() -> recordYoutubeAccepted(youTubeId))
                .setCancelListener(this::recordYoutubeDeclined)
                .show();
    }

    /**
     * Looks the id up among childPages only; an unknown id returns before any dialog or log.
     */
    public final void openPageDialog(int pageId, ContentPageButtonType buttonType) {
        final ContentPage page = findChildPage(pageId);

        if (page == null) {
            return;
        }
        showPageDialog(page);
        boolean useFixedColour = getContext().getResources().getBoolean(ConfigResources.config_today_content_page_button_content_dialog_fixed_colour);
        int buttonColour =
                useFixedColour ? Color.WHITE : ContentPageMappings.buttonBackgroundColor(buttonType);
        showTextDialog(page.getText(), (list) ->
                showPageButtonDialog(buttonType, buttonColour, page, list));
    }

    /**
     * Uses the first child with type code 7; without one, nothing is shown.
     */
    public final void openIdeasForParents() {
        final ContentPage ideaPage = ContentPageUtils.findFirstOfType(childPages, 7);

        if (ideaPage == null) {
            return;
        }
        showPageDialog(ideaPage);
        showTextDialog(ideaPage.getText(), (list) -> showIdeasDialog(ideaPage, list));
    }

    /**
     * Auto-dismiss is off and the OK button, labelled share, calls shareIdeasText; closing the
     * dialog calls openPageAfterCancel for the idea page.
     */
    private void showIdeasDialog(ContentPage ideaPage, List<ContentItem2> list) {
        new DialogBuilder(getContext(), list, this)
                .setTitle(ideaPage.getTitle())
                .setIcon(ContentPageMappings.buttonIcon(ContentPageButtonType.IDEAS_FOR_PARENTS))
                .setOkText(StringResourceIds.share)
                .setShowCancel(true)
                .setAutoDismiss(false)
                .setCancelText(StringResourceIds.okay)
                .setOkListener(this::shareIdeasText)
                .setCloseListener(() -> openPageAfterCancel(ideaPage))
                .create();
    }

    /**
     * Opens a multi-page screen listing the children with type code 10, in currentPage's child
     * order. The first page's group id goes in as the count, the day number as the depth and the
     * current title as the tag.
     */
    public final void openMoreInfo() {
        List<ContentPage> morePages = ContentPageUtils.filterByType(childPages, 10);
        morePages = ContentPageUtils.sortByIds(morePages, currentPage.getChildPageIdsAsList());

        ArrayList<Integer> groupIds = new ArrayList<>(morePages.size());
        for (ContentPage page : morePages) {
            groupIds.add(page.getId());
        }

        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_MULTI, true);
        request.setIds(groupIds);
        request.setCount(morePages.get(0).getGroupId());
        request.setDepth(currentPage.getDayNumber());
        request.setClearTop(true);

        request.setSectionId(10);
        request.setDisplayType(currentPage.getDisplayType());
        request.setSubtitle(getString2(StringResourceIds.activities));
        request.setTag(currentPage.getTitle());
        MainNavigator.postNavRequest(request);
    }

    private void openPageFromDialog(ContentPage contentPage) {
        openPage(contentPage);
    }

    private void openPageAfterCancel(ContentPage page) {
        openPage(page);
    }

    /**
     * Clears the selection in the view and here, then announces the page with the current day
     * number. The announcement is skipped when currentPage is missing or its Realm object is no
     * longer valid.
     */
    public final void openPage(ContentPage page) {
        view.clearSelectedPage();
        selectedPage = null;
        if (currentPage != null && currentPage.isValid()) {
            PageLog.sendPageAnnouncement(getContext(), page, currentPage.getDayNumber());
        }
    }

    /**
     * Passing null as the content page means no explore option; closing reopens currentPage.
     */
    private void showButtonDialog(ContentPageButtonType buttonType, int buttonColour, List<ContentItem2> contentItems) {
        showButtonsDialog(ContentPageMappings.buttonIcon(buttonType), buttonColour,
                currentPage.getTitle(), contentItems, this::openCurrentPage, null);
    }

    private void openCurrentPage() {
        openPage(currentPage);
    }

    /**
     * Passes the page so showButtonsDialog adds the explore option and day number.
     */
    private void showPageButtonDialog(ContentPageButtonType buttonType, int buttonColour, ContentPage contentPage, List<ContentItem2> contentItems) {
        showButtonsDialog(ContentPageMappings.buttonIcon(buttonType), buttonColour,
                contentPage.getTitle(), contentItems, ()->openPageFromDialog(contentPage), contentPage);
    }


    /**
     * The Callable from generateDisplayablesAsync runs on the computation scheduler, and its
     * result is delivered on the main thread. The subscription is kept in disposables so it is
     * tied to the presenter's lifetime.
     */
    public final void showTextDialog(String text, BasicContentPagePresenter.ItemsCallback callback) {
        io.reactivex.disposables.Disposable subscriber = io.reactivex.Observable.fromCallable(contentLoader.generateDisplayablesAsync(text))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((list) -> showLoadedText(callback, list))
                ;
        disposables.add(subscriber);
    }

    /**
     * A null list stops before formatting. Otherwise applyTo replaces placeholders for the user's
     * language and profile, and the same list is passed to the callback.
     */
    private void showLoadedText(BasicContentPagePresenter.ItemsCallback callback,
                                List<ContentItem2> list) throws Exception {
        if (list == null) {
            return;
        }
        ReplacementFormatter formatter =
                new ReplacementFormatter(new LocalizedStrings(getContext()),
                        getUserProfile().getCurrentLanguage());
        formatter.applyTo(getContext(), list, getUserProfile());
        callback.onItemsReady(list);
    }

    /**
     * The content page and day number are set only for a non-null contentPage. The callback runs
     * on close through runCallback, which accepts null.
     */
    public final void showButtonsDialog(int icon,
                              int backgroundColor,
                              String title,
                              List<ContentItem2> contentItems,
                                   Runnable callback,
                                   ContentPage contentPage) {
        DialogBuilder builder = new DialogBuilder(getContext(), contentItems, this)
                .setTitle(title)
                .setIcon(icon)
                .setTintColor(backgroundColor);
        if (contentPage != null) {
            // if the dialog is for a referenced page, give an option to explore
            builder.setContentPage(contentPage);
            builder.setMode(currentPage.getDayNumber());
        }
        builder.setCloseListener(()->runCallback(callback)).create();
    }

    /**
     * Null-tolerant wrapper used as the dialog close listener.
     */
    public static void runCallback(Runnable callback) {
        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Without a saved state for currentPage nothing is updated, so the view keeps its previous
     * marks. Otherwise each button index gets its type's consumed flag, and the lets-go button is
     * updated separately.
     */
    public void refreshButtonStates() {
        SavedState savedState = SavedStateQueries.findByPageId(getRealm(), currentPage.getId());
        if (savedState == null) {
            return;
        }
        for (int i = 0; i < buttons.size(); i++) {
            final PageButton b = buttons.get(i);
            final ContentPageButtonType t = ContentPageButtonType.getForId(b.getTypeCode());
            boolean isConsumed = savedState.isButtonConsumed(t);
            view.setButtonConsumed(i, isConsumed);
        }
        view.setLetsGoConsumed(savedState.isButtonConsumed(ContentPageButtonType.LETS_GO));
    }


    /**
     * Orders pages by their position in ids. With ids [5, 3, 9], page 3 (index 1) against page 9
     * (index 2) gives -1, so page 3 comes first. A page missing from ids gets index -1 and sorts
     * before the listed ones.
     */
    public static int compareByIdOrder(List<Integer> ids, ContentPage l, ContentPage r) {
        int lIndex = ids.indexOf(l.getId());
        int rIndex = ids.indexOf(r.getId());
        return lIndex - rIndex;
    }

    /**
     * Queries the pages by id, sorts them by their position in ids, then passes the result through
     * sortByIds with the same ids.
     */
    public List<ContentPage> sortChildPages(List<Integer> ids) {
        final List<ContentPage> unsortedPages =
                new ArrayList<>(ContentPageDao.queryPagesByIds(getRealm(), ListUtils.toIntegerArray(ids)));
        Collections.sort(unsortedPages, (l, r) -> compareByIdOrder(ids, l, r));
        return ContentPageUtils.sortByIds(unsortedPages, ids);
    }

    /**
     * Sends the idea page's HTML text, converted to plain text, through an ACTION_SEND intent;
     * returns without sharing when there is no child with type code 7.
     */
    public final void shareIdeasText() {
        // Create the text message with a string
        final ContentPage ideaPage = ContentPageUtils.findFirstOfType(childPages, 7);
        if (ideaPage == null) {
            return;
        }
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String share = TextUtils2.fromHtml(ideaPage.getText()).toString();
        sendIntent.putExtra(Intent.EXTRA_TEXT, share);
        sendIntent.setType("text/plain");

        getContext().startActivity(sendIntent);
        ContentEventLog.logChildPageClick(currentPage, ideaPage, getContext());
    }


    /**
     * True only when currentPage's first URL is a YouTube URL; an empty list gives false.
     */
    public final boolean hasUrl() {
        List<String> urls = currentPage.getUrlsAsList();
        String url = urls.size() > 0 ? urls.get(0) : null;
        return url != null && YoutubeUtils.isYoutubeUrl(url);
    }

    /**
     * Linear search returning the first child with the id, or null.
     */
    public final ContentPage findChildPage(int pageId) {
        for (ContentPage page : childPages) {
            if (page.getId() == pageId) {
                return page;
            }
        }
        return null;
    }

    /**
     * Gets or creates the state, then sets the flag inside a write transaction as Realm requires.
     * The marks are then refreshed so the click shows at once.
     */
    public final void saveButtonState(ContentPageButtonType buttonType) {

        final SavedState savedState =
                SavedStates.getOrCreateSavedState(getRealm(), currentPage.getId());
        getRealm().executeTransaction((realm) -> markButtonConsumed(savedState, buttonType, realm));
        refreshButtonStates();
    }

    public static void markButtonConsumed(SavedState savedState,
                                           ContentPageButtonType buttonType, Realm realm) {
        savedState.setButtonConsumed(buttonType);
    }


    public void onStop() {
        navigator.onAuthCompleted();
    }

    /**
     * Does nothing when no page is selected.
     */
    public void reopenSelectedPage() {
        if (selectedPage != null) {
            showPageDialog(selectedPage);
        }
    }


    /**
     * Ignores null and invalid pages; the navigation request takes the page's group id as its
     * count and its type as its section.
     */
    public final void openSinglePage(ContentPage page) {
        if (page != null && page.isValid()) {
            NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
            request.setCount(page.getGroupId());
            request.setSectionId(page.getType());
            request.setDisplayType(page.getDisplayType());
            MainNavigator.postNavRequest(request);
        }
    }


    /**
     * Searches childPages with type codes 8, 9 and 3 through findFirstOfType; may return null.
     */
    public final ContentPage findLetsGoPage() {
        return ContentPageUtils.findFirstOfType(childPages, 8, 9, 3);
    }

    /**
     * Fills the share template with currentPage's text, or an empty string when it is missing or
     * invalid, and with the display name. Placeholders are then replaced without bold and the HTML
     * is reduced to plain text.
     */
    public final String buildShareText() {
        ReplacementFormatter formatter = new ReplacementFormatter(new LocalizedStrings(getContext()), getUserProfile().getCurrentLanguage());
        formatter.setBold(false);
        String template = getFormattedString(StringResourceIds.share_activity,
                currentPage != null && currentPage.isValid() ? currentPage.getText() : "",
                getUserProfile().getDisplayName());
        return TextUtils2.fromHtml(formatter.replaceAll(template,null)).toString();
    }

    /**
     * Rebuilds buttons from the configured type order and childPages, then decides visibility per
     * index. A video button needs a YouTube URL, a lets-go button needs a lets-go page, and any
     * other button needs currentPage to have type code 1. Only visible buttons get text, icon and
     * colour, but every index gets a visibility call.
     */
    public final void updateButtons() {
        boolean useTwoLineLayout = getContext().getResources().getBoolean(ConfigResources.config_today_show_content_buttons_on_two_lines);
        if (useTwoLineLayout) {
            view.setTwoLineLayout();
        }
        buttons = ContentPageUtils.selectPageButtons(this.buttonTypeIds, childPages, 6);
        for (int b = 0; b < buttons.size(); b++) {
            boolean isVisible;
            String label = null;
            ContentPage page;
            final PageButton button = buttons.get(b);
            final ContentPageButtonType buttonType = ContentPageButtonType.getForId(button.getTypeCode());
            if (buttonType == ContentPageButtonType.VIDEO) {
                // hide media button if there is no media
                isVisible = hasUrl();
                page = null;
            } else if (buttonType == ContentPageButtonType.LETS_GO) {
                // subsection is filled by the page which is first in the list for the section
                page = findLetsGoPage();
                isVisible = page != null;
            } else {
                isVisible = currentPage.getType() == 1;
                page = null;
            }
            if (isVisible) {
                // set button text
                int labelId = ContentPageMappings.buttonLabel(buttonType);
                // -1 means the type has no label resource, and the button text is then set to
                // null.
                if (labelId != -1) {
                    label = getString2(labelId);
                    // A label with a %1$s slot is filled with the type name of the page found for
                    // that button.
                    if (label.contains("%1$s")) {
                        // label should vary according to the type of content page
                        label = String.format(label, getString2(ContentPageMappings.typeName(page.getType())));
                    }
                }
                view.setButtonText(b, label);
                view.setButtonIcon(b, ContentPageMappings.buttonIcon(buttonType));
                // buttonBackgroundColor yields a colour resource id, which is resolved here to a
                // colour value before it reaches the view.
                view.setButtonColour(b, androidx.core.content.ContextCompat.getColor(getContext(), ContentPageMappings.buttonBackgroundColor(buttonType)));
            }
            view.setButtonVisible(b, isVisible);
        }
    }

    /**
     * Label and visibility both follow findLetsGoPage; the label is only updated when a page
     * exists.
     */
    public final void updateLetsGoButton() {
        // subsection is filled by the page which is first in the list for the section
        ContentPage letsGoPage = findLetsGoPage();
        if (letsGoPage != null) {
            String theme = getString2(ContentPageMappings.typeName(letsGoPage.getType()));
            view.setLetsGoLabel(getFormattedString(StringResourceIds.content_page_button_lets_go_label, theme));
        }

        // hide/show button (depending on page)
        boolean isVisible = letsGoPage != null;
        view.setLetsGoVisible(isVisible);
    }


    private void recordYoutubeAccepted(String youTubeId) {
        ContentEventLog.logPageLike(currentPage, true, getContext());
        view.openYoutube(youTubeId);
    }

    private void recordYoutubeDeclined() {
        ContentEventLog.logPageLike(currentPage, false, getContext());
    }

    /**
     * Looks for a child with type code 16 or 9; openSinglePage ignores a null result.
     */
    public final void openMusicPage() {
        ContentPage musicPage = ContentPageUtils.findFirstOfType(childPages, 16, 9);
        openSinglePage(musicPage);
    }

    /**
     * Stores the page so reopenSelectedPage can show it again, and sends an update with
     * currentPage's day number, so currentPage must already be set.
     */
    public final void showPageDialog(ContentPage contentPage) {
        view.showPageDetails();
        selectedPage = contentPage;
        PageLog.sendPageUpdate(getContext(), contentPage, currentPage.getDayNumber());
    }

    /**
     * Returns at once when the presenter is disposed. The page and its children are reloaded only
     * when none is loaded or the page's language differs from the user's current one. If no page
     * exists for the group, the method returns before any button is touched.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (this.isDisposed()) {
            return;
        }
        // update the content page if there isn't one or the language has changed
        if (currentPage == null || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
            currentPage = ContentPageDao.findPageByGroupAndLanguage(getRealm(), groupId, getUserProfile().getCurrentLanguage());
            if (currentPage == null) {
                return;
            }
            List<Integer> childPageIds = currentPage.getChildPageIdsAsList();
            if (childPageIds.size() > 0) {
                childPages = sortChildPages(childPageIds);
            } else {
                childPages = new ArrayList<>();
            }
        }
        updateButtons();

        // The lets-go button is only updated when the config enables it.
        if (getContext().getResources().getBoolean(ConfigResources.config_today_show_letsgo_button)) {
            updateLetsGoButton();
        }
        refreshButtonStates();
    }

    public boolean hasSelectedPage() {
        return selectedPage != null;
    }

    /**
     * Announces the selected page again, but only while both it and a valid currentPage exist.
     */
    public void refreshSelectedPage() {
        if (selectedPage != null && currentPage != null && currentPage.isValid()) {
            PageLog.sendPageAnnouncement(getContext(), selectedPage, currentPage.getDayNumber());
        }
    }
}
