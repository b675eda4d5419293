package agendaview;

import app.ui.base.ContentView;

/**
 * Calls the agenda presenter makes on its view: the top line, the loading state and closing.
 */
public interface AgendaView extends ContentView {

    void setTopText(String text);

    void dismissView();
}
