/*
 * Contract for a checkable view item identified by an int id.
 */
package app.view.widget;

public interface Selectable {

	void setChecked(boolean checked);

	boolean isChecked();

	int getId();
}
