/*
 * Implements ChatMessageDao over a RoomDatabase. A write binds each ChatMessageEntity field to a
 * prepared INSERT OR REPLACE inside a transaction. A read binds its filters to a pooled query,
 * walks the cursor and builds one entity per row. The Sender goes through
 * ChatMessageTypeConverters as JSON text in both directions, while the other fields map straight
 * to columns.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.ui.modules.messenger.data.converter.ChatMessageTypeConverters;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;

import java.util.ArrayList;
import java.util.List;

public final class ChatMessageDao_Impl implements ChatMessageDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapter;

  public ChatMessageDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<ChatMessageEntity>(db) {
      @Override
      public String createQuery() {
        // REPLACE deletes a row that clashes on a unique key and writes the new one, so storing
        // the same message again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `message_table`(`key`,`sender`,`text`,`type`,`timestamp`,`photoURL`,`stickerId`,`roomId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessageEntity value) {
        // A null field is bound as SQL NULL. Indexes 1 to 8 follow the column list in createQuery,
        // so adding a column means changing both places.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        final String _tmp;
        // Column 2 holds the sender as its Gson JSON text.
        _tmp = ChatMessageTypeConverters.objectToString(value.getSender());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // The timestamp is a primitive long, so it is always bound and is never NULL.
        stmt.bindLong(5, value.getTimestamp());
        if (value.getPhotoURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhotoURL());
        }
        if (value.getStickerId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStickerId());
        }
        if (value.getRoomId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoomId());
        }
      }
    };
  }

  @Override
  public void storeMessage(ChatMessageEntity chatMessageEntity) {
    // The transaction is marked successful only after insert returns, so if the insert throws,
    // endTransaction in the finally block rolls it back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(chatMessageEntity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ChatMessageEntity> getMessageByRoomIdPaging(String roomId, long endAt, long deleteAt) {
    final String _sql = "SELECT * FROM message_table WHERE roomId = ? AND timestamp < ? AND timestamp > ? ORDER BY timestamp DESC LIMIT 30";
    // acquire takes a pooled query with room for three arguments. The finally block releases it
    // back to the pool, so nothing may use it after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null roomId is bound as SQL NULL, and since NULL = NULL is not true in SQL, such a call
    // returns an empty list.
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    // Argument indexes follow the placeholder order in the SQL: roomId, then the upper bound
    // endAt, then the lower bound deleteAt. For example, endAt 1000 and deleteAt 200 return up to
    // 30 rows stamped 201 to 999, newest first.
    _statement.bindLong(_argIndex, endAt);
    _argIndex = 3;
    _statement.bindLong(_argIndex, deleteAt);
    final Cursor _cursor = db.query(_statement);
    try {
      // Each column index is looked up once, before the loop, and getColumnIndexOrThrow throws if
      // the result lacks a named column.
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfPhotoURL = _cursor.getColumnIndexOrThrow("photoURL");
      final int _cursorIndexOfStickerId = _cursor.getColumnIndexOrThrow("stickerId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      // The list is sized to the row count, which the LIMIT caps at 30, and stays empty when no
      // row matches.
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final Sender _tmpSender;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSender);
        // The JSON sender text becomes a Sender again, and an empty value gives null.
        _tmpSender = ChatMessageTypeConverters.stringToObject(_tmp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpPhotoURL;
        _tmpPhotoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        final String _tmpStickerId;
        _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item = new ChatMessageEntity(_tmpKey,_tmpSender,_tmpText,_tmpType,_tmpTimestamp,_tmpPhotoURL,_tmpRoomId,_tmpStickerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatMessageEntity> getMessageByRoomIdFristTime(String roomId, long deleteAt) {
    // Uses the same mapping as getMessageByRoomIdPaging but has no upper bound, so it returns the
    // newest 30 messages after deleteAt. Their oldest timestamp can serve as endAt for the first
    // paging call.
    final String _sql = "SELECT * FROM message_table WHERE roomId = ? AND timestamp > ? ORDER BY timestamp DESC LIMIT 30";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    _argIndex = 2;
    // deleteAt is the only lower bound, so a deleteAt of 0 lets in every message with a positive
    // timestamp.
    _statement.bindLong(_argIndex, deleteAt);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
      final int _cursorIndexOfSender = _cursor.getColumnIndexOrThrow("sender");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfPhotoURL = _cursor.getColumnIndexOrThrow("photoURL");
      final int _cursorIndexOfStickerId = _cursor.getColumnIndexOrThrow("stickerId");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChatMessageEntity _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final Sender _tmpSender;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfSender);
        _tmpSender = ChatMessageTypeConverters.stringToObject(_tmp);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpPhotoURL;
        _tmpPhotoURL = _cursor.getString(_cursorIndexOfPhotoURL);
        final String _tmpStickerId;
        _tmpStickerId = _cursor.getString(_cursorIndexOfStickerId);
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        _item = new ChatMessageEntity(_tmpKey,_tmpSender,_tmpText,_tmpType,_tmpTimestamp,_tmpPhotoURL,_tmpRoomId,_tmpStickerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
