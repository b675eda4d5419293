/*
 * Contract for a widget that reports whether it is active.
 */
package app.view.widget;

public interface Expandable {

	boolean isActive();

}
