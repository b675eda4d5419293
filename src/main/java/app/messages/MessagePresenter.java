/*
 * Presenter for the message screen; it accepts refresh requests and ignores them.
 */
package app.messages;

import base.AppContext;

import app.ui.base.BasePresenter;

public class MessagePresenter extends BasePresenter {

    public MessagePresenter(AppContext appContext, MessageScreen baseView) {
        super(appContext, baseView);
    }

    @Override
    public void setRefreshing(boolean running) {

    }


}
