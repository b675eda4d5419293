/*
 * Fragment that shows a content page's HTML in a WebView, themed by the item type read from its
 * arguments. restoreState creates the presenter from the group id and the reference anchor.
 * showText prepends a script that defines scrollToMyAnchor. When a reference anchor is set, the
 * WebView stays hidden until the page finishes loading, then scrolls to the anchor and fades in.
 * showLoading and hideLoading send page analytics. The title, toolbar visibility and settings
 * color come from the presenter's page and from the arguments. On view destruction the WebView is
 * torn down before the bindings are cleared.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.PageLog;
import injection.SettingsThemeColors;
import injection.ToolbarTitles;
import app.navigation.Screen;
import app.resources.ContentPageMappings;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import base.AppContext;

import contentpage.CurrentPageSource;

import content.ContentPageProvider;
import content.ContentPagePresenter;
import content.ContentPageView;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public class ContentPageWebFragment extends BaseContentFragment implements ContentPageView, ToolbarTitles, SettingsThemeColors, CurrentPageSource {

    public ViewGroup rootView;
    public ContentPageProvider presenter;
    public String referenceAnchor;
    /**
     * -1 means the argument was absent.
     */
    public int itemGroupId = -1;
    public int itemType = -1;
    /**
     * Day used for analytics when the page's own day number is 0.
     */
    public int dayNumber;

    @BindView(org.meldafen.ecdc.R.id.web_view)
    public WebView webView;

    @Override
    public Screen getScreen() {
        return Screen.CONTENT_PAGE_SINGLE;
    }
    
    @Override
    public boolean isToolbarHidden() {
        // The toolbar is hidden only for timed pages.
        return presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isTimedPage();
    }
    
    @Override
    public int getSettingsColor() {
        return ContentPageMappings.themeColor(itemType);
    }
    
    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeBlueDark;
    }

    @Override
    public Presenter getPresenter() {
      return presenter;
    }
    
    @Override
    public String getSubtitle() {
        return getString(StringResourceIds.activities);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Needs itemGroupId and referenceAnchor, which onCreateView reads from the arguments. The
        // activity is cast to AppContext.
        presenter = new ContentPagePresenter((AppContext) getActivity(), this, itemGroupId, referenceAnchor);
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void showText(String text) {

        // JavaScript must be on for the scroll function and for the javascript: URL that
        // loadAnchor runs.
        webView.getSettings().setJavaScriptEnabled(true);

        String contentPage = "<HEAD>" +
                "<SCRIPT>" +
                "function scrollToMyAnchor(anchorId) {" +
                "var element_to_scroll_to = document.getElementById(anchorId); " +
                "element_to_scroll_to.scrollIntoView();" +
                "}" +
                "</SCRIPT>" +
                "</HEAD>";

        contentPage += text;

        // The client is installed before loading, so its onPageFinished fires for this load.
        if(!TextUtils.isEmpty(referenceAnchor))
            loadAnchor(referenceAnchor);

        // Loaded with a null base URL as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, contentPage, "text/html", "UTF-8", null);
    }

    @Override
    public String getTitle2() {

        // A static subtitle argument takes priority over the page title.
        if (subtitleText != null)
            return subtitleText;
        else if (presenter != null && presenter.getContentPage() != null)
            return presenter.getContentPage().getTitle();
        else
            return null;
    }

    public void logPageView() {
        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
            // Falls back to the argument day only when the page's day is 0. For example, a page
            // day of 0 with an argument of 3 sends 3, and a page day of 7 sends 7.
            final int day = presenter.getContentPage().getDayNumber() == 0 ? dayNumber : presenter.getContentPage().getDayNumber();
            PageLog.sendPageAnnouncement(getContext(), presenter.getContentPage(), day);
        }
    }

    @Override
    public void shareContent() {

    }

    public void recordPageView() {
        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
            final int day = presenter.getContentPage().getDayNumber() == 0 ? dayNumber : presenter.getContentPage().getDayNumber();
            PageLog.sendPageUpdate(getContext(), presenter.getContentPage(), day);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Sends the page update while loading starts; hideLoading sends the announcement once
        // loading ends.
        recordPageView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        logPageView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = null;
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            titleText = args.getString("PARAM_STATIC_TITLE");
            subtitleText = args.getString("PARAM_STATIC_SUB_TITLE");
            itemGroupId    = args.getInt("PARAM_ITEM_GROUP_ID", -1);
            itemType       = args.getInt("PARAM_ITEM_TYPE", -1);
            dayNumber = args.getInt("PARAM_DAY_NUMBER", 0);
            referenceAnchor = args.getString("PARAM_REFERENCE");
        }

        // The inflater is cloned with the theme chosen for the item type, so layout attributes
        // resolve against that theme.
        LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), ContentPageMappings.themeForType(itemType)));

        rootView = (ViewGroup) contextInflater.inflate(LayoutIds.content_page_item_fragment_item_web, container, false);

        this.rootView = rootView;

        // Binds webView; the unbinder is kept so the bindings can be cleared later.
        unbinder = ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }
    
    @Override
    public ContentPage getCurrentPage() {
      return presenter != null ? presenter.getContentPage() : null;
    }
    
    @Override
    public void onDestroyView() {
        // Before super: the unbinder nulls webView.
        releaseWebView();
        super.onDestroyView();
    }

    /**
     * Clears the root's children and blanks the WebView before pausing and destroying it and dropping the
     * reference. Later calls to showText or loadAnchor would then hit a null webView.
     */
    public void releaseWebView() {
        if (getView() != null) {
            ((ViewGroup) getView()).removeAllViews();
        }
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.freeMemory();
            webView.onPause();
            webView.destroy();
            webView = null;
        }
    }

    public void loadAnchor(final String anchor) {

        // Kept invisible so the top of the page is not shown before the scroll.
        webView.setAlpha(0f);

        webView.setWebViewClient(new WebViewClient() {

            private void fadeInWebView(WebView v) {
                if (isAdded())
                    v.animate().setStartDelay(100).alpha(1f).start();
            }

            @Override
            public void onPageFinished(final WebView v, String url) {
                super.onPageFinished(v, url);

                // Skipped once the fragment is detached.
                if (isAdded()) {
                    if (EcdcApplication.isDebugBuild())
                        Toast.makeText(getActivity(), anchor, Toast.LENGTH_SHORT).show();

                    // escape the anchor so it stays inside the JavaScript string literal
                    final String escapedAnchor = anchor.replace("\\", "\\\\").replace("'", "\\'");
                    // Calls the script function defined in showText's head through a javascript:
                    // URL.
                    v.loadUrl("javascript:scrollToMyAnchor('" + escapedAnchor + "')");

                    final WebViewClient outer = this;
                    // Fading in is posted to the view, then starts after a 100 ms delay.
                    v.post(() -> fadeInWebView(v));
                }
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
