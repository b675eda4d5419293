package app.dialog;

/**
 * Run when the positive (OK) button of an AlertDialogBuilder or DialogBuilder dialog is pressed.
 */
public interface PositiveCallback {
    void onPositive();
}
