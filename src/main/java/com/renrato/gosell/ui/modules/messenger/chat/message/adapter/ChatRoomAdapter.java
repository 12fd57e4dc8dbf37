package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.firebase.model.AvatarURL;
import com.renrato.gosell.firebase.model.ChatRoom;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.shop.ChatShopActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.FontHelper;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists chat rooms newest-first by last message timestamp, with a shop room that sits at index 0
 * kept there across every sort.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<ChatRoomAdapter.ViewHolder> {

	private BaseActivity mActivity;
	/**
	 * Keyed by room id; only the single-room add consults it, so it guards against duplicates from
	 * that path alone.
	 */
	private Map<String, ChatRoom> chatRoomMap = new HashMap<>();
	private List<ChatRoom> chatRoomList = new ArrayList<>();
	private Object lock = new Object();

	public ChatRoomAdapter(BaseActivity mActivity) {
		this.mActivity = mActivity;
	}

	/**
	 * Adds a room only if its id is not yet in the map, so repeated events for the same room are
	 * ignored. The list is re-sorted after each accepted add.
	 */
	public synchronized void addChatRoom(ChatRoom chatRoom) {

		synchronized (lock) {
			if (chatRoomMap.get(chatRoom.getRoomId()) == null) {
				chatRoomMap.put(chatRoom.getRoomId(), chatRoom);
				chatRoomList.add(chatRoom);
				sortChatRoom();
			}
		}
	}


	/**
	 * Bulk add appends without checking or filling the map, so rooms added here can later be added
	 * again through the single-room path.
	 */
	public synchronized void addChatRoom(List<ChatRoom> chatRoomListLocal) {
		synchronized (lock){
			this.chatRoomList.addAll(chatRoomListLocal);
			sortChatRoom();
		}


	}

	/**
	 * Flowable.create has no scheduler here, so the sort and notifyDataSetChanged run
	 * synchronously on the calling thread, and the list is mutated in place.
	 */
	public void sortChatRoom() {
		Flowable.create(new FlowableOnSubscribe<List<ChatRoom>>() {
			@Override
			public void subscribe(FlowableEmitter<List<ChatRoom>> emitter) throws Exception {
				// A shop room at the head of the list stays pinned on top
				ChatRoom shopChatRoom = null;

				// The head is checked before sorting. A shop room elsewhere in the list is sorted
				// like any other room, and only one shop room can be pinned.
				if (chatRoomList.size() > 0 && chatRoomList.get(0).getShop() != null)
					shopChatRoom = chatRoomList.get(0);
				if (chatRoomList.size() > 0 && chatRoomList.get(0).getShop() != null)
					chatRoomList.remove(0);

				// Orders by descending timestamp, e.g. 300 before 200 before 100. Equal timestamps
				// compare as 0, so the stable sort keeps their current order. Every room needs a
				// non-null last message.
				Collections.sort(chatRoomList, new Comparator<ChatRoom>() {
					@Override
					public int compare(ChatRoom o1, ChatRoom o2) {
						if (o2.getLastMessage().getTimestamp() > o1.getLastMessage().getTimestamp()) {
							return 1;
						}
						if (o2.getLastMessage().getTimestamp() < o1.getLastMessage().getTimestamp()) {
							return -1;
						}
						return 0;
					}

				});

				// Reinserting at 0 restores the pinned shop room above the newest ordinary room.
				if (shopChatRoom != null) {
					chatRoomList.add(0, shopChatRoom);
				}

				emitter.onNext(chatRoomList);
				emitter.onComplete();

			}
		}, BackpressureStrategy.BUFFER)
				.doOnError(new Consumer<Throwable>() {
					@Override
					public void accept(@NonNull Throwable throwable) throws Exception {
						LogUtils.e(throwable.getMessage());
					}
				})
				.subscribe(new Consumer<List<ChatRoom>>() {
					@Override
					public void accept(@NonNull List<ChatRoom> list) throws Exception {
						LogUtils.d("sort done");
						notifyDataSetChanged();
					}
				});
	}

	public Map<String, ChatRoom> getChatRoomMap() {
		return chatRoomMap;
	}

	/**
	 * Counts above 1 use conversation_1 and counts of 0 or 1 use conversation_2. The count is
	 * passed as a string.
	 */
	private String renderNumberOfConversation(int numberOfConversation) {
		if (numberOfConversation > 1) {
			return String.format(mActivity.getString(R.string.conversation_1),
					String.valueOf(numberOfConversation));
		} else {
			return String.format(mActivity.getString(R.string.conversation_2),
					String.valueOf(numberOfConversation));
		}
	}

	/**
	 * Clears both collections so the duplicate check starts fresh.
	 */
	public void clear() {
		chatRoomList.clear();
		chatRoomMap.clear();
		notifyDataSetChanged();
	}

	public List<ChatRoom> getData() {
		return chatRoomList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Context context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// Inflate the custom layout
		View view = inflater.inflate(R.layout.social_item_chat_room, parent, false);
		// Every row shows the normal divider line; the layout's default visibility is overridden
		// here.
		view.findViewById(R.id.social_item_chat_room_line_normal).setVisibility(View.VISIBLE);

		// Return a new holder instance
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		// Get the data model based on position
		ChatRoom chatRoom = chatRoomList.get(position);

		// Set item views based on your views and data model
		viewHolder.bind(chatRoom);

	}

	@Override
	public int getItemCount() {
		return chatRoomList.size();
	}

	/**
	 * Every room whose friend key matches is updated, not just the first. A visible holder is
	 * patched in place to avoid a full rebind; otherwise the row is re-notified so it rebinds when
	 * shown. The stored room is updated and persisted either way.
	 */
	public void updateRoomWithUser(User user, RecyclerView recyclerView) {
		for (int i = 0; i < chatRoomList.size(); i++) {
			ChatRoom chatRoom = chatRoomList.get(i);
			User userOfRoom = chatRoomList.get(i).getFriend();
			if (userOfRoom != null && userOfRoom.getKey() != null && userOfRoom.getKey().equals(user.getKey())) {

				RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);

				boolean isUiRefresh = false;
				if (viewHolder != null && viewHolder instanceof ChatRoomAdapter.ViewHolder) {
					((ViewHolder) viewHolder).updateUiForChatRoom(user);
					isUiRefresh = true;
				}

				chatRoom.setFriend(user);
				RoomControllerImp.getInstance().updateChatRoomLocal(chatRoom);

				if (!isUiRefresh)
					notifyItemChanged(i);

			}

		}
	}


	/**
	 * Same pattern as updateRoomWithUser: patch the visible row if there is one, otherwise notify,
	 * and always persist the cleared new-message flag.
	 */
	public void updateRoomIsRead(String roomId, RecyclerView recyclerView) {
		for (int i = 0; i < chatRoomList.size(); i++) {

			ChatRoom chatRoom = chatRoomList.get(i);
			if (roomId != null && roomId.equals(chatRoom.getRoomId())) {

				RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);

				boolean isUiRefresh = false;
				if (viewHolder != null && viewHolder instanceof ChatRoomAdapter.ViewHolder) {
					((ViewHolder) viewHolder).updateRoomIsRead();
					isUiRefresh = true;
				}

				chatRoom.setHasNewMessage(0);
				RoomControllerImp.getInstance().updateChatRoomLocal(chatRoom);

				if (!isUiRefresh)
					notifyItemChanged(i);

			}
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		@BindView(R.id.social_item_chat_room_friend_name)
		FontTextView friendName;
		@BindView(R.id.social_item_chat_room_friend_message)
		EmojiconTextView friendMessage;
		@BindView(R.id.social_item_chat_room_time_sent)
		FontTextView timeSent;
		@BindView(R.id.social_item_chat_room_friend_avatar)
		RoundedImageViewPlus friendAvatar;
		@BindView(R.id.social_item_chat_room_container)
		RelativeLayout roomContainer;
		@BindView(R.id.social_item_chat_room_group)
		LinearLayout llRoomGroup;
		@BindView(R.id.redDot)
		View tvRedDot;
		@BindView(R.id.onlineGreenDot)
		View onlineGreenDot;
		@BindView(R.id.social_item_chat_room_line_normal)
		View lineNormal;

		private ChatRoom mChatRoom;

		/**
		 * The long-click listener is attached only in bind, so a row that bind returns from early
		 * responds to taps but not long presses.
		 */
		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			llRoomGroup.setOnClickListener(this);
		}

		public void bind(ChatRoom chatRoom) {

			if (chatRoom == null)
				return;

			mChatRoom = chatRoom;

			// A last message with no type leaves the row with whatever the recycled holder last
			// showed, apart from mChatRoom.
			if (StringUtils.isEmpty(mChatRoom.getLastMessage().getType())) {
				return;
			}


			// Online state is shown only for rooms with a friend; shop rooms keep the previous
			// holder's dot state.
			if (mChatRoom.getFriend() != null)
				updateOnlineStatus(chatRoom.getFriend().isOnline());


			// INVISIBLE keeps the dot's space so the row layout does not shift between read and
			// unread.
			tvRedDot.setVisibility(mChatRoom.hasNewMessage() ? View.VISIBLE : View.INVISIBLE);
			if (mChatRoom.hasNewMessage()) {
				friendMessage.setTypeface(FontHelper.getInstance().getTypeface("bold"));
				friendName.setTypeface(FontHelper.getInstance().getTypeface("bold"));
				friendMessage.setTextColor(mActivity.getResources().getColor(R.color.socialColorContent));
				timeSent.setTextColor(mActivity.getResources().getColor(R.color.socialColorContent));
			} else {
				friendMessage.setTypeface(FontHelper.getInstance().getTypeface("regular"));
				friendName.setTypeface(FontHelper.getInstance().getTypeface("regular"));
				friendMessage.setTextColor(mActivity.getResources().getColor(R.color.colorTextDefault));
				timeSent.setTextColor(mActivity.getResources().getColor(R.color.colorTextDefault));
			}

			if (mChatRoom.getAvatarFriendUrl() != null)
				friendAvatar.loadImage(mChatRoom.getAvatarFriendUrl());
			else
				friendAvatar.setImageResource(R.drawable.default_chat_shop);

			// An empty display name leaves the previous text in place.
			if (mChatRoom.getFriend() != null) {
				if (!StringUtils.isEmpty(mChatRoom.getFriend().getDisplayName()))
					friendName.setText(mChatRoom.getFriend().getDisplayName());
			}


			String lastMessage = "";
			// getChatRowType returns an ordinal into MessageType.values(). Types not listed below
			// show an empty preview.
			int type = MessageType.getChatRowType(mChatRoom.getLastMessage().getType());
			MessageType messageType = MessageType.values()[type];
			switch (messageType) {
				case TEXT:
				case TEXT_OUTCOMMING:
				case TEXT_INCOMMING:

					lastMessage = mChatRoom.getLastMessage().getText();

					break;
				case PHOTO:
				case PHOTO_OUTCOMMING:
				case PHOTO_INCOMMING:
					lastMessage = "Photo";
					break;

				case STICKER:
				case STICKER_OUTCOMMING:
				case STICKER_INCOMMING:
					lastMessage = mActivity.getString(R.string.text_sticker);
					break;

			}

			friendMessage.setText(lastMessage);

			timeSent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			timeSent.setText(DateHelper.formatDate(mChatRoom.getLastMessage().getTimestamp(), true));

			llRoomGroup.setOnClickListener(this);
			llRoomGroup.setOnLongClickListener(this);
		}

		@Override
		public boolean onLongClick(View v) {
			// Finds the room by id, not by the holder's position, so a re-sort since binding still
			// targets the right room.
			if (chatRoomList == null || mChatRoom == null || mChatRoom.getRoomId() == null)
				return true;

			int index = -1;
			for (int i = 0; i < chatRoomList.size(); i++) {
				if (mChatRoom.getRoomId().equals(chatRoomList.get(i).getRoomId())) {
					index = i;
					break;
				}
			}
			if (index >= 0) {
				showConfirmDelete(index);
			}

			return true;
		}

		private void showConfirmDelete(int position) {
			try {
				// The room is kept, not its position, so a re-sort before confirming still
				// affects the room the dialog names.
				final ChatRoom room = getData().get(position);
				// The title needs a friend; a shop room with no friend throws here and the dialog
				// is not shown.
				String _friendName = room.getFriend().getDisplayName();

				DialogFactory.newInstance(mActivity)
						.setCancelable()
						.setTitle(_friendName)
						.setMessage(AppUtils.getString(R.string.message_confirm_delete_conversation))
						.setPositiveButton(AppUtils.getString(R.string.dialog_button_delete),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
                                            // The room is flagged deleted at its last message time
                                            // only when online; offline, only a toast is shown.
                                            if (!AppUtils.isNetworkAvailable(mActivity)) {
                                                GoSellToast.longMessage(R.string.error_no_connection);
                                            } else {
                                                room.setHasNewMessage(0);
                                                room.setDeleteAt(
                                                        room.getLastMessage().getTimestamp());
                                                RoomControllerImp.getInstance()
                                                        .markDeleteFlagChatRoom(room);
                                            }
										} catch (Exception e) {
											LogUtils.e(e.getMessage());
										}
									}
								}
						)
						.setNegativeButton(AppUtils.getString(R.string.beefriend_setting_my_profile_flavor_no),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}
						)
						.show();
			} catch (Exception ex) {
				LogUtils.e(ex.getMessage());
			}
		}

		@Override
		public void onClick(View v) {
			try {
				final int position = getAdapterPosition();
				// A negative position means the holder is no longer bound to an adapter row.
				if (position < 0) return;

				// Opening a room clears its unread mark locally; shop rooms are skipped.
				if (chatRoomList.get(position).hasNewMessage() && chatRoomList.get(position).getShop() == null) {
					chatRoomList.get(position).setHasNewMessage(0);
					notifyItemChanged(position);
				}

				if (chatRoomList.get(position).getShop() != null) {
					Intent intent = new Intent(mActivity, ChatShopActivity.class);
					intent.putExtra("shop_name", chatRoomList.get(getAdapterPosition()).getShop().getShopName());
					intent.putExtra("shop_node", chatRoomList.get(getAdapterPosition()).getShop().getShopNode());
					mActivity.openOtherActivityWithAnimation(intent);
				} else {

					Intent intent = new Intent(v.getContext(), ChatRoomActivity.class);
					intent.putExtra("friend_name", chatRoomList.get(position).getFriend().getDisplayName());
					intent.putExtra("room_id", chatRoomList.get(position).getRoomId());
					intent.putExtra("friend_user_type", chatRoomList.get(position).getFriend().getUserType());
					intent.putExtra("friend_user_id",
							String.valueOf(chatRoomList.get(position).getFriend().getUserId()));
					intent.putExtra("last_time_message_sent", chatRoomList.get(position).getLastMessage().getTimestamp());
					if (chatRoomList.get(position).getAvatarFriendUrl() != null) {
						// The avatar URL is requested at 70dp converted to pixels for the chat
						// screen header.
						int size = AppUtils.dpToPixel(70, mActivity);
						intent.putExtra("friend_avatar",
								chatRoomList.get(position).getAvatarFriendUrl().getFullUrl(size));
					}

					// Rooms owned by a shop always open with the STORE role; otherwise the current
					// user's own user type is passed.
					if (chatRoomList.get(position).isChatRoomBelongToShop()) {
						intent.putExtra("chat_with_role", UserType.STORE.name());
					} else {
						String chatWithRole = chatRoomList.get(position).getMe().getUserType();
						intent.putExtra("chat_with_role", chatWithRole);
					}

					mActivity.openOtherActivityWithAnimation(intent);
				}
			} catch (Exception e) {
				LogUtils.e(e.getMessage());
			}
		}

		/**
		 * Patches only the changed parts, then stores the user on the room. updateAvatar compares
		 * against the old friend, so it must run before setFriend.
		 */
		public void updateUiForChatRoom(User user) {

			updateOnlineStatus(user.isOnline());

			updateAvatar(user.getAvatarURL());

			updateDisplayName(user.getDisplayName());

			this.mChatRoom.setFriend(user);

		}

		private void updateOnlineStatus(boolean isOnline) {
			// The green dot needs both the friend online and the device online.
			if (isOnline && NetworkChangeReceiver.isOnline()) {
				onlineGreenDot.setVisibility(View.VISIBLE);
			} else {
				onlineGreenDot.setVisibility(View.GONE);
			}

			// The relative time text is refreshed along with the online status.
			timeSent.setText(DateHelper.formatDate(mChatRoom.getLastMessage().getTimestamp(), true));
		}

		private void updateDisplayName(String displayName) {
			if (displayName != null && !displayName.equals(friendName.getText())) {
				friendName.setText(displayName);
			}
		}

		private void updateAvatar(AvatarURL avatarURL) {
			// A missing avatar or an image id of 0 or less leaves the current image. Reloading
			// happens only when the avatar differs from the stored friend's.
			if (avatarURL != null && avatarURL.getImageId() > 0) {
				try {

					if (!AppUtils.compareTwoObjects(avatarURL, mChatRoom.getFriend().getAvatarURL())) {
						String urlPrefix = avatarURL.getUrlPrefix();
						String fileName = String.valueOf(avatarURL.getImageId());
						friendAvatar.loadImage(new AmazonImageModel(fileName, urlPrefix));
					}
				} catch (Exception e) {

				}
			}
		}

		public void updateRoomIsRead() {
			mChatRoom.setHasNewMessage(0);
			tvRedDot.setVisibility(View.INVISIBLE);
			friendMessage.setTypeface(FontHelper.getInstance().getTypeface("regular"));
			friendName.setTypeface(FontHelper.getInstance().getTypeface("regular"));
			friendMessage.setTextColor(mActivity.getResources().getColor(R.color.colorTextDefault));
			timeSent.setTextColor(mActivity.getResources().getColor(R.color.colorTextDefault));
		}
	}
}
