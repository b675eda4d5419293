package org.meldafen.ecdc.data.model.message;

/**
 * Int codes stored in Message.type (local only). 2 are the timed activity messages that sync
 * stores, 8 content news (both on the content channel), 10 download progress, 11 a survey,
 * 12 a day-care (velveto) chat message, 14 a push message without a type; 9 and 13 are other
 * messages.
 */
public interface MessageType {

    /** Timed messages that get an alarm. */
    Integer[] PLANNABLE_TYPES = {2, 8};

    /** Day-care messages, delivered only with the day-care message settings on. */
    Integer[] CHAT_MESSAGES = {12};

    /** Text is JSON {from, text}, parsed when shown. */
    Integer[] FANCY_JSON_MESSAGES = {13};

    /** Text is JSON {from, text}, parsed when stored. */
    Integer[] SIMPLE_JSON_MESSAGES = {12};

    /** Types listed on the home screen. */
    Integer[] ALL_TO_DISPLAY = {2, 8, 9, 12, 13, 14};
}
