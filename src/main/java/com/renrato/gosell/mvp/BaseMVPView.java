package com.renrato.gosell.mvp;

/**
 * Screen with the shared loading and disconnection states.
 */
public interface BaseMVPView extends MvpView {

    void onShowLoadingProgress();

    void onHideLoadingProgress();

    void onShowDisconnection();

    void onHideDisconnection();
}
