package app.themelist;

import android.util.Pair;

import app.ui.base.ContentView;

/**
 * The home screen's list of themes.
 */
public interface ThemeListView extends ContentView {

    /**
     * Opens the overview of one theme's pages of a type, within the day range (first, last).
     */
    void openContentOverview(int index, int typeId, Pair<Integer, Integer> positions);
}
