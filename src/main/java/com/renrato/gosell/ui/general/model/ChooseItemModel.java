/*
 * A selectable item with a numeric id and a title, read from JSON by Gson and passed between
 * components as a Parcelable. Two items count as equal when their Gson JSON strings match.
 */
package com.renrato.gosell.ui.general.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooseItemModel implements Parcelable {


    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("title")
    @Expose
    private String title;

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

    /**
     * Writes id and then title, and CREATOR reads them back in the same order. writeValue keeps a
     * null id or title as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeValue(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when Gson turns both objects into identical strings, so id and title must both
     * match. Default Gson output leaves out null fields, so two items whose fields are all null
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChooseItemModel)) {
            return false;
        }

        ChooseItemModel other = (ChooseItemModel) obj;
        String results = new Gson().toJson(this);
        String results2 = new Gson().toJson(other);

        if (results.equals(results2)) {
            return true;
        } else {
            return false;
        }
    }

    public static final Parcelable.Creator<ChooseItemModel> CREATOR = new Parcelable.Creator<ChooseItemModel>() {

        @Override
        public ChooseItemModel createFromParcel(Parcel source) {
            ChooseItemModel instance = new ChooseItemModel();
            instance.id = (Long) source.readValue((Long.class.getClassLoader()));
            instance.title = (String) source.readValue((String.class.getClassLoader()));
            return instance;
        }

        @Override
        public ChooseItemModel[] newArray(int size) {
            return new ChooseItemModel[size];
        }
    };
}
