/*
 * A phone contact shown in the social contact list, filled entirely through setters. getType
 * returns the SCREEN_SOCIAL_CONTACT_LIST holder type, which lets the list's holder generator
 * choose the row view. After the contact is matched with an account, id, displayName and avatarURL
 * hold that account's values.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.general.viewholder.ScreenHolderGenerator;

/**
 * A phone contact; once matched with an account it carries the account's id, name and avatar, and
 * beecowName keeps the name from the phone book.
 */
public class ContactModel implements IBaseItem {

    /**
     * The account id is a primitive long, so it is 0 until set.
     */
    private long id;
    private String beecowName;
    private String displayName;
    private String phoneNumber;
    private String email;
    private boolean joinedBeecow;
    /**
     * The avatar image model, which stays null until a setter supplies it.
     */
    private AmazonImageModel avatarURL;

    @Override
    public int getType() {
        // Every contact returns the same constant, so all contacts are shown with one row type.
        return ScreenHolderGenerator.SCREEN_SOCIAL_CONTACT_LIST;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setBeecowName(String beecowName) {
        this.beecowName = beecowName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isJoinedBeecow() {
        return joinedBeecow;
    }

    public void setJoinedBeecow(boolean joinedBeecow) {
        this.joinedBeecow = joinedBeecow;
    }

    public AmazonImageModel getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(AmazonImageModel avatarURL) {
        this.avatarURL = avatarURL;
    }
}
