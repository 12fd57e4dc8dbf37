package com.renrato.gosell.ui.modules.messenger.chat.message.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.adapter.ChatRoomAdapter;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.EmptyMessageChatShopEvent;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The conversations of the user's shop ("shop_node") with its customers, as stored on this device.
 */
public class ChatShopActivity extends BaseActivity {

    @BindView(R.id.activity_chat_shop_title)
    TextView tvTitle;
    @BindView(R.id.activity_chat_shop_recycler_view)
    RecyclerView mRecyclerView;

    private ChatRoomAdapter mAdapter;
    private String shopNode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_chat_shop;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("shop_name"));
        shopNode = getIntent().getStringExtra("shop_node");
        mAdapter = new ChatRoomAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRooms();
    }

    private void loadRooms() {
        Single.fromCallable(() -> {
            List<ChatRoom> chatRooms = new ArrayList<>();
            for (RoomEntity roomEntity : RoomRepository.getInstance().getRoomByNode(shopNode)) {
                chatRooms.add(ChatRoom.transform(roomEntity));
            }
            return chatRooms;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRooms -> {
                    mAdapter.clear();
                    mAdapter.addChatRoom(chatRooms);
                }, Throwable::printStackTrace);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopRoomsChanged(EmptyMessageChatShopEvent event) {
        loadRooms();
    }

    @OnClick(R.id.activity_chat_shop_btn_back)
    public void onBackClicked(View view) {
        finishActivityWithAnimation();
    }
}
