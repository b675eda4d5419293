/*
 * Screen callbacks the compose presenter uses to close and show labels.
 */
package compose;

import app.ui.base.ContentView;

public interface MessageComposeView extends ContentView {
    void close();

    void setSenderName(String displayName);

    void setTargetLabelResId(int stringResId);
}
