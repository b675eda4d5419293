/*
 * Units of time, each holding its length in milliseconds and built from the previous unit, so DAYS
 * is 24 × 60 × 60 × 1000 = 86,400,000.
 */
package app.timing;

public enum DurationUnit {

    MILLI_SECONDS(1),
    SECONDS(1000 * MILLI_SECONDS.toMillis()),
    MINUTES(60 * SECONDS.toMillis()),
    HOURS(60 * MINUTES.toMillis()),
    DAYS(24 * HOURS.toMillis());


    public long millis;

    DurationUnit(long millis) {

        this.millis = millis;
    }

    public long toMillis() {

        return this.millis;
    }
}
