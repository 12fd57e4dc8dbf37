/*
 * Holds a shop's profile as parsed by Gson and turns some raw values into display text: review and
 * follower counts, a city name, the last segment of the shop link and image URLs. The follow and
 * verified-merchant flags carry no Gson annotations and are otherwise changed only through their
 * setters.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.CountryCityHelper;

public class ShopProfileModel {
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("rating")
    private float rating;
    @Expose
    @SerializedName("totalReview")
    private int totalReview = 0;
    @Expose
    @SerializedName("follower")
    private int follower;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("beecowLink")
    private String beecowLink;
    @Expose
    @SerializedName("coverImage")
    private AmazonImageModel storeCoverPath;
    @Expose
    @SerializedName("storeImage")
    private AmazonImageModel storeAvatarPath;
    @Expose
    @SerializedName("storeType")
    private String storeType;
    @Expose
    @SerializedName("ownerId")
    private long ownerId;
    @Expose
    @SerializedName("hideChat")
    private boolean hideChat;
    private boolean isFollowing;
    private boolean isVerifiedMerchant;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    public int getTotalReview() {
        return totalReview;
    }

    /**
     * Wraps the count in parentheses; zero short-circuits to "(0)" without going through
     * BCNumberFormat.
     */
    public String getTotalReviewString() {
        if (totalReview == 0) {
            return "(0)";
        }
        return "(" + BCNumberFormat.formatNumber(totalReview) + ")";
    }

    public int getFollower() {
        return follower;
    }

    public String getCity() {
        // Tries to pull a city name out of the raw value first. When that yields null, the raw
        // value is treated as a location code and converted by CountryCityHelper instead.
        String parseCity = AppUtils.extractCityName(city);
        if (parseCity == null) {
            return CountryCityHelper.locationCode2CityString(city);
        }
        return parseCity;
    }

    public String getBeecowLink() {
        return beecowLink;
    }

    /**
     * Returns everything after the last slash: "a/b/shop" gives "shop". A link with no slash gives
     * the whole string, because lastIndexOf returns -1 and -1 + 1 is 0.
     */
    public String getShopNameBeecowLink() {
        return beecowLink.substring(beecowLink.lastIndexOf("/") + 1);
    }

    public String getStoreAvatarPathThumb() {
        // Appends "_t.jpg" to the string form of the AmazonImageModel.
        return storeAvatarPath + "_t.jpg";
    }

    public AmazonImageModel getStoreAvatarPath() {
        return storeAvatarPath;
    }

    public AmazonImageModel getStoreCoverPath() {
        return storeCoverPath;
    }

    public String getStoreCoverPathOrigin() {
        // Rebuilds an image model from only the stored id and URL prefix and asks it for the full
        // URL; the avatar getter below follows the same pattern.
        return new AmazonImageModel(storeCoverPath.getId(), storeCoverPath.getUrlPrefix()).getFullUrl();
    }

    public String getStoreAvatarPathOrigin() {
        return new AmazonImageModel(storeAvatarPath.getId(), storeAvatarPath.getUrlPrefix()).getFullUrl();
    }

    /**
     * Zero always uses the plural text with 0. Otherwise 1, and any value below it, takes the
     * singular text and larger counts take the plural, so 5 gives the plural text with the
     * formatted 5.
     */
    public String getFollowerString() {
        if (follower == 0) {
            return String.format(AppUtils.getString(R.string.market_text_followers), 0);
        }
        return String.format(AppUtils.getString(follower <= 1 ? R.string.market_text_follower :
                R.string.market_text_followers), BCNumberFormat.formatNumber(follower));
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isFollowing() {
        return isFollowing;
    }

    public void setFollowing(boolean following) {
        isFollowing = following;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public boolean isVerifiedMerchant() {
        return isVerifiedMerchant;
    }

    public void setVerifiedMerchant(boolean verifiedMerchant) {
        isVerifiedMerchant = verifiedMerchant;
    }

    public boolean getHideChat() {
        return hideChat;
    }

    public void setHideChat(boolean hideChat) {
        this.hideChat = hideChat;
    }
}
