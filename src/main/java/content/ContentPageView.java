/*
 * View contract for content screens that can display a page's text.
 */
package content;

import app.ui.base.ContentView;

public interface ContentPageView extends ContentView {

    void showText(String text);

}
