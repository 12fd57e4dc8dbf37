/*
 * Turns a JSON array string into a list of objects of the given class with Gson, logging any
 * failure and returning an empty list instead.
 */
package com.renrato.gosell.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ParseJsonUtils {
    public static <T> List<T> listEntity(String jsonStr, Class<T> clazz) {
        try {
            // Input that is malformed or not an array throws here and ends in the empty list
            // below; "[{},{}]" yields two elements.
            JsonArray jArray = new JsonParser().parse(jsonStr).getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement jElement : jArray) {
                list.add(new Gson().fromJson(jElement, clazz));
            }

            return list;
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        return new ArrayList<>();
    }
}
