package app.message.list;

import io.realm.OrderedRealmCollection;

import org.meldafen.ecdc.data.model.message.Message;

// updateData, a and c are implemented by the adapter's base classes
public interface MessageAdapterView {

    /**
     * Receives the message results MessagePresenter queries.
     */
    void updateData(OrderedRealmCollection<Message> messages);

    int getItemCount();

    void notifyDataSetChanged();

    void setFontSize(int fontSize);

}
