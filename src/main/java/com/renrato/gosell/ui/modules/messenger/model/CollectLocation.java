/*
 * Holds the location catalogue in three parts with plain accessors and no logic. It keeps the city
 * lists and the countries, both keyed by country code, and the translation blocks.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import java.util.List;
import java.util.Map;

/**
 * The location catalogue: countries and their cities by country code, and the translations.
 */
public class CollectLocation {
    /**
     * Each country code maps to its list of cities.
     */
    private Map<String, List<City>> countriesData;
    /**
     * Looks up a country by its code.
     */
    private Map<String, Country> countries;
    /**
     * Translation texts used with the catalogue; null until set.
     */
    private LocationTranslator translator;

    public Map<String, List<City>> getCountriesData() {
        return countriesData;
    }

    public void setCountriesData(Map<String, List<City>> countriesData) {
        this.countriesData = countriesData;
    }

    public Map<String, Country> getCountries() {
        return countries;
    }

    public void setCountries(Map<String, Country> countries) {
        this.countries = countries;
    }

    public LocationTranslator getTranslator() {
        return translator;
    }

    public void setTranslator(LocationTranslator translator) {
        this.translator = translator;
    }
}
