package app.ui.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;

import app.view.widget.Expandable;
import app.resources2.StringResourceIds;

import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.ui.common.dialog.ImageZoomScrollDialogFragment;
import org.meldafen.ecdc.ui.main.MainActivity;

/**
 * Ties fragment lifecycle callbacks to a Presenter: a refresh is requested when the view is
 * created and on each resume after onStop, and stop is called in onDestroyView.
 */
public abstract class BaseContentFragment extends BaseFragment implements ContentView, Expandable {
    public abstract Presenter getPresenter();
    public boolean hasSavedState = false;

    @Override
    public void setLoading(final boolean visible) {
    }

    @Override
    public void showImage(String item, int color) {
        if (isResumed() && !isRemoving()) {
            ImageZoomScrollDialogFragment.newInstance(item, color).show(getParentFragmentManager(), ImageZoomScrollDialogFragment.TAG);
        }
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Runs only when setBusy actually changes busy to false, or when hideLoading is called
        // directly.
        getPresenter().onDataUpdated();
    }

    @Override
    public void showRatingDialog(final Ratable ratable, String message, int color, int index, int total, String savedComment) {
        ((MainActivity)getActivity()).postRatingDialog(
                ratable,
                message,
                color,
                index,
                total);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.hasSavedState = savedInstanceState != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void hideKeyboard() {
        // The root view's window token is required, so nothing happens without a root view or when
        // isAdded() is false.
        if (rootView == null || !isAdded()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    rootView.getWindowToken(),
                    0);
        }
    }
    public void toggleKeyboard() {
        if (!isAdded()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }
    @Override
    public void openYoutube(String videoId) {
        androidx.fragment.app.FragmentActivity activity = getActivity();
        if(activity == null) {return;}
        final String apiKey = getString(StringResourceIds.config_youtube_api_key);
        final Intent webIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));

        // An empty or missing key selects the vnd.youtube: URI instead of the g8 intent.
        final boolean hasApiKey = !TextUtils.isEmpty(apiKey);

        Intent intent = hasApiKey?
        com.google.android.youtube.player.YouTubeStandalonePlayer.createVideoIntent(activity, apiKey, videoId, 0, true, true) :
        new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        try {
            startActivity(intent);
        }catch(ActivityNotFoundException e) {
            // no app can play the video, open it in the browser
            startActivity(webIntent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getPresenter() != null) {
            getPresenter().stop();
        }
    }

    public boolean paused = false;
    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only on a resume that follows onStop. onViewCreated clears paused, so the first resume after
        // creating the view doesn't refresh a second time.
        if (paused && getPresenter()!=null
                ) {
            // Reuses the flag recorded in onActivityCreated, so a refresh after a pause matches the one made at
            // creation.
            getPresenter().setRefreshing(hasSavedState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    /**
     * Subclasses must call super, because this restores state and requests the first refresh.
     */
    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State is restored before the refresh is requested.
        restoreState(savedInstanceState);
        paused = false;
        getPresenter().setRefreshing(savedInstanceState != null);
    }
}
