/*
 * Lists the int codes stored in Message.action, with NONE (0) as the default.
 */
package org.meldafen.ecdc.data.model.message;

public interface MessageAction {

    int NONE = 0;
    int OPEN_APP = 1;
    int OPEN_ACTIVITY = 2;
    int OPEN_INSTRUCTION = 3;
    int OPEN_MESSAGES = 4;

}
