/*
 * Holds a first-launch choice made of a title, a code and an icon flag URL. Gson fills it from
 * JSON keys of those names, or the three-argument constructor does, and it moves between Android
 * components as a Parcelable. writeToParcel writes title, code and iconFlagUrl in that order, and
 * CREATOR reads them back in the same order, so the two must change together. A code holding a
 * dash is split into its parts by generateCountryCode and generateCityCode.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirstLaunchItemModel implements Parcelable{
    @SerializedName("title")
    @Expose()
    private String title = "";
    @SerializedName("code")
    @Expose()
    private String code = "";
    @SerializedName("iconFlagUrl")
    @Expose
    private String iconFlagUrl = "";


    public FirstLaunchItemModel() {
    }

    public FirstLaunchItemModel(String code, String title, String iconFlagUrl){
        this.code = code;
        this.title = title;
        this.iconFlagUrl = iconFlagUrl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconFlagUrl() {
        return iconFlagUrl;
    }

    public void setIconFlagUrl(String iconFlagUrl) {
        this.iconFlagUrl = iconFlagUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(code);
        dest.writeValue(iconFlagUrl);

    }

    /**
     * Returns the text before the first dash, so "US-NY" gives "US", and a code with no dash comes
     * back whole. A null code returns null. For "-", split drops the trailing empty parts and
     * yields an empty array, so "-" itself is returned.
     */
    public String generateCountryCode() {
        if (code != null) {
            String[] split = code.split("-");
            if (split.length > 0) {
                return split[0];
            }
        }
        return code;
    }

    /**
     * Returns the second dash-separated part, so "US-NY-X" gives "NY". With fewer than two parts
     * it falls back to the whole code, so "US" returns "US", the same as generateCountryCode.
     */
    public String generateCityCode() {
        if (code != null) {
            String[] split = code.split("-");
            if (split.length > 1) {
                return split[1];
            }
        }
        return code;
    }

    public static final Parcelable.Creator<FirstLaunchItemModel> CREATOR = new Parcelable.Creator<FirstLaunchItemModel>() {

        @Override
        public FirstLaunchItemModel createFromParcel(Parcel in) {
            FirstLaunchItemModel item = new FirstLaunchItemModel();
            // The three reads must keep the write order, or the values land in the wrong fields.
            item.title = ((String) in.readValue((String.class.getClassLoader())));
            item.code = ((String) in.readValue((String.class.getClassLoader())));
            item.iconFlagUrl = ((String) in.readValue((String.class.getClassLoader())));
            return item;
        }

        @Override
        public FirstLaunchItemModel[] newArray(int size) {
            return (new FirstLaunchItemModel[size]);
        }

    };
}
