package com.renrato.gosell.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.ISO3166Model;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Resolves ISO country and city codes to display names from the bundled location/translation.json,
 * choosing the local-language or foreign-language name by the cached app language.
 */
public class CountryCityHelper {
    private final String DATA_PATH = "location/translation.json";
    private String lang;
    private String countryCode;
    private String cityCode;
    private String countryAndCityCode;
    private ISO3166Model mItem;
    private List<ISO3166Model> lstCountries;

    public CountryCityHelper() {
        try {
            // A failure here leaves lstCountries null, so every lookup then finds nothing and the
            // name getters fall back to the raw code or an empty string.
            JSONArray array = new JSONObject(StringUtils.loadAssetTextAsString(null, DATA_PATH)).getJSONArray("countries");
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<ISO3166Model> type so Gson
            // builds model objects and not plain maps.
            Type listType = new TypeToken<List<ISO3166Model>>() {
            }.getType();
            lstCountries = gson.fromJson(array.toString(), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a combined code of the form "VN-SG": the part before the first dash is the country and
     * the part after it is the city. A null argument leaves the previous state untouched.
     */
    public void init(String countryAndCityCode) {
        if (countryAndCityCode != null) {
            this.countryAndCityCode = countryAndCityCode;
            String[] arrs = countryAndCityCode.split("-");
            if (arrs != null & arrs.length > 1)
                cityCode = arrs[1];
            else
                cityCode = null;
            // split always returns at least one element, so arrs[0] exists even when there is no
            // dash.
            parseJson(arrs[0]);
            // The language is re-read on every init, so a language change in the cache shows up on
            // the next lookup.
            loadLang();
        }
    }

    public void init(String countryCode, String cityCode) {
        if (countryCode != null) {
            // Keeps the same "country-city" form as the one-argument init, because getCityName
            // matches cities against this combined string.
            this.countryAndCityCode = countryCode + "-" + cityCode;
            this.cityCode = cityCode;
            parseJson(countryCode);
            loadLang();
        }
    }

    private void parseJson(String countryCode) {
        // Stored lower-cased; the name getters compare it case-insensitively.
        this.countryCode = countryCode.toLowerCase();
        // A code that matches no country leaves no earlier match behind.
        mItem = null;
        try {
            if (lstCountries != null) {
                for (ISO3166Model item : lstCountries) {
                    if (item.getCode().equalsIgnoreCase(countryCode)) {
                        mItem = item;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the local name only for the listed country and language pairs, the foreign name
     * otherwise, and the raw combined code when no country matched.
     */
    public String getCountryName() {
        if (mItem != null) {
            if ("VN".equalsIgnoreCase(countryCode) && "vi".equalsIgnoreCase(lang))
                return mItem.getInCountry();
            else if ("MM".equalsIgnoreCase(countryCode) && ("my".equalsIgnoreCase(lang) || "un".equalsIgnoreCase(lang)))
                return mItem.getInCountry();
            else if ("TW".equalsIgnoreCase(countryCode) && "tw".equalsIgnoreCase(lang))
                return mItem.getInCountry();
            else if ("CN".equalsIgnoreCase(countryCode) && "zh".equalsIgnoreCase(lang))
                return mItem.getInCountry();
            else
                return mItem.getOutCountry();
        }
        return countryAndCityCode;
    }

    public String getCityName() {
        if (mItem != null && mItem.getCities() != null) {
            for (int i = 0; i < mItem.getCities().size(); i++) {
                // City entries carry the full "country-city" code, so the match is against
                // countryAndCityCode and not cityCode alone.
                if (mItem.getCities().get(i).getCode().equalsIgnoreCase(countryAndCityCode)) {
                    if ("VN".equalsIgnoreCase(countryCode) && "vi".equalsIgnoreCase(lang))
                        return mItem.getCities().get(i).getInCountry();
                    else if ("MM".equalsIgnoreCase(countryCode) && ("my".equalsIgnoreCase(lang) || "un".equalsIgnoreCase(lang)))
                        return mItem.getCities().get(i).getInCountry();
                    else if ("TW".equalsIgnoreCase(countryCode) && "tw".equalsIgnoreCase(lang))
                        return mItem.getCities().get(i).getInCountry();
                    else if ("CN".equalsIgnoreCase(countryCode) && "zh".equalsIgnoreCase(lang))
                        return mItem.getCities().get(i).getInCountry();
                    else
                        return mItem.getCities().get(i).getOutCountry();
                }
            }
        }
        // An empty string means no city matched; the static helpers below test for it.
        return "";
    }

    private void loadLang() {
        lang = GoSellCacheHelper.getSocialCache().getString("language");
    }

    public String getCountryCode() {
        return countryCode;
    }
    
    public String getCityCode() {
        return cityCode;
    }

    private static CountryCityHelper instance;

    /**
     * Lazily created shared instance. Every static helper re-inits it, so results reflect only the
     * most recent init call.
     */
    public static CountryCityHelper getInstance() {
        if (instance == null) {
            instance = new CountryCityHelper();
        }
        return instance;

    }

    public static String locationCode2CityStringEmpty(String locationCode) {
        CountryCityHelper.getInstance().init(locationCode);
        // A city named "Others" is treated the same as no city.
        if (StringUtils.isEmpty(CountryCityHelper.getInstance().getCityName()) || "Others".equalsIgnoreCase(CountryCityHelper.getInstance().getCityName())) {
            return "";
        } else {
            return CountryCityHelper.getInstance().getCityName();
        }
    }

    public static String locationCode2CityString(String locationCode) {
        CountryCityHelper.getInstance().init(locationCode);
        if (StringUtils.isEmpty(CountryCityHelper.getInstance().getCityName()) || "Others".equalsIgnoreCase(CountryCityHelper.getInstance().getCityName())) {
            return CountryCityHelper.getInstance().getCountryName();
        } else {
            return CountryCityHelper.getInstance().getCityName();
        }
    }

    public static String locationCode2CountryString(String locationCode) {
        CountryCityHelper.getInstance().init(locationCode);
        return CountryCityHelper.getInstance().getCountryName();
    }

    public static String locationCode2CityAndCountryString(String locationCode) {
        CountryCityHelper.getInstance().init(locationCode);
        // With no city part in the code, only the country name is returned. Otherwise the result
        // is "City, Country", e.g. a code with both parts gives a city name, a comma and the
        // country name.
        if (StringUtils.isEmpty(CountryCityHelper.getInstance().getCityCode())) {
            return CountryCityHelper.getInstance().getCountryName();
        } else {
            String countryName = CountryCityHelper.getInstance().getCountryName();
            String cityName = CountryCityHelper.getInstance().getCityName();
            if(StringUtils.isEmpty(cityName)){
                return countryName;
            }
            return cityName + ", " + countryName;
        }
    }
}
