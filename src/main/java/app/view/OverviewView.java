package app.view;

import app.model.chart.HeaderViewModel;
import app.ui.base.ContentView;

/**
 * The content overview screen as its presenter drives it: the header, the loading and empty
 * states, and the one-time scroll to the current day.
 */
public interface OverviewView extends ContentView {

    void setItem(HeaderViewModel item);

    void scrollToPosition(int position);

    boolean isScrollPending();

    void setScrollPending(boolean scrollPending);
}
