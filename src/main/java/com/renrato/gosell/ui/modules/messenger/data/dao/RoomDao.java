/*
 * Room data access for chat rooms: insert-or-replace, update, a lookup by roomId, and list queries
 * that hide any room whose last message is not newer than its deleteAt time.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;

import io.reactivex.Flowable;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface RoomDao {
    @Insert(onConflict = REPLACE)
    void storeRoom(RoomEntity room);

    @Update(onConflict = REPLACE)
    void updateRoom(RoomEntity room);

    @Query("SELECT * FROM room_table WHERE roomId = :roomId")
    RoomEntity getRoomByRoomId(String roomId);

    /**
     * A room with lastTimeMessageSent 500 and deleteAt 500 is left out; only a later message, say
     * at 501, brings it back.
     */
    @Query("SELECT * FROM room_table WHERE lastTimeMessageSent > deleteAt AND userId = :userId")
    List<RoomEntity> getAllChatRoomByUserId(long userId);

    @Query("SELECT * FROM room_table WHERE node = :node AND lastTimeMessageSent > deleteAt")
    List<RoomEntity> getRoomByNode(String node);

    @Query("SELECT * FROM room_table WHERE lastTimeMessageSent > deleteAt")
    List<RoomEntity> getAllChatRoom();

    /**
     * The Flowable form emits the matching roomIds again whenever room_table changes, while the
     * Syn form below returns them once, on the calling thread.
     */
    @Query("SELECT roomId FROM room_table WHERE node = :node AND hasNewMessage = 1 AND lastTimeMessageSent > deleteAt")
    Flowable<List<String>> getRoomHasUnreadMessage(String node);

    @Query("SELECT roomId FROM room_table WHERE node = :node AND hasNewMessage = 1 AND lastTimeMessageSent > deleteAt")
    List<String> getRoomHasUnreadMessageSyn(String node);
}
