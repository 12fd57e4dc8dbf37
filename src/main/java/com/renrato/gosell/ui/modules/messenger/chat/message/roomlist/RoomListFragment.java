/*
 * Shows the chat rooms of the current user node. initView registers with EventBus, then reads the
 * stored rooms on an IO thread and adds them on the main thread. After that, the subscriber
 * methods update the adapter's list and room map together as rooms are posted, deleted or read, or
 * as their users change presence, avatar or name. onDestroyView unregisters, so no event touches
 * views that are gone.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.roomlist;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.event.DeleteChatRoomEvent;
import com.renrato.gosell.firebase.event.PostChatRoomEvent;
import com.renrato.gosell.firebase.event.ReadChatRoomEvent;
import com.renrato.gosell.firebase.event.UserOnlineEvent;
import com.renrato.gosell.firebase.event.UserUpdateAvatarEvent;
import com.renrato.gosell.firebase.event.UserUpdateDisplayNameEvent;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.messenger.chat.message.adapter.ChatRoomAdapter;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.UpdateChatRoomRead;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's chat rooms, newest message first: the stored rooms, then each room as the room
 * controller reports it, with the friends' presence, names, avatars and read state kept current.
 */
public class RoomListFragment extends BaseFragment {

    @BindView(R.id.fragment_room_list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_room_list_empty)
    View mEmptyView;

    private ChatRoomAdapter mAdapter;

    public static BaseFragment newInstance(MainActivity activity) {
        return new RoomListFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_room_list;
    }

    @Override
    protected void initView(View rootView) {
        // Registered before the stored rooms are read, so rooms posted during that read still
        // reach the adapter.
        EventBus.getDefault().register(this);
        mAdapter = new ChatRoomAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // The user node is read here on the main thread and captured by the background callable.
        String userNode = RoomControllerImp.getInstance().getUserNode();
        // A failed read is only printed, and the list then holds only rooms that arrive by event.
        Single.fromCallable(() -> {
            List<ChatRoom> chatRooms = new ArrayList<>();
            // Each stored entity is converted to a ChatRoom before it reaches the adapter; an
            // empty result leaves the list empty and shows the empty view.
            for (RoomEntity roomEntity : RoomRepository.getInstance().getRoomByNode(userNode)) {
                chatRooms.add(ChatRoom.transform(roomEntity));
            }
            return chatRooms;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRooms -> {
                    mAdapter.addChatRoom(chatRooms);
                    updateEmptyView();
                }, Throwable::printStackTrace);
    }

    @Override
    public void onDestroyView() {
        // Paired with the registration in initView; without it the bus would keep calling into a
        // fragment whose views are destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public boolean onFragmentBackPress() {
        // Always returns false; this fragment does nothing of its own on back press.
        return false;
    }

    /**
     * Called after each add or remove, so the empty view tracks the item count.
     */
    private void updateEmptyView() {
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomPosted(PostChatRoomEvent event) {
        ChatRoom chatRoom = event.getChatRoom();
        // indexOf relies on ChatRoom equality; a match is replaced in both the list and the map,
        // and the list is then re-sorted.
        int index = mAdapter.getData().indexOf(chatRoom);
        if (index >= 0) {
            mAdapter.getData().set(index, chatRoom);
            mAdapter.getChatRoomMap().put(chatRoom.getRoomId(), chatRoom);
            mAdapter.sortChatRoom();
        } else {
            // A room not yet in the list goes through addChatRoom instead.
            mAdapter.addChatRoom(chatRoom);
        }
        updateEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomDeleted(DeleteChatRoomEvent event) {
        // Removed from both the list and the map so the two stay in step, and the whole list is
        // then redrawn.
        mAdapter.getData().remove(event.getChatRoom());
        mAdapter.getChatRoomMap().remove(event.getChatRoom().getRoomId());
        mAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOnline(UserOnlineEvent event) {
        // All three user events take the same path: updateRoomWithUser gets the user and the
        // recycler view.
        mAdapter.updateRoomWithUser(event.getUser(), mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAvatarChanged(UserUpdateAvatarEvent event) {
        mAdapter.updateRoomWithUser(event.getUser(), mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDisplayNameChanged(UserUpdateDisplayNameEvent event) {
        mAdapter.updateRoomWithUser(event.getUser(), mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomRead(ReadChatRoomEvent event) {
        mAdapter.updateRoomIsRead(event.getRoomId(), mRecyclerView);
    }

    /**
     * A second overload: EventBus dispatches by parameter type, so ReadChatRoomEvent and
     * UpdateChatRoomRead each reach their own method, and both mark the room read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRoomRead(UpdateChatRoomRead event) {
        mAdapter.updateRoomIsRead(event.getRoomId(), mRecyclerView);
    }
}
