/*
 * Supplies the data and actions for choosing a location. It reads a bundled JSON asset into
 * countries, per-country city lists and translation tables, and it picks fixed subsets of
 * languages and countries in a set order. It also stores the chosen language, country and city in
 * the social cache and sends the country and city to the server. loadLocationData only describes
 * the parse, and parseLocationData subscribes to it and reports the result to a listener.
 * parseLang and parseCountry then read from the CollectLocation that was delivered. updateLocation
 * caches the returned user before it reports success.
 */
package com.renrato.gosell.ui.modules.messenger.chat.location;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.City;
import com.renrato.gosell.ui.modules.messenger.model.CollectLocation;
import com.renrato.gosell.ui.modules.messenger.model.Country;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.LangLocation;
import com.renrato.gosell.ui.modules.messenger.model.LocationTranslator;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class LocationInteractorImp implements LocationInteractor
{
    /**
     * Path inside the app's assets folder.
     */
    public static final String DATA_PATH = "location/translation.json";

    @Override
    public Single<CollectLocation> loadLocationData()
    {
        // Single.create defers all parsing until subscription, and each subscription reads and
        // parses the asset again from scratch.
        return Single.create(new SingleOnSubscribe<CollectLocation>()
        {
            @Override
            public void subscribe(SingleEmitter<CollectLocation> emitter) throws Exception
            {
                CollectLocation data = new CollectLocation();
                Map<String, List<City>> dataLocation = new HashMap<>();
                LocationTranslator translator = new LocationTranslator();
                Map<String, Country> countries = new HashMap<>();
                // When the helper reports the content as empty, an error is emitted and JSON
                // parsing is never attempted.
                String content = StringUtils.loadAssetTextAsString(null, DATA_PATH);
                if(StringUtils.isEmpty(content))
                {
                    emitter.onError(new Exception("can not get data from assets folder"));
                    return;
                }
                try
                {
                    JSONObject jsonData = new JSONObject(content);
                    // getJSONArray and getJSONObject throw when a key is missing, and the catch
                    // below turns that into onError. The optString fields instead fall back to an
                    // empty string.
                    JSONArray jsonCountries = jsonData.getJSONArray("countries");
                    translator.setJsonTranslateLanguage(jsonData.getJSONObject("language"));
                    translator.setJsonTranslatePickCity(jsonData.getJSONObject("pick_city"));
                    translator.setJsonTranslateStart(jsonData.getJSONObject("start"));
                    translator.setJsonTranslateOthers(jsonData.getJSONObject("others"));

                    int size = jsonCountries.length();
                    for(int i = 0; i < size; i++)
                    {
                        JSONObject jsonCountry = jsonCountries.getJSONObject(i);
                        Country country = new Country();
                        country.setCode(jsonCountry.optString("code"));
                        country.setLocalName(jsonCountry.optString("inCountry"));
                        country.setForeignName(jsonCountry.optString("outCountry"));
                        // Countries with a repeated code overwrite earlier ones, both here and in
                        // dataLocation below.
                        countries.put(country.getCode(), country);
                        JSONArray jsonCities = jsonCountry.getJSONArray("cities");
                        List<City> cities = new ArrayList<>();
                        int jsonSize = jsonCities.length();
                        for(int j = 0; j < jsonSize; j++)
                        {
                            JSONObject jsonCity = jsonCities.getJSONObject(j);
                            City city = new City();
                            city.setImage(jsonCity.optString("url_image"));
                            city.setCode(jsonCity.optString("code"));
                            city.setForeignName(jsonCity.optString("outCountry"));
                            city.setLocalName(jsonCity.optString("inCountry"));
                            cities.add(city);
                        }
                        // All three maps in CollectLocation are keyed by the country code read
                        // above.
                        dataLocation.put(country.getCode(), cities);
                    }
                    data.setCountriesData(dataLocation);
                    data.setTranslator(translator);
                    data.setCountries(countries);
                    emitter.onSuccess(data);
                }
                catch(Exception e)
                {
                    emitter.onError(e);
                }
            }
        });
    }

    @Override
    public void cacheLang(String country, String languageIso, String city)
    {
        // Locks on this instance so that concurrent calls on the same interactor cannot interleave
        // their four cache writes.
        synchronized(LocationInteractorImp.this)
        {
            // All three arguments must be non-null, because each is lowercased before it is
            // stored.
            GoSellCacheHelper.getSocialCache().putString("language_iso", languageIso.toLowerCase());
            GoSellCacheHelper.getSocialCache().putString("country", country.toLowerCase());
            GoSellCacheHelper.getSocialCache().putString("city", city.toLowerCase());
            // The stored value is derived from the lowercased ISO code. For example, "MY" becomes
            // "my", which maps to "un".
            GoSellCacheHelper.getSocialCache().putString("language", getNativeCodeLang(languageIso.toLowerCase()));
        }
    }

    @Override
    public void parseLocationData(LocationDataListener listener)
    {
        // Results arrive through the listener rather than a return value. With a null listener,
        // both success and error are dropped silently.
        loadLocationData()
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<CollectLocation>()
                {
                    @Override
                    public void onSuccess(CollectLocation data)
                    {
                        if(listener != null)
                        {
                            listener.onLocationDataLoaded(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        if(listener != null)
                        {
                            listener.onError();
                        }
                    }
                });
    }

    @Override
    public void updateLocation(
            String languageCode,
            String countryCode,
            String cityCode,
            ResponseUpdateLocationListener listener)
    {
        // Only the country and city codes are sent, so languageCode plays no part in the request.
        GoSellApi.getSocialService().updateLocation(countryCode, cityCode)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<GoSellUser>>()
                {
                    @Override
                    public void onSuccess(Response<GoSellUser> response)
                    {
                        // A null listener exits before the cache writes, so the returned user is
                        // not stored in that case either.
                        if(listener == null || response == null)
                        {
                            return;
                        }

                        // A non-successful HTTP status or an empty body is reported as a failure
                        // without touching the cache.
                        if(response.isSuccessful() && response.body() != null)
                        {
                            // The user id is stored under the key "key_uer_id" exactly as spelled,
                            // so any reader must use the same key.
                            GoSellCacheHelper.getSocialCache().putLong("key_uer_id", response.body().getId());
                            GoSellCacheHelper.getSocialCache().putObjectToSharePreferenceSync(response.body());
                            listener.onUpdateLocationSuccess();
                        }
                        else
                        {
                            listener.onUpdateLocationFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Transport or parsing errors are reported the same way as an unsuccessful
                        // response.
                        if(listener != null)
                        {
                            listener.onUpdateLocationFail();
                        }
                    }
                });
    }

    @Override
    public List<LangLocation> parseLang(CollectLocation data)
    {
        // Builds one entry per key of the language table, then returns six entries in a fixed
        // order. A code absent from the table yields a null element, and any exception during the
        // loop makes the whole method return null.
        List<LangLocation> langLocations = new ArrayList<>();
        // Insertion order is kept, but the final list order comes only from the fixed adds below.
        Map<String, LangLocation> itemMap = new LinkedHashMap<>();
        LocationTranslator translator = data.getTranslator();
        JSONObject jsonLang = translator.getJsonTranslateLanguage();

        Iterator keys = jsonLang.keys();
        while(keys.hasNext())
        {
            // Created before the prefix check, so the item is discarded for skipped keys.
            LangLocation item = new LangLocation();
            try
            {
                String key = (String)keys.next();
                // Keys with this prefix are excluded. For example, with keys "ENG" and "L_ENG",
                // only "ENG" becomes an item.
                if(key.startsWith("L_"))
                {
                    continue;
                }

                // A value that is not a string throws ClassCastException here, which sends the
                // method into the catch and makes it return null.
                String value = (String)jsonLang.get(key);
                item.setCode(key);
                item.setName(value);
                itemMap.put(key, item);
            }
            catch(Exception e)
            {
                LogUtils.e(e.getMessage());
                return null;
            }
        }
        // The display order is fixed here and does not depend on the order in the JSON file.
        langLocations.add(itemMap.get("ENG"));
        langLocations.add(itemMap.get("TW"));
        langLocations.add(itemMap.get("CN"));
        langLocations.add(itemMap.get("MM_ZAWGYI"));
        langLocations.add(itemMap.get("MM_UNICODE"));
        langLocations.add(itemMap.get("VN"));
        return langLocations;
    }

    // get your country data
    @Override
    public List<Country> parseCountry(CollectLocation data)
    {
        // Returns exactly four countries in this order. Any code missing from the parsed map
        // produces a null entry rather than a shorter list.
        List<Country> countries = new ArrayList<>();
        countries.add(data.getCountries().get("CN"));
        countries.add(data.getCountries().get("MM"));
        countries.add(data.getCountries().get("TW"));
        countries.add(data.getCountries().get("VN"));
        return countries;
    }

    @Override
    public String getCodeLang(String countryCode)
    {
        // A null argument throws NullPointerException because the switch is on a String. Any code
        // not listed returns null.
        switch(countryCode)
        {
            case "MM":
                // "MM" maps to the Zawgyi entry, which matches one of the keys parseLang selects.
                return "MM_ZAWGYI";
            case "CN":
                return "CN";
            case "TW":
                return "TW";
            case "VN":
                return "VN";
        }
        return null;
    }

    @Override
    public String getNativeCodeLang(String language)
    {
        // Matching ignores case, and any value not listed falls through to "zh". For example,
        // "my-zawgyi" gives "my", "my" gives "un", "zh-tw" gives "tw" and "fr" gives "zh".
        return language.equalsIgnoreCase("my-zawgyi") ? "my" :
                language.equalsIgnoreCase("en") ? "en" :
                        language.equalsIgnoreCase("my") ? "un" :
                                language.equalsIgnoreCase("vi") ? "vi" :
                                        language.equalsIgnoreCase("zh-tw") ? "tw" :
                                                "zh";
    }
}
