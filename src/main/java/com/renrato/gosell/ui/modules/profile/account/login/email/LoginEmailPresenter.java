/*
 * Presenter side of the email form: validation calls return a boolean, and loginEmail returns
 * nothing.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

public interface LoginEmailPresenter {

    boolean isValidEmail(String email);

    boolean validatePassword(String password);

    boolean validateInput(CharSequence email, CharSequence password);

    void loginEmail(String email, String password, boolean rememberMe);
}
