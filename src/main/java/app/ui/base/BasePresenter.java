/*
 * Base presenter for content screens. The constructor registers with the EventBus, creates a
 * CompositeDisposable and loads the default user profile from the view's Realm. It also attaches a
 * change listener that triggers a refresh and refreshes notification alarms. onSelected sends
 * tapped items to video, link or image handling. stop reverses the registration, disposes async
 * work and removes the listener; the fragments call it in onDestroyView. Subclasses supply
 * setRefreshing and may override onDataUpdated.
 */
package app.ui.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.content2.SavedStates;
import app.data.realm.ContentPageDao;
import app.data.realm.UserProfileQueries;
import app.format.YoutubeUtils;
import app.format.FileUtils;
import links.LinkOpener;
import app.resources2.ArrayRes;
import app.resources2.Drawable2;

import contentviews.ButtonItem;
import contentviews.ContentItem2;
import contentviews.ImageItem;
import contentviews.YoutubeItem;

import data.ValueHolder;

import injection.SettingsThemeColors;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.meldafen.ecdc.data.fcm.notification.NotificationAlarms;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Base Presenter, handles lifecycle functions
 * - Uses Eventbus to handle data updates
 */
public abstract class BasePresenter implements contentviews.ContentItem2.ActionHandler, Presenter{
    public  Context context;

    public UserProfile userProfile;
    /**
     * The listener is a method reference kept in a field so that the same instance can be passed
     * to removeChangeListener in stop.
     */
    public RealmChangeListener<UserProfile> profileChangeListener = this::onProfileChanged;
    public ContentView view;
    public Realm getRealm() {
        return view.getRealm();
    }
    @Override
    public int getIndex() {
        // Returns the icon resource held in iconRes, not a position.
        return iconRes;
    }
    public int iconRes = Drawable2.ic_dot_6dp;
    /**
     * Custom subscription that allows disposal of async functions
     * This is to ensure that async operations do not continue
     * after the view has been shut down and garbage collected
     */
    public io.reactivex.disposables.CompositeDisposable disposables;
    public BasePresenter(Context context, ContentView view) {
        Runnable runnable = this::setLoadingIfNotIdle;
        this.context = context;
        this.view = view;
        new Handler();
        // EventBus rejects registering a class with no @Subscribe methods, which is why
        // onSyncFinishedEvent exists even though its body is empty.
        EventBus.getDefault().register(this);

        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // getRealm goes through view.getRealm, so the view must already have an open Realm when
        // the presenter is built, and a default profile must exist for addChangeListener.
        this.userProfile = loadUserProfile();
        userProfile.addChangeListener(profileChangeListener);
    }

    @Override
    public void onSelected(ContentItem2 item) {
        if(item instanceof YoutubeItem) {
            // The stored value is passed through extractVideoId before it reaches
            // view.openYoutube. For button items, the title is used as the link to open.
            openVideo(YoutubeUtils.extractVideoId(((YoutubeItem) item).getVideoId()));
        }
        else if(item instanceof ButtonItem) {
            LinkOpener.open(getContext(), ((ButtonItem)item).getTitle());
        }
        else if(item instanceof ImageItem) {
            handleVideoEvent((ImageItem) item);
        }
    }
    public Context getContext() {
        return context;
    }
    public final String getString2(int messageResId)  {
        return getContext().getString(messageResId);
    }
    public String getString(int messageResId) {
        return getString2(messageResId);
    }
    public final String getFormattedString(int messageResId, Object... args) {
        return getContext().getString(messageResId, args);
    }
    @Override
    public UserProfile getUserProfile() {
        return this.userProfile;
    }

    public UserProfile loadUserProfile() {
        return UserProfileQueries.findDefaultProfile(getRealm());
    }

    public boolean isDisposed() {
        // A null disposables counts as disposed, so setLoadingIfNotIdle does nothing after stop
        // has disposed it.
        return disposables == null || disposables.isDisposed();
    }

    public void handleVideoEvent(final ImageItem item) {
        // A non-empty link is opened instead of showing the image. An SVG source is
        // neither opened nor shown.
        if(!TextUtils.isEmpty(item.getLink())) {
            LinkOpener.open(getContext(), item.getLink());
            return;
        }

        String url = item.getSource();

        // SVG sources are skipped. The accent colour falls back to -1 when the view does not
        // implement SettingsThemeColors.
        if(!FileUtils.isSvgFile(url)) {
            int accentColor =
            view instanceof SettingsThemeColors ?
            ((SettingsThemeColors)view).getAccentColor() : -1;
            view.showImage(url, accentColor);
        }
    }
    public void onProfileChanged(UserProfile userProfile) {
        //After the user profile updates, we need to refresh the view
        setRefreshing(false);
        NotificationAlarms.refreshAlarms(context);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
        this.disposables.dispose();
        if(profileChangeListener != null) {
            userProfile.removeChangeListener(profileChangeListener);
        }
    }

    @Override
    public abstract void setRefreshing(boolean refreshing);


    public void openVideo(String videoId) {
        view.openYoutube(videoId);
    }

    public void setLoadingIfNotIdle() {
        if(!isDisposed()) {
            view.setLoading(true);
        }
    }

    public void promptRating(int pageGroupId) {
        ContentPage contentPage = ContentPageDao.findPageByGroupAndLanguage(getRealm(), pageGroupId, getUserProfile().getCurrentLanguage());
        if(contentPage == null) {return;}
        // savedState is read only for its user comment, while ratable is an unmanaged copy from
        // copyFromRealm that the dialog receives.
        SavedState  savedState = SavedStates.getOrCreateSavedState(getRealm(), contentPage.getId());
        Ratable ratable = getRealm().copyFromRealm(SavedStates.getOrCreateSavedState(getRealm(), contentPage.getId()));
        String[]   messages = getContext().getResources().getStringArray(ArrayRes.activity_rating_dialog_messages);
        int[] colors = getContext().getResources().getIntArray(ArrayRes.activity_rating_dialog_colors);
        // Only the first message and colour are used, at index 0 with total set to
        // messages.length; with 3 messages this is index 0 of 3. colors needs at least one entry.
        if(messages.length > 0) {
            view.showRatingDialog(ratable, messages[0], colors[0], 0, messages.length, savedState.getUserComment());
        }
    }
    @Override
    public void onDataUpdated() {
        //do nothing, this should be for child class
    }
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder data) {
    }
}
