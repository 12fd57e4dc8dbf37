package com.renrato.gosell.ui.modules.tabs.home.model;

/**
 * A wholesale tier as the product-wholesale endpoint returns it; the same shape as GSWholeSale.
 */
public class GsProductWholeSale extends GSWholeSale {
}
