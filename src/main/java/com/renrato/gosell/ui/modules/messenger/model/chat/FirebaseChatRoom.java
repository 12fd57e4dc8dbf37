package com.renrato.gosell.ui.modules.messenger.model.chat;

/**
 * Answer of the create-room call: the id of the room in the chat tree.
 */
public class FirebaseChatRoom {

    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
