/*
 * Holds one theme component's id, name, title, schema key and raw data string. Gson fills these
 * from the JSON keys named by the FIELD_ constants. The class is also a Parcelable, so it can be
 * passed between Android components: writeToParcel writes the values and the Parcel constructor
 * reads them back in the same order. CREATOR calls that constructor to rebuild single instances
 * and to allocate typed arrays.
 */
package com.renrato.gosell.theme;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThemeItemModel implements Parcelable {

    public static final String FIELD_COMPONENT_ID = "component_id";
    public static final String FIELD_COMPONENT_NAME = "component_name";
    public static final String FIELD_COMPONENT_TITLE = "component_title";
    public static final String FIELD_SCHEMA = "schema";
    public static final String FIELD_DATA = "data";

    @SerializedName(FIELD_COMPONENT_ID)
    @Expose
    private String componentId;
    @SerializedName(FIELD_COMPONENT_NAME)
    @Expose
    private String componentName;
    @SerializedName(FIELD_COMPONENT_TITLE)
    @Expose
    private String componentTitle;
    @SerializedName(FIELD_SCHEMA)
    @Expose
    private String schema;
    @SerializedName(FIELD_DATA)
    private String data;

    /**
     * Reads with readValue in exactly the order writeToParcel writes; changing one order without
     * the other would put values into the wrong fields. Any value may come back null, since
     * writeValue accepts null.
     */
    protected ThemeItemModel(Parcel in) {
        componentId = (String) in.readValue(String.class.getClassLoader());
        componentName = (String) in.readValue(String.class.getClassLoader());
        schema = (String) in.readValue(String.class.getClassLoader());
        data = (String) in.readValue(String.class.getClassLoader());
    }

    public ThemeItemModel() {
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getComponentTitle() {
        return componentTitle;
    }

    public void setComponentTitle(String componentTitle) {
        this.componentTitle = componentTitle;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value is written with writeValue, which records its type with it and allows null.
        dest.writeValue(componentId);
        dest.writeValue(componentName);
        dest.writeValue(schema);
        dest.writeValue(data);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays when unparceling lists.
     */
    public static final Creator<ThemeItemModel> CREATOR = new Creator<ThemeItemModel>() {
        @Override
        public ThemeItemModel createFromParcel(Parcel in) {
            return new ThemeItemModel(in);
        }

        @Override
        public ThemeItemModel[] newArray(int size) {
            return new ThemeItemModel[size];
        }
    };

}
