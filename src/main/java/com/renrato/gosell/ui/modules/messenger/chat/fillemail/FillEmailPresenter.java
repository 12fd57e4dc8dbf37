package com.renrato.gosell.ui.modules.messenger.chat.fillemail;

/**
 * Presenter of the email form: check an address, then request its update.
 */
public interface FillEmailPresenter {

    boolean verifyEmail(String email);

    void updateEmail(String email);
}
