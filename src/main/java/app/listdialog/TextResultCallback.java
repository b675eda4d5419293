/*
 * Receives a string result; the list builder registers it as the dialog's action listener.
 */
package app.listdialog;

public interface TextResultCallback {
    public void onResult(String val);
}
