/*
 * Loads the signed-in user's stored chat rooms off the main thread, keeps them in memory, and
 * filters them by friend display name as the user types. Both the text watcher and the load
 * callback call filter, so the results are right whether the rooms arrive before or after typing
 * starts. Cancel hides the keyboard and closes the screen with its animation.
 */
package com.renrato.gosell.ui.modules.messenger.chat.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.adapter.ChatRoomAdapter;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the user's conversations whose friend name contains the typed text.
 */
public class SearchConversationActivity extends BaseActivity {

    @BindView(R.id.activity_search_conversation_edit_text)
    EditText etSearch;
    @BindView(R.id.activity_search_conversation_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds every room of the user; it is filled once when the load finishes and read by filter,
     * both on the main thread.
     */
    private final List<ChatRoom> allChatRooms = new ArrayList<>();
    private ChatRoomAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_search_conversation;
    }

    @Override
    protected void initView() {
        mAdapter = new ChatRoomAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The user id comes from the social cache, and the repository is queried for rooms by it.
        long userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");
        // The repository query and the ChatRoom conversion run on an IO thread, and the result is
        // delivered on the main thread, where allChatRooms and the adapter are touched.
        Single.fromCallable(() -> {
            List<ChatRoom> chatRooms = new ArrayList<>();
            for (RoomEntity roomEntity : RoomRepository.getInstance().getAllChatRoomByUserId(userId)) {
                chatRooms.add(ChatRoom.transform(roomEntity));
            }
            return chatRooms;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRooms -> {
                    allChatRooms.addAll(chatRooms);
                    // Re-applies text typed before the load ended. For example, "an" entered early
                    // now matches the rooms that just arrived.
                    filter(etSearch.getText().toString());
                }, Throwable::printStackTrace);
    }

    private void filter(String text) {
        // Matching is trimmed and case-insensitive in the default locale: "  Ann " becomes "ann",
        // which is contained in "joanna", so a friend named Joanna matches.
        String query = text.trim().toLowerCase(Locale.getDefault());
        List<ChatRoom> found = new ArrayList<>();
        // An empty or blank query shows no rooms rather than all of them.
        if (!query.isEmpty()) {
            for (ChatRoom chatRoom : allChatRooms) {
                // Rooms without a friend or a friend name are skipped instead of failing.
                if (chatRoom.getFriend() != null && chatRoom.getFriend().getDisplayName() != null
                        && chatRoom.getFriend().getDisplayName().toLowerCase(Locale.getDefault()).contains(query)) {
                    found.add(chatRoom);
                }
            }
        }
        // The list is cleared and refilled, so each keystroke replaces the whole result set.
        mAdapter.clear();
        mAdapter.addChatRoom(found);
    }

    @OnClick(R.id.activity_search_conversation_btn_cancel)
    public void onCancelClicked(View view) {
        AppUtils.hideKeyboard(etSearch);
        finishActivityWithAnimation();
    }
}
