/*
 * Pushes local bookmark changes to the server and updates the local records as replies arrive.
 * sendUpdatesToServer queries the given Realm for bookmarks in sync state 2 and then in sync state
 * 3, and enqueues one asynchronous save or delete call per bookmark, keyed by its group id. On a
 * successful reply, a saved bookmark is moved to sync state 1 and a deleted one is removed from
 * Realm by its local id. Unsuccessful replies and transport failures leave the local record as it
 * was.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import app.content2.BookmarkSyncHelper;

import app.injection.ComponentSource;

import io.realm.Realm;

import java.util.List;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Bookmark;

import app.data.realm.BookmarkQueries;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkSender {

    /**
     * Filled by BookmarkSender_MembersInjector when the constructor calls inject, and it must be
     * set before any send.
     */
    public ApiClientJson apiClientJson;

    public BookmarkSender(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    private void deleteBookmarksAtServer(Context context, final List<Bookmark> bookmarks) {
        for (final Bookmark bookmarkToDelete : bookmarks) {
            Call<ResponseBody> call = apiClientJson.deleteBookmark(bookmarkToDelete.getGroupId());
            // The server call is keyed by group id, but local cleanup needs the row id, so the row
            // id is captured here for the callback.
            final int bookmarkId = bookmarkToDelete.getId();
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> callResponse, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        handleDeleteSuccess(BookmarkSender.this, bookmarkId);
                    }

                    // The body is closed whether or not the status was successful, which releases
                    // the connection in both cases.
                    ResponseBody rawBody = response.body();
                    if (rawBody != null) {
                        rawBody.close();
                    }
                }

                // Transport failures are ignored, and the bookmark keeps its current sync state.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Runs later from a network callback, so it opens its own default Realm and closes it in
     * finally instead of using the Realm passed to sendUpdatesToServer.
     */
    private void onDeleteBookmarkSuccess(int bookmarkId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            BookmarkQueries.deleteById(realm, bookmarkId);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private void onSaveNewBookmarkSuccess(int bookmarkId) {
        // Only a successful save reaches this point, and it moves the bookmark to sync state 1.
        BookmarkSyncHelper.updateSyncState(bookmarkId, 1);
    }

    private void saveNewBookmarksServer(Context context, final List<Bookmark> bookmarks) {
        for (final Bookmark bookmarkToSave : bookmarks) {
            Call<ResponseBody> call = apiClientJson.saveBookmark(bookmarkToSave.getGroupId());

            final int bookmarkId = bookmarkToSave.getId();
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> callResponse, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        handleSaveSuccess(BookmarkSender.this, bookmarkId);
                    }

                    // Closes the body by the same rule as the delete path: after either status,
                    // whenever a body is present.
                    ResponseBody rawBody = null;
                    try {
                        rawBody = response.body();
                    } finally {
                        if (rawBody != null) {
                            rawBody.close();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private boolean sendDeletedBookmarksToServer(Realm realm, Context context) {
        List<Bookmark> deletedBookmarks = BookmarkQueries.findBySyncState(realm, 3);
        deleteBookmarksAtServer(context, deletedBookmarks);
        // Reports whether any deletions were found and enqueued, not whether the server accepted
        // them; for example, two deleted bookmarks give true even if both calls later fail.
        return deletedBookmarks.size() > 0;
    }

    private boolean sendNewBookmarksToServer(Realm realm, Context context) {
        List<Bookmark> newBookmarks = BookmarkQueries.findBySyncState(realm, 2);
        saveNewBookmarksServer(context, newBookmarks);
        return newBookmarks.size() > 0;
    }

    public boolean sendUpdatesToServer(Realm realm, Context context) {
        // Both steps always run, because each is stored in its own variable before the OR; with
        // three new bookmarks and no deletions the result is true.
        boolean anyNewBookmarksSent = sendNewBookmarksToServer(realm, context);
        boolean anyDeletedBookmarksSent = sendDeletedBookmarksToServer(realm, context);
        return anyNewBookmarksSent || anyDeletedBookmarksSent;
    }

    /**
     * Static bridges that let the anonymous callbacks reach the private success handlers.
     */
    public static void handleDeleteSuccess(BookmarkSender bookmarkSender, int bookmarkId) {
        bookmarkSender.onDeleteBookmarkSuccess(bookmarkId);
    }

    public static void handleSaveSuccess(BookmarkSender bookmarkSender, int bookmarkId) {
        bookmarkSender.onSaveNewBookmarkSuccess(bookmarkId);
    }

}
