/*
 * Describes one shopping-cart line, as Gson maps it and as a Parcelable: an item and model with a
 * quantity and a checked flag. Besides its six JSON fields, it keeps a price and a deposit flag
 * that live only in memory. Those two lack @Expose and are not written to a Parcel, so a rebuilt
 * copy has 0 and true. Two convenience constructors fill item, model and quantity, with the
 * checked flag either set to true or passed in.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditShoppingCartItemModel implements Parcelable {

    @Expose
    @SerializedName("itemId")
    private Long itemId;

    @Expose
    @SerializedName("modelId")
    private Long modelId;

    @Expose
    @SerializedName("quantity")
    private Long quantity;

    /**
     * Defaults to true, so a line counts as checked unless the JSON or a caller says otherwise.
     * Gson uses the key isChecked even though the accessors are named getChecked and setChecked.
     */
    @Expose
    @SerializedName("isChecked")
    private Boolean isChecked = true;

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("shopCartItemId")
    private Long shopCartItemId;

    private long itemPrice = 0L;
    private Boolean isDepositProduct = true;

    public EditShoppingCartItemModel() {

    }

    public EditShoppingCartItemModel(Long itemId, Long modelId, Long quantity) {
        this.itemId = itemId;
        this.modelId = modelId;
        this.quantity = quantity;
        // Repeats the initializer's value so this constructor always yields a checked line,
        // whatever the field default becomes.
        this.isChecked = true;
    }

    public EditShoppingCartItemModel(Long itemId, Long modelId, Long quantity, Boolean isChecked) {
        this.itemId = itemId;
        this.modelId = modelId;
        this.quantity = quantity;
        this.isChecked = isChecked;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Boolean getChecked() {
        return isChecked;
    }

    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

    /**
     * Reads id, itemId, modelId, shopCartItemId, quantity and isChecked in that order, which
     * matches writeToParcel but not the declaration order. isChecked takes whatever was written,
     * so a written null comes back as null rather than true.
     */
    protected EditShoppingCartItemModel(Parcel in) {
        id = (Long) in.readValue(Long.class.getClassLoader());
        itemId = (Long) in.readValue(Long.class.getClassLoader());
        modelId = (Long) in.readValue(Long.class.getClassLoader());
        shopCartItemId = (Long) in.readValue(Long.class.getClassLoader());
        quantity = (Long) in.readValue(Long.class.getClassLoader());
        isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(itemId);
        dest.writeValue(modelId);
        dest.writeValue(shopCartItemId);
        dest.writeValue(quantity);
        dest.writeValue(isChecked);
    }

    public static final Parcelable.Creator<EditShoppingCartItemModel> CREATOR = new Parcelable.Creator<EditShoppingCartItemModel>() {
        @Override
        public EditShoppingCartItemModel createFromParcel(Parcel in) {
            return new EditShoppingCartItemModel(in);
        }

        @Override
        public EditShoppingCartItemModel[] newArray(int size) {
            return new EditShoppingCartItemModel[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes a primitive long, so unlike the boxed JSON fields this price can never be null; it
     * stays 0 until set.
     */
    public void setItemPrice(long itemPrice){
        this.itemPrice = itemPrice;
    }

    public long getItemPrice(){
        return this.itemPrice;
    }

    public Long getShopCartItemId() {
        return shopCartItemId;
    }

    public void setShopCartItemId(Long shopCartItemId) {
        this.shopCartItemId = shopCartItemId;
    }

    public void setIsDepositProduct(Boolean isDepositProduct){
        this.isDepositProduct = isDepositProduct;
    }

    public Boolean isDepositProduct(){
        return isDepositProduct;
    }
}
