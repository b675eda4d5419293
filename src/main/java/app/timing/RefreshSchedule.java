/*
 * Named refresh intervals, each a lookup key with a count of DurationUnits; the key string matches
 * the constant's name.
 */
package app.timing;

public enum RefreshSchedule {

    TUTORIAL_WALKTHROUGH("TUTORIAL_WALKTHROUGH", 365, DurationUnit.DAYS),
    SYNC_GENERAL("SYNC_GENERAL", 12, DurationUnit.HOURS),
    KILL_ORPHAN_CONTENT_PAGES("KILL_ORPHAN_CONTENT_PAGES", 7, DurationUnit.DAYS),
    SYNC_SAVED_STATES("SYNC_SAVED_STATES", 1, DurationUnit.DAYS);

    public String key;

    public long count;

    public DurationUnit unit;

    RefreshSchedule(String key, long count, DurationUnit unit) {

        this.key = key;
        this.count = count;
        this.unit = unit;
    }

    /**
     * Multiplies count by the unit length, so SYNC_GENERAL gives 12 × 3,600,000 = 43,200,000 ms.
     */
    public long getIntervalMillis() {

        return this.count * this.unit.toMillis();
    }

    public String getKey() {

        return this.key;
    }
}
