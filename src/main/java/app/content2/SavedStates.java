/*
 * Reads and updates per-page SavedState records in Realm: a user comment, a rating and a dirty
 * flag. Records are found by page id, and getOrCreateSavedState saves a new one on first use so
 * that comment and rating updates have a record to change. Each update runs its setter inside
 * realm.executeTransaction through a small helper, and a rating is then logged against the content
 * page with the same id.
 */
package app.content2;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.RatingLog;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.format.ListUtils;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserRating;

public class SavedStates {

    /**
     * Keyed by each state's own id, not its page id; a repeated id keeps the last state.
     */
    public static HashMap<Integer, SavedState> toMapById(List<SavedState> states) {
        HashMap<Integer, SavedState> ratingsById = new HashMap<>();

        for (SavedState rating : states) {
            ratingsById.put(rating.getId(), rating);
        }

        return ratingsById;
    }

    /**
     * Keeps input order and duplicates.
     */
    public static List<Integer> toIdList(List<SavedState> states) {
        List<Integer> ids = new ArrayList<>(states.size());

        for (SavedState savedState : states) {
            ids.add(savedState.getId());
        }

        return ids;
    }

    public static SavedState findSavedState(Realm realm, int pageId) {
        return SavedStateQueries.findByPageId(realm, pageId);
    }

    /**
     * A new record has only pageId set, and after saving it is read back so the caller gets the
     * queried record rather than the local object.
     */
    public static SavedState getOrCreateSavedState(Realm realm, int pageId) {
        SavedState savedState = SavedStateQueries.findByPageId(realm, pageId);

        if (savedState == null) {
            savedState = new SavedState();
            savedState.setPageId(pageId);
            SavedStateQueries.saveState(realm, savedState);

            savedState = SavedStateQueries.findByPageId(realm, pageId);
        }

        return savedState;
    }

    public static void clearDirtyStates(Realm realm, List<Integer> pageIds) {
        List<SavedState> savedStates = SavedStateQueries.findByPageIds(realm, ListUtils.toIntegerArray(pageIds), true);

        // A null query result returns before any transaction is opened.
        if (savedStates == null) {
            return;
        }

        realm.executeTransaction(txRealm -> {
            clearDirty(savedStates, txRealm);
        });
    }

    /**
     * Modifies records, so it must run inside a write transaction, as clearDirtyStates does.
     */
    public static void clearDirty(List<SavedState> savedStates, Realm realm) {
        for (SavedState state : savedStates) {
            state.setDirty(false);
        }
    }

    /**
     * The ratable's id is used as the page id, and the record is created, if needed, before the
     * transaction starts.
     */
    public static void updateComment(Realm realm, Ratable ratable, String newComment) {
        final SavedState state = getOrCreateSavedState(realm, ratable.getId());

        realm.executeTransaction(txRealm -> {
            saveComment(state, newComment, txRealm);
        });
    }

    public static void saveComment(SavedState state, String comment, Realm realm) {
        state.setUserComment(comment);
    }

    public static void rateItem(Realm realm, Ratable ratable, final UserRating rating, final int debugTriggerType, Context context) {
        SavedState state = getOrCreateSavedState(realm, ratable.getId());
        applyRating(realm, state, rating, debugTriggerType, context);
    }

    /**
     * The page lookup and the rating log run only after the rating write has committed.
     */
    public static void applyRating(Realm realm, SavedState savedState, final UserRating rating, final int debugTriggerType, Context context) {

        realm.executeTransaction(txRealm -> {
            saveRating(savedState, debugTriggerType, rating, txRealm);
        });

        ContentPage page = ContentPageDao.findPageById(realm, savedState.getPageId());
        RatingLog.logPageRating(page, rating, debugTriggerType, context);
    }

    public static void saveRating(SavedState state, int triggerType, UserRating rating, Realm realm) {
        state.setUserRating(triggerType, rating);
    }
}
