/*
 * Adds nothing of its own. The base presenter gets the about interactor, so only that interactor
 * type can be passed in here.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_about;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

public class ShopProfileAboutPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView> implements ModulesBasePresenter {
    public ShopProfileAboutPresenterImp(ShopProfileAboutInteractorImp aInteractor) {
        super(aInteractor);
    }
}
