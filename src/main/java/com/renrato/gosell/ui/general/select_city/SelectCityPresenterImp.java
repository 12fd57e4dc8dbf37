/*
 * Presenter that connects a SelectCityInteractor to the MVP view. It turns the interactor's
 * listener callbacks into view updates and skips those updates once the view is detached. loadCity
 * drives the loading and disconnection indicators, while searchCity only updates the content.
 */
package com.renrato.gosell.ui.general.select_city;

import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseInteractor;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenter;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBasePresenterImp;

public class SelectCityPresenterImp extends ModulesBasePresenterImp<ModulesBaseMVPView> implements ModulesBasePresenter {

    public SelectCityPresenterImp(SelectCityInteractor interactor) {
        super(interactor);
    }

    public void loadCity(String type) {
        // Shows the spinner and clears any earlier disconnection notice before the request starts;
        // both callbacks below hide the spinner again.
        getMvpView().onShowLoadingProgress();
        getMvpView().onHideDisconnection();
        ((SelectCityInteractor) mInteractor).loadCity(new ModulesBaseInteractor.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                if (!isViewAttached()) return;
                getMvpView().onLoadMainContentResponse(object);
                getMvpView().onHideLoadingProgress();
                getMvpView().onHideDisconnection();
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getMvpView().onLoadMainContentError();
                getMvpView().onHideLoadingProgress();
                // A failed load shows the disconnection notice, while a failed search only reports
                // a content error.
                getMvpView().onShowDisconnection();
            }
        }, type);
    }

    /**
     * Shows no progress or disconnection state, because the interactor filters its cached list
     * instead of calling the network.
     */
    public void searchCity(String param, String query) {
        ((SelectCityInteractor) mInteractor).searchCity(new ModulesBaseInteractor.OnResponseListener() {
            @Override
            public void onSuccess(Object object) {
                // Callbacks can arrive after the view has gone, so each one checks attachment
                // first.
                if (!isViewAttached()) return;
                getMvpView().onLoadMainContentResponse(object);
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getMvpView().onLoadMainContentError();
            }
        }, param, query);
    }
}
