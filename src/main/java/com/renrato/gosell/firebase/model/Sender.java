package com.renrato.gosell.firebase.model;

/**
 * Author of a message as stored with it: app id, name, chat node and avatar url.
 */
public class Sender {

    private Long id;
    private String name;
    private String userNode;
    private String avatarURL;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserNode() {
        return userNode;
    }

    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
