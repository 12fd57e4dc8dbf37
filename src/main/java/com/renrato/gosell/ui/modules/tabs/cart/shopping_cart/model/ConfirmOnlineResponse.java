/*
 * Holds the single url string returned by an online confirmation call and parsed by Gson, and can
 * be passed between Android components as a Parcelable.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOnlineResponse implements Parcelable {

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Mirrors writeToParcel, which writes only url, so one readValue restores the whole object,
     * including a null url.
     */
    protected ConfirmOnlineResponse(Parcel in) {
        url = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Used by Gson and by callers; url stays null until it is parsed or set.
     */
    public ConfirmOnlineResponse() {

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static final Creator<ConfirmOnlineResponse> CREATOR = new Creator<ConfirmOnlineResponse>() {
        @Override
        public ConfirmOnlineResponse createFromParcel(Parcel in) {
            return new ConfirmOnlineResponse(in);
        }

        @Override
        public ConfirmOnlineResponse[] newArray(int size) {
            return new ConfirmOnlineResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(url);
    }
}
