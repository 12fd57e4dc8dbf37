/*
 * Cart operations: adding a variation with a quantity and fetching a shop's cart each emit a
 * `ShoppingAddToCartModel` stream, beside a synchronous item count and a reset.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button;

import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingAddToCartModel;

import io.reactivex.Observable;

public interface ShoppingCartInteractor {

    Observable<ShoppingAddToCartModel> addToCart(long itemId, long variationModelId, int quatity);

    Observable<ShoppingAddToCartModel> getShoppingCartInfo(long shopId);

    int getCurrentNumberOfProductOnShoppingCart();

    void resetShoppingCard();
}
