/*
 * Downloads messages for one language and stores them in Realm. It either fills upcoming days
 * ahead or fetches changes since the last sync over a past-and-future window. syncMessages works
 * out the day range from the stored message days and the profile's content start date, runs one
 * blocking request and passes the body to saveMessages. The Last-Modified header is kept per
 * language under prefs key 3.
 */
package data.sync;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

import sync.ContentSyncTask;

import app.content2.ContentStartDateSync;
import app.content2.IdValueTable;
import app.data.realm.MessageQueries;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.prefs.AppPrefs;
import app.sync2.SyncDays;

public class MessageSync {
	
	public final Context context;
	public IdValueTable store;
	public ApiClientJsonTime timeApi;
	
	public ContentSyncTask task;
	
	public MessageSync(Context context, ContentSyncTask task, ApiClientJsonTime timeApi, IdValueTable store){
		this.context = context;
		this.task = task;
		this.timeApi = timeApi;
		this.store = store;
	}
	
	/**
	 * Passes the negation of its argument to getDaysToSyncInFuture, together with the task's sync
	 * setting. syncMessages calls it with useDefaultSync, so when no messages are stored the
	 * second argument is false.
	 */
	public final int computeWindow(boolean syncFuture){
		return SyncDays.getDaysToSyncInFuture(context, !syncFuture, task.getSyncSetting());
	}
	
	/**
	 * Every message, deleted ones included, gets type 2 first. Deleted ones are then removed from
	 * Realm and from the caller's list itself, so only live messages reach
	 * MessageQueries.saveMessages.
	 */
	public final void saveMessages(Realm realm, List<Message> messages){
	    for(Message message : messages)
	    	message.setType(2);
	    
	    Iterator<Message> iterator = messages.iterator();
	    
	    while(iterator.hasNext()){
	    	Message record = iterator.next();
	    	if(record.isDeleted()){
	    		MessageQueries.deleteMessage(realm, record.getId());
	    		iterator.remove();
	    	}
	    }

	    MessageQueries.saveMessages(realm, messages);
    }

	public boolean syncMessages(Realm realm, UserProfile profile, String languageCode, boolean syncFuture){
	    
	    int startDay = MessageQueries.findLatestDayNumber(realm, languageCode) + 1;
		int lastDay = MessageQueries.findLastDayNumber(realm, languageCode);
		
		boolean useDefaultSync = lastDay == -1;

		int daysSinceStart = ContentStartDateSync.daysSince(profile.getContentStartDate());

		int pastDays = SyncDays.resolvePastSyncDays(context, daysSinceStart, lastDay);
		int futureDays = computeWindow(useDefaultSync);
		
		// With stored messages, the future span is the distance from the last day to the next one
		// to fetch; for example, a latest day of 9 and a last day of 7 give startDay 10 and day 3.
		// With none stored, the whole computed window is used.
		int day = lastDay == -1 ? futureDays : startDay - lastDay;
		String ids = TextUtils2.joinCollection(ListUtils.toStringList(store.getIds()),",");
		
		Call<List<Message>> serverCall = null;
		
		// The future branch asks, with an empty Last-Modified value, for daysDiff days starting at
		// startDay; for example, 5 days since start, a window of 14 and startDay 12 give 7. When
		// daysDiff is zero or below, no request is made.
		if(syncFuture){
			int daysDiff = daysSinceStart + futureDays - startDay;
			if(daysDiff > 0){
				serverCall = timeApi.getMessages("", ids, languageCode, startDay, daysDiff);
			}
		}else{
			// 3: messages
			String lastModified = AppPrefs.LastModifiedPrefs.getCachedValue(context, languageCode, 3);
			serverCall = timeApi.getMessages(lastModified, ids, languageCode, pastDays, day);
		}
		
		if(serverCall != null){
			Response<List<Message>> response = null;
		
			try{
				response = serverCall.execute();
			}	        
			catch (IOException e) {
				ApiClient.clearCacheForUrl(serverCall.request().url().toString());
				return false;
			}

			if(task.isCancelled()) return false;
			
			if(response.isSuccessful()){
				
				List<Message> data = response.body();
				if(data != null){
					saveMessages(realm, data);
					AppPrefs.LastModifiedPrefs.saveLastModified(context, languageCode, 3, response.headers().get("Last-Modified"));
				}
			}
			else{
				response.code();
				response.message();
			}
			
		}
		
		// Returns false only on an I/O error or cancellation. A skipped request, an unsuccessful
		// status or a null body all return true.
		return true;
		
	}
	
}
