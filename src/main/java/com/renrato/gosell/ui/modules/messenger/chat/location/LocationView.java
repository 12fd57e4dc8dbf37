package com.renrato.gosell.ui.modules.messenger.chat.location;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.CollectLocation;

/**
 * Callbacks of the location screen: data loaded or failed, update accepted or failed, and its
 * loading dialog shown or hidden.
 */
public interface LocationView extends MvpView {
    void onLocationLoaded(CollectLocation collectLocation);

    void onError();

    void onUpdateLocationSuccess();

    void onUpdateLocationFail();

    void showLoadingDialogByView();

    void hideLoadingDialogByView();
}
