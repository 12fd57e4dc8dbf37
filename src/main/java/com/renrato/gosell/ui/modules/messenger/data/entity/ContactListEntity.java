/*
 * Room entity for one chat contact in contact_table, keyed by userId. The second constructor
 * flattens a FireBaseUserChatRoom, splitting its avatar into urlPrefix and imageId columns, and
 * getModel rebuilds a new model from those columns. ContactListResposioty uses the two directions
 * for writing and reading contacts.
 */
package com.renrato.gosell.ui.modules.messenger.data.entity;

import androidx.room.Entity;

import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.chat.FireBaseUserChatRoom;

@Entity(tableName = "contact_table",
        primaryKeys = {"userId"})
public class ContactListEntity {

    private long userId;
    private String userType;
    private String displayName;
    private String urlPrefix;
    private String imageId;
    private String userNode;

    // Used by Room to rebuild rows, so the parameter names must match the field names.
    public ContactListEntity(long userId, String userType, String displayName, String urlPrefix, String imageId, String userNode) {
        this.userId = userId;
        this.userType = userType;
        this.displayName = displayName;
        this.urlPrefix = urlPrefix;
        this.imageId = imageId;
        this.userNode = userNode;
    }

    // getAvatarURL() is dereferenced twice, so the model must have an avatar or this throws
    // NullPointerException. The avatar id read through getId() is the value later written back
    // through setImageUUID().
    public ContactListEntity(FireBaseUserChatRoom model) {
        this.userId = model.getUserId();
        this.userType = model.getUserType();
        this.displayName = model.getDisplayName();
        this.urlPrefix = model.getAvatarURL().getUrlPrefix();
        this.imageId = model.getAvatarURL().getId();
        this.userNode = model.getUserNode();
    }

    // Each call returns a fresh model and a fresh AmazonImageModel, so callers can change the
    // result without touching this entity.
    public FireBaseUserChatRoom getModel() {
        FireBaseUserChatRoom model = new FireBaseUserChatRoom();
        model.setUserId(userId);
        model.setUserType(userType);
        model.setDisplayName(displayName);
        AmazonImageModel amazonImageModel = new AmazonImageModel();
        amazonImageModel.setUrlPrefix(urlPrefix);
        amazonImageModel.setImageUUID(imageId);
        model.setAvatarURL(amazonImageModel);
        model.setUserNode(userNode);
        return model;
    }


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

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getUserNode() {
        return userNode;
    }

    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }
}
