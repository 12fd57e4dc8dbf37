package com.renrato.gosell.ui.modules.old_mvp;

import com.renrato.gosell.mvp.MvpView;

public interface ModulesBaseMVPView extends MvpView {

    void onShowLoadingProgress();

    void onHideLoadingProgress();

    void onShowDisconnection();

    void onHideDisconnection();

    void onLoadMainContentResponse(Object data);

    void onLoadMainContentError();
}
