package search;

import java.util.List;

import app.theme2.ThemeItem;
import app.ui.base.ContentView;

/**
 * The search overview screen: the themes to search in, the hint above them, and the empty-list
 * notice (setDialogVisible) when there are none.
 */
public interface SearchOverviewView extends ContentView {
    void setItems(List<ThemeItem> items);

    void setHintVisible(boolean isVisible);
}
