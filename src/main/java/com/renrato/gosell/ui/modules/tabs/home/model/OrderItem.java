package com.renrato.gosell.ui.modules.tabs.home.model;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrderItem;

import java.util.List;

/**
 * A line of a placed order: the same server order item as the checkout's
 * UpdateDeliveryInfoOrderItem; its vouchers are the deal codes issued for it.
 */
public class OrderItem extends UpdateDeliveryInfoOrderItem {
    public List<VoucherModel> getVoucherItems() {
        return getVouchers();
    }
}
