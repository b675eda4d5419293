/*
 * Downloads the content page categories for one language and stores them in Realm. The request is
 * blocking. An I/O error clears the client cache for that URL and returns false, and so does
 * cancellation. A successful response returns true even when its body is null.
 */
package data.sync;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import app.cancellation.Cancellable;
import app.data.realm.ContentPageCategoryQueries;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;

import retrofit2.Call;
import retrofit2.Response;

public class ContentCategorySync 
{
	public ApiClientJson api;
	public Cancellable task;
	
	public ContentCategorySync(Cancellable task, ApiClientJson api){
		this.api = api;
		this.task = task;
	}
	
	public boolean syncContentPageCategories(Realm realm, String languageCode) {
	    
	    Call<List<ContentPageCategory>> serverCall = api.getContentPageCategories(languageCode);
	    Response<List<ContentPageCategory>> response;
	    
	    try{
	        response = serverCall.execute();
	    }
	    catch (IOException e) {
	        ApiClient.clearCacheForUrl(serverCall.request().url().toString());
	        return false;
	    }
	    
	    if(task.isCancelled()) return false;
	    
	    if(response.isSuccessful()){
	        List<ContentPageCategory> categories = response.body();
	        if(categories != null){
	        	for(ContentPageCategory c : categories)
	        	{
	        		// Each category's id is overwritten with getGeneratedId before saving, so
	        		// saveCategories stores every row under that generated value.
	        		c.setId(c.getGeneratedId());
	        	}
	            ContentPageCategoryQueries.saveCategories(realm, categories);
	        }
	        
	        return true;
	    }
	    
	    response.code();
	    response.message();
	    return false;
	    
    }

}
