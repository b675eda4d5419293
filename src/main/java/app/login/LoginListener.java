/*
 * Receives a login's outcome: success, or an error with its source.
 */
package app.login;

public interface LoginListener {
    void onSuccess();

    void onError(int source);
}
