/*
 * Models the app's user: profile fields, tokens, avatar image, mobile number, settings and linked
 * store. Gson reads it from JSON, and it moves between Android components as a Parcelable. Derived
 * getters build display data from the raw fields. Avatar addresses fall back to bundled resource
 * paths chosen by login state and gender, locationCode is split on hyphens into country and city
 * parts, and the phone number is assembled from the nested Mobile. Parceling covers every field,
 * including isCompany, which has no JSON annotation. The constructor and writeToParcel must keep
 * one identical order.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.CheckPhoneNumberUtils;
import com.renrato.gosell.utils.Constants;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

public class GoSellUser implements Parcelable {
    /**
     * Login type codes are the distinct powers of two 1, 2, 4 and 8. loginType starts at
     * LOGIN_TYPE_PRE_ACTIVATE until it is set.
     */
    public static final int LOGIN_TYPE_PRE_ACTIVATE = 1;
    public static final int LOGIN_TYPE_EMAIL = 2;
    public static final int LOGIN_TYPE_FACEBOOK = 4;
    public static final int LOGIN_TYPE_PHONE_NUMBER = 8;

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("locationCode")
    @Expose
    private String locationCode;

    @SerializedName("langKey")
    @Expose
    private String langKey;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("login")
    @Expose
    private String login;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("authorities")
    @Expose
    private List<String> authorities = null;

    /**
     * Holds the image model, not a string. getAvatar and the getAvatarUrl methods turn it into an
     * object or an address.
     */
    @SerializedName("avatarUrl")
    @Expose
    private AmazonImageModel avatarUrl;

    @SerializedName("refreshToken")
    @Expose
    private String refreshToken;

    @SerializedName("activated")
    @Expose
    private boolean activated;

    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("dateOfBirth")
    @Expose
    private String dateOfBirth;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("settings")
    @Expose
    private BeeCowUserSetting settings;

    @SerializedName("mobile")
    @Expose
    private Mobile mobile;

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    @SerializedName("store")
    @Expose
    private BeeCowUserStore mBeeCowUserStore;

    /**
     * Defaults to false. While false, every getAvatarUrl variant returns the guest resource path,
     * whatever avatar is stored.
     */
    @SerializedName("isLogged")
    @Expose
    private boolean isLogged = false;

    @SerializedName("loginType")
    @Expose
    private int loginType = LOGIN_TYPE_PRE_ACTIVATE;


    @SerializedName("hasBeeFriendAccount")
    @Expose
    private boolean hasBeeFriendAccount = false;

    /**
     * Carries no JSON annotation, but it still travels through a Parcel as the last byte written.
     */
    private boolean isCompany = false;

    public Mobile getMobile() {
        return mobile;
    }

    public void setMobile(Mobile mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getBirthday() {
        return dateOfBirth;
    }

    public void setBirthday(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Returns an empty string instead of null. getCountryCode and getCityCode read the raw field
     * directly and treat null on their own terms.
     */
    public String getLocationCode() {
        return locationCode == null ? "" : locationCode;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public boolean isHasBeeFriendAccount() {
        return hasBeeFriendAccount;
    }

    public void setHasBeeFriendAccount(boolean hasBeeFriendAccount) {
        this.hasBeeFriendAccount = hasBeeFriendAccount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getAuthorities() {
        return authorities;
    }

    public void setAuthorities(List<String> authorities) {
        this.authorities = authorities;
    }

    public BeeCowUserSetting getSettings() {
        return settings;
    }

    public void setSettings(BeeCowUserSetting settings) {
        this.settings = settings;
    }

    /**
     * Never returns null. When no avatar is set, it hands back a fresh empty AmazonImageModel that
     * is not stored, so changing that object does not change this user.
     */
    public AmazonImageModel getAvatar() {
        if (avatarUrl == null) {
            return new AmazonImageModel();
        }
        return avatarUrl;
    }

    // Without an uploaded avatar, falls back to a bundled default image resource id
    public String getAvatarUrl() {
        // A user who is not logged in gets the guest resource. A logged-in user gets the remote
        // full URL only when the image exists with a prefix and a non-empty id. Otherwise the
        // gender, compared without case, picks the MALE or FEMALE default, and any other or null
        // gender gets the neutral default.
        if (isLogged()) {
            if (avatarUrl != null && avatarUrl.getId() != null && avatarUrl.getUrlPrefix() != null && !StringUtils.isEmpty(avatarUrl.getId())) {
                return avatarUrl.getFullUrl();
            } else {
                if (gender != null) {
                    if ("MALE".equalsIgnoreCase(gender)) {
                        return Constants.APP_URL_RES_PATH + "2131623945";
                    } else if ("FEMALE".equalsIgnoreCase(gender)) {
                        return Constants.APP_URL_RES_PATH + "2131623944";
                    }
                }

                return Constants.APP_URL_RES_PATH + "2131623946";
            }
        }
        return Constants.APP_URL_RES_PATH + "2131623955";
    }

    /**
     * Shortcut for a square size: getAvatarUrl(200) returns the same as getAvatarUrl(200, 200).
     */
    public String getAvatarUrl(int thumb) {
        return getAvatarUrl(thumb, thumb);
    }

    /**
     * Makes the same choice as the no-argument version, but asks for the remote avatar at the
     * given vertical and horizontal size, in that order. The bundled default paths ignore both
     * sizes.
     */
    public String getAvatarUrl(int vertical, int horizontal) {
        if (isLogged()) {
            if (avatarUrl != null && avatarUrl.getId() != null && avatarUrl.getUrlPrefix() != null && !StringUtils.isEmpty(avatarUrl.getId())) {
                return avatarUrl.getFullUrl(vertical, horizontal);
            } else {
                if (gender != null) {
                    if ("MALE".equalsIgnoreCase(gender)) {
                        return Constants.APP_URL_RES_PATH + "2131623945";
                    } else if ("FEMALE".equalsIgnoreCase(gender)) {
                        return Constants.APP_URL_RES_PATH + "2131623944";
                    }
                }

                return Constants.APP_URL_RES_PATH + "2131623946";
            }
        }
        return Constants.APP_URL_RES_PATH + "2131623955";
    }

    public void setAvatar(AmazonImageModel image) {
        this.avatarUrl = image;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isLogged() {
        return isLogged;
    }

    public void setLogged(boolean logged) {
        isLogged = logged;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Returns the first hyphen-separated part of locationCode; for example, "mm-01" gives "mm". A
     * code with no hyphen comes back whole. A null code, or one made only of hyphens, gives "mm".
     */
    public String getCountryCode() {
        String countryCode = "mm";
        if (locationCode != null) {
            String[] locations = locationCode.split("-");
            if (locations != null & locations.length > 0) {
                return locations[0];
            }
        }

        return countryCode;
    }

    /**
     * Returns the second hyphen-separated part; for example, "mm-01" gives "01", and any parts
     * after the second are ignored. A null code, or one with fewer than two parts such as "mm",
     * gives an empty string.
     */
    public String getCityCode() {
        String cityCode = "";
        if (locationCode != null) {
            String[] locations = locationCode.split("-");
            if (locations != null & locations.length > 1) {
                return locations[1];
            }
        }

        return cityCode;
    }

    /**
     * Finds the position of gender in Constants.USER.genderTypes without regard to case. A null or
     * unknown gender returns 0, the same result as a match on the first entry.
     */
    public int getGenderIndex() {
        for (int i = 0; i < Constants.USER.genderTypes.length; i++) {
            if (Constants.USER.genderTypes[i].equalsIgnoreCase(getGender())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Passes the Mobile's country code and number separately to CheckPhoneNumberUtils to build the
     * full number. Without a Mobile it returns an empty string.
     */
    public String getPhoneNumber() {
        if (getMobile() != null) {
            return CheckPhoneNumberUtils.resolvePhoneNumberEx(getMobile().getCountryCode(), getMobile().getPhoneNumber());
        }

        return "";

    }

    public BeeCowUserStore getBeeCowUserStore() {
        return mBeeCowUserStore;
    }

    public void setBeeCowUserStore(BeeCowUserStore beeCowUserStore) {
        this.mBeeCowUserStore = beeCowUserStore;
    }

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. If a field is added in one
     * method but not at the same place in the other, every later field is read from the wrong
     * slot.
     */
    protected GoSellUser(Parcel in) {
        this.id = in.readLong();
        this.accessToken = in.readString();
        this.locationCode = in.readString();
        this.langKey = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.login = in.readString();
        this.email = in.readString();
        // Each nested Parcelable is read with its own class's loader so that AmazonImageModel,
        // BeeCowUserSetting, Mobile and BeeCowUserStore can be rebuilt.
        this.avatarUrl = (AmazonImageModel) in.readParcelable(AmazonImageModel.class.getClassLoader());
        this.refreshToken = in.readString();
        // Each boolean comes back from a single byte, and any nonzero value is taken as true.
        this.activated = in.readByte() != 0;
        this.displayName = in.readString();
        this.dateOfBirth = in.readString();
        this.gender = in.readString();
        // Pairs with writeStringList in writeToParcel, which stores authorities at this same
        // position.
        this.authorities = in.createStringArrayList();
        this.settings = in.readParcelable(BeeCowUserSetting.class.getClassLoader());
        this.mobile = in.readParcelable(Mobile.class.getClassLoader());
        this.mBeeCowUserStore = in.readParcelable(BeeCowUserStore.class.getClassLoader());
        this.loginType = in.readInt();
        this.isLogged = in.readByte() != 0;
        this.hasBeeFriendAccount = in.readByte() != 0;
        this.isCompany = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GoSellUser> CREATOR = new Parcelable.Creator<GoSellUser>() {
        @Override
        public GoSellUser createFromParcel(Parcel source) {
            return new GoSellUser(source);
        }

        @Override
        public GoSellUser[] newArray(int size) {
            return new GoSellUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.accessToken);
        dest.writeString(this.locationCode);
        dest.writeString(this.langKey);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.login);
        dest.writeString(this.email);
        dest.writeParcelable(this.avatarUrl, flags);
        dest.writeString(this.refreshToken);
        // Each boolean is written as the byte 1 or 0, because this code sends booleans through
        // writeByte.
        dest.writeByte(this.activated ? (byte) 1 : (byte) 0);
        dest.writeString(this.displayName);
        dest.writeString(this.dateOfBirth);
        dest.writeString(this.gender);
        dest.writeStringList(this.authorities);
        dest.writeParcelable(this.settings, flags);
        dest.writeParcelable(this.mobile, flags);
        dest.writeParcelable(this.mBeeCowUserStore, flags);
        dest.writeInt(this.loginType);
        dest.writeByte(this.isLogged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBeeFriendAccount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCompany ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the declared defaults in place: not logged in, the pre-activate login type, no
     * BeeFriend account and not a company.
     */
    public GoSellUser() {
    }

    /**
     * Keeps the country code and the local number as separate fields. getPhoneNumber in the
     * enclosing class combines them. Both directions of parceling use the order countryCode, then
     * phoneNumber.
     */
    public static class Mobile implements Parcelable {
        @SerializedName("countryCode")
        @Expose
        private String countryCode;

        @SerializedName("phoneNumber")
        @Expose
        private String phoneNumber;

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Mobile() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.countryCode);
            dest.writeString(this.phoneNumber);
        }

        protected Mobile(Parcel in) {
            this.countryCode = in.readString();
            this.phoneNumber = in.readString();
        }

        public static final Creator<Mobile> CREATOR = new Creator<Mobile>() {
            @Override
            public Mobile createFromParcel(Parcel source) {
                return new Mobile(source);
            }

            @Override
            public Mobile[] newArray(int size) {
                return new Mobile[size];
            }
        };
    }
}
