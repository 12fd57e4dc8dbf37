/*
 * What the location screen asks of its presenter; results return through LocationView callbacks.
 */
package com.renrato.gosell.ui.modules.messenger.chat.location;

public interface LocationPresenter {
    void parseLocationData();

    void cacheLang(String country, String languageIso, String city);

    void updateLocation(String languageCode, String countryCode, String cityCode);

    String getNativeCodeLang(String language);
}
