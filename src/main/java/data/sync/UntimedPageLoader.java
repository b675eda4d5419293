/*
 * Fetches, for one language, content pages of every type in PAGES_IN_TOCS. The request sends the
 * type list comma-joined and the last-modified value stored for the language. The call goes to
 * ContentPageSync.syncPages with false as the third argument, where the day-based loader passes
 * true.
 */
package data.sync;

import android.content.Context;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageType;

import retrofit2.Call;

import app.format.TextUtils2;
import app.prefs.AppPrefs;
import sync.ContentSyncTask;

public class UntimedPageLoader {

    public Context context;
    public ContentPageSync pageLoader;
    public ApiClientJson apiClient;

    public UntimedPageLoader(Context context, ContentSyncTask task, ApiClientJson apiClient) {
        this.context = context;
        this.pageLoader = new ContentPageSync(context, task);
        this.apiClient = apiClient;
    }

    public boolean fetchUntimedPages(final Realm realm, String currentLanguage) {
        // Copied into a list so the type collection can be joined with commas.
        String pageTypesToLoad = TextUtils2.joinCollection(new ArrayList<>(ContentPageType.PAGES_IN_TOCS), ",");
        String lastGetTime = AppPrefs.LastModifiedPrefs.getCachedValue(this.context, currentLanguage, 2);
        Call<List<ContentPage>> untimedCall = apiClient.getUnTimedContentPages(lastGetTime, currentLanguage, pageTypesToLoad);
        // The sync result is returned directly; unlike the day-based loader, the request is always
        // made.
        return pageLoader.syncPages(realm, untimedCall, false, currentLanguage);
    }
}
