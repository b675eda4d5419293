package app.progress;

import app.ui.base.Presenter;

/**
 * The progress details presenter as its screen sees it: the module subtitle, and the shown and
 * hidden hooks for the theme on show.
 */
public interface ProgressPresenter extends Presenter {
    String getSubtitle();

    void showPage(int contentPageTheme);

    void showPageInfo(int contentPageTheme);
}
