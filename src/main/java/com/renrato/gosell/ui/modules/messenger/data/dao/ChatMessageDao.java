/*
 * Room data access for chat messages: two newest-first reads capped at 30 rows per call, and an
 * insert that overwrites a conflicting row.
 */
package com.renrato.gosell.ui.modules.messenger.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface ChatMessageDao {

    /**
     * Pass the oldest timestamp of the last page as endAt to page backward; both bounds are
     * strict, so rows stamped exactly endAt or deleteAt are left out.
     */
    @Query("SELECT * FROM message_table WHERE roomId = :roomId AND timestamp < :endAt AND timestamp > :deleteAt ORDER BY timestamp DESC LIMIT 30")
    List<ChatMessageEntity> getMessageByRoomIdPaging(String roomId, long endAt, long deleteAt);

    @Query("SELECT * FROM message_table WHERE roomId = :roomId AND timestamp > :deleteAt ORDER BY timestamp DESC LIMIT 30")
    List<ChatMessageEntity> getMessageByRoomIdFristTime(String roomId, long deleteAt);

    @Insert(onConflict = REPLACE)
    void storeMessage(ChatMessageEntity chatMessageEntity);
}
