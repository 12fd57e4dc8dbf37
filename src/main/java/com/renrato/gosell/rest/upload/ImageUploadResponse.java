/*
 * Holds the metadata of one uploaded image, filled by Gson from the JSON field names and
 * Parcelable so it can pass between Android components. writeToParcel and CREATOR move the same
 * seven values in the same order, and that order must stay matched. getId gives a single string
 * key: the UUID when present, otherwise the numeric id.
 */
package com.renrato.gosell.rest.upload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.utils.StringUtils;

public class ImageUploadResponse implements Parcelable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageUUID")
    @Expose
    private String imageUUID;
    @SerializedName("content")
    @Expose
    private Long content;
    @SerializedName("urlPrefix")
    @Expose
    private String urlPrefix;
    @SerializedName("width")
    @Expose
    private Long width;
    @SerializedName("height")
    @Expose
    private Long height;

    /**
     * Returns the raw numeric id, which may be null. getId is the one that falls back between
     * identifiers.
     */
    public Long getImageId() {
        return id;
    }

    /**
     * Prefers imageUUID whenever it is non-empty. For example, an empty UUID with id 42 yields
     * "42". If both are missing, String.valueOf on a null Long yields the text "null".
     */
    public String getId() {
        return !StringUtils.isEmpty(imageUUID) ? imageUUID : String.valueOf(id);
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

    public Long getContent() {
        return content;
    }

    public void setContent(Long content) {
        this.content = content;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null Longs and Strings survive the round
        // trip. The order here must match the reads in createFromParcel.
        dest.writeValue(this.id);
        dest.writeValue(this.name);
        dest.writeValue(this.imageUUID);
        dest.writeValue(this.content);
        dest.writeValue(this.urlPrefix);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
    }

    public static final Creator<ImageUploadResponse> CREATOR = new Creator<ImageUploadResponse>() {
        @Override
        public ImageUploadResponse createFromParcel(Parcel source) {
            // The fields are read back in exactly the writeToParcel order. Each readValue result
            // is cast to the field's type, so a change in order would misassign values or fail the
            // casts.
            ImageUploadResponse imageUploadResponse = new ImageUploadResponse();
            imageUploadResponse.id = (Long) source.readValue(Long.class.getClassLoader());
            imageUploadResponse.name = (String) source.readValue(String.class.getClassLoader());
            imageUploadResponse.imageUUID = (String) source.readValue(String.class.getClassLoader());
            imageUploadResponse.content = (Long) source.readValue(Long.class.getClassLoader());
            imageUploadResponse.urlPrefix = (String) source.readValue(String.class.getClassLoader());
            imageUploadResponse.width = (Long) source.readValue(Long.class.getClassLoader());
            imageUploadResponse.height = (Long) source.readValue(Long.class.getClassLoader());
            return imageUploadResponse;
        }

        @Override
        public ImageUploadResponse[] newArray(int size) {
            return new ImageUploadResponse[size];
        }
    };

    public String getImageUUID() {
        return imageUUID;
    }

    /**
     * Setting a non-empty UUID here changes what getId returns from then on.
     */
    public void setImageUUID(String imageUUID) {
        this.imageUUID = imageUUID;
    }
}
