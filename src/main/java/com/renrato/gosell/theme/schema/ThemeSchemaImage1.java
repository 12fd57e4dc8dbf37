/*
 * Holds one image block of a theme: a title, an image value, and a link target with its value, all
 * kept as strings under the JSON keys named in SerializedName. parseData builds an array of
 * instances from a JSON array string with Gson. The Parcelable methods write the four fields to a
 * Parcel and read them back. The Parcel constructor and writeToParcel depend on one shared order:
 * title, image, link, link value.
 */
package com.renrato.gosell.theme.schema;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.theme.ThemeSchema;
import com.renrato.gosell.utils.LogUtils;

public class ThemeSchemaImage1 extends ThemeSchema implements Parcelable {
    @Expose
    @SerializedName("data_title_1")
    private String dataTitle1;
    @Expose
    @SerializedName("data_image_1")
    private String dataImage1;
    @Expose
    @SerializedName("data_linkto_1")
    private String dataLinkTo1;
    @Expose
    @SerializedName("data_linkto_1_value")
    private String dataLinkTo1Value;

    /**
     * Each readValue takes the next value written by writeToParcel, so adding or moving a field on
     * one side only would shift every later field into the wrong member.
     */
    protected ThemeSchemaImage1(Parcel in) {
        dataTitle1 = (String) in.readValue(String.class.getClassLoader());
        dataImage1 = (String) in.readValue(String.class.getClassLoader());
        dataLinkTo1 = (String) in.readValue(String.class.getClassLoader());
        dataLinkTo1Value = (String) in.readValue(String.class.getClassLoader());
    }

    public ThemeSchemaImage1() {
    }

    public static final Creator<ThemeSchemaImage1> CREATOR = new Creator<ThemeSchemaImage1>() {
        @Override
        public ThemeSchemaImage1 createFromParcel(Parcel in) {
            return new ThemeSchemaImage1(in);
        }

        @Override
        public ThemeSchemaImage1[] newArray(int size) {
            return new ThemeSchemaImage1[size];
        }
    };

    public String getDataTitle1() {
        return dataTitle1;
    }

    public void setDataTitle1(String dataTitle1) {
        this.dataTitle1 = dataTitle1;
    }

    public String getDataImage1() {
        return dataImage1;
    }

    public void setDataImage1(String dataImage1) {
        this.dataImage1 = dataImage1;
    }

    public String getDataLinkTo1() {
        return dataLinkTo1;
    }

    public void setDataLinkTo1(String dataLinkTo1) {
        this.dataLinkTo1 = dataLinkTo1;
    }

    public String getDataLinkTo1Value() {
        return dataLinkTo1Value;
    }

    public void setDataLinkTo1Value(String dataLinkTo1Value) {
        this.dataLinkTo1Value = dataLinkTo1Value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dataTitle1);
        dest.writeValue(dataImage1);
        dest.writeValue(dataLinkTo1);
        dest.writeValue(dataLinkTo1Value);
    }

    @Override
    public ThemeSchema[] parseData(String jsonData) {
        try {
            // Null or empty input skips parsing and returns null, and a parse failure is logged
            // and likewise returns null; an empty array comes back only for the text [].
            if (jsonData != null && !jsonData.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData, ThemeSchemaImage1[].class);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
