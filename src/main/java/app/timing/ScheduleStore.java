package app.timing;

import android.content.SharedPreferences;

public class ScheduleStore {

    public SharedPreferences prefs;

    public ScheduleStore(SharedPreferences prefs) {

        this.prefs = prefs;
    }

    public boolean hasRun(RefreshSchedule refreshSchedule) {

        // An absent key reads back as Integer.MIN_VALUE, which this class treats as never run.
        long lastRun = this.prefs.getLong(refreshSchedule.getKey(), Integer.MIN_VALUE);
        return lastRun != Integer.MIN_VALUE;
    }

    public void clearRun(RefreshSchedule refreshSchedule) {

        // Once the key is removed, hasRun returns false and isDue returns true.
        this.prefs.edit().remove(refreshSchedule.getKey()).apply();
    }

    public void recordRun(RefreshSchedule refreshSchedule, long timeMillis) {

        this.prefs.edit().putLong(refreshSchedule.getKey(), timeMillis).apply();
    }

    /**
     * Queries the schedule store and determines if a sync operation is due based on
     * a previously executed or recorded timestamp
     *
     * @param refreshSchedule the sync type you would like to check
     * @return boolean indicating that it is time for a refresh operation
     */
    public boolean isDue(RefreshSchedule refreshSchedule) {

        long lastRun = this.prefs.getLong(refreshSchedule.getKey(), Integer.MIN_VALUE);
        // A schedule is due if it was never recorded or its last run is more than one interval
        // old. For example, a one-day schedule last run 25 hours ago is due.
        return lastRun == Integer.MIN_VALUE || lastRun < System.currentTimeMillis() - refreshSchedule.getIntervalMillis();
    }
}
