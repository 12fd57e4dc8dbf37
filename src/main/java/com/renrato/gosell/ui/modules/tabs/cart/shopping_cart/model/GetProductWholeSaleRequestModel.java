/*
 * Wraps a list of cart lines, sent under the JSON key listItemChecked, and makes it a Parcelable.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetProductWholeSaleRequestModel implements Parcelable {
    @Expose
    @SerializedName("listItemChecked")
    private List<EditShoppingCartItemModel> cartItemVMs = new ArrayList<>();

    public GetProductWholeSaleRequestModel() {

    }

    protected GetProductWholeSaleRequestModel(Parcel in) {
        // createTypedArrayList builds a new list through EditShoppingCartItemModel.CREATOR and
        // replaces the initial empty one. It pairs with writeTypedList, which writes no class
        // names, so both sides must agree on the element type.
        cartItemVMs = in.createTypedArrayList(EditShoppingCartItemModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null, not as an empty list.
        dest.writeTypedList(cartItemVMs);
    }

    public static final Creator<GetProductWholeSaleRequestModel> CREATOR = new Creator<GetProductWholeSaleRequestModel>() {
        @Override
        public GetProductWholeSaleRequestModel createFromParcel(Parcel in) {
            return new GetProductWholeSaleRequestModel(in);
        }

        @Override
        public GetProductWholeSaleRequestModel[] newArray(int size) {
            return new GetProductWholeSaleRequestModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    public List<EditShoppingCartItemModel> getCartItemVMs() {
        return cartItemVMs;
    }

    public void setCartItemVMs(List<EditShoppingCartItemModel> cartItemVMs) {
        this.cartItemVMs = cartItemVMs;
    }
}
