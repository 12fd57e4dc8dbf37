/*
 * Holds four translation blocks of the location catalogue as JSONObjects: language, city picker,
 * start and other texts. The class has plain getters and setters and parses nothing itself;
 * callers read entries from each object by key.
 */
package com.renrato.gosell.ui.modules.messenger.model;

import org.json.JSONObject;

/**
 * The translation blocks of the location catalogue, each keyed by language code.
 */
public class LocationTranslator {
    /**
     * All four blocks stay null until set, so a reader must check for null before any key lookup.
     */
    private JSONObject jsonTranslateLanguage;
    private JSONObject jsonTranslatePickCity;
    private JSONObject jsonTranslateStart;
    private JSONObject jsonTranslateOthers;

    public JSONObject getJsonTranslateLanguage() {
        return jsonTranslateLanguage;
    }

    public void setJsonTranslateLanguage(JSONObject jsonTranslateLanguage) {
        this.jsonTranslateLanguage = jsonTranslateLanguage;
    }

    public JSONObject getJsonTranslatePickCity() {
        return jsonTranslatePickCity;
    }

    public void setJsonTranslatePickCity(JSONObject jsonTranslatePickCity) {
        this.jsonTranslatePickCity = jsonTranslatePickCity;
    }

    public JSONObject getJsonTranslateStart() {
        return jsonTranslateStart;
    }

    public void setJsonTranslateStart(JSONObject jsonTranslateStart) {
        this.jsonTranslateStart = jsonTranslateStart;
    }

    public JSONObject getJsonTranslateOthers() {
        return jsonTranslateOthers;
    }

    public void setJsonTranslateOthers(JSONObject jsonTranslateOthers) {
        this.jsonTranslateOthers = jsonTranslateOthers;
    }
}
