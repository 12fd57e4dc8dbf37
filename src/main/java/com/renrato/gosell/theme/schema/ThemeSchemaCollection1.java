/*
 * Holds one collection entry of a theme, with an id, a title and a description, and moves it in
 * two ways. parseData uses Gson to turn a JSON array string into instances, matching fields to the
 * SerializedName keys. The Parcelable methods flatten one instance into a Parcel and rebuild it
 * from that Parcel. writeToParcel and the Parcel constructor must keep the same field order,
 * because values are read back by position.
 */
package com.renrato.gosell.theme.schema;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.theme.ThemeSchema;
import com.renrato.gosell.utils.LogUtils;

public class ThemeSchemaCollection1 extends ThemeSchema implements Parcelable {
    @Expose
    @SerializedName("data_collection_id")
    private Long id;
    @Expose
    @SerializedName("data_title_1")
    private String title;
    @Expose
    @SerializedName("data_description_1")
    private String description;

    /**
     * Reads the three values in the order writeToParcel wrote them; readValue gives back null for
     * a value written as null, so absent fields survive the round trip.
     */
    protected ThemeSchemaCollection1(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        title = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
    }

    public ThemeSchemaCollection1() {
    }

    public static final Creator<ThemeSchemaCollection1> CREATOR = new Creator<ThemeSchemaCollection1>() {
        @Override
        public ThemeSchemaCollection1 createFromParcel(Parcel in) {
            return new ThemeSchemaCollection1(in);
        }

        @Override
        public ThemeSchemaCollection1[] newArray(int size) {
            return new ThemeSchemaCollection1[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
    }

    @Override
    public ThemeSchema[] parseData(String jsonData) {
        try {
            // A null or empty string returns null without calling Gson. Input that is not a JSON
            // array of objects, such as a single object, makes Gson throw; that is logged and also
            // ends in null, so callers must check for null.
            if (jsonData != null && !jsonData.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData, ThemeSchemaCollection1[].class);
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
