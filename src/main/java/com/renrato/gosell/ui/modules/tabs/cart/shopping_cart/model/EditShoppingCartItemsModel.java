/*
 * Gathers a store id, the cart lines to edit, applied coupon codes, a language key and a platform
 * string into one Gson-mapped body that can also travel as a Parcelable. writeToParcel writes both
 * lists first, then langKey, platform and storeId, and the Parcel constructor must read them in
 * that same order. Each EditShoppingCartItemModel in the list is parcelled by its own
 * writeToParcel, so its price and deposit flag do not survive the trip.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EditShoppingCartItemsModel implements Parcelable {

    @Expose
    @SerializedName("storeId")
    private Long storeId;

    @Expose
    @SerializedName("cartItemVMs")
    private List<EditShoppingCartItemModel> cartItemVMs = new ArrayList<>();

    @Expose
    @SerializedName("coupons")
    private List<String> coupons = new ArrayList<>();

    @Expose
    @SerializedName("langKey")
    private String langKey;

    @Expose
    @SerializedName("platform")
    private String platform;

    public EditShoppingCartItemsModel() {

    }

    protected EditShoppingCartItemsModel(Parcel in) {
        // Both lists come from the field initializers and are filled in place. readList needs the
        // element class loader to rebuild each EditShoppingCartItemModel through its CREATOR.
        in.readList(cartItemVMs, EditShoppingCartItemModel.class.getClassLoader());
        in.readList(coupons, String.class.getClassLoader());
        langKey = (String) in.readValue(String.class.getClassLoader());
        platform = (String) in.readValue(String.class.getClassLoader());
        storeId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // storeId is declared first but written last, so the wire order here, not the declaration
        // order, is what the constructor must follow.
        dest.writeList(cartItemVMs);
        dest.writeList(coupons);
        dest.writeValue(langKey);
        dest.writeValue(platform);
        dest.writeValue(storeId);
    }

    public static final Creator<EditShoppingCartItemsModel> CREATOR = new Creator<EditShoppingCartItemsModel>() {
        @Override
        public EditShoppingCartItemsModel createFromParcel(Parcel in) {
            return new EditShoppingCartItemsModel(in);
        }

        @Override
        public EditShoppingCartItemsModel[] newArray(int size) {
            return new EditShoppingCartItemsModel[size];
        }
    };

    /**
     * Returns the held list itself, so a caller that adds or removes lines changes what is later
     * serialized or parcelled.
     */
    public List<EditShoppingCartItemModel> getEditShoppingCartItemModels() {
        return cartItemVMs;
    }

    public void setEditShoppingCartItemModels(List<EditShoppingCartItemModel> editShoppingCartItemModels) {
        this.cartItemVMs = editShoppingCartItemModels;
    }

    public List<String> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<String> coupons) {
        this.coupons = coupons;
    }

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }
}
