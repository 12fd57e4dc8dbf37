/*
 * Holds the per-language display names, catalog type and icon that Gson maps from dotted JSON keys
 * such as "displayName.vi", and carries them between Android components as a Parcelable. The
 * parcel constructor and writeToParcel must keep the same field order. getDisplayName picks one of
 * the five name fields from the language LocaleUtil reports, and returns an empty string for any
 * other language.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.utils.LocaleUtil;

public class MetaData implements Parcelable {

    /**
     * Each name field is tied to a dotted JSON key, so the Java field suffix need not match the
     * key; for example displayName_my comes from "displayName.my-zawgyi" and displayName_un from
     * "displayName.my".
     */
    @Expose
    @SerializedName("displayName.vi")
    private String displayName_vi = "";
    @Expose
    @SerializedName("displayName.zh-tw")
    private String displayName_tw = "";
    @Expose
    @SerializedName("displayName.my-zawgyi")
    private String displayName_my = "";
    @Expose
    @SerializedName("displayName.my")
    private String displayName_un = "";
    @Expose
    @SerializedName("displayName.zh-cn")
    private String displayName_zh = "";
    @Expose
    @SerializedName("productCatalogType")
    private String productCatalogType = "";
    @Expose
    @SerializedName("icon")
    private AmazonImageModel metaIcon;

    /**
     * Reads in exactly the order writeToParcel writes: the icon first, then the vi, tw, my, un and
     * zh names, then the catalog type. Any change to one side must be mirrored on the other, or
     * every later value shifts into the wrong field.
     */
    protected MetaData(Parcel in) {
        metaIcon = in.readParcelable(AmazonImageModel.class.getClassLoader());
        displayName_vi = in.readString();
        displayName_tw = in.readString();
        displayName_my = in.readString();
        displayName_un = in.readString();
        displayName_zh = in.readString();
        productCatalogType = in.readString();
    }

    public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
        @Override
        public MetaData createFromParcel(Parcel in) {
            return new MetaData(in);
        }

        @Override
        public MetaData[] newArray(int size) {
            return new MetaData[size];
        }
    };

    /**
     * The write order here is the contract the parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.metaIcon, flags);
        dest.writeString(this.displayName_vi);
        dest.writeString(this.displayName_tw);
        dest.writeString(this.displayName_my);
        dest.writeString(this.displayName_un);
        dest.writeString(this.displayName_zh);
        dest.writeString(this.productCatalogType);
    }

    public com.renrato.gosell.ui.general.model.AmazonImageModel getMetaIcon() {
        return metaIcon;
    }

    public void setMetaIcon(com.renrato.gosell.ui.general.model.AmazonImageModel metaIcon) {
        this.metaIcon = metaIcon;
    }


    public String getDisplayName_vi() {
        return displayName_vi;
    }

    public void setDisplayName_vi(String displayName_vi) {
        this.displayName_vi = displayName_vi;
    }


    public String getDisplayName_my() {
        return displayName_my;
    }

    public void setDisplayName_my(String displayName_my) {
        this.displayName_my = displayName_my;
    }


    public String getDisplayName_tw() {
        return displayName_tw;
    }

    public void setDisplayName_tw(String displayName_tw) {
        this.displayName_tw = displayName_tw;
    }

    public String getDisplayName_zh() {
        return displayName_zh;
    }

    public void setDisplayName_zh(String displayName_zh) {
        this.displayName_zh = displayName_zh;
    }

    public String getDisplayName_un() {
        return displayName_un;
    }

    public void setDisplayName_un(String displayName_un) {
        this.displayName_un = displayName_un;
    }

    /**
     * Compares the current language code case-insensitively against "vi", "my", "un", "tw" and
     * "zh" in that order, so "ZH" returns displayName_zh. Each code maps to a single field with no
     * cross-language fallback.
     */
    public String getDisplayName() {
        String lang = LocaleUtil.init().getLanguage();
        if (lang.equalsIgnoreCase("vi")) {
            return getDisplayName_vi();
        } else if (lang.equalsIgnoreCase("my")) {
            return getDisplayName_my();
        } else if (lang.equalsIgnoreCase("un")) {
            return getDisplayName_un();
        } else if (lang.equalsIgnoreCase("tw")) {
            return getDisplayName_tw();
        } else if (lang.equalsIgnoreCase("zh")) {
            return getDisplayName_zh();
        }
        // Any other language, such as "en", gets an empty string; TermModel.getDisplayName treats
        // that as "no localized name" and uses its own displayName instead.
        return "";
    }

    public String getProductCatalogType() {
        return productCatalogType;
    }

    public void setProductCatalogType(String productCatalogType) {
        this.productCatalogType = productCatalogType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
