/*
 * Holds a shopping cart as read from JSON by Gson, whose @SerializedName keys bind each field to a
 * JSON key, and passes it between Android components as a Parcelable. The cart nests a list of
 * ShoppingCartItemGroup objects, and each group parcels itself in turn when the list is written.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, because a
 * Parcel stores values by position and not by name.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MyShoppingCartModel implements Parcelable
{
    @SerializedName("buyerId")
    @Expose
    private Long buyerId;
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("itemCount")
    @Expose
    private Long itemCount;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    /**
     * Created empty when the object is built so the Parcel constructor can fill it with readList,
     * which appends into an existing list. The setter replaces this reference, and the getter
     * hands out the live list.
     */
    @SerializedName("shopCartItemGroups")
    @Expose
    private List<ShoppingCartItemGroup> shopCartItemGroups = new ArrayList<>();
    @SerializedName("totalPrice")
    @Expose
    private Double totalPrice;

    public MyShoppingCartModel() {
    }

    public Long getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(Long buyerId) {
        this.buyerId = buyerId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getItemCount() {
        return itemCount;
    }

    public void setItemCount(Long itemCount) {
        this.itemCount = itemCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public List<ShoppingCartItemGroup> getShopCartItemGroups() {
        return shopCartItemGroups;
    }

    public void setShopCartItemGroups(List<ShoppingCartItemGroup> shopCartItemGroups) {
        this.shopCartItemGroups = shopCartItemGroups;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Reads buyerId, id, itemCount, sessionId, the groups and totalPrice in exactly the order
     * writeToParcel wrote them. A new field has to go at the same position in both methods, or
     * every later value is read as the wrong type.
     */
    protected MyShoppingCartModel(Parcel in) {
        buyerId = (Long) in.readValue(Long.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        itemCount = (Long) in.readValue(Long.class.getClassLoader());
        sessionId = (String) in.readValue(String.class.getClassLoader());
        in.readList(shopCartItemGroups, ShoppingCartItemGroup.class.getClassLoader());
        totalPrice = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and accepts null, so a boxed field that is
        // absent stays null after the round trip.
        dest.writeValue(buyerId);
        dest.writeValue(id);
        dest.writeValue(itemCount);
        dest.writeValue(sessionId);
        dest.writeList(shopCartItemGroups);
        dest.writeValue(totalPrice);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object, so the name
     * must not change.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<MyShoppingCartModel> CREATOR = new Parcelable.Creator<MyShoppingCartModel>() {
        @Override
        public MyShoppingCartModel createFromParcel(Parcel in) {
            return new MyShoppingCartModel(in);
        }

        @Override
        public MyShoppingCartModel[] newArray(int size) {
            return new MyShoppingCartModel[size];
        }
    };
}
