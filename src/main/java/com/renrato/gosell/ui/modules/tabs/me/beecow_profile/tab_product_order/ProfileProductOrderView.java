/*
 * View callbacks for an order list: the progress bar shown and hidden, then the loaded orders or a
 * load error.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order;

import com.renrato.gosell.mvp.MvpView;

public interface ProfileProductOrderView extends MvpView {
    void onShowProgressBar();

    void onHideProgressBar();

    void onLoadOrderSuccess(Object orders);

    void onLoadOrderError();
}
