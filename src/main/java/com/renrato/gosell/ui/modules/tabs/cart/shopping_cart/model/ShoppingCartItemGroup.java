/*
 * Pairs a list of cart items with one ShoppingCartSeller and an optional free-shipping model,
 * bound to JSON by Gson and passed as a Parcelable. writeToParcel writes the seller, the item list
 * and the free-shipping model in that order, and the Parcel constructor reads them back in the
 * same order. Each list element goes through writeValue, so every ShoppingCartItem is rebuilt
 * through its own CREATOR.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.ui.modules.tabs.home.model.FreeShippingModel;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartItemGroup implements Parcelable
{
    @SerializedName("seller")
    @Expose
    private ShoppingCartSeller seller;
    /**
     * Starts as an empty list that readList in the Parcel constructor fills. Replacing it through
     * the setter also changes what the getter returns.
     */
    @SerializedName("shopCartItems")
    @Expose
    private List<ShoppingCartItem> shopCartItems = new ArrayList<>();
    /**
     * The JSON key freeShipping maps to this field, even though the field and its accessors use
     * the name freeShippingModel.
     */
    @SerializedName("freeShipping")
    @Expose
    private FreeShippingModel freeShippingModel;

    public ShoppingCartItemGroup() {
    }

    public ShoppingCartSeller getShoppingCartSeller() {
        return seller;
    }

    public void setShoppingCartSeller(ShoppingCartSeller seller) {
        this.seller = seller;
    }

    public List<ShoppingCartItem> getShopCartItems() {
        return shopCartItems;
    }

    public void setShopCartItems(List<ShoppingCartItem> shopCartItems) {
        this.shopCartItems = shopCartItems;
    }

    public FreeShippingModel getFreeShippingModel() {
        return freeShippingModel;
    }

    public void setFreeShippingModel(FreeShippingModel freeShippingModel) {
        this.freeShippingModel = freeShippingModel;
    }

    protected ShoppingCartItemGroup(Parcel in) {
        seller = (ShoppingCartSeller) in.readValue(ShoppingCartSeller.class.getClassLoader());
        // Passes ShoppingCartItem's class loader so readList can resolve each element's recorded
        // class name to its CREATOR.
        in.readList(shopCartItems, ShoppingCartItem.class.getClassLoader());
        freeShippingModel = (FreeShippingModel) in.readValue(FreeShippingModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(seller);
        dest.writeList(shopCartItems);
        dest.writeValue(freeShippingModel);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ShoppingCartItemGroup> CREATOR = new Parcelable.Creator<ShoppingCartItemGroup>() {
        @Override
        public ShoppingCartItemGroup createFromParcel(Parcel in) {
            return new ShoppingCartItemGroup(in);
        }

        @Override
        public ShoppingCartItemGroup[] newArray(int size) {
            return new ShoppingCartItemGroup[size];
        }
    };
}
