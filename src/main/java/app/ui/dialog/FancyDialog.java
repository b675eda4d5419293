/*
 * Shows a dialog whose data-bound layout carries an audio button, and acts as the view for two
 * audio presenters built once a content page is set. The constructor inflates the layout and then
 * opens a Realm instance. setContentPage creates the presenters from the page id, group id and
 * mode, and the audio button starts playback at position 0. While started, the dialog listens on
 * the EventBus for font size changes. Dismissing closes the Realm, stops both presenters and then
 * tells the CloseListener. Most image, rating and video callbacks of the page view contract do
 * nothing here.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.audio.AudioPagePresenter;
import app.audio.AudioPageView;
import app.ui.binding.ProgressFabBindingBase;
import progress.ProgressableView;
import app.holder.IndexHolder;
import audio.PageView;
import app.resources2.DimenResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.format.ViewUtils;
import widget.CloseListener;
import app.view.widget.FontSizeZoomListener;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public class FancyDialog extends AlertDialog implements PageView, AudioPageView {

    public int mode;
    public ProgressFabBindingBase binding;
    public ViewGroup rootView;
    public ContentPage model;
    public ProgressableFloatingActionButton audioButton;
    public AudioPagePresenter secondaryPresenter;
    public audio.AudioPagePresenter presenter;
    public List<ProgressableView> items;
    public Realm realm;
    public FontSizeZoomListener gestureHelper;
    public CloseListener callback;

    public FancyDialog(Context context, CloseListener closeListener) {
        super(context);
        this.callback = closeListener;
        // Inflation must come first, because initialize puts audioButton in items, which would
        // hold null if the order were swapped.
        inflateView(context);
        initialize();
    }

    @SuppressLint("InflateParams")
    public final void inflateView(Context context) {
        // Inflated with no parent, then handed to AlertDialog through setView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.dialog_fancy, null, false);
        rootView = (ViewGroup) binding.getRoot();
        audioButton = rootView.findViewById(ViewIds.button_audio_1);
        audioButton.setOnClickListener(this::onAudioClick);
        setView(rootView);
    }

    public final void initialize() {
        // A new instance is taken only when realm is null or isClosed() is true, and the dismiss
        // listener is attached in the same branch, so dismissing runs release().
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
            setOnDismissListener(this::onDismiss);
        }
        // A mutable list holding only the audio button, returned to presenters through
        // getDetailItems.
        items = new ArrayList<>(Collections.singletonList(audioButton));
        gestureHelper = new FontSizeZoomListener(getContext(), null);
    }

    private void onAudioClick(View v) {
        reloadContent();
    }

    public final void applyFontSize(int fontSize) {
        int childCount = binding.contentLayout.getChildCount();
        // Only direct TextView children of contentLayout change, and nested text views keep their
        // size. setTextSize(int) takes the value in scaled pixels.
        for (int i = 0; i < childCount; i++) {
            View child = binding.contentLayout.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextSize(fontSize);
            }

        }
        // The footer ignores fontSize and is reset to the scaled title dimension in pixels.
        binding.footerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getScaledDimension(getContext(), DimenResources.title_text_size));

    }

    public void setContentPage(ContentPage model) {
        this.model = model;
        if (model != null) {
            // Visible only when the page has at least one media file; a null model leaves
            // visibility as it was.
            audioButton.setVisibility(model.getMediaFilesAsList().size() > 0 ? View.VISIBLE : View.GONE);
        }
        // Rebuilds the presenters for the new page, then turns off their refreshing state.
        restoreState(null);
        cancelLoading();
    }

    @Override
    public void restoreState(Bundle savedState) {
        // With a null model, the previous presenters, if any, are kept.
        if (model != null) {
            secondaryPresenter = new AudioPagePresenter(getContext(), this, model.getId(), model.getGroupId());
            // The main presenter wraps secondaryPresenter and takes the current mode, so mode must
            // be set before this runs.
            presenter = new audio.AudioPagePresenter(getContext(), this, secondaryPresenter, model.getId(), model.getGroupId(), mode, -1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the zoom helper first, and its result is ignored, so normal dispatch
        // always follows.
        gestureHelper.onTouch(null, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setHeaderImageAt(int imagePosition, boolean autoStart) {

    }

    @Override
    public void showImage(String filename, int initialPosition) {

    }

    @Override
    public void showRatingDialog(Ratable rateable, String languageType, int minRange,
                                 int maxRange, int initialRating, String message) {

    }

    @Override
    public void openYoutube(String videoId) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public boolean isActive() {
        // Presenters see the dialog as active only while it is on screen.
        return isShowing();
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }


    public final void reloadContent() {
        if (presenter != null) {
            // Does nothing until a content page has created the presenter.
            presenter.playAt(0);
        }
    }

    @Override
    public List<ProgressableView> getDetailItems() {
        return items;
    }

    @Override
    public Realm getRealm() {
        return realm;
    }

    public final void cancelLoading() {
        if (presenter != null) {
            presenter.setRefreshing(false);
        }
        if (secondaryPresenter != null) {
            secondaryPresenter.setRefreshing(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IndexHolder event) {
        applyFontSize(event.getIndex());
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public ViewGroup getContentView() {
        return rootView;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    private void onDismiss(DialogInterface dialogInterface) {
        release();
    }

    /**
     * Runs on every dismissal through the listener set in initialize. Null members are skipped,
     * and the close callback comes last, after the Realm is closed.
     */
    public final void release() {
        if (realm != null) {
            realm.close();
        }
        if (presenter != null) {
            presenter.stop();
        }
        if (secondaryPresenter != null) {
            secondaryPresenter.stop();
        }
        if (callback != null) {
            callback.onClose();
        }
    }
}
