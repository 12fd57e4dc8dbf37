/*
 * Immutable event that carries a single string resource id, marked @StringRes, as its reason. The
 * id is set once in the constructor.
 */
package com.renrato.gosell.ui.modules.live.event;

import androidx.annotation.StringRes;

public class LoginToInteractWithLiveStreamEvent {
    private int reasonResStringId;

    public LoginToInteractWithLiveStreamEvent(@StringRes int reasonResStringId) {
        this.reasonResStringId = reasonResStringId;
    }

    public int getReasonResStringId() {
        return reasonResStringId;
    }
}
