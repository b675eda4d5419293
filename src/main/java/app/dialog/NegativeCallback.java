package app.dialog;

/**
 * Run when the negative (cancel) button of an AlertDialogBuilder dialog is pressed.
 */
public interface NegativeCallback {
    void onNegative();
}
