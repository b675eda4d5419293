package app.navigation;

// Used to process Screen selection
public interface ScreenSelectionListener {
    /**
     * Receives the chosen Screen constant for the listener to act on.
     */
    void onScreenSelected(Screen screen);
}
