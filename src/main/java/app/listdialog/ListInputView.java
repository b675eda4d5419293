/*
 * Operations the presenter calls on its dialog: switching title text, progress, search and
 * empty-state visibility, and reaching its RecyclerView.
 */
package app.listdialog;

import androidx.recyclerview.widget.RecyclerView;

public interface ListInputView {

    public void setSearchVisible(boolean visible);
    public void setProgressVisible(boolean visible);
    public void showLoading();
    public void setEmptyState(boolean emptyTextVisible, boolean listEnabled);
    public RecyclerView getRecyclerView();
    public void setTitleText(String text);
    public void hideAll();



}
