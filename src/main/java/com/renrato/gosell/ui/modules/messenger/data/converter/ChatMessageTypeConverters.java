/*
 * Room type converters that turn a Sender, or a list of strings, into JSON text for one column and
 * back, each call building its own Gson; ChatMessageDao_Impl uses the Sender pair when it writes
 * and reads message rows.
 */
package com.renrato.gosell.ui.modules.messenger.data.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.utils.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatMessageTypeConverters {

    @TypeConverter
    public static Sender stringToObject(String data) {
        // An empty stored sender value reads back as a null Sender.
        if (StringUtils.isEmpty(data)) {
            return null;
        } else {
            return new Gson()
                    .fromJson(
                            data,
                            Sender.class);
        }
    }

    @TypeConverter
    public static String objectToString(Sender someObject) {
        return new Gson().toJson(someObject);
    }

    @TypeConverter
    public static List<String> stringToStringList(String data) {
        if (StringUtils.isEmpty(data)) {
            return Collections.emptyList();
        }
        // The stored text must be a JSON array of strings, and the returned list is fixed-size.
        return Arrays.asList(new Gson().fromJson(data, String[].class));
    }

    @TypeConverter
    public static String stringListToString(List<String> list) {
        return new Gson().toJson(list);
    }
}
