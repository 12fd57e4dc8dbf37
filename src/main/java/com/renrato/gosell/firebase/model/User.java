package com.renrato.gosell.firebase.model;

import com.renrato.gosell.ui.general.model.AmazonImageModel;

/**
 * A chat node as stored under "Users" (profile, presence, typing) or under a room's "users"
 * (profile, startAt). The key is the node id, taken from the snapshot.
 */
public class User {

    private String key;
    private String userNode;
    private long userId;
    private String userType;
    private String displayName;
    private AvatarURL avatarURL;
    private long startAt;
    private long startPresenceTime;
    private long endPresenceTime;
    private String typingRoomId;
    private long lastTimeTyping;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUserNode() {
        return userNode;
    }

    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * The app id of the node's owner, as senders carry it.
     */
    public Long getId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AvatarURL getAvatarURL() {
        return avatarURL;
    }

    public String getAvatarUrlByString() {
        if (avatarURL == null) {
            return null;
        }
        return new AmazonImageModel(String.valueOf(avatarURL.getImageId()), avatarURL.getUrlPrefix()).getFullUrl();
    }

    public long getStartAt() {
        return startAt;
    }

    public long getStartPresenceTime() {
        return startPresenceTime;
    }

    public long getEndPresenceTime() {
        return endPresenceTime;
    }

    /**
     * Online from the start of a presence until it ends: the last start is newer than the last end.
     */
    public boolean isOnline() {
        return startPresenceTime > endPresenceTime;
    }

    public String getTypingRoomId() {
        return typingRoomId;
    }

    public long getLastTimeTyping() {
        return lastTimeTyping;
    }
}
