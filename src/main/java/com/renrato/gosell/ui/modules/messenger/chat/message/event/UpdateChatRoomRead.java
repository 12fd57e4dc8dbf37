/*
 * Immutable event naming a room by id; RoomListFragment marks that room read when it receives one.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.event;

public class UpdateChatRoomRead {

    private final String roomId;

    public UpdateChatRoomRead(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
