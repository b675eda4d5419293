package app.ui.base;

import contentviews.ContentItem2;

import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Base fragments request a refresh on view creation and resume, and call stop at teardown.
 */
public interface Presenter extends ContentItem2.ActionHandler {
    /**
     * Request the view do whatever refresh is needed
     */
    void setRefreshing(boolean showProgressBar);
    UserProfile getUserProfile();
    void stop();
    void onDataUpdated();
}
