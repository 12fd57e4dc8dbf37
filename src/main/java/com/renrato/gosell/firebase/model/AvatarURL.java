package com.renrato.gosell.firebase.model;

import java.io.Serializable;

/**
 * Avatar of a chat node: the image id under an url prefix.
 */
public class AvatarURL implements Serializable {

    private long imageId;
    private String urlPrefix;

    public long getImageId() {
        return imageId;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }
}
