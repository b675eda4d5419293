package widget;

/**
 * Told when a content dialog has closed and let go of what it held.
 */
public interface CloseListener {
    void onClose();
}
