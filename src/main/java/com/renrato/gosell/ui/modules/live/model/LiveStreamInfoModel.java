/*
 * Describes one stream: its title, id, thumbnail, start and end times, description, two external
 * video ids, store id and product list. Gson maps these fields, and they are copied to and from a
 * Parcel in a fixed order. The times are boxed but read through getters that turn null into 0, and
 * isLiveVideo compares them to decide whether the stream counts as live. getThumbnailImage prefers
 * the stored thumbnail and otherwise builds a YouTube image address from the video id.
 */
package com.renrato.gosell.ui.modules.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;

import java.util.ArrayList;
import java.util.List;

public class LiveStreamInfoModel {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("thumbnail")
    @Expose
    private AmazonImageModel thumbnail;
    /**
     * The default of 0 covers JSON that omits the key, but an explicit JSON null or setStartTime
     * can still store null, which is why the getters check for it.
     */
    @SerializedName("startTime")
    @Expose
    private Long startTime = 0L;
    @SerializedName("endTime")
    @Expose
    private Long endTime = 0L;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("youtubeId")
    @Expose
    private String youtubeId;
    @SerializedName("facebookId")
    @Expose
    private String facebookId;
    @SerializedName("storeId")
    @Expose
    private Long storeId;
    /**
     * Starts as an empty list because the Parcel constructor reads products into this existing
     * list, and readList appends to a list rather than creating one.
     */
    @SerializedName("items")
    @Expose
    private List<GSProductModel> items = new ArrayList<>();

    protected LiveStreamInfoModel(Parcel in) {
      title = (String) in.readValue(String.class.getClassLoader());
      id = (Long) in.readValue(Long.class.getClassLoader());
      thumbnail = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
      startTime = (Long) in.readValue(Long.class.getClassLoader());
      endTime = (Long) in.readValue(Long.class.getClassLoader());
      description = (String) in.readValue(String.class.getClassLoader());
      youtubeId = (String) in.readValue(String.class.getClassLoader());
      facebookId = (String) in.readValue(String.class.getClassLoader());
      storeId = (Long) in.readValue(Long.class.getClassLoader());
      // Depends on items already holding the empty list from its initializer, which Java runs
      // before this constructor body.
      in.readList(items, GSProductModel.class.getClassLoader());
    }

    public LiveStreamInfoModel(){}
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public AmazonImageModel getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(AmazonImageModel thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns a primitive and maps a null start time to 0, so callers such as isLiveVideo never
     * unbox null.
     */
    public long getStartTime() {
        if (startTime == null){
            return 0L;
        }
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        if (endTime == null){
            return 0L;
        }
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public List<GSProductModel> getItems() {
        return items;
    }

    public void setItems(List<GSProductModel> items) {
        this.items = items;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(id);
        dest.writeValue(thumbnail);
        dest.writeValue(startTime);
        dest.writeValue(endTime);
        dest.writeValue(description);
        dest.writeValue(youtubeId);
        dest.writeValue(facebookId);
        dest.writeValue(storeId);
        dest.writeList(items);
    }

    public static final Parcelable.Creator<LiveStreamInfoModel> CREATOR = new Parcelable.Creator<LiveStreamInfoModel>() {
        @Override
        public LiveStreamInfoModel createFromParcel(Parcel in) {
            return new LiveStreamInfoModel(in);
        }

        @Override
        public LiveStreamInfoModel[] newArray(int size) {
            return new LiveStreamInfoModel[size];
        }
    };

    /**
     * When thumbnail is null, the address is built from youtubeId; a null youtubeId is joined in
     * as the text "null" rather than failing.
     */
    public String getThumbnailImage(){
        if (thumbnail != null){
            return thumbnail.getFullUrl();
        }
        return "https://img.youtube.com/vi/" + youtubeId + "/sddefault.jpg";
    }

    /**
     * Counts as live when a start time is set and it is later than the end time. For example,
     * start 1000 with end 0 gives true, start 1000 with end 2000 gives false, and a start of 0
     * always gives false.
     */
    public boolean isLiveVideo(){
        return (getStartTime() > 0L && getStartTime() > getEndTime());
    }
}
