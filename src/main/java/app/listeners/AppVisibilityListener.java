package app.listeners;

/**
 * Told when the whole app comes to the foreground (true) or goes to the background (false).
 */
public interface AppVisibilityListener {
    void onAppVisibilityChanged(boolean visible);
}
