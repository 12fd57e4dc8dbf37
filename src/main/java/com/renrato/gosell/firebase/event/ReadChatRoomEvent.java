/*
 * Carries the id of a room that was read, set once in the constructor.
 */
package com.renrato.gosell.firebase.event;

public class ReadChatRoomEvent {

    private final String roomId;

    public ReadChatRoomEvent(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
