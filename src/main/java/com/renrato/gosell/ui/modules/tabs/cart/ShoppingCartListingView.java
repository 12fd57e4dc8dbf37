/*
 * Callbacks the cart presenter invokes to push results to the screen. There is one loading toggle,
 * plus a success method and one or two failure methods for each operation: load, edit, delete,
 * checkout, coupon check and wholesale discount.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartListItemData;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;

import java.util.List;

public interface ShoppingCartListingView extends MvpView {
    /**
     * Called with true when a cart load starts, and with false after that load's success or
     * failure callback.
     */
    void showRefreshLoading(boolean isShow);

    void onLoadMyShoppingCartSuccess(MyShoppingCartModel myShoppingCartModel);

    void onLoadMyShoppingCartFail(String error);

    /**
     * The item passed to editCartItem is echoed back here and in both onEditCartItemFail
     * overloads, letting the view identify the affected row.
     */
    void onEditCartItemSuccess(MyShoppingCartModel myShoppingCartModel, ShoppingCartListItemData originalItemData);

    void onEditCartItemFail(String error, ShoppingCartListItemData originalItemData);

    void onEditCartItemFail(RestError restError, ShoppingCartListItemData itemData);

    /**
     * deleteItemData is the item that was passed to deleteCartItem; the failure method below
     * receives only the message.
     */
    void onDeleteCartItemSuccess(MyShoppingCartModel myShoppingCartModel, ShoppingCartListItemData deleteItemData);

    void onDeleteCartItemFail(String error);

    void onCheckoutShoppingCartSuccess(CheckoutResponseModel checkoutResponseModel);

    void onCheckoutShoppingCartRestError(RestError restError);

    void onCheckoutShoppingCartFail(String fail);

    void onCheckCouponCodeSuccess(CheckCouponResponseModel checkCouponResponseModel);

    void onCheckCouponCodeRestError(RestError restError);

    void onCheckCouponCodeFail(String error);

    void onCheckWholesaleDiscountSuccess(List<WholesaleItem> wholesaleItemList);

    void onCheckWholesaleDiscountRestError(RestError restError);

    void onCheckWholesaleDiscountFail(String error);
}
