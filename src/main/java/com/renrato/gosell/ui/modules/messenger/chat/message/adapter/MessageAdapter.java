package com.renrato.gosell.ui.modules.messenger.chat.message.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.MessageClickEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.MessageEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.RetryMessageEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.FriendAvatarClickEvent;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter for one chat thread. Rows come from messageList, which mixes real messages with SEPARATE
 * time rows built by the adapter. messageMap is keyed by message key and is used only to reject
 * duplicates.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.BaseViewHolder> {

    private List<Message> messageList = new ArrayList<>();
    private Map<String, Message> messageMap = new HashMap<>();

    private Activity activity;
    private RecyclerView recyclerView;
    private User friend;


    public MessageAdapter(Activity a, RecyclerView recyclerView, User user) {
        activity = a;
        this.recyclerView = recyclerView;
        friend = user;
    }


    public void setFriend(User friend) {
        this.friend = friend;
    }

    /**
     * Returns the sender to store on a message and yields null when the message or its sender is
     * null. With no friend set, or when the sender node differs from the friend's key, the
     * message's own sender is kept. When the friend's key is null, every sender is replaced by the
     * friend profile.
     */
    private Sender getLatestFriendProfileForMessage(Message msg) {
        if (msg != null && msg.getSender() != null) {
            if (friend == null) {
                return msg.getSender();
            } else if (friend != null && (friend != null && (friend.getKey() == null || friend.getKey().equals(msg.getSender().getUserNode())))) {
                Sender sender = new Sender();
                sender.setId(friend.getId());
                sender.setName(friend.getDisplayName());
                sender.setUserNode(friend.getKey());
                sender.setAvatarURL(friend.getAvatarUrlByString());

                return sender;
            } else {
                return msg.getSender();
            }
        } else {
            return null;
        }

    }

    /**
     * Ignores null messages and keys already in the map. Each accepted message triggers a full
     * rebuild of the separators and a full data-set refresh.
     */
    public void addMessage(Message msg) {
        if (msg != null && messageMap.get(msg.getKey()) == null) {
            if (msg != null && msg.getSender() != null) {
                msg.setSender(getLatestFriendProfileForMessage(msg));
            }
            messageMap.put(msg.getKey(), msg);
            messageList.add(msg);

            updateMessageTimeSeparate();
        }
    }

    /**
     * Fast path for a message just created locally. It appends without sorting or rebuilding
     * separators, and notifies only the inserted rows.
     */
    public void addMessageTemp(Message msg) {
        if (messageMap.get(msg.getKey()) == null) {
            long interval = 0; // ms
            boolean isNeedUpdate = false;
            // When the list is empty the interval stays 0, so no separator is added here.
            if (messageList.size() > 0) {
                interval = System.currentTimeMillis() - messageList.get(messageList.size() - 1).getTimestamp();
            }
            // Integer division counts whole minutes. For example, 31 minutes 59 seconds gives 31,
            // which is more than 30 and adds a separator, while exactly 30 minutes gives 30 and
            // does not.
            if (interval / 60000 > 30) {
                Message messageSeparate = new Message();
                messageSeparate.setType(MessageType.SEPARATE.name());
                messageSeparate.setTimestamp(System.currentTimeMillis());
                messageList.add(messageSeparate);

                isNeedUpdate = true;
            }

            messageMap.put(msg.getKey(), msg);
            messageList.add(msg);


            if (isNeedUpdate) {
                // The separator and the message are the last two rows, so the insert covers two
                // positions from size - 2.
                notifyItemRangeInserted(messageList.size() - 2, 2);
            } else {
                notifyItemInserted(messageList.size() - 1);
            }
        }


    }

    /**
     * Unlike addMessage, this path skips the duplicate check and does not fill messageMap. After
     * the list is sorted, sortMessage rebuilds the separators.
     */
    public void addMessageList(List<Message> messages, boolean isScrollToLast) {
        if (messages != null) {
            for (Message msg : messages) {
                if (msg != null && msg.getSender() != null) {
                    msg.setSender(getLatestFriendProfileForMessage(msg));
                }
            }
            messageList.addAll(messages);
            sortMessage(isScrollToLast);
        }

    }

    /**
     * The index only decides where the items go before sorting, because sortMessage(false)
     * reorders the whole list by timestamp.
     */
    public void addMessageList(int index, List<Message> messages) {
        if (messages != null) {
            for (Message msg : messages) {
                if (msg != null && msg.getSender() != null) {
                    msg.setSender(getLatestFriendProfileForMessage(msg));
                }
            }

            messageList.addAll(index, messages);
            sortMessage(false);
        }

    }

    public boolean isMessageExist(Message msg) {
        return messageMap.get(msg.getKey()) != null;
    }


    /**
     * Sorts messageList in place on the calling (main) thread, which is the one that reads and
     * changes the list, then rebuilds separators and notifies on the main thread.
     */
    private void sortMessage(boolean isScrollToLast) {
        Flowable.create(new FlowableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(FlowableEmitter<List<Message>> e) throws Exception {
                try {
                    Collections.sort(messageList, new Comparator<Message>() {
                        public int compare(Message m1, Message m2) {
                            // Sorts by timestamp in ascending order. Collections.sort is stable,
                            // so rows with equal timestamps keep their relative order.
                            return m1.getTimestamp() < m2.getTimestamp() ? -1 : (m1.getTimestamp() == m2.getTimestamp() ? 0 : 1);
                        }
                    });
                    e.onNext(messageList);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }


            }
        }, BackpressureStrategy.BUFFER).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LogUtils.e("err_sortMessage()" + throwable.getMessage());
            }
        }).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<List<Message>>() {
            @Override
            public void accept(@NonNull List<Message> messageList) throws Exception {
                LogUtils.d("sort done");

                // Rebuilds separators after sorting, because old separators may now sit between
                // the wrong messages.
                updateMessageTimeSeparate();

                if (isScrollToLast) {
                    if (getItemCount() > 0) {
                        recyclerView.scrollToPosition(getItemCount() - 1);
                    }
                }

            }
        }).subscribe();
    }


    /**
     * Rebuilds every separator from scratch. It drops all SEPARATE rows, inserts one before any
     * message more than 30 whole minutes after the previous one, and always puts one at the top.
     * Each separator takes the timestamp of the message that follows it.
     */
    private void updateMessageTimeSeparate() {
        // Iterates backwards so removing an item does not shift indexes that are still to be
        // visited.
        for (int i = messageList.size() - 1; i >= 0; i--) {
            if (MessageType.SEPARATE.name().equals(messageList.get(i).getType())) {
                messageList.remove(i);
            }
        }
        Message messageSeparate;
        // Iterates backwards so an insert at i only shifts rows that have already been checked.
        // The loop stops at i > 0 because index 0 has no predecessor.
        for (int i = messageList.size() - 1; i > 0; i--) {
            // insert a time separator between messages more than 30 minutes apart
            if (!MessageType.SEPARATE.name().equals(messageList.get(i - 1).getType())
                    && !MessageType.SEPARATE.name().equals(messageList.get(i).getType())
                    && (messageList.get(i).getTimestamp() - messageList.get(i - 1).getTimestamp()) / 60000 > 30) {

                messageSeparate = new Message();
                messageSeparate.setType(MessageType.SEPARATE.name());
                messageSeparate.setTimestamp(messageList.get(i).getTimestamp());
                messageList.add(i, messageSeparate);

            }
        }
        if (messageList.size() > 0 && !MessageType.SEPARATE.name().equals(messageList.get(0).getType())) {
            messageSeparate = new Message();
            messageSeparate.setType(MessageType.SEPARATE.name());
            messageSeparate.setTimestamp(messageList.get(0).getTimestamp());
            messageList.add(0, messageSeparate);
        }
        notifyDataSetChanged();
    }


    @Override
    public MessageAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The viewType is an ordinal of MessageType, as produced by getChatRowType. Every type
        // without its own layout falls back to the separator layout.
        MessageType type = MessageType.values()[viewType];
        View view;
        switch (type) {
            case TEXT_INCOMMING: {
                view = inflater.inflate(R.layout.social_item_chat_text_incomming, parent, false);
                return new ChatTextViewInComingHolder(view);
            }

            case TEXT_OUTCOMMING: {
                view = inflater.inflate(R.layout.social_item_chat_text_outcomming, parent, false);
                return new ChatTextViewOutComingHolder(view);
            }

            case PHOTO_INCOMMING: {
                view = inflater.inflate(R.layout.social_item_chat_photo_incomming, parent, false);
                return new PhotoViewInComingHolder(view);
            }
            case PHOTO_OUTCOMMING: {
                view = inflater.inflate(R.layout.social_item_chat_photo_outcomming, parent, false);
                return new PhotoViewOutComingHolder(view);
            }

            case STICKER_INCOMMING:
                view = inflater.inflate(R.layout.social_item_chat_sticker_incomming, parent, false);
                return new StickersInComingHolder(view);



            case STICKER_OUTCOMMING:
                view = inflater.inflate(R.layout.social_item_chat_sticker_outcomming, parent, false);
                return new StickersOutComingHolder(view);

            case SEPARATE:
                view = inflater.inflate(R.layout.social_item_chat_separate, parent, false);
                return new SeparateViewHolder(view);

            default:
                view = inflater.inflate(R.layout.social_item_chat_separate, parent, false);
                return new SeparateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(messageList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return MessageType.getChatRowType(messageList.get(position).getType());
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller bypass the adapter's
     * notifications.
     */
    public List<Message> getData() {
        return messageList;
    }

    public void clearData() {
        if (messageList != null) {
            messageList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Updates the avatar of every message from the given user node. Only rows whose avatar
     * actually changed are refreshed.
     */
    public void updateNewFriendAvatar(String node, String newAvatar) {
        if (node != null && newAvatar != null) {
            Message msg;
            for (int i = 0; i < messageList.size(); i++) {
                msg = messageList.get(i);
                if (msg.getSender() != null) {
                    if (node.equals(msg.getSender().getUserNode()) && !newAvatar.equals(msg.getSender().getAvatarURL())) {
                        msg.getSender().setAvatarURL(newAvatar);
                        notifyItemChanged(i);
                    }
                }
            }
        }

    }


    /**
     * Common holder. tvTime is an optional binding and can be null in layouts that do not have it,
     * such as the separator. Clicking any row posts a MessageClickEvent.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.social_item_chat_time)
        @Nullable
        FontTextView tvTime;

        protected BaseViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }

        protected void bind(Message msg) {
            // status 1: sent
            if (msg.getStatus() == 1) {
                tvTime.setText(AppUtils.getTempTime(msg.getTimestamp()));
            }

        }

        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new MessageClickEvent());
        }
    }

    public static class SeparateViewHolder extends BaseViewHolder {
        @BindView(R.id.social_item_chat_separate_time)
        FontTextView tvSeparateTime;

        public SeparateViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        protected void bind(Message msg) {
            // The date pattern comes from a string resource, so its format can be localized.
            SimpleDateFormat sdf = new SimpleDateFormat(itemView.getContext().getString(R.string.text_date_time_message_separate));
            long timestamp = msg.getTimestamp();
            Date resultDate = new Date(timestamp);
            tvSeparateTime.setText(sdf.format(resultDate));

        }
    }


    /**
     * Holder for rows sent by the friend. Tapping the avatar posts a FriendAvatarClickEvent.
     */
    public static class BaseInCommingViewHolder extends BaseViewHolder {
        @BindView(R.id.social_item_chat_avatar)
        RoundedImageViewPlus ivAvatar;


        public BaseInCommingViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FriendAvatarClickEvent());

                }
            });
        }

        @Override
        protected void bind(Message item) {
            super.bind(item);

            // Requires a non-null sender. A message with a null sender would throw here.
            if (!StringUtils.isEmpty(item.getSender().getAvatarURL())) {
                ivAvatar.loadImage(item.getSender().getAvatarURL());
            } else {
                ivAvatar.setImageResource(R.drawable.default_chat_shop);
            }

        }
    }

    /**
     * Non-static so that onRetryClicked can read the adapter's data through getData().
     */
    public class BaseOutCommingViewHolder extends BaseViewHolder {
        @BindView(R.id.social_item_chat_retry)
        ImageButton ivRetry;

        public BaseOutCommingViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        @Override
        protected void bind(Message msg) {
            super.bind(msg);
            // status 0: sending, 1: sent, 2: failed
            if (msg.getStatus() == 0) {
                if (ivRetry != null) {
                    ivRetry.setVisibility(View.GONE);
                }
                tvTime.setText(R.string.social_chat_sending);
            } else if (msg.getStatus() == 1) {
                if (ivRetry != null) {
                    ivRetry.setVisibility(View.GONE);
                }
                tvTime.setText(AppUtils.getTempTime(msg.getTimestamp()));
            } else if (msg.getStatus() == 2) {
                if (ivRetry != null) {
                    ivRetry.setTag(msg);
                    ivRetry.setVisibility(View.VISIBLE);
                }
                tvTime.setText(R.string.social_chat_failed);
            }

        }


        @OnClick(R.id.social_item_chat_retry)
        public void onRetryClicked() {
            int position = getAdapterPosition();
            // NO_POSITION means the holder is no longer bound to a row, for example during a
            // layout change, so no event is posted.
            if (position != RecyclerView.NO_POSITION) {
                EventBus.getDefault().post(new RetryMessageEvent(getData().get(getAdapterPosition()), position));
            }
        }

    }

    /**
     * Text from a previous binding stays on screen when the new message has empty text, because
     * the view is recycled and not cleared.
     */
    public static class ChatTextViewInComingHolder extends BaseInCommingViewHolder {

        @BindView(R.id.social_item_chat_text_content)
        EmojiconTextView tvContent;

        public ChatTextViewInComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        protected void bind(Message item) {
            super.bind(item);

            if (!StringUtils.isEmpty(item.getText())) {
                tvContent.setText(item.getText());
            }

        }

    }

    public class ChatTextViewOutComingHolder extends BaseOutCommingViewHolder {

        @BindView(R.id.social_item_chat_text_content)
        EmojiconTextView tvContent;

        public ChatTextViewOutComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        @Override
        protected void bind(Message msg) {
            super.bind(msg);

            if (!StringUtils.isEmpty(msg.getText())) {
                tvContent.setText(msg.getText());
            }

        }
    }


    public class PhotoViewInComingHolder extends BaseInCommingViewHolder {

        @BindView(R.id.social_item_chat_photo_message)
        RoundedImageViewPlus ivPhotoMessage;

        public PhotoViewInComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        protected void bind(Message item) {
            super.bind(item);

            if (!StringUtils.isEmpty(item.getPhotoURL())) {
                ivPhotoMessage.loadImage(item.getPhotoURL());
            }

        }

        /**
         * Non-static access to messageList. The position is not checked against NO_POSITION here.
         */
        @OnClick(R.id.social_item_chat_photo_message)
        public void onPhotoClicked() {
            EventBus.getDefault().post(new MessageEvent(messageList.get(getAdapterPosition()), ivPhotoMessage));
        }


    }

    public class PhotoViewOutComingHolder extends BaseOutCommingViewHolder {

        @BindView(R.id.social_item_chat_photo_message)
        RoundedImageViewPlus ivPhotoMessage;

        public PhotoViewOutComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        @Override
        protected void bind(Message msg) {
            super.bind(msg);

            LogUtils.e("FIREBASE_IMAGE_URL = " + msg.getPhotoURL());

            if (!StringUtils.isEmpty(msg.getPhotoURL())) {
                ivPhotoMessage.loadImage(msg.getPhotoURL());
            }

        }

        @OnClick(R.id.social_item_chat_photo_message)
        public void onPhotoClicked() {
            EventBus.getDefault().post(new MessageEvent(messageList.get(getAdapterPosition()), ivPhotoMessage));
        }
    }


    public static class StickersInComingHolder extends BaseInCommingViewHolder {
        @BindView(R.id.social_item_chat_sticker_icon)
        ImageView ivSticker;

        public StickersInComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @Override
        protected void bind(Message item) {
            super.bind(item);

            if (!StringUtils.isEmpty(item.getStickerId())) {
                // Looks up the sticker id as a drawable name in the app package. When no drawable
                // matches, getIdentifier returns 0.
                int stickerResId = ivSticker.getContext().getResources().getIdentifier(item.getStickerId(), "drawable", ivSticker.getContext().getPackageName());
                ivSticker.setImageResource(stickerResId);
            }


        }


    }

    public class StickersOutComingHolder extends BaseOutCommingViewHolder {
        @BindView(R.id.social_item_chat_sticker_icon)
        ImageView ivSticker;

        public StickersOutComingHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

        }

        @Override
        protected void bind(Message item) {
            super.bind(item);

            if (!StringUtils.isEmpty(item.getStickerId())) {
                int resourceId = ivSticker.getContext().getResources().getIdentifier(item.getStickerId(), "drawable", ivSticker.getContext().getPackageName());
                ivSticker.setImageResource(resourceId);
            }

        }


    }
}
