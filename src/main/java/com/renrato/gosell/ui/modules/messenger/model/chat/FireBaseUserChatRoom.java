/*
 * A plain holder for one chat contact, with a getter and setter per field and no logic. userId is
 * a primitive long and is 0 until set; the other fields start null.
 */
package com.renrato.gosell.ui.modules.messenger.model.chat;

import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * A chat contact as the server lists it: account id and kind, name, avatar and chat node.
 */
public class FireBaseUserChatRoom {

    private long userId;
    /**
     * The kind is kept as free text, and nothing here checks it against a fixed set of kinds.
     */
    private String userType;
    private String displayName;
    private AmazonImageModel avatarURL;
    /**
     * The contact's chat node as text; null until set.
     */
    private String userNode;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public AmazonImageModel getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(AmazonImageModel avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getUserNode() {
        return userNode;
    }

    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }
}
