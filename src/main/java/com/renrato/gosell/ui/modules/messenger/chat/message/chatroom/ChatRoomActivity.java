package com.renrato.gosell.ui.modules.messenger.chat.message.chatroom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.MessageControllerImp;
import com.renrato.gosell.firebase.MessageType;
import com.renrato.gosell.firebase.RoomControllerImp;
import com.renrato.gosell.firebase.UserControllerImp;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.firebase.event.DeleteChatRoomEvent;
import com.renrato.gosell.firebase.event.FirebaseMessageHistoryDoneEvent;
import com.renrato.gosell.firebase.event.FirebaseMessageHistoryEvent;
import com.renrato.gosell.firebase.event.FirebaseNewMessageEvent;
import com.renrato.gosell.firebase.event.FirebaseNewMessageListEvent;
import com.renrato.gosell.firebase.event.MessageSentFailEvent;
import com.renrato.gosell.firebase.event.PostNewMessageEvent;
import com.renrato.gosell.firebase.event.PreparePushMessageEvent;
import com.renrato.gosell.firebase.event.UserOnlineEvent;
import com.renrato.gosell.firebase.event.UserTypingEvent;
import com.renrato.gosell.firebase.event.UserUpdateAvatarEvent;
import com.renrato.gosell.firebase.event.UserUpdateDisplayNameEvent;
import com.renrato.gosell.firebase.model.Message;
import com.renrato.gosell.firebase.model.Sender;
import com.renrato.gosell.firebase.model.User;
import com.renrato.gosell.rest.NetworkChangeReceiver;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.fragment.ChoosePhotoDialogFragment;
import com.renrato.gosell.ui.modules.messenger.chat.message.adapter.MessageAdapter;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.EmptyMessageEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.MessageClickEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.MessageEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.event.RetryMessageEvent;
import com.renrato.gosell.ui.modules.messenger.chat.message.utils.ChatUtils;
import com.renrato.gosell.ui.modules.messenger.chat.message.view.StickerView;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.data.entity.RoomEntity;
import com.renrato.gosell.ui.modules.messenger.data.repository.RoomRepository;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.model.event.BackPressWhenKBShowEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.FriendAvatarClickEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.StickerEvent;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.messenger.utils.RecyclerViewUtils;
import com.renrato.gosell.ui.modules.messenger.utils.keyboard.KeyboardHeightObserver;
import com.renrato.gosell.ui.modules.messenger.utils.keyboard.KeyboardHeightProvider;
import com.renrato.gosell.ui.modules.profile.ViewGoSellProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.HeaderFooterSpaceItemDecorator;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.SoftKeyboardUtils;
import com.renrato.gosell.utils.StringUtils;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emojiconize.Emojiconize;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat screen for one room. It opens either by creating a room from a "bundle_data" bundle, or by
 * resuming a known room from intent extras (for example, from a notification). Firebase and local
 * events arrive over EventBus and are merged into one adapter that is kept in timestamp order with
 * the oldest message first.
 */
public class ChatRoomActivity extends BaseActivity implements ChatRoomView, KeyboardHeightObserver, ChoosePhotoDialogFragment.ChooseImageDialogListener {

    public static final String ROOM_ID = "room_id";
    public static final String FRIEND_AVATAR = "friend_avatar";
    public static final int FRIEND_AVATAR_SIZE = 70;
    public static final String CHAT_WITH_ROLE = "chat_with_role";
    public static final String FRIEND_USER_ID = "friend_user_id";
    public static final String FRIEND_USER_TYPE = "friend_user_type";
    public static final String CLICK_FROM_NOTIFICATION = "click_from_notification";
    public static final String DELETE_AT = "delete_at";
    public static final String LAST_TIME_MESSAGE_SENT = "last_time_message_sent";
    public static final String FRIEND_NAME = "friend_name";
    public static final String ME_USER_TYPE = "me_user_type";
    public static final String ME_USER_ID = "me_user_id";
    public static final String COMPANY_USER = "COMPANY";
    public static final String ME_USER = "USER";

    public static final String ME_STORE = "STORE";
    public static final String BEEFRIENDS_USER = "CUPID";

    public static String currentChatRoomId = "";

    public static final int MAX_PHOTO = 20;

    public static void startChatActivity(Activity activity, Bundle bundle) {
        startActivity((BaseActivity) activity, ChatRoomActivity.class, bundle);
    }

    public boolean isAllowLoadHistory() {
        return allowLoadHistory;
    }

    public void setAllowLoadHistory(boolean allowLoadHistory) {
        this.allowLoadHistory = allowLoadHistory;
    }

