/*
 * Fetches the user's bookmarks from the server with a blocking Retrofit call and replaces the
 * local Realm copy with the result. syncBookmarks returns true when the data is unchanged or has
 * been stored, and false on an I/O failure, on cancellation or on an unsuccessful response. The
 * cancellation flag is checked only after the request has finished.
 */
package data.sync;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import app.cancellation.Cancellable;
import app.content2.BookmarkSyncHelper;
import app.data.realm.BookmarkQueries;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Bookmark;

import retrofit2.Call;
import retrofit2.Response;

public class BookmarkSync {

	public ApiClientJson api;
	public Cancellable task;
	
	public BookmarkSync(Cancellable task, ApiClientJson api){
		this.api = api;
		this.task = task;
	}
	
	public boolean syncBookmarks(Realm realm) {
        
        Call<List<Bookmark>> serverCall = api.getBookmarks();
        Response<List<Bookmark>> response;
        try{
            response = serverCall.execute();
        }
        catch(IOException e){
            ApiClient.clearCacheForUrl(serverCall.request().url().toString());
            return false;
        }
        
        if(task.isCancelled()) return false;
        
        // 304: the bookmarks on the server are unchanged
        if((response.isSuccessful() && 
            response.raw().networkResponse() != null &&
            response.raw().networkResponse().code() == 304)){
            // OkHttp reports a cache revalidation as the cached, successful response with a 304
            // network response underneath, so nothing new has arrived and local data is left as it
            // is.
            return true;
        }
        
        if(response.isSuccessful()){
            List<Bookmark> data = response.body();
            // The fetched list is passed to markSynced with 1 before the stored bookmarks are
            // wiped. deleteAll runs before saveBookmarks so the server list replaces the local
            // bookmarks instead of being merged with them.
            BookmarkSyncHelper.markSynced(realm, data, 1);
            BookmarkQueries.deleteAll(realm);
            BookmarkQueries.saveBookmarks(realm, data);
            return true;
        }
        else{
            response.code();
            response.message();
            return false;
        }
	}

}
