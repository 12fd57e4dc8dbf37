package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * One wholesale price tier: from minQuantity pieces, wholesaleValue is taken off the price, as a
 * percent when type is PERCENTAGE or as an amount when type is FIXED_AMOUNT.
 */
public class GSWholeSale {
    private String type;
    private Double wholesaleValue;
    private int minQuantity;

    public String getType() {
        return type;
    }

    public Double getWholesaleValue() {
        return wholesaleValue;
    }

    public int getMinQuantity() {
        return minQuantity;
    }
}
