package com.renrato.gosell.ui.modules.firstlaunch;

/**
 * Told when the list of countries with their city codes has been loaded, or could not be.
 */
public interface OnLoadAllCountryCityCodeListener {
    void OnLoadAllCountryCityCodeSuccess();

    void OnLoadAllCountryCityCodeFailed();
}
