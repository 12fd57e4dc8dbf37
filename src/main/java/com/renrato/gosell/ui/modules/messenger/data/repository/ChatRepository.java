/*
 * Lazily created singleton that implements ChatMessageDao by passing each call straight to the DAO
 * from the BeeCowDb database. Callers can use it wherever the DAO is expected without touching the
 * database helper.
 */
package com.renrato.gosell.ui.modules.messenger.data.repository;

import com.renrato.gosell.db.BeeCowDbHelper;
import com.renrato.gosell.ui.modules.messenger.data.dao.ChatMessageDao;
import com.renrato.gosell.ui.modules.messenger.data.entity.ChatMessageEntity;

import java.util.List;

public class ChatRepository implements ChatMessageDao {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ChatRepository instance;
    private ChatMessageDao messageDao;

    public static ChatRepository getInstance() {
        if (instance == null) {
            synchronized (ChatRepository.class) {
                if (instance == null) {
                    instance = new ChatRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to create it; the DAO is fetched once and kept.
     */
    private ChatRepository() {
        messageDao = BeeCowDbHelper.getInstance().getBeeCowDb().chatMessageDao();
    }

    @Override
    public List<ChatMessageEntity> getMessageByRoomIdPaging(String roomId, long timeStamp, long pageSize) {
        return messageDao.getMessageByRoomIdPaging(roomId, timeStamp, pageSize);
    }

    @Override
    public List<ChatMessageEntity> getMessageByRoomIdFristTime(String roomId, long timeStamp) {
        return messageDao.getMessageByRoomIdFristTime(roomId, timeStamp);
    }

    @Override
    public void storeMessage(ChatMessageEntity messageEntity) {
        messageDao.storeMessage(messageEntity);
    }
}
