/*
 * Holds a single menu string for a theme under the JSON key data_menu_1. parseData builds
 * instances in bulk from a JSON array, and the Parcelable methods pass an instance between
 * components with that one field.
 */
package com.renrato.gosell.theme.schema;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.theme.ThemeSchema;
import com.renrato.gosell.utils.LogUtils;

public class ThemeSchemaMenu extends ThemeSchema implements Parcelable {
    @Expose
    @SerializedName("data_menu_1")
    private String dataMenu1;

    protected ThemeSchemaMenu(Parcel in) {
        dataMenu1 = (String) in.readValue(String.class.getClassLoader());
    }

    public ThemeSchemaMenu() {
    }

    public static final Creator<ThemeSchemaMenu> CREATOR = new Creator<ThemeSchemaMenu>() {
        @Override
        public ThemeSchemaMenu createFromParcel(Parcel in) {
            return new ThemeSchemaMenu(in);
        }

        @Override
        public ThemeSchemaMenu[] newArray(int size) {
            return new ThemeSchemaMenu[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue accepts null, so a menu with no value still round-trips through the Parcel.
        dest.writeValue(dataMenu1);
    }


    public String getDataMenu1() {
        return dataMenu1;
    }

    public void setDataMenu1(String dataMenu1) {
        this.dataMenu1 = dataMenu1;
    }

    /**
     * The result does not depend on this instance's field, so any instance, even one made with the
     * no-argument constructor, can serve as the parser; null or empty input and any Gson exception
     * all yield null.
     */
    @Override
    public ThemeSchema[] parseData(String jsonData) {
        try {
            if (jsonData != null && !jsonData.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData, ThemeSchemaMenu[].class);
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
