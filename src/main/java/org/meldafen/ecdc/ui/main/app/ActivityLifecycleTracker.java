/*
 * Tracks Android activity lifecycle callbacks to tell when the app as a whole comes into or leaves
 * view. Static counters are shared by every tracker instance and count resumes, pauses, starts and
 * stops, and the two static queries compare them. The per-instance started count fires the
 * listener when it goes from 0 to 1 and from 1 to 0.
 */
package org.meldafen.ecdc.ui.main.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public static int resumedCount;
    public static int pausedCount;
    public static int startedCount;
    public static int stoppedCount;

    public int startedActivityCount;

    public VisibilityListener listener;

    public ActivityLifecycleTracker(VisibilityListener listener) {
        this.listener = listener;
        startedActivityCount = 0;
    }

    /**
     * True while resumes outnumber pauses, e.g. 3 resumes and 2 pauses means one activity is still
     * resumed.
     */
    public static boolean isAnyActivityResumed() {
        return resumedCount > pausedCount;
    }

    public static boolean isAnyActivityStarted() {
        return startedCount > stoppedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ++pausedCount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ++resumedCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;

        activity.getClass();
        // Only the first start fires onForegrounded; moving between activities starts the next one
        // while the count is already 1, so nothing fires.
        if (startedActivityCount == 0 && listener != null) {
            listener.onForegrounded();
        }
        ++startedActivityCount;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stoppedCount;

        // The decrement comes before the check, so stopping the last started activity (1 to 0)
        // fires onBackgrounded.
        --startedActivityCount;
        if (listener != null && startedActivityCount == 0) {
            listener.onBackgrounded();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public interface VisibilityListener {
        void onForegrounded();
        void onBackgrounded();
    }
}
