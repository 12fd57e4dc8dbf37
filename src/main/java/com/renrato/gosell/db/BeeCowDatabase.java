/*
 * Room database definition for the chat data. Room builds BeeCowDatabase_Impl from it, with one
 * table per listed entity at schema version 1. Each abstract method hands out the DAO for one of
 * those tables.
 */
package com.renrato.gosell.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.renrato.gosell.ui.modules.messenger.data.dao.ChatMessageDao;
import com.renrato.gosell.ui.modules.messenger.data.dao.ContactListDao;
import com.renrato.gosell.ui.modules.messenger.data.dao.RoomDao;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;
import com.renrato.gosell.ui.modules.messenger.data.entity.ContactListEntity;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;

/**
 * Local chat store: messages, chat rooms and contacts.
 */
@Database(entities = {ChatMessageEntity.class, RoomEntity.class, ContactListEntity.class}, version = 1, exportSchema = false)
public abstract class BeeCowDatabase extends RoomDatabase {

    // Each DAO getter returns the same DAO for the life of a database instance; the DAO is created
    // on the first call.
    public abstract ChatMessageDao chatMessageDao();

    public abstract RoomDao roomDao();

    public abstract ContactListDao mContactListDao();
}
