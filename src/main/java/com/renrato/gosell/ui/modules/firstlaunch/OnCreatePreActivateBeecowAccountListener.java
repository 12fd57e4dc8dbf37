package com.renrato.gosell.ui.modules.firstlaunch;

import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;

/**
 * Told when the guest account for the chosen city and language has been created, or could not be.
 */
public interface OnCreatePreActivateBeecowAccountListener {
    void onCreatePreActivateBeecowAccountSuccess(GoSellUser userResponse);

    void onCreatePreActivateBeecowAccountFailed(String errorMessage);
}
