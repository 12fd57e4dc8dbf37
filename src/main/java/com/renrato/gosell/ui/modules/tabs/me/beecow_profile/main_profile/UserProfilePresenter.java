/*
 * Presenter contract that starts the store and user-info loads for a user id.
 */
package com.renrato.gosell.ui.modules.tabs.me.beecow_profile.main_profile;

public interface UserProfilePresenter {
    void loadShopProfile(long userId);

    void loadUsesById(long userId);
}
