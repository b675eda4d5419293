/*
 * Content view for the messages screen; it adds no methods.
 */
package app.messages;

import app.ui.base.ContentView;

public interface MessageScreen extends ContentView {
}
