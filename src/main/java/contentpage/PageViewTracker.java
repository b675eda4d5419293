/*
 * Ten seconds after the tracker is created, the page held in currentPage is marked viewed.
 * Construction builds the check and posts it on a Handler. When it fires, it looks up or creates
 * that page's saved state and, if it is not yet viewed, sets the flag inside a Realm transaction.
 * stop removes a still-pending check.
 */
package contentpage;

import android.content.Context;
import android.os.Handler;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.content2.SavedStates;
import app.ui.base.BasePresenter;
import app.ui.base.ContentView;

public abstract class PageViewTracker extends BasePresenter {

    public ContentPage currentPage;
    public Handler handler = new Handler();
    public Runnable viewCheck;

    public static void markViewed(SavedState savedState, Realm realm) {
        // Must run inside a Realm write transaction, as markViewedIfNeeded provides.
        savedState.setViewed(true);
    }

    public PageViewTracker(Context context, ContentView contentView) {
        super(context, contentView);
        createViewCheck();
        scheduleViewCheck();
    }

    private void markViewedIfNeeded() {
        // Skips when there is no page, the page is no longer valid in Realm, or the presenter is
        // disposed.
        if (this.currentPage != null && this.currentPage.isValid() && !this.isDisposed()) {
            final SavedState currentSavedState = SavedStates.getOrCreateSavedState(this.getRealm(), currentPage.getId());
            if (!currentSavedState.isViewed()) {
                this.getRealm().executeTransaction(realm -> markViewed(currentSavedState, realm));
            }
        }
    }

    public final void createViewCheck() {
        viewCheck = () -> markViewedIfNeeded();
    }

    public void scheduleViewCheck() {
        handler.postDelayed(viewCheck, 10000L);
    }

    @Override
    public void stop() {
        super.stop();
        this.handler.removeCallbacks(viewCheck);
    }
}
