/*
 * Callbacks the presenter uses to drive the screen: per-index button visibility, text, colour,
 * icon and consumed marks, the lets-go button, the layout mode and the page-detail panel.
 */
package app.today;

import app.ui.base.ContentView;

public interface TodayContentView extends ContentView {

    void setButtonVisible(int position, boolean visible);

    void setButtonText(int position, String text);

    void setLetsGoVisible(boolean visible);

    void setLetsGoLabel(String text);

    void setButtonColour(int buttonIndex, int colourId);

    void setButtonIcon(int buttonIndex, int iconId);

    void setTwoLineLayout();


    void clearSelectedPage();

    void setButtonConsumed(int buttonIndex, boolean isConsumed);

    void setLetsGoConsumed(boolean isConsumed);

    void showPageDetails();
}
