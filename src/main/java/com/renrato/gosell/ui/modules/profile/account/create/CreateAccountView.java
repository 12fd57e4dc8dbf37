/*
 * Outcomes of a registration request as received by the create-account forms: the new user, an
 * email or phone already in use, or a network failure.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface CreateAccountView extends MvpView {
    void onRegisterSuccess(GoSellUser goSellUser);

    void onErrorEmailExists(RestError restError);

    void onErrorPhoneExists(RestError restError);

    void onNetworkError();
}
