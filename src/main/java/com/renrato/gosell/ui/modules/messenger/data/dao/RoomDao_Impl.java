/*
 * Stores chat rooms in the SQLite table room_table through the Room library and reads them back,
 * either as one-shot lists or as an RxJava Flowable that re-emits when the table changes. The
 * constructor builds an insert adapter and an update adapter on the shared RoomDatabase, and
 * storeRoom and updateRoom run them inside a transaction. On write, ChatRoomTypeConverters turns
 * the User and Message fields into strings, and on read it parses them back; numeric fields are
 * bound directly. Each read binds its argument to a pooled RoomSQLiteQuery, walks a Cursor into
 * entities, then closes the cursor and releases the statement.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.ui.modules.messenger.data.converter.ChatRoomTypeConverters;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared without type arguments, so unchecked calls on them would
 * otherwise raise warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
  // Every transaction, adapter statement and query in this class goes through this database.
  private final RoomDatabase __db;
  // Its statement uses INSERT OR REPLACE: when a new row clashes with an existing one on a unique
  // or primary-key constraint, SQLite deletes the old row before inserting, so storing a known
  // room overwrites it rather than failing.
  private final EntityInsertionAdapter __insertionAdapterOfRoomEntity;
  // Finds the row to update by roomId, which is the WHERE placeholder in its statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRoomEntity;

  // Both adapters take the same database, so their statements run on its connection and join the
  // transactions that storeRoom and updateRoom open.
  public RoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomEntity = new EntityInsertionAdapter<RoomEntity>(__db) {
      public String createQuery() {
        // The column list fixes placeholder positions 1 to 10, and bind below must fill them in
        // exactly this order.
        return "INSERT OR REPLACE INTO `room_table`(`roomId`,`node`,`me`,`friend`,`lastMessage`,`hasNewMessage`,`chatRoomBelongToShop`,`deleteAt`,`lastTimeMessageSent`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // String columns that may be null get bindNull instead of bindString; the converted User and
      // Message strings are checked the same way because the converter's result may be null.
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getNode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNode());
        }
        final String _tmp;
        // The User is serialized to one string so it fits a single TEXT column, and stringToUser
        // reverses this on read.
        _tmp = ChatRoomTypeConverters.userToString(value.getMe());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ChatRoomTypeConverters.userToString(value.getFriend());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ChatRoomTypeConverters.messageToString(value.getLastMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // Columns 6 to 10 come from numeric getters and are bound with bindLong with no null
        // branch, so this adapter never writes NULL into them.
        stmt.bindLong(6, value.getHasNewMessage());
        stmt.bindLong(7, value.getChatRoomBelongToShop());
        stmt.bindLong(8, value.getDeleteAt());
        stmt.bindLong(9, value.getLastTimeMessageSent());
        stmt.bindLong(10, value.getUserId());
      }
    };
    this.__updateAdapterOfRoomEntity = new EntityDeletionOrUpdateAdapter<RoomEntity>(__db) {
      public String createQuery() {
        // Eleven placeholders: the first ten set every column in the same order as the insert, and
        // the eleventh is the roomId in the WHERE clause.
        return "UPDATE OR REPLACE `room_table` SET `roomId` = ?,`node` = ?,`me` = ?,`friend` = ?,`lastMessage` = ?,`hasNewMessage` = ?,`chatRoomBelongToShop` = ?,`deleteAt` = ?,`lastTimeMessageSent` = ?,`userId` = ? WHERE `roomId` = ?";
      }

      // Binds the same ten values as the insert adapter, plus the key for the WHERE clause.
      public void bind(SupportSQLiteStatement stmt, RoomEntity value) {
        if (value.getRoomId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRoomId());
        }
        if (value.getNode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNode());
        }
        final String _tmp;
        _tmp = ChatRoomTypeConverters.userToString(value.getMe());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ChatRoomTypeConverters.userToString(value.getFriend());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = ChatRoomTypeConverters.messageToString(value.getLastMessage());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        stmt.bindLong(6, value.getHasNewMessage());
        stmt.bindLong(7, value.getChatRoomBelongToShop());
        stmt.bindLong(8, value.getDeleteAt());
        stmt.bindLong(9, value.getLastTimeMessageSent());
        stmt.bindLong(10, value.getUserId());
        // The WHERE key is the entity's own roomId, the same value written to column 1, so the key
        // stays unchanged. A null roomId binds NULL, and since roomId = NULL is never true in SQL,
        // no row is updated.
        if (value.getRoomId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoomId());
        }
      }
    };
  }

  @Override
  public void storeRoom(RoomEntity room) {
    // setTransactionSuccessful must run before endTransaction for the insert to commit. If insert
    // throws, finally ends the transaction without it and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRoomEntity.insert(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRoom(RoomEntity room) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this entity; if no row has its roomId, nothing changes and no
      // error is raised.
      __updateAdapterOfRoomEntity.handle(room);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<String>> getRoomHasUnreadMessage(String node) {
    // A room counts as unread only if hasNewMessage is exactly 1 and its last message is newer
    // than deleteAt. For example, with deleteAt 500, a lastTimeMessageSent of 400 is excluded
    // (cleared after its last message) and 600 is included.
    final String _sql = "SELECT roomId FROM room_table WHERE node = ? AND hasNewMessage = 1 AND lastTimeMessageSent > deleteAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null node binds NULL, and node = NULL matches no row, so the query returns an empty list
    // rather than failing.
    if (node == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node);
    }

    // RxRoom watches room_table and calls call() again after each change to it, emitting a fresh
    // list every time; the first list is emitted on subscription.
    return RxRoom.createFlowable(__db, new String[]{"room_table"}, new Callable<List<String>>() {
      // The statement is reused on every re-run of call(), so it cannot be released after one
      // query; it goes back to the pool only when this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        // Each run queries the database again with the same bound node, so later emissions reflect
        // the current table contents.
        final Cursor _cursor = __db.query(_statement);
        try {
          // The cursor's row count sizes the list ahead of time, so adding the rows never grows
          // it.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Index 0 is roomId, the only column selected.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<String> getRoomHasUnreadMessageSyn(String node) {
    final String _sql = "SELECT roomId FROM room_table WHERE node = ? AND hasNewMessage = 1 AND lastTimeMessageSent > deleteAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (node == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node);
    }

    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, because a released statement goes back to the
      // pool and may be reused by another query.
      _statement.release();
    }
  }

  @Override
  public List<RoomEntity> getRoomByNode(String node) {
    // Returns every room under the given node except those whose deleteAt is not older than their
    // last message; a null node returns an empty list.
    final String _sql = "SELECT * FROM room_table WHERE node = ? AND lastTimeMessageSent > deleteAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (node == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, node);
    }

    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name because SELECT * makes no promise about order; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfNode = _cursor.getColumnIndexOrThrow("node");
      final int _cursorIndexOfMe = _cursor.getColumnIndexOrThrow("me");
      final int _cursorIndexOfFriend = _cursor.getColumnIndexOrThrow("friend");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfHasNewMessage = _cursor.getColumnIndexOrThrow("hasNewMessage");
      final int _cursorIndexOfChatRoomBelongToShop = _cursor.getColumnIndexOrThrow("chatRoomBelongToShop");
      final int _cursorIndexOfDeleteAt = _cursor.getColumnIndexOrThrow("deleteAt");
      final int _cursorIndexOfLastTimeMessageSent = _cursor.getColumnIndexOrThrow("lastTimeMessageSent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item;
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpNode;
        _tmpNode = _cursor.getString(_cursorIndexOfNode);
        final User _tmpMe;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMe);
        // Rebuilds the User from its stored string, the reverse of userToString in the adapters.
        _tmpMe = ChatRoomTypeConverters.stringToUser(_tmp);
        final User _tmpFriend;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriend);
        _tmpFriend = ChatRoomTypeConverters.stringToUser(_tmp_1);
        final Message _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = ChatRoomTypeConverters.stringToMessage(_tmp_2);
        final int _tmpHasNewMessage;
        _tmpHasNewMessage = _cursor.getInt(_cursorIndexOfHasNewMessage);
        final int _tmpChatRoomBelongToShop;
        _tmpChatRoomBelongToShop = _cursor.getInt(_cursorIndexOfChatRoomBelongToShop);
        final long _tmpDeleteAt;
        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
        final long _tmpLastTimeMessageSent;
        _tmpLastTimeMessageSent = _cursor.getLong(_cursorIndexOfLastTimeMessageSent);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // The constructor takes node before roomId, the opposite of the column order; swapping
        // these two arguments would quietly exchange the key and the node.
        _item = new RoomEntity(_tmpNode,_tmpRoomId,_tmpMe,_tmpFriend,_tmpLastMessage,_tmpHasNewMessage,_tmpChatRoomBelongToShop,_tmpDeleteAt,_tmpLastTimeMessageSent,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RoomEntity getRoomByRoomId(String roomId) {
    // Looks up one room by key; a null roomId binds NULL and so finds nothing.
    final String _sql = "SELECT * FROM room_table WHERE roomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }

    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfNode = _cursor.getColumnIndexOrThrow("node");
      final int _cursorIndexOfMe = _cursor.getColumnIndexOrThrow("me");
      final int _cursorIndexOfFriend = _cursor.getColumnIndexOrThrow("friend");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfHasNewMessage = _cursor.getColumnIndexOrThrow("hasNewMessage");
      final int _cursorIndexOfChatRoomBelongToShop = _cursor.getColumnIndexOrThrow("chatRoomBelongToShop");
      final int _cursorIndexOfDeleteAt = _cursor.getColumnIndexOrThrow("deleteAt");
      final int _cursorIndexOfLastTimeMessageSent = _cursor.getColumnIndexOrThrow("lastTimeMessageSent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final RoomEntity _result;
      // Only the first row is read; if the cursor is empty, the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpNode;
        _tmpNode = _cursor.getString(_cursorIndexOfNode);
        final User _tmpMe;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMe);
        _tmpMe = ChatRoomTypeConverters.stringToUser(_tmp);
        final User _tmpFriend;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriend);
        _tmpFriend = ChatRoomTypeConverters.stringToUser(_tmp_1);
        final Message _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = ChatRoomTypeConverters.stringToMessage(_tmp_2);
        final int _tmpHasNewMessage;
        _tmpHasNewMessage = _cursor.getInt(_cursorIndexOfHasNewMessage);
        final int _tmpChatRoomBelongToShop;
        _tmpChatRoomBelongToShop = _cursor.getInt(_cursorIndexOfChatRoomBelongToShop);
        final long _tmpDeleteAt;
        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
        final long _tmpLastTimeMessageSent;
        _tmpLastTimeMessageSent = _cursor.getLong(_cursorIndexOfLastTimeMessageSent);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // Built from the columns with the same argument order as the list queries, node first.
        _result = new RoomEntity(_tmpNode,_tmpRoomId,_tmpMe,_tmpFriend,_tmpLastMessage,_tmpHasNewMessage,_tmpChatRoomBelongToShop,_tmpDeleteAt,_tmpLastTimeMessageSent,_tmpUserId);
      } else {
        // Null means no room has this roomId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomEntity> getAllChatRoom() {
    // No filter by node or user, only the deletion check, so rooms from every node and user are
    // returned; with no placeholders the statement is acquired with 0 arguments.
    final String _sql = "SELECT * FROM room_table WHERE lastTimeMessageSent > deleteAt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfNode = _cursor.getColumnIndexOrThrow("node");
      final int _cursorIndexOfMe = _cursor.getColumnIndexOrThrow("me");
      final int _cursorIndexOfFriend = _cursor.getColumnIndexOrThrow("friend");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfHasNewMessage = _cursor.getColumnIndexOrThrow("hasNewMessage");
      final int _cursorIndexOfChatRoomBelongToShop = _cursor.getColumnIndexOrThrow("chatRoomBelongToShop");
      final int _cursorIndexOfDeleteAt = _cursor.getColumnIndexOrThrow("deleteAt");
      final int _cursorIndexOfLastTimeMessageSent = _cursor.getColumnIndexOrThrow("lastTimeMessageSent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item;
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpNode;
        _tmpNode = _cursor.getString(_cursorIndexOfNode);
        final User _tmpMe;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMe);
        _tmpMe = ChatRoomTypeConverters.stringToUser(_tmp);
        final User _tmpFriend;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriend);
        _tmpFriend = ChatRoomTypeConverters.stringToUser(_tmp_1);
        final Message _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = ChatRoomTypeConverters.stringToMessage(_tmp_2);
        final int _tmpHasNewMessage;
        _tmpHasNewMessage = _cursor.getInt(_cursorIndexOfHasNewMessage);
        final int _tmpChatRoomBelongToShop;
        _tmpChatRoomBelongToShop = _cursor.getInt(_cursorIndexOfChatRoomBelongToShop);
        final long _tmpDeleteAt;
        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
        final long _tmpLastTimeMessageSent;
        _tmpLastTimeMessageSent = _cursor.getLong(_cursorIndexOfLastTimeMessageSent);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // Each row is mapped exactly as in getRoomByNode, converting me, friend and lastMessage
        // back from strings.
        _item = new RoomEntity(_tmpNode,_tmpRoomId,_tmpMe,_tmpFriend,_tmpLastMessage,_tmpHasNewMessage,_tmpChatRoomBelongToShop,_tmpDeleteAt,_tmpLastTimeMessageSent,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RoomEntity> getAllChatRoomByUserId(long userId) {
    // Adds a userId match to the deletion check, so only rooms stored for that user whose last
    // message is newer than deleteAt are returned.
    final String _sql = "SELECT * FROM room_table WHERE lastTimeMessageSent > deleteAt AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId is a primitive long, so it is always bound as a number and has no null branch.
    _statement.bindLong(_argIndex, userId);

    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfNode = _cursor.getColumnIndexOrThrow("node");
      final int _cursorIndexOfMe = _cursor.getColumnIndexOrThrow("me");
      final int _cursorIndexOfFriend = _cursor.getColumnIndexOrThrow("friend");
      final int _cursorIndexOfLastMessage = _cursor.getColumnIndexOrThrow("lastMessage");
      final int _cursorIndexOfHasNewMessage = _cursor.getColumnIndexOrThrow("hasNewMessage");
      final int _cursorIndexOfChatRoomBelongToShop = _cursor.getColumnIndexOrThrow("chatRoomBelongToShop");
      final int _cursorIndexOfDeleteAt = _cursor.getColumnIndexOrThrow("deleteAt");
      final int _cursorIndexOfLastTimeMessageSent = _cursor.getColumnIndexOrThrow("lastTimeMessageSent");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final List<RoomEntity> _result = new ArrayList<RoomEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RoomEntity _item;
        final String _tmpRoomId;
        _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        final String _tmpNode;
        _tmpNode = _cursor.getString(_cursorIndexOfNode);
        final User _tmpMe;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMe);
        _tmpMe = ChatRoomTypeConverters.stringToUser(_tmp);
        final User _tmpFriend;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfFriend);
        _tmpFriend = ChatRoomTypeConverters.stringToUser(_tmp_1);
        final Message _tmpLastMessage;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfLastMessage);
        _tmpLastMessage = ChatRoomTypeConverters.stringToMessage(_tmp_2);
        final int _tmpHasNewMessage;
        _tmpHasNewMessage = _cursor.getInt(_cursorIndexOfHasNewMessage);
        final int _tmpChatRoomBelongToShop;
        _tmpChatRoomBelongToShop = _cursor.getInt(_cursorIndexOfChatRoomBelongToShop);
        final long _tmpDeleteAt;
        _tmpDeleteAt = _cursor.getLong(_cursorIndexOfDeleteAt);
        final long _tmpLastTimeMessageSent;
        _tmpLastTimeMessageSent = _cursor.getLong(_cursorIndexOfLastTimeMessageSent);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // Same mapping as the other list queries; the userId read back here always equals the
        // argument because of the WHERE clause.
        _item = new RoomEntity(_tmpNode,_tmpRoomId,_tmpMe,_tmpFriend,_tmpLastMessage,_tmpHasNewMessage,_tmpChatRoomBelongToShop,_tmpDeleteAt,_tmpLastTimeMessageSent,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
