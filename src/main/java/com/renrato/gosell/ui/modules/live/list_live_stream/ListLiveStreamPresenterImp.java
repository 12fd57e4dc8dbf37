/*
 * The presenter adds no behaviour of its own: loadMainData and attachView come from its base
 * class, which receives the interactor passed here.
 */
package com.renrato.gosell.ui.modules.live.list_live_stream;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

public class ListLiveStreamPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView> implements  ModulesBasePresenter{

    public ListLiveStreamPresenterImp(ListLiveStreamInteractorImp mInteractor) {
        super(mInteractor);
    }
}
