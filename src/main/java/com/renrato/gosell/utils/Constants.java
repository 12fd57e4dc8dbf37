package com.renrato.gosell.utils;

import com.renrato.gosell.BuildConfig;

public class Constants {

    /**
     * Prefix of a URL to a bundled image; the resource id is appended.
     */
    public static final String APP_URL_RES_PATH = "android.resource://" + BuildConfig.APPLICATION_ID + "/";

    public static class USER {
        /**
         * Gender values in the order of the gender segment control.
         */
        public static final String[] genderTypes = {"MALE", "FEMALE"};
    }
}
