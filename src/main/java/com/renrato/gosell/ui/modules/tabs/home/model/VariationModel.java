/*
 * Describes one variation of an item, with its prices, discount, stock counts and labels, as
 * parsed from JSON by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel use readValue and writeValue on every field in one fixed order, so
 * the two lists must change together. isOutOfStock derives stock state from the sold and total
 * counts.
 */
package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VariationModel implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("orgPrice")
    private double orgPrice;
    @Expose
    @SerializedName("discount")
    private Long discount;
    @Expose
    @SerializedName("newPrice")
    private double newPrice;
    @Expose
    @SerializedName("totalItem")
    private Long totalItem;
    @Expose
    @SerializedName("earnBcoin")
    private Long earnBcoin;
    @Expose
    @SerializedName("soldItem")
    private Long soldItem;
    @Expose
    @SerializedName("itemId")
    private Long itemId;
    @SerializedName("orgName")
    private String orgName;
    @SerializedName("label")
    private String label;

    /**
     * readValue reads a type tag before each value, so null boxed fields come back as null.
     * orgPrice and newPrice are primitives: the Double read back is unboxed into them, which works
     * because writeToParcel always writes them boxed from a double.
     */
    protected VariationModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        orgPrice = (Double) in.readValue(Double.class.getClassLoader());
        discount = (Long) in.readValue(Long.class.getClassLoader());
        newPrice = (Double) in.readValue(Double.class.getClassLoader());
        totalItem = (Long) in.readValue(Long.class.getClassLoader());
        earnBcoin = (Long) in.readValue(Long.class.getClassLoader());
        soldItem = (Long) in.readValue(Long.class.getClassLoader());
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        orgName = (String) in.readValue(String.class.getClassLoader());
        label = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every boxed field null and both prices at 0.0 until setters or Gson fill them.
     */
    public VariationModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue stores a type tag plus the value, which lets null and non-null boxed
        // fields share one layout at the cost of extra bytes per field.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(orgPrice);
        dest.writeValue(discount);
        dest.writeValue(newPrice);
        dest.writeValue(totalItem);
        dest.writeValue(earnBcoin);
        dest.writeValue(soldItem);
        dest.writeValue(itemId);
        dest.writeValue(orgName);
        dest.writeValue(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray only
     * allocates the array.
     */
    public static final Creator<VariationModel> CREATOR = new Creator<VariationModel>() {
        @Override
        public VariationModel createFromParcel(Parcel in) {
            return new VariationModel(in);
        }

        @Override
        public VariationModel[] newArray(int size) {
            return new VariationModel[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOrgPrice() {
        return orgPrice;
    }

    public void setOrgPrice(double orgPrice) {
        this.orgPrice = orgPrice;
    }

    public Long getDiscount() {
        return discount;
    }

    public void setDiscount(Long discount) {
        this.discount = discount;
    }

    /**
     * Boxes the primitive field into a Double on return.
     */
    public Double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(Double newPrice) {
        this.newPrice = newPrice;
    }

    public Long getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(Long totalItem) {
        this.totalItem = totalItem;
    }

    public Long getSoldItem() {
        return soldItem;
    }

    public void setSoldItem(Long soldItem) {
        this.soldItem = soldItem;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Out of stock once sold reaches total or total is zero. For example, 3 sold of 5 is in stock,
     * 5 sold of 5 is out, and a total of 0 is out whatever the sold count. Both Longs are unboxed
     * for the comparison.
     */
    public boolean isOutOfStock() {
        return soldItem >= totalItem || totalItem == 0;
    }

    public Long getEarnBcoin() {
        return earnBcoin;
    }

    public void setEarnBcoin(Long earnBcoin) {
        this.earnBcoin = earnBcoin;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
