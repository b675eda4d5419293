/*
 * Preference-screen version of the presenter lifecycle. onViewCreated restores state, clears
 * paused and asks the presenter to refresh. A later onStart that follows onStop refreshes again,
 * using the saved-state flag from onActivityCreated. onDestroyView stops the presenter.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.CallSuper;

public abstract class BasePreferenceFragment extends androidx.preference.PreferenceFragmentCompat implements ContentView {
    public abstract Presenter getPresenter();
    public boolean hasSavedState = false;

    @Override
    public void openYoutube(final String videoId) {
    }

    @Override
    public void showToast(int message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean isActive() {
        return isAdded();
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getPresenter is null-checked here, but onViewCreated and onStart call it directly, so
        // subclasses must return a presenter by the time the view is created.
        if(getPresenter() != null) {
            getPresenter().stop();
        }
    }
    public boolean paused = false;

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only after onStop, because onViewCreated clears paused and already requested the first
        // refresh.
        if (paused
                ) {
            // Passes whether the fragment was restored from saved state, as recorded in
            // onActivityCreated, rather than a value chosen for this refresh.
            getPresenter().setRefreshing(hasSavedState);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreState(savedInstanceState);
        paused = false;
        getPresenter().setRefreshing(savedInstanceState != null);
    }
}
