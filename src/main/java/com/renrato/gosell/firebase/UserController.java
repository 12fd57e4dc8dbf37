/*
 * Declares the presence and typing operations of the current user, and a listener for a friend's
 * node.
 */
package com.renrato.gosell.firebase;

public interface UserController {

    void startNotifyMeOnline(String meUserNodeFirebaseId);

    void listenOnFriendUserChanged(String friendUserNodeId);

    void updateMeStartPresenceTime();

    void updateMeEndPresenceTime();

    void updateTypingRoom(String typingRoomId, String text);
}
