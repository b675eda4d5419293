/*
 * Declares callbacks for a finished authentication and for the scopes that were granted.
 */
package app.callbacks;

public interface AuthListener {
	void onAuthCompleted();
	void onScopesGranted(String... scopes);
}
