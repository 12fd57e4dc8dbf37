package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.event;

/**
 * Event : reset shopping cart module
 */
public class ResetShopingCardEvent {
}
