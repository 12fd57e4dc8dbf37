/*
 * Supplies the fixed pair of Facebook read permissions requested at login: public profile and
 * email.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import java.util.Arrays;
import java.util.List;

public class FacebookPermision {

    public static List<String> getFacebookPermission() {
        return Arrays.asList("public_profile","email");
    }

}
