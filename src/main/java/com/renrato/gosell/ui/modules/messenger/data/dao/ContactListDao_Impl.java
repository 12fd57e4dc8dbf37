/*
 * Implements ContactListDao on a RoomDatabase. Inserts go through a prepared INSERT OR ABORT
 * adapter. The two deletes reuse shared statements that are acquired and released around each
 * call. Both reads bind their filter to a pooled query and build one ContactListEntity per cursor
 * row. Every write runs in its own transaction, which commits only if the statement finishes
 * without throwing.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrato.gosell.ui.modules.messenger.data.entity.ContactListEntity;

import java.util.ArrayList;
import java.util.List;

public final class ContactListDao_Impl extends ContactListDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor, and bind fills placeholders 1 to 6 in the column order given by
   * createQuery.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * A SharedSQLiteStatement keeps one compiled statement for reuse across calls. Each acquire must
   * be paired with a release, and the finally blocks below make sure of that.
   */
  private final SharedSQLiteStatement clearDbStatement;

  private final SharedSQLiteStatement deleteStatement;

  public ContactListDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ContactListEntity>(db) {
      @Override
      public String createQuery() {
        // With ABORT, an insert that breaks a table constraint throws instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `contact_table`(`userId`,`userType`,`displayName`,`urlPrefix`,`imageId`,`userNode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactListEntity value) {
        // userId is a primitive long and is always bound, while each of the other five text fields
        // becomes SQL NULL when absent.
        stmt.bindLong(1, value.getUserId());
        if (value.getUserType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserType());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDisplayName());
        }
        if (value.getUrlPrefix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrlPrefix());
        }
        if (value.getImageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageId());
        }
        if (value.getUserNode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserNode());
        }
      }
    };
    this.clearDbStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_table";
        return _query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM contact_table WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ContactListEntity contactListEntity) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the transaction back before the exception propagates.
    db.beginTransaction();
    try {
      insertionAdapter.insert(contactListEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void clearDb() {
    // The shared statement is acquired before the transaction starts and released only after it
    // ends, so a failing delete still hands the statement back.
    final SupportSQLiteStatement _stmt = clearDbStatement.acquire();
    db.beginTransaction();
    try {
      // With no WHERE clause, this removes every contact row.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      clearDbStatement.release(_stmt);
    }
  }

  @Override
  public void delete(String id) {
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    db.beginTransaction();
    try {
      // The id is bound as text against userId, and a null id binds SQL NULL, which matches no
      // row, so nothing is deleted.
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  /**
   * Returns every row whose userId equals id, or an empty list when none match; isContactExist
   * relies on the size of this list.
   */
  @Override
  public List<ContactListEntity> countRoomResultById(String id) {
    final String _sql = "SELECT * FROM contact_table WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Reads run without an explicit transaction, and the finally block frees the cursor and the
    // pooled query even when mapping a row throws.
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfUrlPrefix = _cursor.getColumnIndexOrThrow("urlPrefix");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfUserNode = _cursor.getColumnIndexOrThrow("userNode");
      // The list is presized to the cursor's row count, and all six columns are copied into a new
      // entity for each row.
      final List<ContactListEntity> _result = new ArrayList<ContactListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactListEntity _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpUrlPrefix;
        _tmpUrlPrefix = _cursor.getString(_cursorIndexOfUrlPrefix);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpUserNode;
        _tmpUserNode = _cursor.getString(_cursorIndexOfUserNode);
        _item = new ContactListEntity(_tmpUserId,_tmpUserType,_tmpDisplayName,_tmpUrlPrefix,_tmpImageId,_tmpUserNode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as countRoomResultById but with no filter, so it returns the whole
   * table, or an empty list when the table holds no contacts.
   */
  @Override
  public List<ContactListEntity> getAllContact() {
    final String _sql = "SELECT * FROM contact_table";
    // The query has no placeholders, so it is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("userType");
      final int _cursorIndexOfDisplayName = _cursor.getColumnIndexOrThrow("displayName");
      final int _cursorIndexOfUrlPrefix = _cursor.getColumnIndexOrThrow("urlPrefix");
      final int _cursorIndexOfImageId = _cursor.getColumnIndexOrThrow("imageId");
      final int _cursorIndexOfUserNode = _cursor.getColumnIndexOrThrow("userNode");
      final List<ContactListEntity> _result = new ArrayList<ContactListEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContactListEntity _item;
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final String _tmpUserType;
        _tmpUserType = _cursor.getString(_cursorIndexOfUserType);
        final String _tmpDisplayName;
        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        final String _tmpUrlPrefix;
        _tmpUrlPrefix = _cursor.getString(_cursorIndexOfUrlPrefix);
        final String _tmpImageId;
        _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
        final String _tmpUserNode;
        _tmpUserNode = _cursor.getString(_cursorIndexOfUserNode);
        _item = new ContactListEntity(_tmpUserId,_tmpUserType,_tmpDisplayName,_tmpUrlPrefix,_tmpImageId,_tmpUserNode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
