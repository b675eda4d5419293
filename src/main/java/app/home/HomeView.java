/*
 * Screen contract the home presenter drives for scrolling and its first-load flag.
 */
package app.home;

import app.ui.base.ContentView;

public interface HomeView extends ContentView {
    void setScrollPosition(int position);

    void setFirstLoad(boolean firstLoad);

    boolean isFirstLoad();
}
