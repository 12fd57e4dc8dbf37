/*
 * Holds one remote image reference (a numeric id, an optional UUID and a URL prefix), filled by
 * Gson from its exposed keys and passed between Android components as a Parcelable. getId picks
 * the key used in URLs and prefers the UUID. The three getFullUrl variants join the prefix and
 * that key into a ".jpg" path, two of them with a size segment, and all three fall back to the
 * bare prefix when there is no key.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.utils.StringUtils;

@Keep
public class AmazonImageModel implements Parcelable {

    @SerializedName("imageId")
    @Expose
    private Long imageId;
    @Expose
    @SerializedName("urlPrefix")
    private String urlPrefix;
    @Expose
    @SerializedName("imageUUID")
    private String imageUUID;

    public AmazonImageModel() {

    }

    public AmazonImageModel(String imageUUID, String urlPrefix) {
        this.imageUUID = imageUUID;
        this.urlPrefix = urlPrefix;
    }


    /**
     * Never returns null: an absent numeric id comes back as "0", unlike getId.
     */
    public String getImageId() {
        if (imageId == null) {
            return "0";
        }
        return String.valueOf(imageId);
    }

    /**
     * A UUID that StringUtils.isEmpty does not reject wins over the numeric id. With neither set
     * the result is null, which the getFullUrl methods treat as having no image key.
     */
    public String getId() {
        if (!StringUtils.isEmpty(imageUUID)) {
            return imageUUID;
        }
        if (imageId == null) {
            return null;
        }
        return String.valueOf(imageId);
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public String getImageUUID() {
        return imageUUID;
    }

    public void setImageUUID(String imageUUID) {
        this.imageUUID = imageUUID;
    }

    /**
     * The field order here is urlPrefix, imageUUID, imageId, and it must match the reads in
     * CREATOR. writeValue keeps nulls, so a missing imageId survives the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.urlPrefix);
        dest.writeValue(this.imageUUID);
        dest.writeValue(this.imageId);
    }

    public static final Parcelable.Creator<AmazonImageModel> CREATOR = new Parcelable.Creator<AmazonImageModel>() {

        @Override
        public AmazonImageModel createFromParcel(Parcel source) {
            AmazonImageModel instance = new AmazonImageModel();
            instance.urlPrefix = (String) source.readValue((String.class.getClassLoader()));
            instance.imageUUID = (String) source.readValue((String.class.getClassLoader()));
            instance.imageId = (Long) source.readValue((Long.class.getClassLoader()));
            return instance;
        }

        @Override
        public AmazonImageModel[] newArray(int size) {
            return new AmazonImageModel[size];
        }
    };

    /**
     * With key "abc" and prefix P this gives P/abc.jpg. With no key it falls back to the bare
     * prefix, or to "" when the prefix is null too.
     */
    public String getFullUrl() {
        if (getId() == null) {
            if (urlPrefix != null) {
                return urlPrefix;
            }
            return "";
        }
        return urlPrefix + "/" + getId() + ".jpg";
    }

    /**
     * This is the square variant: size 200 with key "abc" gives P/200x200/abc.jpg. The no-key
     * fallback is the same as in getFullUrl().
     */
    public String getFullUrl(int size) {
        if (getId() == null) {
            if (urlPrefix != null) {
                return urlPrefix;
            }
            return "";
        }
        return urlPrefix + "/" + size + "x" + size + "/" + getId() + ".jpg";
    }

    /**
     * w=300 and h=200 with key "abc" give P/300x200/abc.jpg, so width comes before height in the
     * path.
     */
    public String getFullUrl(int w, int h) {
        if (getId() == null) {
            if (urlPrefix != null) {
                return urlPrefix;
            }
            return "";
        }
        return urlPrefix + "/" + w + "x" + h + "/" + getId() + ".jpg";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Shows the unsized URL, so an image with neither key nor prefix prints as
        // "AmazonImageModel{}".
        return "AmazonImageModel{" + getFullUrl() + "}";
    }
}
