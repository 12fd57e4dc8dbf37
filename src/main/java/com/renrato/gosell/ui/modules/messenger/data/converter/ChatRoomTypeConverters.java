/*
 * Lets Room store a chat room's User and Message values in a column as JSON text, converting
 * through Gson in both directions. Each call builds a new Gson instance.
 */
package com.renrato.gosell.ui.modules.messenger.data.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.utils.StringUtils;

/**
 * Room type converters that store a room's users and last message as JSON text.
 */
public class ChatRoomTypeConverters {

    @TypeConverter
    public static User stringToUser(String data) {
        // Null or empty text reads back as a null User, not an empty object.
        return StringUtils.isEmpty(data) ? null : new Gson().fromJson(data, User.class);
    }

    @TypeConverter
    public static String userToString(User user) {
        return new Gson().toJson(user);
    }

    @TypeConverter
    public static Message stringToMessage(String data) {
        // Null or empty text reads back as a null Message.
        return StringUtils.isEmpty(data) ? null : new Gson().fromJson(data, Message.class);
    }

    @TypeConverter
    public static String messageToString(Message message) {
        return new Gson().toJson(message);
    }
}
