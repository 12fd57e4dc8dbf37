/*
 * Models one item of an order returned after delivery info is updated, filled by Gson through the
 * annotated fields and passed between Android components as a Parcelable. The Parcel constructor
 * and writeToParcel must move the fields in the same order, since the parcel has no field names.
 * Two helpers derive display text: a price string with the currency appended, and a variation name
 * that filters out blank or placeholder model names.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.VoucherModel;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class UpdateDeliveryInfoOrderItem implements Parcelable {
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("bcOrderId")
    private Long bcOrderId;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("itemId")
    private Long itemId;
    @Expose
    @SerializedName("itemType")
    private String itemType;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("price")
    private Long price;
    @Expose
    @SerializedName("quantity")
    private Long quantity;
    @Expose
    @SerializedName("sellerId")
    private Long sellerId;
    @Expose
    @SerializedName("weight")
    private Long weight;
    @Expose
    @SerializedName("image")
    private AmazonImageModel image;

    @Expose
    @SerializedName("modelId")
    private Long modelId;
    @Expose
    @SerializedName("modelName")
    private String modelName;
    @Expose
    @SerializedName("vouchers")
    private List<VoucherModel> vouchers = new ArrayList<>();

    /**
     * Gson and the setters populate the object, so this constructor leaves every field at its
     * default.
     */
    public UpdateDeliveryInfoOrderItem() {
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBcOrderId() {
        return bcOrderId;
    }

    public void setBcOrderId(Long bcOrderId) {
        this.bcOrderId = bcOrderId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Long getSellerId() {
        return sellerId;
    }

    public void setSellerId(Long sellerId) {
        this.sellerId = sellerId;
    }

    public Long getWeight() {
        return weight;
    }

    public void setWeight(Long weight) {
        this.weight = weight;
    }

    public AmazonImageModel getImage() {
        return image;
    }

    public void setImage(AmazonImageModel image) {
        this.image = image;
    }

    /**
     * Returns the live list, so changes made by callers show up in this item and in what
     * writeToParcel later writes.
     */
    public List<VoucherModel> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<VoucherModel> vouchers) {
        this.vouchers = vouchers;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, vouchers included at the
     * twelfth slot. Adding, removing or reordering a field on one side without the other shifts
     * every later value into the wrong field or fails the cast.
     */
    protected UpdateDeliveryInfoOrderItem(Parcel in) {
        // readValue returns null when writeValue was given null, so absent boxed numbers and
        // strings survive the round trip as null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        bcOrderId = (Long) in.readValue(Long.class.getClassLoader());
        currency = (String) in.readValue(String.class.getClassLoader());
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        itemType = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        price = (Long) in.readValue(Long.class.getClassLoader());
        quantity = (Long) in.readValue(Long.class.getClassLoader());
        sellerId = (Long) in.readValue(Long.class.getClassLoader());
        weight = (Long) in.readValue(Long.class.getClassLoader());
        image = (AmazonImageModel) in.readValue(AmazonImageModel.class.getClassLoader());
        // readList appends into the existing list instead of replacing it, which is why vouchers
        // must already be non-null here.
        in.readList(vouchers, VoucherModel.class.getClassLoader());
        modelId = (Long) in.readValue(Long.class.getClassLoader());
        modelName = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract the Parcel constructor depends on; keep both in step.
        dest.writeValue(id);
        dest.writeValue(bcOrderId);
        dest.writeValue(currency);
        dest.writeValue(itemId);
        dest.writeValue(itemType);
        dest.writeValue(name);
        dest.writeValue(price);
        dest.writeValue(quantity);
        dest.writeValue(sellerId);
        dest.writeValue(weight);
        dest.writeValue(image);
        // Written with writeList, not writeValue, to match the readList call on the read side.
        dest.writeList(vouchers);
        dest.writeValue(modelId);
        dest.writeValue(modelName);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UpdateDeliveryInfoOrderItem> CREATOR = new Parcelable.Creator<UpdateDeliveryInfoOrderItem>() {
        @Override
        public UpdateDeliveryInfoOrderItem createFromParcel(Parcel in) {
            return new UpdateDeliveryInfoOrderItem(in);
        }

        @Override
        public UpdateDeliveryInfoOrderItem[] newArray(int size) {
            return new UpdateDeliveryInfoOrderItem[size];
        }
    };

    /**
     * Joins the formatted price and the currency with one space. Java string concatenation turns a
     * null currency into the text "null" rather than throwing.
     */
    public String getPriceString() {
        return BCNumberFormat.formatPrice(getPrice()) + " " + getCurrency();
    }

    private int variationName;

    /**
     * Returns modelName unless it is null, empty or the text "null" in any letter case, and null
     * otherwise. For example "Red" gives "Red", while "NULL" and "" give null. A value of only
     * spaces is returned unchanged.
     */
    public String getVariationName() {
        if (modelName != null && !"null".equalsIgnoreCase(modelName) && !"".equals(modelName))
            return modelName;
        else return null;
    }
}
