/*
 * Holds free-shipping settings read from JSON by Gson and carried as a Parcelable. The fields are
 * primitives while the accessors use boxed Boolean and Integer, so values are boxed on read and
 * unboxed on write. writeToParcel and the Parcel constructor handle the five fields in the same
 * order.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeShippingModel implements Parcelable{

    @SerializedName("enable")
    @Expose
    private boolean enable;

    /**
     * Amounts are ints, so a missing JSON key reads as 0.
     */
    @SerializedName("maxDiscount")
    @Expose
    private int maxDiscount;

    @SerializedName("totalAmount")
    @Expose
    private int totalAmount;

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("hasProductDeal")
    @Expose
    private boolean hasProductDeal;


    /**
     * Each readValue returns a boxed value that the cast unboxes. The reads follow writeToParcel's
     * order exactly, so a change to one needs the same change to the other.
     */
    protected FreeShippingModel(Parcel in) {
        enable = (boolean) in.readValue(boolean.class.getClassLoader());
        maxDiscount = (int) in.readValue(int.class.getClassLoader());
        totalAmount = (int) in.readValue(int.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        hasProductDeal = (boolean) in.readValue(boolean.class.getClassLoader());
    }

    public FreeShippingModel() {

    }

    /**
     * Never returns null, since the value comes from a primitive field that defaults to false.
     */
    public Boolean getEnable() {
        return enable;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException; the same holds for
     * setMaxDiscount and setTotalAmount.
     */
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(Integer maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public boolean hasProductDeal() {
        return hasProductDeal;
    }

    public void setHasProductDeal(boolean hasProductDeal) {
        this.hasProductDeal = hasProductDeal;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(enable);
        dest.writeValue(maxDiscount);
        dest.writeValue(totalAmount);
        dest.writeValue(currency);
        dest.writeValue(hasProductDeal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<FreeShippingModel> CREATOR = new Creator<FreeShippingModel>() {
        @Override
        public FreeShippingModel createFromParcel(Parcel in) {
            return new FreeShippingModel(in);
        }

        @Override
        public FreeShippingModel[] newArray(int size) {
            return new FreeShippingModel[size];
        }
    };
}
