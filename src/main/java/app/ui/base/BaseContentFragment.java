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
 * created and on each resume after x3, and stop is called in g3.
 */
public abstract class BaseContentFragment extends BaseFragment implements ContentView, Expandable {
    public abstract Presenter getPresenter();
    public boolean hasSavedState = false;

    @Override
    public void setLoading(final boolean visible) {
    }

    @Override
    public void showImage(String item, int color) {
        if (R2() && !Q2()) {
            ImageZoomScrollDialogFragment.newInstance(item, color).K4(m2(), ImageZoomScrollDialogFragment.TAG);
        }
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(a2(), message, Toast.LENGTH_SHORT).show();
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
        ((MainActivity)a2()).postRatingDialog(
                ratable,
                message,
                color,
                index,
                total);
    }

    @Override
    public void T2(Bundle savedInstanceState) {
        super.T2(savedInstanceState);
        this.hasSavedState = savedInstanceState != null;
    }

    @Override
    public void Z2(Bundle savedInstanceState) {
        super.Z2(savedInstanceState);
    }

    public void hideKeyboard() {
        // The root view's window token is required, so nothing happens without a root view or when
        // J2() is false.
        if (rootView == null || !J2()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) a2().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    rootView.getWindowToken(),
                    0);
        }
    }
    public void toggleKeyboard() {
        if (!J2()) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) a2().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    @Override
    public boolean isActive() {
        return J2();
    }
    @Override
    public void openYoutube(String videoId) {
        androidx.fragment.app.d_2 activity = a2();
        if(activity == null) {return;}
        final String apiKey = B2(StringResourceIds.config_youtube_api_key);
        final Intent webIntent  = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));

        // An empty or missing key selects the vnd.youtube: URI instead of the g8 intent.
        final boolean hasApiKey = !TextUtils.isEmpty(apiKey);

        Intent intent = hasApiKey?
        g8.b_2.b(activity, apiKey, videoId, 0, true, true) :
        new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
        try {
            u4(intent);
        }catch(ActivityNotFoundException e) {
            // no app can play the video, open it in the browser
            u4(webIntent);
        }
    }

    @Override
    public void g3() {
        super.g3();
        if(getPresenter() != null) {
            getPresenter().stop();
        }
    }

    public boolean paused = false;
    @Override
    public void w3() {
        super.w3();
        // Refreshes only on a resume that follows x3. y3 clears paused, so the first resume after
        // creating the view doesn't refresh a second time.
        if (paused && getPresenter()!=null
                ) {
            // Reuses the flag recorded in T2, so a refresh after a pause matches the one made at
            // creation.
            getPresenter().setRefreshing(hasSavedState);
        }
    }

    @Override
    public void x3() {
        super.x3();
        paused = true;
    }

    /**
     * Subclasses must call super, because this restores state and requests the first refresh.
     */
    @CallSuper
    @Override
    public void y3(View view, Bundle savedInstanceState) {
        super.y3(view, savedInstanceState);
        // State is restored before the refresh is requested.
        restoreState(savedInstanceState);
        paused = false;
        getPresenter().setRefreshing(savedInstanceState != null);
    }
}
