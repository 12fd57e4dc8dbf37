/*
 * Mutable event whose one public flag says whether login succeeded.
 */
package com.renrato.gosell.ui.general.event;

public class LoginDialogFragmentEvent {

    public boolean isLoginSuccess;
}
