/*
 * Saves, lists and deletes ContentPageCategory rows, and builds a map of all stored categories
 * keyed by id. saveCategories and deleteByLanguageTx each wrap their inner method in a
 * transaction.
 */
package app.data.realm;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageCategory;

public class ContentPageCategoryQueries {

    public static void saveCategories(Realm r, List<ContentPageCategory> cats) {
        r.executeTransaction(txR -> insertCategories(cats, txR));
    }

    public static void insertCategories(List<ContentPageCategory> categories, Realm r) {
        r.copyToRealmOrUpdate(categories);
    }

    public static List<ContentPageCategory> findAllCategories(Realm r) {
        return r.where(ContentPageCategory.class).findAll();
    }

    /**
     * A later category with the same id replaces an earlier one in the map; an empty table gives
     * an empty map.
     */
    public static HashMap<String, ContentPageCategory> mapCategoriesById(Realm r) {

        HashMap<String, ContentPageCategory> categoryMap = new HashMap<>();
        List<ContentPageCategory> categories = findAllCategories(r);

        for (ContentPageCategory category : categories) {
            categoryMap.put(category.getId(), category);
        }

        return categoryMap;
    }

    /**
     * Removes every category with this language; it needs an open write transaction, which
     * deleteByLanguageTx supplies.
     */
    public static void deleteByLanguage(String language, Realm r) {
        r.where(ContentPageCategory.class)
                .equalTo("language", language)
                .findAll()
                .deleteAllFromRealm();
    }

    public static void deleteByLanguageTx(Realm r, String language) {
        r.executeTransaction(txR -> deleteByLanguage(language, txR));
    }
}
