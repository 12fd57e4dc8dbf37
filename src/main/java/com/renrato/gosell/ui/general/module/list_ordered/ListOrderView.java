package com.renrato.gosell.ui.general.module.list_ordered;

import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order.ProfileProductOrderView;

/**
 * The same order-list callbacks as the profile's product-order tab.
 */
public interface ListOrderView extends ProfileProductOrderView {
}