    @BindView(R.id.onlineGreenDot)
    View onlineGreenDot;
    @BindView(R.id.social_activity_chat_room_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.social_activity_chat_room_root)
    RelativeLayout rlLayoutRoot;
    @BindView(R.id.social_activity_chat_room_editext)
    EditText editText;
    @BindView(R.id.social_activity_chat_room_send)
    FontTextView tvSend;
    @BindView(R.id.social_activity_chat_room_toolbar)
    Toolbar toolbar;
    @BindView(R.id.social_activity_chat_room_stickers_icon)
    ImageView tvStickerIcon;
    @BindView(R.id.social_activity_chat_room_toolbar_title)
    FontTextView tvToolBarTitle;
    @BindView(R.id.social_activity_chat_room_toolbar_sub_title)
    FontTextView tvToolBarSubTitle;
    @BindView(R.id.social_activity_chat_room_tv_typing)
    FontTextView tvTyping;
    @BindView(R.id.social_activity_chat_room_toolbar_sub_title_layout)
    LinearLayout layoutToolBarSubTitle;

    @BindView(R.id.loading)
    TextView loadingView;

    @BindView(R.id.chat_loading)
    ProgressBar progressBar;

    private SoftKeyboardUtils softKeyboard;
    private boolean allowShowStickers = true;
    private boolean keyboardShowed = false;
    private boolean isBackAble = true;
    private boolean firstTimeIsAppend = false;
    private int page = 0;

    private boolean clickFromNotification = false;
    private boolean allowLoadHistory = false;
    private boolean canBackToTop = false;
    private boolean allowLoadLocalHistory = true;

    private int MIN_MESSAGE = 5;

    private KeyboardHeightProvider keyboardHeightProvider;

    private Bundle bundle;

    private MessageAdapter messageAdapter;
    private String friendName;
    private User friend;
    private String friendId;
    private String meType;
    private String friendType;
    private int defaultKeyboardHeight;
    private LinearLayoutManager layoutManager;
    private ChatRoomPresenterImp chatRoomPresenterImp;
    private ProgressDialog dialog;

    private String roomId;
    private long deleteAt;
    private Sender sender;

    private long lastTimeMessageSent;
    private long localLastTimeMessageSent;

    private BehaviorSubject<String> typingTriggerObserve = BehaviorSubject.create();

    private String chatWithRole;

    /**
     * A single 5 s window with no ticks. The typing label hides itself if no new typing event
     * arrives to restart the timer.
     */
    private CountDownTimer typingCountDownTimer = new CountDownTimer(5000, 5000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            tvTyping.setVisibility(View.GONE);
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.social_activity_chat_room;
    }

    @Override
    protected void initView() {
        initData();
        setupKeyboard();
        setupToolbar();
        setupSendBtnBehavior();
        setupRecycleView();

        handleLongTextFriendName();
    }

