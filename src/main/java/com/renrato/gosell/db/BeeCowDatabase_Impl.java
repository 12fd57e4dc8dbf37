/*
 * Room implementation of the chat database. createOpenHelper defines the SQL schema and the create
 * and open hooks, the invalidation tracker watches the three tables, and each DAO getter lazily
 * builds one DAO bound to this instance. Room calls createOpenHelper and createInvalidationTracker
 * while building the database, and the DAOs then run their queries through the helper it returns.
 */
package com.renrato.gosell.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renrato.gosell.ui.modules.messenger.data.dao.ChatMessageDao;
import com.renrato.gosell.ui.modules.messenger.data.dao.ChatMessageDao_Impl;
import com.renrato.gosell.ui.modules.messenger.data.dao.ContactListDao;
import com.renrato.gosell.ui.modules.messenger.data.dao.ContactListDao_Impl;
import com.renrato.gosell.ui.modules.messenger.data.dao.RoomDao;
import com.renrato.gosell.ui.modules.messenger.data.dao.RoomDao_Impl;

/**
 * Room implementation of BeeCowDatabase, found by Room.databaseBuilder through its name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeeCowDatabase_Impl extends BeeCowDatabase {
  // The DAO caches are volatile so that the unlocked null check in the getters sees a DAO that
  // another thread has fully built.
  private volatile ChatMessageDao _chatMessageDao;

  private volatile RoomDao _roomDao;

  private volatile ContactListDao _contactListDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper runs these hooks when SQLite creates or opens the file; the two strings after
    // the delegate are the identity and legacy hashes that Room compares with the hash stored in
    // the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // A message key can appear only once in the table, and timestamp is indexed for ordering
        // and range queries by time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`key` TEXT NOT NULL, `sender` TEXT, `text` TEXT, `type` TEXT, `timestamp` INTEGER NOT NULL, `photoURL` TEXT, `stickerId` TEXT, `roomId` TEXT, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE  INDEX `index_message_table_timestamp` ON `message_table` (`timestamp`)");
        // Rooms are keyed by roomId and contacts by userId, so each appears at most once in its
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room_table` (`roomId` TEXT NOT NULL, `node` TEXT, `me` TEXT, `friend` TEXT, `lastMessage` TEXT, `hasNewMessage` INTEGER NOT NULL, `chatRoomBelongToShop` INTEGER NOT NULL, `deleteAt` INTEGER NOT NULL, `lastTimeMessageSent` INTEGER NOT NULL, `userId` INTEGER NOT NULL, PRIMARY KEY(`roomId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`userId` INTEGER NOT NULL, `userType` TEXT, `displayName` TEXT, `urlPrefix` TEXT, `imageId` TEXT, `userNode` TEXT, PRIMARY KEY(`userId`))");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `room_table`");
        _db.execSQL("DROP TABLE IF EXISTS `contact_table`");
      }

      // Runs only when the file is first created, right after createAllTables, and passes the
      // event to each callback added on the builder.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback
        // that issues queries already sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Version 1 is the only schema, so there is no migration to check.
      }
    }, "5b1f0c7e2d9a4c3b8e6f1a0d9c8b7a61", "5b1f0c7e2d9a4c3b8e6f1a0d9c8b7a61");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The three tables named here are the ones whose changes reach observers registered with the
    // tracker.
    return new InvalidationTracker(this, "message_table", "room_table", "contact_table");
  }

  @Override
  public void clearAllTables() {
    // Deleting rows blocks, so this throws when it is called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The three deletes share one transaction. If any of them fails, endTransaction runs without
    // setTransactionSuccessful and all of them are rolled back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `room_table`");
      _db.execSQL("DELETE FROM `contact_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // Double-checked lazy creation. The first check skips the lock once the DAO exists, and the
  // second stops two threads from both creating one. roomDao and mContactListDao work the same
  // way.
  @Override
  public ChatMessageDao chatMessageDao() {
    if (_chatMessageDao != null) {
      return _chatMessageDao;
    }
    synchronized (this) {
      if (_chatMessageDao == null) {
        _chatMessageDao = new ChatMessageDao_Impl(this);
      }
      return _chatMessageDao;
    }
  }

  @Override
  public RoomDao roomDao() {
    if (_roomDao != null) {
      return _roomDao;
    }
    synchronized (this) {
      if (_roomDao == null) {
        _roomDao = new RoomDao_Impl(this);
      }
      return _roomDao;
    }
  }

  @Override
  public ContactListDao mContactListDao() {
    if (_contactListDao != null) {
      return _contactListDao;
    }
    synchronized (this) {
      if (_contactListDao == null) {
        _contactListDao = new ContactListDao_Impl(this);
      }
      return _contactListDao;
    }
  }
}
