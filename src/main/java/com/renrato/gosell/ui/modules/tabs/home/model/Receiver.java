/*
 * Holds a user profile with numeric and string ids, a display name, an avatar, an unread count, a
 * room list, an email address, a mobile number and device tokens. Gson parses it from JSON, and it
 * is parceled between Android components. Scalars and objects go through writeValue and readValue
 * with type tags, while the two lists go through writeList and readList. Both Parcel methods must
 * keep one field order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.firebase.model.AvatarURL;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser.Mobile;

import java.util.ArrayList;
import java.util.List;

public class Receiver implements Parcelable {

    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("userType")
    @Expose
    private String userType;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("avatarURL")
    @Expose
    private AvatarURL avatarURL;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("numberUnread")
    @Expose
    private int numberUnread;
    @SerializedName("userNode")
    @Expose
    private String userNode;
    @SerializedName("langKey")
    @Expose
    private String langKey;
    /**
     * writeList sends each element through writeValue, which throws a RuntimeException for element
     * types it cannot write, so only such types can go in here before parceling.
     */
    @SerializedName("rooms")
    @Expose
    private List<Object> rooms = null;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private Mobile mobile;
    @SerializedName("deviceTokens")
    @Expose
    private List<String> deviceTokens = null;

    public Receiver() {
    }

    protected Receiver(Parcel in) {
        // writeValue boxed userId as an Integer, so this cast unboxes it. int.class has no class
        // loader, and null is enough for a boxed Integer.
        userId = (int) in.readValue(int.class.getClassLoader());
        userType = (String) in.readValue(String.class.getClassLoader());
        displayName = (String) in.readValue(String.class.getClassLoader());
        avatarURL = (AvatarURL) in.readValue(AvatarURL.class.getClassLoader());
        id = (String) in.readValue(String.class.getClassLoader());
        numberUnread = (int) in.readValue(int.class.getClassLoader());
        userNode = (String) in.readValue(String.class.getClassLoader());
        langKey = (String) in.readValue(String.class.getClassLoader());
        // readList fills an existing list, so it needs a non-null target
        rooms = new ArrayList<>();
        // A list that was null when written is stored with length -1, and readList then adds
        // nothing. A null rooms list therefore comes back as an empty list rather than null.
        in.readList(rooms, Object.class.getClassLoader());
        email = (String) in.readValue(String.class.getClassLoader());
        mobile = (Mobile) in.readValue(Mobile.class.getClassLoader());
        // deviceTokens follows the same rule: a list that is null before parceling is empty
        // afterwards.
        deviceTokens = new ArrayList<>();
        in.readList(deviceTokens, String.class.getClassLoader());
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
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

    public AvatarURL getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(AvatarURL avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumberUnread() {
        return numberUnread;
    }

    public void setNumberUnread(int numberUnread) {
        this.numberUnread = numberUnread;
    }

    public String getUserNode() {
        return userNode;
    }

    public void setUserNode(String userNode) {
        this.userNode = userNode;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public List<Object> getRooms() {
        return rooms;
    }

    public void setRooms(List<Object> rooms) {
        this.rooms = rooms;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Mobile getMobile() {
        return mobile;
    }

    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public List<String> getDeviceTokens() {
        return deviceTokens;
    }

    public void setDeviceTokens(List<String> deviceTokens) {
        this.deviceTokens = deviceTokens;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads, so moving one line here without
        // the matching read misaligns all later fields.
        dest.writeValue(userId);
        dest.writeValue(userType);
        dest.writeValue(displayName);
        dest.writeValue(avatarURL);
        dest.writeValue(id);
        dest.writeValue(numberUnread);
        dest.writeValue(userNode);
        dest.writeValue(langKey);
        // writeList writes only the length and the elements, which matches readList above.
        // writeValue here would add a leading type tag and shift every later read.
        dest.writeList(rooms);
        dest.writeValue(email);
        dest.writeValue(mobile);
        dest.writeList(deviceTokens);
    }

    /**
     * Android finds this public static CREATOR to rebuild Receiver objects from a Parcel and to
     * create typed arrays of them.
     */
    public static final Creator<Receiver> CREATOR = new Creator<Receiver>() {
        @Override
        public Receiver createFromParcel(Parcel in) {
            return new Receiver(in);
        }

        @Override
        public Receiver[] newArray(int size) {
            return new Receiver[size];
        }
    };

}
