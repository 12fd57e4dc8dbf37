/*
 * View callbacks for the outcome of a follow or unfollow request on a shop.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;

public interface ModulesShopProfileView extends ModulesBaseMVPView {
    void onFollowSuccess();
    void onFollowFail();
}
