package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.event;

/**
 * Event : update shopping cart
 */
public class UpdateShoppingCartEvent {
}
