package com.renrato.gosell.ui.modules.profile.account.login;

/**
 * Implemented by the screen that runs the Facebook login, so its login and create-account tabs
 * can start it.
 */
public interface LoginByFacebookHandler {
    void onRequestLoginByFacebook();
}
