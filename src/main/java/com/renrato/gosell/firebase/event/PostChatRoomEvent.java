/*
 * Holds a ChatRoom with an isFromLocal flag. The constructor sets both, and both can be replaced
 * later through the setters, so a reader always gets whatever was set last.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.ChatRoom;

public class PostChatRoomEvent {
    //region FIELDS
    private ChatRoom chatRoom;
    private boolean isFromLocal;
    //endregion

    public PostChatRoomEvent(ChatRoom chatRoom, boolean isFromLocal) {
        this.chatRoom = chatRoom;
        this.isFromLocal = isFromLocal;
    }

    //region GETTER/SETTER
    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public void setChatRoom(ChatRoom chatRoom) {
        this.chatRoom = chatRoom;
    }

    public boolean isFromLocal() {
        return isFromLocal;
    }

    /**
     * Replaces only the flag given to the constructor; the chat room reference is left unchanged.
     */
    public void setFromLocal(boolean fromLocal) {
        isFromLocal = fromLocal;
    }
    //endregion
}
