/*
 * Holds a room id, a typing flag and a User. The room id has no setter and keeps the constructor's
 * value, while the flag and user can be replaced afterwards.
 */
package com.renrato.gosell.firebase.event;

import com.renrato.gosell.firebase.model.User;

public class UserTypingEvent {
    //region FIELDS
    private String roomId;
    private boolean isTyping;
    private User user;
    //endregion

    public UserTypingEvent(String roomId, boolean isTyping, User user) {
        this.roomId = roomId;
        this.isTyping = isTyping;
        this.user = user;
    }

    //region GETTER/SETTER
    public String getRoomId() {
        return roomId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isTyping() {
        return isTyping;
    }

    /**
     * Overwrites only the typing flag; the room id and user stay as they were.
     */
    public void setTyping(boolean typing) {
        isTyping = typing;
    }
    //endregion
}
