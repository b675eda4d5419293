/*
 * Contract for a container that registers and unregisters Selectable items.
 */
package app.view.widget;

public interface SelectableGroup {

	void addSelectable(Selectable selectable);

	void removeSelectable(Selectable selectable);
}
