/*
 * Holds a message list from the history, in a final field set in the constructor. The list is
 * stored as given, so it shares its contents with the caller.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.Message;

import java.util.List;

public class FirebaseMessageHistoryEvent {

    private final List<Message> messageList;

    public FirebaseMessageHistoryEvent(List<Message> messageList) {
        this.messageList = messageList;
    }

    public List<Message> getMessageList() {
        return messageList;
    }
}
