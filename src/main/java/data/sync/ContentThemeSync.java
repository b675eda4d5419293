/*
 * Downloads the content page themes for one language, deletes local themes the server no longer
 * lists, saves the new list and stores the response Etag under key 4. syncThemes drives these
 * steps. removeStaleThemes compares ids, so ids must be generated on the incoming themes first.
 */
package data.sync;

import android.content.Context;
import android.text.TextUtils;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import retrofit2.Call;
import retrofit2.Response;

import app.cancellation.Cancellable;
import app.data.realm.ContentPageThemeDao;
import app.prefs.AppPrefs;

public class ContentThemeSync 
{
	public ApiClientJson api;
	public Cancellable task;
	public Context context;
	
	public ContentThemeSync(Context context, Cancellable task, ApiClientJson api){
		this.api = api;
		this.task = task;
		this.context = context;
	}
	
	/**
	 * Each local theme of the language is compared with every incoming theme by id using the
	 * null-tolerant TextUtils.equals, so the cost grows with the product of both counts. A local
	 * theme with no matching id is collected. An empty incoming list marks every local theme of
	 * that language.
	 */
	public final void removeStaleThemes(Realm realm, List<ContentPageTheme> themes, String languageCode){
	    
		List<ContentPageTheme> themesToDelete = new ArrayList<>();

		for(ContentPageTheme localTheme : ContentPageThemeDao.findThemesByLanguage(realm, languageCode)){
			boolean found = false;
			for(ContentPageTheme newTheme : themes){
				if(TextUtils.equals(localTheme.getId(), newTheme.getId())) found = true;
			}
			if(!found) themesToDelete.add(localTheme);
		}
		
		if(!themesToDelete.isEmpty()){
			List<String> ids = new ArrayList<>();
			for(ContentPageTheme theme : themesToDelete)
				ids.add(theme.getId());
			
			// All stale themes go into one deleteThemesByIdsInTransaction call; nothing is called
			// when none are stale.
			ContentPageThemeDao.deleteThemesByIdsInTransaction(realm, ids.toArray(new String[ids.size()]));
		}

    }

    public boolean syncThemes(Realm realm, String languageCode) {

        Call<List<ContentPageTheme>> serverCall = api.getContentPageThemes(languageCode);
        Response<List<ContentPageTheme>> response;

        try {
            response = serverCall.execute();
        } catch (IOException e) {
            ApiClient.clearCacheForUrl(serverCall.request().url().toString());
            return false;
        }

        if (task.isCancelled()) return false;

        if (response.isSuccessful()) {
            List<ContentPageTheme> themes = response.body();
            if (themes != null) {
            	for(ContentPageTheme t : themes){
            		// generateId runs on every theme before removeStaleThemes because the
            		// comparison reads getId on the incoming themes.
            		t.generateId();
            	}
                removeStaleThemes(realm, themes, languageCode);
                ContentPageThemeDao.saveThemes(realm, themes);
                // 4: content page themes
                AppPrefs.LastModifiedPrefs.saveEtag(context, languageCode,
                        4, response.headers().get("Etag"));
            }

            // A successful response returns true even when its body is null; in that case nothing
            // is deleted, saved or recorded.
            return true;
        }

        response.code();
        response.message();
        return false;

    }

}
