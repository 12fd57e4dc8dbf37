package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * The wholesale tier applied to one cart line (item and variation), with the amount it takes off.
 */
public class WholesaleItem extends GSWholeSale {
    private long itemId;
    private long variationId;
    private double discountAmount;

    public long getItemId() {
        return itemId;
    }

    public long getVariationId() {
        return variationId;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }
}
