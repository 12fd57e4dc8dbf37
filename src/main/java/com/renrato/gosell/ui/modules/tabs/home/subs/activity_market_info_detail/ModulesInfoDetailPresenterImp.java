/*
 * Connects the info-detail interactor to the shared presenter base. It adds nothing beyond passing
 * that interactor to the base constructor.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.activity_market_info_detail;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

public class ModulesInfoDetailPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView> implements ModulesBasePresenter {

    public ModulesInfoDetailPresenterImp(ModulesInfoDetailInteractorImp interactor) {
        super(interactor);
    }

}
