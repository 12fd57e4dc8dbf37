/*
 * Adds following and unfollowing a shop to the base interactor, with results reported through a
 * listener that has one success and one error callback.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;

public interface ModulesShopProfileInteractor extends ModulesBaseInteractor {

    void followShop(ModulesShopProfileInteractor.OnFollowListener listener);

    void unFollowShop(OnFollowListener listener);

    interface OnFollowListener {
        void onFollowSuccess();

        void onFollowError();
    }
}
