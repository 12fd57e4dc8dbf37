package com.renrato.gosell.ui.modules.messenger.model.chat;

/**
 * Answer of the chat-node call: the node of an account in the chat tree.
 */
public class FirebaseUserNode {

    private String userNode;

    public String getUserNode() {
        return userNode;
    }
}
