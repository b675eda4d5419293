package agendaview;

import java.util.List;

import app.state.PageState;

/**
 * The agenda list as its presenter fills it: one PageState per day.
 */
public interface AgendaAdapterModel {

    void setItems(List<PageState> items);

    /**
     * Shows the items set last.
     */
    void refresh();

    int getItemCount();
}
