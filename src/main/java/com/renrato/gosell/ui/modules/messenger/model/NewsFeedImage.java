/*
 * An image entry read from JSON as url, urlPrefix and imageId. It also carries the inherited size
 * fields mWidth and mHeight, and is passed to other screens as a Parcelable. writeToParcel and
 * CREATOR share one field order: the three strings, then width and height. Any new field must be
 * added to both at the same position.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image to show in the viewer or a gallery: a plain url, or an image id under an url prefix.
 */
public class NewsFeedImage extends BaseImage implements Parcelable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("urlPrefix")
    @Expose
    private String urlPrefix;
    @SerializedName("imageId")
    @Expose
    private String imageId;

    public NewsFeedImage() {
    }

    /**
     * Returns only the plain url field; it does not join urlPrefix and imageId.
     */
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(urlPrefix);
        dest.writeString(imageId);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<NewsFeedImage> CREATOR = new Creator<NewsFeedImage>() {
        @Override
        public NewsFeedImage createFromParcel(Parcel source) {
            // Creates the image through the empty constructor, then sets the fields directly,
            // including the inherited width and height.
            NewsFeedImage image = new NewsFeedImage();
            image.url = source.readString();
            image.urlPrefix = source.readString();
            image.imageId = source.readString();
            image.mWidth = source.readInt();
            image.mHeight = source.readInt();
            return image;
        }

        @Override
        public NewsFeedImage[] newArray(int size) {
            return new NewsFeedImage[size];
        }
    };
}
