/*
 * Holds the chat room that is to be deleted, in a final field that is set once in the constructor
 * and only read after that.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.ChatRoom;

public class DeleteChatRoomEvent {

    private final ChatRoom chatRoom;

    public DeleteChatRoomEvent(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }
}
