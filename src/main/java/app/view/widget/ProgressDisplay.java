/*
 * Contract for a widget showing a float progress value against a float maximum.
 */
package app.view.widget;

public interface ProgressDisplay {

	void setProgress(float progress);

	void setMax(float max);

}
