package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import com.renrato.gosell.mvp.MvpView;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

/**
 * Outcomes the email form shows: success with the updated user, failure, a rejected address, or
 * one already in use.
 */
public interface FillEmailView extends MvpView {

    void updateEmailSuccessfully(GoSellUser userModel);

    void updateEmailFail();

    void invalidEmail();

    void emailAlreadyExist();
}
