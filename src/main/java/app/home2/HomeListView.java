/*
 * Declares what a home list screen offers its callers on top of ContentView: list refresh, item
 * moves and scrolling, loading and refresh indicators, showing items, a confirm dialog, the accent
 * color and a tutorial.
 */
package app.home2;

import java.util.List;

import app.cancellation.ConfirmCallback;
import app.contentpage.ContentPageState;
import app.ui.base.ContentView;
import contentviews.ContentItem2;

/**
 * The Home List Screen Interface.
 */

public interface HomeListView extends ContentView {
    void refreshList();
    void updateItem(int oldPosition, int newPosition);
    void scrollToPosition(int position);
    void setChildPageLinked(boolean loading);
    void setRefreshing(boolean refreshing);
    boolean isLoading();
    void hideProgress();
    void showItems(List<ContentItem2> items, int holes);
    void showDialog(String title, ConfirmCallback callback);
    int getAccentColor();
    boolean isPositionSelectable(int position);
    void showTutorial(ContentPageState contentPageState);

}
