/*
 * Declares the cart actions a view can request, each matching one interactor operation; every
 * method returns void, so results must reach the view some other way. Edit and delete receive the
 * list item itself rather than its ids.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartListItemData;

public interface ShoppingCartListingPresenter {

    void loadMyShoppingCart(long shopId);

    void editCartItem(EditShoppingCartItemModel data, ShoppingCartListItemData item);

    void deleteCartItem(ShoppingCartListItemData item);

    void checkoutShoppingCart(EditShoppingCartItemsModel data);

    void checkCouponCode(CheckCouponVM couponVM);

    void checkWholesaleDiscount(long shopId, GetProductWholeSaleRequestModel data);
}