    private void initData() {
        chatRoomPresenterImp = new ChatRoomPresenterImp(new ChatRoomInteractorImp());
        chatRoomPresenterImp.attachView(this);
        bundle = getIntent().getBundleExtra("bundle_data");
        if (bundle != null) {
            friendName = bundle.getString(FRIEND_NAME);
            meType = bundle.getString(ME_USER_TYPE);
            friendId = bundle.getString(FRIEND_USER_ID);
            String meId = bundle.getString(ME_USER_ID);
            friendType = bundle.getString(FRIEND_USER_TYPE);
            // sender is still null at this point. The real sender is set in onChatRoomCreated once
            // the room exists.
            MessageControllerImp.getInstance().setSender(sender);
            // The dialog is dismissed in onChatRoomCreated. onCreateChatRoomFail finishes the
            // activity instead.
            dialog = ProgressDialog.show(this, "", "Loading...", true);
            chatRoomPresenterImp.createChatRoom(meId, meType, friendId, friendType);
        } else {
            clickFromNotification = getIntent().getBooleanExtra(CLICK_FROM_NOTIFICATION, false);
            friendType = getIntent().getStringExtra(FRIEND_USER_TYPE);
            friendId = getIntent().getStringExtra(FRIEND_USER_ID);
            lastTimeMessageSent = getIntent().getLongExtra(LAST_TIME_MESSAGE_SENT, 0);
            friendName = getIntent().getStringExtra(FRIEND_NAME);
            roomId = getIntent().getStringExtra(ROOM_ID);

            chatWithRole = getIntent().getStringExtra(CHAT_WITH_ROLE);
            // On the notification and resume path, the sender is chosen from the role being
            // chatted with. On the create path it comes from meType.
            sender = ChatUtils.getSender(chatWithRole);
            if (sender == null) {
                GoSellToast.shortMessage("Sender can not null");
                return;
            }

            // The static room id lets other components check which room is in the foreground.
            // onDestroy resets it to an empty string.
            currentChatRoomId = roomId;
            MessageControllerImp.getInstance().setSender(sender);
            MessageControllerImp.getInstance().setRoomId(roomId);

            chatRoomPresenterImp.getRoomDetails(roomId);
            chatRoomPresenterImp.updateReadForRoom(roomId);

            // Local unread flag and remote isRead are updated right away, so the room does not
            // stay marked unread while open.
            markChatRoomAsRead(roomId);
        }

        // throttleFirst keeps the first sticker tap and drops taps in the following
        // LIMIT_TIME_POST_STICKER ms. For example, taps at 0, 300 and 800 ms send two stickers.
        stickerNotifer
                .throttleFirst(LIMIT_TIME_POST_STICKER, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String stickerId) throws Exception {
                        Message msg = new Message();
                        msg.setSender(sender);
                        msg.setType(MessageType.STICKER.name());
                        msg.setStickerId(stickerId);
                        MessageControllerImp.getInstance().sendMessage(msg);
                    }
                });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
                editText.requestFocus();
                hideEmoji();
                keyboardShowed = true;
            }
        });
    }

    private void handleLongTextFriendName() {
        if (!StringUtils.isEmpty(friendName)) {
            // Only the hint uses the name cut to 20 characters. The toolbar title is set before
            // this call and keeps the full name.
            if (friendName.length() > 20) {
                friendName = friendName.substring(0, 20);
            }

            String text = AppUtils.getString(R.string.social_activity_chat_room_enter_your_message, friendName);
            editText.setHint(text);
        }
    }

    private void setupRecycleView() {
        messageAdapter = new MessageAdapter(this, recyclerView, friend);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.addItemDecoration(new HeaderFooterSpaceItemDecorator(AppUtils.dpToPixel(8, this), 0));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A history page is requested only on an upward scroll (dy < 0) that reaches the
                // top, and only after onRoomReceived has enabled history. There must also be at
                // least one message to use as the paging anchor.
                if (dy < 0 && RecyclerViewUtils.isAtTop(recyclerView)) {
                    if (!isAllowLoadHistory()) return;
                    canBackToTop = true;
                    if (messageAdapter.getData().size() > 0) {
                        showLoadingHistory();
                        if (allowLoadLocalHistory) {
                            // The oldest message timestamp is the exclusive-end anchor. deleteAt
                            // keeps messages from before the room was cleared out of view.
                            chatRoomPresenterImp.getLocalMessageByRoomIdPaging(roomId, messageAdapter.getData().get(0).getTimestamp(), deleteAt);
                        } else {
                            MessageControllerImp.getInstance().loadMessageEndAt(deleteAt, messageAdapter.getData().get(0).getTimestamp());
                        }
                    }
                }
            }
        });
    }

    private void showLoadingHistory() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingHistory() {
        loadingView.setVisibility(View.GONE);
    }

    private void setupKeyboard() {
        defaultKeyboardHeight = AppUtils.dpToPixel(250, this);
        keyboardHeightProvider = new KeyboardHeightProvider(this);
        rlLayoutRoot.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        softKeyboard = new SoftKeyboardUtils(rlLayoutRoot, imm);
        softKeyboard.setSoftKeyboardCallback(new SoftKeyboardUtils.SoftKeyboardChanged() {
            @Override
            public void onSoftKeyboardHide() {
            }

            @Override
            public void onSoftKeyboardShow() {

            }
        });
    }

    private void setupSendBtnBehavior() {
        Emojiconize.view(tvSend).go();
        tvSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_smile, 0, 0, 0);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isEmpty(charSequence.toString())) {
                    tvSend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_smile, 0, 0, 0);
                    tvSend.setText("");
                } else {
                    tvSend.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    tvSend.setTextColor(0xffffb000);
                    tvSend.setText(AppUtils.getString(R.string.social_activity_chat_room_send));
                }

                typingTriggerObserve.onNext(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The debounce means the typing state is written at most once per 300 ms pause in input.
        // Non-empty text marks this room, and empty text writes the "_" placeholder room, which
        // clears typing.
        typingTriggerObserve
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (s != null && s.length() > 0) {
                            UserControllerImp.getInstance().updateTypingRoom(roomId, editText.getText().toString());
                        } else {
                            UserControllerImp.getInstance().updateTypingRoom("_", editText.getText().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        UserControllerImp.getInstance().updateTypingRoom("_", editText.getText().toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // OnOneClickListener is used in place of a plain listener to guard against rapid double
        // sends.
        tvSend.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // Nothing is sent until createChatRoom or the intent has supplied a room id.
                if (StringUtils.isEmpty(roomId)) return;
                Message msg = new Message();
                msg.setSender(sender);
                msg.setType(MessageType.TEXT.name());
                // An empty field makes the button act as a quick emoji, sending a fixed emojicon.
                // Whitespace-only input is cleared and nothing is sent.
                if (editText.getText().length() == 0) {
                    msg.setText(Emojicon.getEmojicons(1)[3].getEmoji());
                } else {
                    if (editText.getText().toString().trim().length() == 0) {
                        editText.setText("");
                        return;
                    }
                    msg.setText(editText.getText().toString());
                    editText.setText("");
                }
                MessageControllerImp.getInstance().sendMessage(msg);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        toolbar.setNavigationIcon(R.drawable.ic_orange_back);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (!StringUtils.isEmpty(friendName)) {
            tvToolBarTitle.setText(friendName);
        }

        friend = UserControllerImp.getInstance().findFriendById(friendId);
        updateFriendLastTimeOnline(friend, friend != null ? friend.isOnline() : false);
    }

    /**
     * Nothing changes unless a friend was already resolved. The sub-title hides when offline or
     * when both presence times are 0, meaning no presence data.
     */
    private void updateFriendLastTimeOnline(User friend, boolean isReloadFriend) {
        if (this.friend != null) {
            this.friend = friend;
            this.friendName = friend.getDisplayName();
            tvToolBarTitle.setText(this.friendName);
            tvToolBarSubTitle.setText(DateHelper.formatDateOnlineStatus(this.friend.getEndPresenceTime(), isReloadFriend));
            if (NetworkChangeReceiver.isOnline()) {
                layoutToolBarSubTitle.setVisibility(View.VISIBLE);
                if (isReloadFriend) {
                    onlineGreenDot.setVisibility(View.VISIBLE);
                } else {
                    onlineGreenDot.setVisibility(View.GONE);
                }

                if (this.friend.getEndPresenceTime() == 0 && this.friend.getStartPresenceTime() == 0) {
                    layoutToolBarSubTitle.setVisibility(View.GONE);
                } else {
                    layoutToolBarSubTitle.setVisibility(View.VISIBLE);
                }
            } else {
                layoutToolBarSubTitle.setVisibility(View.GONE);
            }
        } else {
            layoutToolBarSubTitle.setVisibility(View.GONE);
        }
    }

    private void showTypingForFriend(User friend, boolean isTyping) {
        // Cancelled first, so each typing event restarts the full 5 s window instead of stacking
        // timers.
        typingCountDownTimer.cancel();
        if (friend != null) {
            if (isTyping) {
                tvTyping.setVisibility(View.VISIBLE);
                typingCountDownTimer.start();
            } else {
                tvTyping.setVisibility(View.GONE);
            }
        } else {
            tvTyping.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.social_activity_chat_room_send_photo)
    public void onShowAllPicture() {
        hideEmoji();
        ChoosePhotoDialogFragment.showDialogForSend(this, getSupportFragmentManager(), this, MAX_PHOTO);
    }

    @Override
    public void onChoosePhotoCompleted(List<String> photoList) {
        // Each picked photo is sent as its own PHOTO message, in the order the list gives.
        Observable.fromIterable(photoList)
                .flatMap(new Function<String, ObservableSource<Message>>() {
                    @Override
                    public ObservableSource<Message> apply(@NonNull String photoUrl) throws Exception {
                        Message message = new Message();
                        message.setSender(sender);
                        message.setPhotoURL(photoUrl);
                        message.setType(MessageType.PHOTO.name());
                        message.setPhotoURL(photoUrl);
                        return Observable.just(message);
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Message>() {
                    @Override
                    public void accept(@NonNull Message message) throws Exception {
                        MessageControllerImp.getInstance().sendMessage(message);
                    }
                });
    }

    @Override
    public void onChoosePhotoCanceled() {

    }

    @OnClick(R.id.social_activity_chat_room_stickers_icon)
    public void onShowAllStickers() {
        if (allowShowStickers) {
            showEmoji();
        } else {
            hideEmoji();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoClicked(MessageEvent photoClickEvent) {
        try {
            ImageView imageView = photoClickEvent.getImageView();

            imageView.setTag(0);

            int[] imageViewLocation = new int[2];
            imageView.getLocationInWindow(imageViewLocation);
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.width = imageView.getWidth();
            imageInfo.height = imageView.getHeight();
            imageInfo.top = imageViewLocation[1];
            imageInfo.left = imageViewLocation[0];
            float[] matrixValues = new float[9];
            Matrix matrix = MatrixUtils.getImageMatrix(imageView);
            if (matrix != null) {
                matrix.getValues(matrixValues);
            }
            imageInfo.setInitMatrixData(matrixValues);
            List<ImageInfo> imageInfoList = new ArrayList<>();
            imageInfoList.add(imageInfo);
            List<NewsFeedImage> newsFeedImageList = new ArrayList<>();
            NewsFeedImage newsFeedImage = new NewsFeedImage();
            newsFeedImage.setUrl(photoClickEvent.getMessage().getPhotoURL());
            newsFeedImageList.add(newsFeedImage);

            if (imageView.getDrawable() != null) {
                PhotoViewerActivity.showImage(this, imageView, newsFeedImageList, imageInfoList);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSentFailEvent(MessageSentFailEvent messageSentFailEvent) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                int index = messageAdapter.getData().indexOf(messageSentFailEvent.getMessage());
                if (index != -1) {
                    // Status 2 marks a failed send. Status 0 is set for pending messages in
                    // PreparePushMessageEvent and 1 for confirmed ones in updateMessageStatus.
                    messageAdapter.getData().get(index).setStatus(2);
                    emitter.onNext(index);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        messageAdapter.notifyItemChanged(integer);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPressWhenKeyboadShowed(BackPressWhenKBShowEvent backPressWhenKBShowEvent) {
        isBackAble = false;
        AppUtils.hideKeyboard(editText);
        hideEmoji();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestSendSticker(StickerEvent stickerEvent) {
        stickerNotifer.onNext(stickerEvent.getStickerId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageClicked(MessageClickEvent messageClickedEvent) {
        hideEmoji();
        AppUtils.hideKeyboard(editText);
    }

    @Subscribe
    public void onRetryMessage(RetryMessageEvent retryMessageEvent) {
        // A failed message is removed and then resent as new. Its outgoing type is mapped back to
        // the plain type that sendMessage expects.
        messageAdapter.getData().remove(retryMessageEvent.getPosition());
        messageAdapter.notifyItemRemoved(retryMessageEvent.getPosition());
        Message message = retryMessageEvent.getMessage();
        MessageType messageType = MessageType.valueOf(message.getType());
        switch (messageType) {
            case PHOTO_OUTCOMMING:
                message.setType(MessageType.PHOTO.name());
                break;
            case TEXT_OUTCOMMING:
                message.setType(MessageType.TEXT.name());
                break;
            case STICKER_OUTCOMMING:
                message.setType(MessageType.STICKER.name());
                break;
        }
        MessageControllerImp.getInstance().sendMessage(message);

    }

    private PublishSubject<String> stickerNotifer = PublishSubject.create();

    public static final int LIMIT_TIME_POST_STICKER = 700;// 700ms

    private StickerView stickerView;

    /**
     * From a notification, back returns to MainActivity, because there may be no back stack.
     * Otherwise back first closes stickers and then eats the one back press flagged by
     * BackPressWhenKBShowEvent.
     */
    @Override
    public void onBackPressed() {
        if (clickFromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        } else {
            if (!allowShowStickers) {
                hideEmoji();
                return;
            }

            if (!isBackAble) {
                isBackAble = true;
                return;
            }

            AppUtils.hideKeyboard(editText);
            finishActivityWithAnimation();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resize mode is reapplied on each resume so the list shrinks above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        if (editText != null && (keyboardShowed || (!allowShowStickers))) {
            editText.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideEmoji();
        keyboardHeightProvider.setKeyboardHeightObserver(null);

        // Leaving the screen clears the typing state through the "_" room.
        UserControllerImp.getInstance().updateTypingRoom("_", editText.getText().toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageControllerImp.getInstance().release();
        currentChatRoomId = "";
        hideEmoji();
        keyboardHeightProvider.close();
        chatRoomPresenterImp.detachView();
        softKeyboard.unRegisterSoftKeyboardCallback();
        // Completing the subject ends the debounce subscription.
        typingTriggerObserve.onComplete();
    }

    /**
     * A keyboard height above 0 means it opened. It becomes the sticker panel height, and any
     * sticker panel is dismissed.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (height > 0) {
            layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            editText.requestFocus();
            defaultKeyboardHeight = height;
            keyboardShowed = true;
        } else {
            keyboardShowed = false;
        }
        hideEmoji();
    }

    /**
     * Stickers show as a panel window over the keyboard area. Its height is the last measured
     * keyboard height, with 250 dp before any measurement. Root padding reserves that space when
     * the keyboard is down.
     */
    private void showEmoji() {
        tvStickerIcon.setImageResource(R.drawable.ic_sticker_selected);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.token = getWindow().getDecorView().getWindowToken();
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        params.height = defaultKeyboardHeight;
        params.width = getResources().getDisplayMetrics().widthPixels;
        if (stickerView == null) {
            stickerView = new StickerView(this);
        }
        stickerView.init(defaultKeyboardHeight);
        if (stickerView.getParent() == null) {
            windowManager.addView(stickerView, params);
        } else {
            windowManager.updateViewLayout(stickerView, params);
        }
        // Padding is applied only on the first show with the keyboard hidden. When the keyboard is
        // up, it already takes that space.
        if (rlLayoutRoot.getPaddingBottom() != defaultKeyboardHeight && allowShowStickers && !keyboardShowed)
            rlLayoutRoot.setPadding(0, 0, 0, defaultKeyboardHeight);
        allowShowStickers = false;
    }

    /**
     * A panel that was never created is a no-op. removeViewImmediate is used so the view is
     * detached before any following show or destroy.
     */
    private void hideEmoji() {
        if (stickerView == null) return;
        tvStickerIcon.setImageResource(R.drawable.ic_action_emoji);
        if (stickerView.getParent() != null) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeViewImmediate(stickerView);
        }
        rlLayoutRoot.setPadding(0, 0, 0, 0);
        allowShowStickers = true;
    }

    //FIREBASE_SOCKET

    @Subscribe
    public void PostNewMessageEvent(PostNewMessageEvent postNewMessageEvent) {
        handleSingleNewMessage(postNewMessageEvent.getMessage());
    }

    private void handleSingleNewMessage(final Message message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A message already present is an echo of one posted locally, so only its status
                // is updated. A new message is appended and scrolled into view.
                if (messageAdapter.isMessageExist(message)) {
                    updateMessageStatus(message);
                } else {
                    messageAdapter.addMessage(message);
                    layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        });
    }

    private void updateMessageStatus(Message message) {
        Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                // Matching relies on Message.equals. The server timestamp and uploaded photo URL
                // replace the local values, and status 1 marks the message as delivered.
                int index = messageAdapter.getData().indexOf(message);
                if (index != -1) {
                    messageAdapter.getData().get(index).setStatus(1);
                    messageAdapter.getData().get(index).setTimestamp(message.getTimestamp());
                    if (!StringUtils.isEmpty(message.getPhotoURL())) {
                        messageAdapter.getData().get(index).setPhotoURL(message.getPhotoURL());
                    }
                    emitter.onNext(index);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e(throwable.getMessage());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {
                        messageAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe
    public void PreparePushMessageEvent(PreparePushMessageEvent preparePushMessageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preparePushMessageEvent.getMessage().setStatus(0);
                messageAdapter.addMessageTemp(preparePushMessageEvent.getMessage());
                layoutManager.scrollToPosition(messageAdapter.getItemCount() - 1);
            }
        });
    }

    // End FIREBASE_SOCKET


    // Start MVP

    @Override
    public void onChatRoomCreated(String roomId) {
        LogUtils.d("ROOM_ID=" + roomId);
        dialog.dismiss();
        currentChatRoomId = roomId;
        this.roomId = roomId;

        sender = ChatUtils.getSender(meType);
        if (sender == null) {
            GoSellToast.shortMessage("Sender can not null");
            return;
        }

        MessageControllerImp.getInstance().setSender(sender);
        MessageControllerImp.getInstance().setRoomId(roomId);

        UserControllerImp.getInstance().listenOnFriendUserChangedInsideRoom(roomId);

        chatRoomPresenterImp.getRoomDetails(this.roomId);
        markChatRoomAsRead(roomId);
    }

    @Override
    public void onCreateChatRoomFail() {
        GoSellToast.shortMessage("Can not create chat room");
        finish();
    }

    @Override
    public void onLocalMessageReceived(List<Message> local) {
        LogUtils.d("CHAT_ROOM_DETAIL_onLocalMessageRecived " + local.size());
        messageAdapter.addMessageList(local, true);
        // A short first page of MIN_MESSAGE or fewer (for example, 3 messages) also triggers an
        // older page from the server, ending at the oldest local timestamp. This keeps the screen
        // from looking empty when there are few cached messages.
        if (local.size() <= MIN_MESSAGE && local.size() > 0) {
            // get paging
            MessageControllerImp.getInstance().loadMessageEndAt(deleteAt, local.get(0).getTimestamp());
        }
        // This is not inside the size check, so an empty list would throw here. Callers are
        // expected to route an empty result to onLocalMessageEmpty instead.
        MessageControllerImp.getInstance().loadMessageStartAt(local.get(local.size() - 1).getTimestamp());
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLocalMessageEmpty() {
        LogUtils.d("CHAT_ROOM_DETAIL_onLocalMessageEmpty()");
        MessageControllerImp.getInstance().loadMessageStartAt(deleteAt);
    }

    @Override
    public void onLocalPagingMessageReceived(List<Message> local) {
        LogUtils.d("CHAT_ROOM_DETAIL_onLocalPagingMessageReceived " + local.size());
        hideLoadingHistory();
        messageAdapter.addMessageList(0, local);
        if (local.size() > 0) {
            // As with the history pages, the last message of the prepended page stays in sight.
            scrollTo(local.size() - 1);
        }
    }

    @Override
    public void onLocalPagingMessageEmpty() {
        LogUtils.d("CHAT_ROOM_DETAIL_onLocalPagingMessageEmpty");

        hideLoadingHistory();

        // Only reached from scrolling with a non-empty adapter, so index 0 exists. The oldest
        // shown timestamp becomes the end bound for the server query.
        long end2Start = messageAdapter.getData().get(0).getTimestamp();

        MessageControllerImp.getInstance().loadMessageEndAt(deleteAt, end2Start);

        // Once the local store runs out, later scroll-to-top loads go straight to the server.
        allowLoadLocalHistory = false;
    }

    @Override
    public void onRoomReceived(RoomEntity roomEntity) {
        if (roomEntity != null) {
            LogUtils.d("CHAT_ROOM_DETAIL_onRoomReceived() " + roomEntity.getDeleteAt());

            allowLoadHistory = true;
            // Local paging and remote history both use deleteAt as a lower bound, so one is added
            // to leave out the deletion moment itself. The first local query below still gets the
            // raw value.
            deleteAt = roomEntity.getDeleteAt() + 1;
            // deleteAt is set before this query, so a later scroll-to-top page already has the
            // bound it needs.
            chatRoomPresenterImp.getLocalMessageByRoomIdFristTime(roomId, roomEntity.getDeleteAt());

            // Message counting only starts once the room is known. onRoomEmpty also calls it when
            // no local room exists.
            MessageControllerImp.getInstance().countMessage();
        }
    }

    @Override
    public void onRoomEmpty() {
        LogUtils.d("CHAT_ROOM_DETAIL_onRoomEmpty()");
        MessageControllerImp.getInstance().loadMessageStartAt(deleteAt);
        MessageControllerImp.getInstance().countMessage();
    }

    @Override
    public void onUserProfileInfoReceived(GoSellUser beecowUser) {
        Intent intent = new Intent(this, ViewGoSellProfileActivity.class);
        intent.putExtra("BEECOW_USER", beecowUser);
        openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onUserProfileInfoError() {

    }

    @Subscribe
    public void firebaseNewMessageListEvent(FirebaseNewMessageListEvent firebaseNewMessageListEvent) {
        LogUtils.d("CHAT_ROOM_DETAIL_firebaseNewMessageEvent()");
        // A single message goes through the duplicate check, so an echoed local post is not added
        // twice. Larger batches are appended directly.
        if (firebaseNewMessageListEvent.getMessageList().size() == 1) {
            handleSingleNewMessage(firebaseNewMessageListEvent.getMessageList().get(0));
        } else {
            messageAdapter.addMessageList(firebaseNewMessageListEvent.getMessageList(), true);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Subscribe
    public void firebaseNewMessageEvent(FirebaseNewMessageEvent firebaseNewMessageEvent) {
        LogUtils.d("received new message = %s" + firebaseNewMessageEvent.getMessage().toString());
        handleSingleNewMessage(firebaseNewMessageEvent.getMessage());

        // update is Read

        if (firebaseNewMessageEvent != null && firebaseNewMessageEvent.getMessage() != null
                && sender != null && sender.getUserNode() != null
                && !sender.getUserNode().equals(firebaseNewMessageEvent.getMessage().getSender().getUserNode())) {
            markChatRoomAsRead(currentChatRoomId);
        }
    }

    @Subscribe
    public void firebaseMessageHistoryDoneEvent(FirebaseMessageHistoryDoneEvent firebaseMessageHistoryDoneEvent) {
        LogUtils.d("CHAT_ROOM_DETAIL_firebaseMessageHistoryDoneEvent()");
        // Remote history is finished, so the scroll listener stops asking for more pages.
        setAllowLoadHistory(false);
        hideLoadingHistory();
        messageAdapter.addMessageList(firebaseMessageHistoryDoneEvent.getMessageList(), false);
        if (firebaseMessageHistoryDoneEvent.getMessageList().size() > 0) {
            // Keeps the view where the user was: the last message of the prepended page sits just
            // above what was on screen.
            scrollTo(firebaseMessageHistoryDoneEvent.getMessageList().size() - 1);
        }
    }

    @Subscribe
    public void firebaseMessageHistoryEvent(FirebaseMessageHistoryEvent firebaseMessageHistoryEvent) {
        LogUtils.d("CHAT_ROOM_DETAIL_firebaseMessageHistoryEvent()");
        hideLoadingHistory();
        messageAdapter.addMessageList(0, firebaseMessageHistoryEvent.getMessageList());
        // No size check is made here, unlike the done event. An empty list would ask for position
        // -1.
        scrollTo(firebaseMessageHistoryEvent.getMessageList().size() - 1);
    }

    @Subscribe
    public void handleEmptyMessageEvent(EmptyMessageEvent emptyMessageEvent) {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Scroll position is only adjusted after the user has actually scrolled to the top. The
     * initial load is left where the adapter puts it.
     */
    private void scrollTo(int position) {
        if (canBackToTop) layoutManager.scrollToPosition(position);
    }

    //MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (!StringUtils.isEmpty(friendType)) {
            // valueOf throws on an unknown name, so the later null check never sees null. Only
            // STORE friends get the info menu.
            UserType userType = UserType.valueOf(friendType);
            if (userType != null && userType == UserType.STORE) {
                menuInflater.inflate(R.menu.chat_menu, menu);
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.info) {
            showFriendInfo();
        }
        return false;
    }

    @Subscribe
    public void onFriendAvatarClickEvent(FriendAvatarClickEvent friendAvatarClickEvent) {
        showFriendInfo();
    }

    private void showFriendInfo() {
        if (!StringUtils.isEmpty(friendType)) {
            UserType userType = UserType.valueOf(friendType);
            if (userType != null) {
                if (userType == UserType.USER) {
                    // Nothing is opened for a plain user
                    if (!StringUtils.isEmpty(friendId)) {
                    }
                } else if (userType == UserType.STORE) {
                    if (!StringUtils.isEmpty(friendId)) {
                        try {
                            LogUtils.d("STORE_ID=" + friendId);

                            Intent intent = new Intent(this, ModulesShopProfileActivity.class);
                            // A store's friendId must parse as a long shop id. A parse failure is
                            // swallowed and nothing opens.
                            intent.putExtra("Detail_ShopId", Long.parseLong(friendId));
                            intent.putExtra("ClickFromChatRoom", true);
                            openOtherActivityWithAnimation(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    private void markChatRoomAsRead(final String roomId) {
        Flowable.create(new FlowableOnSubscribe<RoomEntity>() {
            @Override
            public void subscribe(FlowableEmitter<RoomEntity> emitter) throws Exception {
                RoomEntity entity = RoomRepository.getInstance().getRoomByRoomId(roomId);
                // Storing and emitting only happen when there was something to clear. Otherwise
                // the Flowable completes without ever emitting.
                if (entity != null && entity.getHasNewMessage() != 0) {
                    entity.setHasNewMessage(0);
                    RoomRepository.getInstance().storeRoom(entity);
                    emitter.onNext(entity);
                    emitter.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        if (roomId != null && sender != null) {
            String meId = sender.getUserNode();
            // isRead is written false and then true, so the value always changes even if it was
            // already true. Listeners on the node therefore always fire.
            RoomControllerImp.getInstance().updateRoomIsRead(roomId, meId, false);
            RoomControllerImp.getInstance().updateRoomIsRead(roomId, meId, true);
            LogUtils.d("FIREBASE_USER_NODE_STATUS | UPDATE IS READ = TRUE | roomId = " + roomId + " | meId = " + meId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteChatRoomEvent(DeleteChatRoomEvent deleteChatRoomEvent) {
        // A room-deleted event only clears messages when it is for this room.
        if (deleteChatRoomEvent.getChatRoom() != null
                && roomId != null
                && roomId.equals(deleteChatRoomEvent.getChatRoom().getRoomId())) {
            messageAdapter.clearData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserDisplayNameChanged(UserUpdateDisplayNameEvent userUpdateDisplayNameEvent) {
        if (userUpdateDisplayNameEvent != null && userUpdateDisplayNameEvent.getUser() != null
                && friendId != null
                && friendId.equals(String.valueOf(userUpdateDisplayNameEvent.getUser().getUserId()))) {
            friend = userUpdateDisplayNameEvent.getUser();
            friendName = friend.getDisplayName();
            messageAdapter.setFriend(friend);
            tvToolBarTitle.setText(friend.getDisplayName());
            handleLongTextFriendName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserAvatarChanged(UserUpdateAvatarEvent userUpdateAvatarEvent) {
        if (userUpdateAvatarEvent != null && userUpdateAvatarEvent.getUser() != null
                && friendId != null
                && friendId.equals(String.valueOf(userUpdateAvatarEvent.getUser().getUserId()))) {
            friend = userUpdateAvatarEvent.getUser();
            messageAdapter.setFriend(friend);
            messageAdapter.updateNewFriendAvatar(userUpdateAvatarEvent.getUser().getKey(), userUpdateAvatarEvent.getUser().getAvatarUrlByString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserOnlineStatusChanged(UserOnlineEvent userOnlineEvent) {
        if (userOnlineEvent != null && userOnlineEvent.getUser() != null
                && friendId != null
                && friendId.equals(String.valueOf(userOnlineEvent.getUser().getUserId()))) {
            friend = userOnlineEvent.getUser();
            messageAdapter.setFriend(friend);
            messageAdapter.updateNewFriendAvatar(userOnlineEvent.getUser().getKey(), userOnlineEvent.getUser().getAvatarUrlByString());
            updateFriendLastTimeOnline(userOnlineEvent.getUser(), userOnlineEvent.isOnline());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTypingStatusChanged(UserTypingEvent userTypingEvent) {
        // Typing events count only for the current room and this friend. Other rooms and users are
        // ignored.
        if (userTypingEvent != null && currentChatRoomId.equals(userTypingEvent.getRoomId()) && userTypingEvent.getUser() != null
                && friendId != null
                && friendId.equals(String.valueOf(userTypingEvent.getUser().getUserId()))) {
            friend = userTypingEvent.getUser();
            messageAdapter.setFriend(friend);
            showTypingForFriend(userTypingEvent.getUser(), userTypingEvent.isTyping());
        }
    }

    @Override
    public void showChoosePhotoDialog() {

    }
}
