/*
 * Data side of the location picker. It loads the location bundle as an RxJava Single or through
 * LocationDataListener, splits it into languages and countries, and maps codes to language codes.
 * It also caches a chosen country, language and city, and submits the chosen codes, answering
 * through ResponseUpdateLocationListener.
 */
package com.renrato.gosell.ui.modules.messenger.chat.location;

import com.renrato.gosell.ui.modules.messenger.model.CollectLocation;
import com.renrato.gosell.ui.modules.messenger.model.Country;
import com.renrato.gosell.ui.modules.messenger.model.LangLocation;

import io.reactivex.Single;

import java.util.List;

public interface LocationInteractor {

    Single<CollectLocation> loadLocationData();

    void cacheLang(String country, String languageIso, String city);

    void parseLocationData(LocationDataListener listener);

    void updateLocation(String languageCode, String countryCode, String cityCode, ResponseUpdateLocationListener listener);

    List<LangLocation> parseLang(CollectLocation data);

    List<Country> parseCountry(CollectLocation data);

    String getCodeLang(String countryCode);

    String getNativeCodeLang(String language);

    interface LocationDataListener {
        void onLocationDataLoaded(CollectLocation data);

        void onError();
    }

    interface ResponseUpdateLocationListener {
        void onUpdateLocationSuccess();

        void onUpdateLocationFail();
    }
}
