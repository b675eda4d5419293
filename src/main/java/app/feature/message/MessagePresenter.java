/*
 * Shows one stored message in its view: on each refresh it sets the encouragement icon, looks the
 * message up by id on the presenter's Realm through MessageQueries, and passes its title and text
 * to the view. The id is fixed at construction.
 */
package app.feature.message;

import base.AppContext;

import org.meldafen.ecdc.data.model.message.Message;

import app.ui.base.BasePresenter;
import app.data.realm.MessageQueries;
import app.resources2.Drawable2;

public class MessagePresenter extends BasePresenter {
    
    
    public MessageView view;
    
    public int messageId;
    
    public MessagePresenter(AppContext context, MessageView view, int messageId) {
        
        super(context, view);
        this.view = view;
        this.messageId = messageId;
    }
    
    @Override
    public void setRefreshing(boolean isRefreshing) {
        
        // An id of -1 skips the refresh entirely, so the view gets neither the icon nor a message.
        if (messageId == -1) {
            return;
        }
        
        view.showIcon(Drawable2.ic_encouragement_message);
        
        Message message = MessageQueries.findMessageById(getRealm(), messageId);
        
        if (message != null) {
            view.showMessage(message.getTitle(), message.getText());
        } else {
            new StringBuilder().append("Error: cannot find message with id ").append(messageId);
        }
        
    }
}
