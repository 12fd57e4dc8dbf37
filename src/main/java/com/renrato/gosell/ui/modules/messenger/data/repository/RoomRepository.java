/*
 * Implements RoomDao by sending each call through getRoomDao, which fetches the DAO from BeeCowDb
 * again if releaseRoomDao has cleared it. getInstance hands out one shared instance built with
 * double-checked locking.
 */
package com.renrato.gosell.ui.modules.messenger.data.repository;

import com.renrato.gosell.db.BeeCowDbHelper;
import com.renrato.gosell.ui.modules.messenger.data.dao.RoomDao;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;

import io.reactivex.Flowable;

import java.util.List;

public class RoomRepository implements RoomDao {

    /**
     * volatile makes the double-checked publication in getInstance visible across threads.
     */
    private static volatile RoomRepository instance;
    private RoomDao mRoomDao;

    public static RoomRepository getInstance() {
        if (instance == null) {
            synchronized (RoomRepository.class) {
                if (instance == null) {
                    instance = new RoomRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so instances can also be made outside getInstance, each holding its own DAO
     * reference.
     */
    public RoomRepository() {
        mRoomDao =  BeeCowDbHelper.getInstance().getBeeCowDb().roomDao();
    }

    @Override
    public Flowable<List<String>> getRoomHasUnreadMessage(String mySelfId) {
        return getRoomDao().getRoomHasUnreadMessage(mySelfId);
    }

    @Override
    public List<String> getRoomHasUnreadMessageSyn(String mySelfId) {
        return getRoomDao().getRoomHasUnreadMessageSyn(mySelfId);
    }

    @Override
    public List<RoomEntity> getRoomByNode(String node) {
        return getRoomDao().getRoomByNode(node);
    }

    @Override
    public RoomEntity getRoomByRoomId(String roomId) {
        return getRoomDao().getRoomByRoomId(roomId);
    }

    @Override
    public List<RoomEntity> getAllChatRoom() {
        return getRoomDao().getAllChatRoom();
    }

    @Override
    public List<RoomEntity> getAllChatRoomByUserId(long userId) {
        return getRoomDao().getAllChatRoomByUserId(userId);
    }

    @Override
    public void storeRoom(RoomEntity roomEntity) {
        getRoomDao().storeRoom(roomEntity);
    }

    @Override
    public void updateRoom(RoomEntity roomEntity) {
        getRoomDao().updateRoom(roomEntity);
    }

    /**
     * Only drops this instance's reference; the next call through getRoomDao fetches the DAO
     * again.
     */
    public void releaseRoomDao() {
        this.mRoomDao = null;
    }

    /**
     * Lazily refetches after releaseRoomDao, so delegating methods never see a null DAO.
     */
    private RoomDao getRoomDao() {
        if (mRoomDao == null) {
            mRoomDao =  BeeCowDbHelper.getInstance().getBeeCowDb().roomDao();
        }
        return mRoomDao;
    }
}
