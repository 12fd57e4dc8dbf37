/*
 * Holds server config values read by Gson and answers three questions with them. Is the installed
 * app version below the warning version? Is it below the forced version? Are the cached categories
 * older than the server's last change? The two version checks read the app's versionName from the
 * package manager through GoSellApplication. The category check reads a saved timestamp from
 * GoSellCacheHelper's market cache.
 */
package com.renrato.gosell.ui.general.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.utils.LogUtils;

public class ConfigModel {

    @SerializedName("goSellAndWarning")
    @Expose
    private String goSellAndWarning;

    @SerializedName("goSellAndForce")
    @Expose
    private String goSellAndForce;

    @SerializedName("lastModifiedCategories")
    @Expose
    private String lastModifiedCategories;

    public String getGoSellAndWarning() {
        return goSellAndWarning;
    }

    public void setGoSellAndWarning(String goSellAndWarning) {
        this.goSellAndWarning = goSellAndWarning;
    }

    public String getGoSellAndForce() {
        return goSellAndForce;
    }

    public void setGoSellAndForce(String goSellAndForce) {
        this.goSellAndForce = goSellAndForce;
    }

    public String getLastModifiedCategories() {
        return lastModifiedCategories;
    }

    public void setLastModifiedCategories(String lastModifiedCategories) {
        this.lastModifiedCategories = lastModifiedCategories;
    }

    /**
     * Compares the installed version with goSellAndWarning part by part as integers, padding the
     * shorter one with zeros. Installed "1.2" against "1.10" gives 2 < 10, so the result is true.
     * "1.2" against "1.2.0" ties in every part and gives false. Any parse failure is logged and
     * also gives false.
     */
    public boolean isWarning() {
        try {
            if (goSellAndWarning != null) {
                String strCurrVersion = getAppVersion();
                String strOldVersion = goSellAndWarning;

                String[] curver = strCurrVersion.split("\\.");
                String[] forver = strOldVersion.split("\\.");
                // j is the longer of the two lengths, so no part of either version is skipped.
                for (int i = 0, j = Math.max(curver.length, forver.length); i < j; i++) {
                    int t = i < curver.length ? Integer.parseInt(curver[i]) : 0;
                    int s = i < forver.length ? Integer.parseInt(forver[i]) : 0;
                    if (t < s) {
                        return true;
                    } else if (t > s) {
                        return false;
                    }
                }
            }

        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
        return false;
    }

    /**
     * Uses the same part-by-part comparison as isWarning, but against goSellAndForce. It is true
     * only when the installed version is strictly lower.
     */
    public boolean isForce() {
        try {
            if (goSellAndForce != null) {
                String strCurrVersion = getAppVersion();
                String strForceVersion = goSellAndForce;

                String[] curver = strCurrVersion.split("\\.");
                String[] forver = strForceVersion.split("\\.");
                for (int i = 0, j = Math.max(curver.length, forver.length); i < j; i++) {
                    int t = i < curver.length ? Integer.parseInt(curver[i]) : 0;
                    int s = i < forver.length ? Integer.parseInt(forver[i]) : 0;
                    if (t < s) {
                        return true;
                    } else if (t > s) {
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
        return false;
    }

    /**
     * Returns "" when the package lookup fails. Splitting "" yields one empty part, and parsing it
     * throws in the callers, so both version checks then return false.
     */
    private String getAppVersion() {
        String version = "";
        try {
            PackageInfo pinfo = GoSellApplication.getInstance().getPackageManager().
                    getPackageInfo(GoSellApplication.getInstance().getPackageName(), 0);
            version = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * True only when lastModifiedCategories, parsed as a long, is greater than the timestamp saved
     * under "CategoryDateSaved". For example, saved 1000 against server "1500" gives true. A null
     * value counts as 0, and a non-numeric value returns false.
     */
    public boolean isUpdateCategory() {
        long categoryDateSaved = GoSellCacheHelper.getMarketCache().getLong("CategoryDateSaved");
        long categoryDateLastModified = 0;
        try {
            categoryDateLastModified = lastModifiedCategories != null ? Long.parseLong(lastModifiedCategories) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
        return categoryDateSaved < categoryDateLastModified;
    }
}
