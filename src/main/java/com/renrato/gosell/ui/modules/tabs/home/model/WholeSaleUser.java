package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * Whether the user buys at wholesale prices in the store.
 */
public class WholeSaleUser {
    private boolean wholeSale;

    public boolean isWholeSale() {
        return wholeSale;
    }
}
