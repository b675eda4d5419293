/*
 * Manages SavedState rows keyed by page, with an isDirty flag separating dirty states from the
 * rest. Save and delete entry points wrap their inner methods in a transaction. Queries select
 * dirty states, states for a set of pages, or the latest edit time among non-dirty states of pages
 * chosen through ContentPageDao.
 */
package app.data.realm;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.SavedState;

public class SavedStateQueries {

    public static void saveStates(Realm r, List<SavedState> states) {
        r.executeTransaction(txR -> insertStates(states, txR));
    }

    public static void saveState(Realm r, SavedState state) {
        r.executeTransaction(txR -> insertState(state, txR));
    }

    public static RealmResults<SavedState> queryAll(Realm r) {
        // findAllAsync returns at once with results that load in the background, so they can be
        // empty until loading finishes.
        return r.where(SavedState.class).findAllAsync();
    }

    public static List<Integer> getDirtyIds(Realm r) {
        List<SavedState> dirty = r.where(SavedState.class)
                .equalTo("isDirty", true)
                .findAll();

        List<Integer> ids = new ArrayList<>(dirty.size());

        for (SavedState s : dirty) {
            ids.add(s.getId());
        }

        return ids;
    }

    public static List<SavedState> findDirty(Realm r) {
        return r.where(SavedState.class)
                .equalTo("isDirty", true)
                .findAll();
    }

    /**
     * Takes the largest lastEditTimeStampMs among non-dirty states of the pages ContentPageDao
     * returns; Realm's max yields null when no such state exists.
     */
    public static Number getLastEditTime(Realm r, Integer[] ids, String[] languages, int pageType) {
        Integer[] pageIds = ContentPageDao.getPageIdsSortedByDay(r, ids, pageType, languages);

        // When no page ids come back, the query is skipped and null is returned.
        if (pageIds.length > 0) {
            return r.where(SavedState.class)
                    .equalTo("isDirty", false)
                    .in("pageId", pageIds)
                    .max("lastEditTimeStampMs");
        } else {
            return null;
        }
    }

    public static SavedState findByPageId(Realm r, int pageId) {
        return r.where(SavedState.class)
                .equalTo("pageId", pageId)
                .findFirst();
    }

    public static List<SavedState> findByPageIds(Realm r, Integer[] pageIds, boolean includeDirty) {
        RealmQuery<SavedState> q = r.where(SavedState.class)
                .in("pageId", pageIds);
        // includeDirty false keeps only states with isDirty false; true returns every state for
        // the pages.
        if (!includeDirty) {
            q = q.equalTo("isDirty", false);
        }

        return q.findAll();
    }

    public static void insertState(SavedState state, Realm r) {
        r.copyToRealmOrUpdate(state);
    }

    public static void insertStates(List<SavedState> states, Realm r) {
        r.copyToRealmOrUpdate(states);
    }

    /**
     * Needs an open write transaction, which deleteByPageIds provides.
     */
    public static void deleteByPageIdsTx(Integer[] ids, Realm r) {
        r.where(SavedState.class)
                .in("pageId", ids)
                .findAll()
                .deleteAllFromRealm();
    }

    public static void deleteByPageIds(Realm r, Integer[] ids) {
        r.executeTransaction(txR -> deleteByPageIdsTx(ids, txR));
    }
}
