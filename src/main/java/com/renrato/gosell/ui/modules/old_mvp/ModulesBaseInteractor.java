package com.renrato.gosell.ui.modules.old_mvp;

public interface ModulesBaseInteractor {

    void loadMainData(OnResponseListener listener, int page);

    interface OnResponseListener {
        void onSuccess(Object data);

        void onError();
    }
}
