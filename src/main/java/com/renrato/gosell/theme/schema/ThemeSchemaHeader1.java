/*
 * Parses a JSON array string into ThemeSchemaHeader1 instances with Gson, returning null for null
 * or empty input or when parsing throws.
 */
package com.renrato.gosell.theme.schema;

import com.google.gson.Gson;
import com.renrato.gosell.theme.ThemeSchema;
import com.renrato.gosell.utils.LogUtils;

public class ThemeSchemaHeader1 extends ThemeSchema {

    @Override
    public ThemeSchema[] parseData(String jsonData) {
        try {
            if (jsonData != null && !jsonData.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(jsonData, ThemeSchemaHeader1[].class);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return null;
    }
}
