/*
 * Declares the cart's network operations and the callback interfaces each one reports through:
 * load, edit, delete, checkout, coupon check and wholesale discount check. Every callback has a
 * success method that takes the parsed body and an error method that takes a message. The edit,
 * checkout, coupon and wholesale listeners add a third method that receives a RestError, so
 * callers must handle both error shapes for those.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;

import java.util.List;

public interface ShoppingCartListingInteractor {

    interface OnLoadMyShoppingCartListener{
        void onSuccess(MyShoppingCartModel data);

        /**
         * In the implementation shown, the message is either an HTTP status code or an exception's
         * text.
         */
        void onError(String message);
    }

    interface OnEditShoppingCartItemListener{
        void onSuccess(MyShoppingCartModel data);

        void onError(String message);

        void onRestError(RestError e);
    }

    interface OnDeleteShoppingCartItemListener{
        void onSuccess(MyShoppingCartModel data);

        void onError(String message);
    }

    interface OnCheckoutShoppingCartListener{
        void onSuccess(CheckoutResponseModel data);

        void onError(String message);

        void onRestError(RestError e);
    }

    interface OnCheckCouponCodeListener{
        void onSuccess(CheckCouponResponseModel data);

        void onError(String message);

        void onRestError(RestError e);
    }

    /**
     * Its methods carry a distinct prefix, so they cannot clash with onSuccess or onError when the
     * same object also implements another listener here.
     */
    interface OnCheckWholesaleDiscountListener{
        void onCheckWholeSaleSuccess(List<WholesaleItem> list);

        void onCheckWholeSaleError(String message);

        void onCheckWholeSaleRestError(RestError e);
    }

    void loadMyShoppingCart(long shopId, final OnLoadMyShoppingCartListener listener, OnCheckWholesaleDiscountListener wholesaleListener);

    void editCartItem(EditShoppingCartItemModel data, final OnEditShoppingCartItemListener listener);

    /**
     * A modelId of zero or less makes the implementation delete by shop id alone.
     */
    void deleteCartItem(long shopId, long modelId, final OnDeleteShoppingCartItemListener listener);

    void checkoutShoppingCart(EditShoppingCartItemsModel data, final OnCheckoutShoppingCartListener listener);

    void checkCouponCode(CheckCouponVM couponVM, final OnCheckCouponCodeListener listener);

    void checkWholesaleDiscount(long shopId, GetProductWholeSaleRequestModel model, final OnCheckWholesaleDiscountListener listener);
}
