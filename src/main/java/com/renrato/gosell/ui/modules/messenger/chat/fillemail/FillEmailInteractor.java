/*
 * Data side of the email form: a synchronous validity check, and an update whose outcome arrives
 * through UpdateEmailListener as success with the user, failure, or address taken.
 */
package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

public interface FillEmailInteractor {

    boolean verifyEmailImp(String email);

    void updateEmailImp(String email, UpdateEmailListener listener);

    interface UpdateEmailListener {
        void updateEmailSuccessfuly(GoSellUser userModel);

        void updateEmailFail();

        void emailAlreadyExist();
    }
}
