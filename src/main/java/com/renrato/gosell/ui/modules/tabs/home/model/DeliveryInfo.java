package com.renrato.gosell.ui.modules.tabs.home.model;

import android.os.Parcel;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryInfoModel;

/**
 * The delivery info of a placed order: the same server object as the checkout's DeliveryInfoModel.
 */
public class DeliveryInfo extends DeliveryInfoModel {
    public DeliveryInfo() {
    }

    protected DeliveryInfo(Parcel in) {
        super(in);
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
