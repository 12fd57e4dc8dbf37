/*
 * Parcelable subclass that adds no fields of its own. The parcel constructor defers wholly to
 * UpdateDeliveryInfoOrderItem, so the parcel layout is the parent's.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model;

import android.os.Parcel;

/**
 * An order line of a checkout group: the same server order item as UpdateDeliveryInfoOrderItem.
 */
public class CheckoutOrderGroupItem extends UpdateDeliveryInfoOrderItem {
    public CheckoutOrderGroupItem() {
    }

    protected CheckoutOrderGroupItem(Parcel in) {
        super(in);
    }

    /**
     * This CREATOR must stay in this class: Android finds CREATOR by reflection on the concrete
     * class, and without it the inherited parent creator would rebuild a parent-type object.
     */
    public static final Creator<CheckoutOrderGroupItem> CREATOR = new Creator<CheckoutOrderGroupItem>() {
        @Override
        public CheckoutOrderGroupItem createFromParcel(Parcel in) {
            return new CheckoutOrderGroupItem(in);
        }

        @Override
        public CheckoutOrderGroupItem[] newArray(int size) {
            return new CheckoutOrderGroupItem[size];
        }
    };
}
