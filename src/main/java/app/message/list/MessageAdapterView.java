package app.message.list;

import io.realm.OrderedRealmCollection;

import org.meldafen.ecdc.data.model.message.Message;

// n, a and c are implemented by the adapter's base classes
public interface MessageAdapterView {

    /**
     * Receives the message results MessagePresenter queries.
     */
    void n(OrderedRealmCollection<Message> messages);

    int a();

    void c();

    void setFontSize(int fontSize);

}
