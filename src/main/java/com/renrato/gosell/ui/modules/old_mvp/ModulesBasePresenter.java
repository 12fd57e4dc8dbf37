package com.renrato.gosell.ui.modules.old_mvp;

public interface ModulesBasePresenter {

    void loadMainData();

    void loadMainData(int page);
}
