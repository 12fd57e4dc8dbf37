/*
 * Adds nothing to the base presenter; it only fixes the interactor to ShopProfileShopInteractorImp
 * and the view type to ModulesBaseMVPView.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_shop;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

public class ShopProfileShopPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView> implements ModulesBasePresenter {

  public ShopProfileShopPresenterImp(ShopProfileShopInteractorImp imp) {
    super(imp);
  }

}
