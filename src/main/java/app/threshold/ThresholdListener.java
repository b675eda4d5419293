/*
 * Contract for switching threshold checks on or off and running them.
 */
package app.threshold;

public interface ThresholdListener {
    void enable();

    void disable();

    void check(boolean relative, int firstTriggerThreshold, int secondTriggerThreshold, int currentDay, int triggerDay);
}
