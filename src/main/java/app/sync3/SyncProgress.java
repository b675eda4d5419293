/*
 * Tracks overall sync progress as the sum of weighted SyncStep progress and reflects it in the
 * sync notification. init must run first: it builds the nine steps, indexes them by id and sets
 * the expected counts. completeStep advances a step and recomputes the total, and the notification
 * is only updated when the total changes and SyncJobIntentService is running. The weights add up
 * to 100, so the total runs from 0 to 100.
 */
package app.sync3;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import app.logging.ErrorLogger;
import app.sync.SyncNotifier;
import app.sync.SyncState;

import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class SyncProgress {
    public List<SyncStep> steps;
    public Context context;
    public SyncState callback;
    /**
     * Lookup from step id to step. It is filled from steps in init and rebuilt in restart.
     */
    public SparseArray<SyncStep> stepsById = new SparseArray<>();
    /**
     * Last total sent. updateProgress compares against it to skip duplicate notifications.
     */
    public int lastProgress = 0;

    /**
     * Sends 100 and finishes the notification, then rebuilds the index from the same step objects
     * and zeroes lastProgress.
     */
    public void restart() {
        sendProgress(100);
        SyncNotifier.finishNotification(context, true);

        stepsById.clear();
        for (SyncStep step : steps) {
            stepsById.put(step.getStepId(), step);
        }
        lastProgress = 0;
    }

    public int getLastProgress() {
        return lastProgress;
    }

    /**
     * Sums weighted step progress. For example, images at 3 of 10 give ceil(3*30/10) = 9. On an
     * exception it logs the step count and index and returns the partial sum.
     */
    public int computeProgress() {
        int computedProgress = 0;
        int lastAccessedIndex = 0;
        try {
            int stepCount = stepsById.size();
            for (int i = 0; i < stepCount; ++i) {
                lastAccessedIndex = i;
                computedProgress += stepsById.valueAt(i).getProgress();
            }
        } catch (Exception e) {
            ErrorLogger.logMessageAndException("Steps size " + stepsById.size() + ", lastAccessedIndex " +
                            lastAccessedIndex,
                    e);
        }
        return computedProgress;
    }

    public void init(Context context, SyncState callback) {
        this.context = context;
        this.callback = callback;

        steps = new ArrayList<>();
        steps.add(new SyncStep(SyncStepType.STEP_THEMES));
        steps.add(new SyncStep(SyncStepType.STEP_CATEGORIES));
        steps.add(new SyncStep(SyncStepType.STEP_MESSAGES));
        steps.add(new SyncStep(SyncStepType.STEP_TIMED_PAGES));
        steps.add(new SyncStep(SyncStepType.STEP_UNTIMED_PAGES));
        steps.add(new SyncStep(SyncStepType.STEP_SAVED_STATES));
        steps.add(new SyncStep(SyncStepType.STEP_BOOKMARKS));
        steps.add(new SyncStep(SyncStepType.STEP_IMAGES));
        steps.add(new SyncStep(SyncStepType.STEP_AUDIO));

        for (SyncStep step : steps) {
            stepsById.put(step.getStepId(), step);
        }

        // Sets the first seven steps to one expected unit. Images and audio keep SyncStep's
        // default expected count of 1 until a caller changes them.
        updateStep(SyncStepType.STEP_THEMES.getId(), 1, false);
        updateStep(SyncStepType.STEP_CATEGORIES.getId(), 1, false);
        updateStep(SyncStepType.STEP_MESSAGES.getId(), 1, false);
        updateStep(SyncStepType.STEP_TIMED_PAGES.getId(), 1, false);
        updateStep(SyncStepType.STEP_UNTIMED_PAGES.getId(), 1, false);
        updateStep(SyncStepType.STEP_SAVED_STATES.getId(), 1, false);
        updateStep(SyncStepType.STEP_BOOKMARKS.getId(), 1, false);

    }

    public void notifyProgress() {
        sendProgress(lastProgress);
    }

    public final void updateProgress() {
        int computedProgress = computeProgress();
        if (lastProgress != computedProgress) {
            lastProgress = computedProgress;
            notifyProgress();
        }
    }

    public final void sendProgress(int progress) {
        if (SyncJobIntentService.isRunning()) {
            SyncNotifier.updateNotification(context, progress, callback);
        }
    }

    /**
     * Unknown ids return null from the SparseArray and are ignored. With addExpected true the
     * count is added; otherwise it replaces the expected count.
     */
    public void updateStep(int stepId, int steps, boolean addExpected) {
        SyncStep step = stepsById.get(stepId);
        if (step != null && step.getStepId() == stepId) {
            step.setExpected(steps, addExpected);
        }
    }

    /**
     * Ignores unknown ids. Each call adds one completed unit, and a step's progress is capped at
     * its weight.
     */
    public void completeStep(int stepId) {
        SyncStep step = stepsById.get(stepId);
        if (step != null && step.getStepId() == stepId) {
            step.advance();
            updateProgress();
        }
    }

}
