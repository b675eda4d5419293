/*
 * Lets a presenter flag header images per row and supply the player's progress views.
 */
package audio;

import java.util.List;

import app.ui.base.ContentView;

import progress.ProgressableView;

public interface PageView extends ContentView {
    void setHeaderImageAt(int index, boolean enabled);
    List<ProgressableView> getDetailItems();
}
