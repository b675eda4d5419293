/*
 * View contract for showing one message's title, text and icon.
 */
package app.feature.message;

import app.ui.base.ContentView;

public interface MessageView extends ContentView {
    
    void showMessage(String title, String message);
    
    void showIcon(int icon);
    
}
