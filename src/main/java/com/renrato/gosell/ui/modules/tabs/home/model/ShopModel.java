package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.CountryCityHelper;

import java.util.List;

/**
 * A shop summary, filled from JSON by Gson and passed as a Parcelable. The parcel order here must
 * match the order in the constructor.
 */
public class ShopModel implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("rating")
    private float rating = 0;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("follower")
    private int follower = 0;
    @Expose
    @SerializedName("categories")
    private List<TermModel> categories;
    @Expose
    @SerializedName("itemImgs")
    private List<AmazonImageModel> imgProduct;
    @Expose
    @SerializedName("storeImage")
    private AmazonImageModel storeImage;
    @Expose
    @SerializedName("categoryIds")
    private List<Long> categoryIds;
    @Expose
    @SerializedName("storeType")
    private String storeType;

    protected ShopModel(Parcel in) {
        id = in.readLong();
        name = in.readString();
        rating = in.readFloat();
        city = in.readString();
        storeImage = in.readParcelable(AmazonImageModel.class.getClassLoader());
        follower = in.readInt();
        categories = in.createTypedArrayList(TermModel.CREATOR);
        imgProduct = in.createTypedArrayList(AmazonImageModel.CREATOR);
        storeType = in.readString();
        categoryIds = in.readArrayList(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeFloat(rating);
        dest.writeString(city);
        dest.writeParcelable(storeImage, flags);
        dest.writeInt(follower);
        dest.writeTypedList(categories);
        dest.writeTypedList(imgProduct);
        dest.writeString(storeType);
        dest.writeList(categoryIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShopModel> CREATOR = new Creator<ShopModel>() {
        @Override
        public ShopModel createFromParcel(Parcel in) {
            return new ShopModel(in);
        }

        @Override
        public ShopModel[] newArray(int size) {
            return new ShopModel[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public float getRating() {
        return rating;
    }

    /**
     * The stored float is kept as is and rounded only for display.
     */
    public String getRatingString() {
        return BCNumberFormat.formatRoundFloatRating(rating);
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Returns a city name built from the stored code. Use getCityCode for the raw value when you
     * need to send it back or compare it.
     */
    public String getCity() {
        return CountryCityHelper.locationCode2CityString(city);
    }

    public String getCityCode() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFollower() {
        return follower;
    }

    /**
     * Zero returns a literal "0" and does not go through the number formatter.
     */
    public String getFollowerString() {
        if (follower == 0) {
            return "0";
        }
        return BCNumberFormat.formatNumber(follower);
    }

    /**
     * Uses the singular resource only for exactly 1 follower; 0 and counts of 2 or more use the
     * plural. For example, 1 gives market_text_follower with "1", and 1500 gives
     * market_text_followers with the formatted count.
     */
    public String getFollowerStringFullText() {
        if (getFollower() == 0) {
            return String.format(AppUtils.getString(R.string.market_text_followers), 0);
        }
        return String.format(AppUtils.getString(getFollower() <= 1 ? R.string.market_text_follower :
                R.string.market_text_followers), getFollowerString());
    }

    public void setFollower(int follower) {
        this.follower = follower;
    }

    public List<TermModel> getCategories() {
        return categories;
    }

    public void setCategories(List<TermModel> categories) {
        this.categories = categories;
    }

    public List<AmazonImageModel> getImgProduct() {
        return imgProduct;
    }

    public void setImgProduct(List<AmazonImageModel> imgProduct) {
        this.imgProduct = imgProduct;
    }

    public AmazonImageModel getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(AmazonImageModel storeImage) {
        this.storeImage = storeImage;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

}
