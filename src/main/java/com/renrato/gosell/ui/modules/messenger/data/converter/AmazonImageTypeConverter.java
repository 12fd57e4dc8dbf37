/*
 * Room type converters that store an AmazonImageModel, or a list of strings, as JSON text in one
 * column and rebuild them on read, each call building its own Gson instance.
 */
package com.renrato.gosell.ui.modules.messenger.data.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AmazonImageTypeConverter {

    @TypeConverter
    public static AmazonImageModel stringToObject(String data) {
        // Text that StringUtils.isEmpty reports as empty reads back as null and is never handed to
        // Gson.
        if (StringUtils.isEmpty(data)) {
            return null;
        } else {
            return new Gson()
                    .fromJson(
                            data,
                            AmazonImageModel.class);
        }
    }

    @TypeConverter
    public static String objectToString(AmazonImageModel someObject) {
        return new Gson().toJson(someObject);
    }

    @TypeConverter
    public static List<String> stringToStringList(String data) {
        if (StringUtils.isEmpty(data)) {
            // The empty case returns an immutable list, and Arrays.asList below gives a fixed-size
            // one, so callers can add to neither.
            return Collections.emptyList();
        }
        return Arrays.asList(new Gson().fromJson(data, String[].class));
    }

    @TypeConverter
    public static String stringListToString(List<String> list) {
        return new Gson().toJson(list);
    }
}
