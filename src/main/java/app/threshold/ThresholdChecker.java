/*
 * Calls a Callback when a day crosses a threshold window, with separate rules for absolute and
 * relative triggers. enable() and disable() flip a flag that check() tests before firing.
 */
package app.threshold;

public class ThresholdChecker implements ThresholdListener {
    public Callback listener;
    public int enabled;
    public boolean enabled2 = true;

    /**
     * enabled is used in check() as a day offset, not as a switch.
     */
    public ThresholdChecker(Callback listener, int enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public void enable() {
        this.enabled2 = true;
    }

    @Override
    public void disable() {
        this.enabled2 = false;
    }

    @Override
    public void check(boolean isAbsolute, int firstTrigger, int secondTrigger, int thresholdReachedAtDay, int firstDayOfVactionOtherCountry) {
        // Absolute example: enabled 3, thresholdReachedAtDay 10, firstDayOfVactionOtherCountry 12
        // gives 13 >= 12, so it fires; the relative case needs a negative trigger and a reached
        // day below enabled.
        if (isAbsolute && (firstTrigger > 0 || secondTrigger > 0)) {
            if (!enabled2 && thresholdReachedAtDay + enabled >= firstDayOfVactionOtherCountry)
                listener.onTriggered();
        } else if (!isAbsolute && (firstTrigger < 0 || secondTrigger < 0) && !enabled2 && thresholdReachedAtDay < enabled)
            listener.onTriggered();
    }

    public interface Callback {
        void onTriggered();
    }
}
