package app.ui.base;

import android.os.Bundle;

import androidx.annotation.ColorInt;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Ratable;

/**
 * Presenters read their realm through getRealm, so it must already return an open realm when a
 * presenter is constructed.
 */
public interface ContentView {
    void showToast(int message);

    /**
     * index and total give the position within the rating messages; BasePresenter passes 0 and the
     * message count.
     */
    void showRatingDialog(final Ratable ratable, String message, int color, int index, int total, String savedComment);

    void openYoutube(String videoId);

    void showImage(String item, @ColorInt int color);

    void setLoading(boolean value);

    void restoreState(Bundle savedInstanceState);
    /**
     * true if view is not being tracked as paused
     */
    boolean isActive();
    Realm getRealm();

    /**
     * Shows or hides the screen's empty-list notice; screens without a list have none to show.
     */
    default void setDialogVisible(boolean visible) {
    }
}
