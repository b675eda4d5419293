/*
 * Action-mode controls and selection-count callbacks that SelectionPresenter drives.
 */
package app.selection;

public interface SelectionView {

    void setTitle(String text);

    void startActionMode();

    void finishActionMode();

    boolean isActionModeActive();

    void onSelectionCountChanged(int count);
}
