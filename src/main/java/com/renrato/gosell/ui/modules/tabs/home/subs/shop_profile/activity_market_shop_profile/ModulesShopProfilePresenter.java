/*
 * Presenter contract that adds follow and unfollow actions for the shown shop.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;

public interface ModulesShopProfilePresenter extends ModulesBasePresenter {
    void followShop();
    void unFollowShop();
}
