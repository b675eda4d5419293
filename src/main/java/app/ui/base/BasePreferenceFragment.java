package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

/**
 * Preference-screen counterpart of BaseContentFragment with the same pause and refresh rules;
 * openYoutube does nothing here.
 */
public abstract class BasePreferenceFragment extends androidx.preference.c_2 implements ContentView {
    public abstract Presenter getPresenter();
    public boolean hasSavedState = false;

    @Override
    public void openYoutube(final String videoId) {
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
        // Refreshes only after x3, because y3 clears paused and already requested the first
        // refresh.
        if (paused
                ) {
            getPresenter().setRefreshing(hasSavedState);
        }
    }

    @Override
    public void x3() {
        super.x3();
        paused = true;
    }

    @CallSuper
    @Override
    public void y3(View view, Bundle savedInstanceState) {
        super.y3(view, savedInstanceState);
        restoreState(savedInstanceState);
        paused = false;
        getPresenter().setRefreshing(savedInstanceState != null);
    }
}
