package com.renrato.gosell.ui.modules.live.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.live.LiveStreamFloatingWindowListener;
import com.renrato.gosell.ui.modules.live.event.LoginToInteractWithLiveStreamEvent;
import com.renrato.gosell.ui.modules.live.firebase.LiveRoomController;
import com.renrato.gosell.ui.modules.live.model.LiveCommentModel;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.modules.live.model.UserActionLiveStream;
import com.renrato.gosell.ui.modules.live.yt.player.YouTubePlayer;
import com.renrato.gosell.ui.modules.live.yt.player.YouTubePlayerView;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.AbstractYouTubePlayerListener;
import com.renrato.gosell.ui.modules.live.yt.player.listeners.YouTubePlayerInitListener;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopProfileModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Overlay view for a live-stream room. It toggles between a full-screen window and a small
 * draggable floating window by rewriting its own WindowManager.LayoutParams. setWindowManager and
 * setWindowParams must be called before any touch, key or mode switch, because nearly every path
 * dereferences windowManager and paramsF.
 */
public class LiveStreamFloatingWindow extends RelativeLayout implements LiveRoomController.LiveRoomControllerListener {

    private WindowManager                             windowManager;
    private WindowManager.LayoutParams                paramsF;
    private LiveStreamFloatingWindowListener          listener;

    private boolean                  isFullScreen            = true;
    private int                      floatingCloseButtonSize = 0;
    private boolean                  preferShowProductList   = false;
    private int                      mTouchSlop              = 0;
    private UserActionLiveStream     myUserActionModel       = new UserActionLiveStream();
    private CountDownTimer           countDownUserActionTimer;
    private LiveStreamInfoModel      liveStreamInfo;
    private LiveProductListAdapter   liveProductListAdapter;
    private LiveCommentListAdapter   liveCommentListAdapter;
    private ShopProfileModel         shopProfile;
    private ArrayList<GSProductModel> products = new ArrayList<>();
    private ArrayList<LiveCommentModel> comments = new ArrayList<>();
    private LinearLayoutManager      liveCommentLayoutManager;

    public static final int MINIMIZE_WIDTH        = 108;
    public static final int MINIMIZE_HEIGHT       = 190;
    public static final int MINIMIZE_MARGIN_RIGHT = 8;
    public static final int MINIMIZE_MARGIN_BOTTOM = 62;

    private boolean                                   needUpdateMiniStatus;


    @BindView(R.id.layout_live_stream_floating_window_root_layout)
    RelativeLayout             rootLayout;
    @BindView(R.id.layout_live_stream_floating_window_video_player_view)
    YouTubePlayerView          mVideoPlayerView;
    @BindView(R.id.layout_live_stream_floating_window_video_player_view_layout)
    RelativeLayout             mVideoPlayerViewLayout;
    @BindView(R.id.layout_live_stream_floating_window_video_container)
    GestureRelativeLayout      mGestureRelativeLayout;
    @BindView(R.id.layout_live_stream_floating_window_btn_floating_close)
    ImageView                  btnFloatingWindowClose;
    @BindView(R.id.layout_live_stream_floating_window_btn_close_while_full_screen)
    ImageView                  btnCloseWhileFullScreen;
    @BindView(R.id.lbLiveViewCount)
    FontTextView               lbLiveViewCount;
    @BindView(R.id.lbLiveStatus)
    FontTextView               lbLiveStatus;
    @BindView(R.id.layout_live_stream_floating_window_btn_product_list)
    ImageView                  btnProductList;
    @BindView(R.id.layout_live_stream_floating_window_btn_share_livestream)
    ImageView                  btnShareLivestream;
    @BindView(R.id.layout_live_stream_floating_window_tv_action_name)
    FontTextView               tvAction;
    @BindView(R.id.layout_live_stream_floating_window_top_action_bar)
    RelativeLayout             topActionBarLayout;
    @BindView(R.id.layout_live_stream_floating_window_product_shadow_layout)
    View                       productShadowLayout;
    @BindView(R.id.layout_live_stream_floating_window_product_list_layout)
    RelativeLayout             productLayout;
    @BindView(R.id.layout_live_stream_floating_window_product_list)
    RecyclerView               productList;
    @BindView(R.id.layout_live_stream_floating_window_product_list_empty)
    FontTextView               productListEmpty;
    @BindView(R.id.layout_live_stream_floating_window_comment_layout)
    RelativeLayout             commentLayout;
    @BindView(R.id.layout_live_stream_floating_window_comment_list)
    RecyclerView               commentList;
    @BindView(R.id.layout_live_stream_floating_window_et_comment)
    EditText                   etComment;
    @BindView(R.id.layout_live_stream_floating_window_btn_send)
    FontTextView               btnSendComment;
    @BindView(R.id.layout_live_stream_floating_window_layout_action)
    RelativeLayout             actionLayout;
    @BindView(R.id.lbLiveShopName)
    FontTextView               lbLiveShopName;
    @BindView(R.id.layout_live_stream_floating_window_shopAvatar)
    RoundedImageViewPlus       shopAvatar;

    private boolean            isLogged;

    public LiveStreamFloatingWindow(Context context) {
        super(context);
        init();
    }

    public LiveStreamFloatingWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveStreamFloatingWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_stream_floating_window, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    public void initialVideoView(LiveStreamInfoModel liveStreamInfo) {
        this.liveStreamInfo = liveStreamInfo;
        this.isLogged = AppUtils.getGoSellUserCache().isLogged();

        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        initVideo();
        initShopProfile();

        //Xử lý luồng khi có user vào phòng livestream chia sẻ hành động của người đó lên Firebase
        initCountViewers();
        initUserAction();
        initCommentList();
        initProductList();
        initAudioManager();

        // The "NewWatching" action is broadcast once on entry. The live-ended listener is attached
        // only for live videos.
        if (this.liveStreamInfo != null) {
            myUserActionModel.setAction("NewWatching");
            LiveRoomController.getInstance().sendUserAction(this.liveStreamInfo.getId() + "", myUserActionModel);
            if (this.liveStreamInfo.isLiveVideo()) {
                lbLiveStatus.setVisibility(View.VISIBLE);
                LiveRoomController.getInstance().listenOnLiveStreamEnd(this.liveStreamInfo.getId() + "", this);
            } else {
                lbLiveStatus.setVisibility(View.GONE);
            }
        }
    }

    private void initAudioManager() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Music audio focus is requested for playback. The outcome is only logged.
        int result = audioManager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            LogUtils.d("AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
        } else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            LogUtils.d("AudioManager.AUDIOFOCUS_REQUEST_FAILED");
        }
    }

    AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtils.d("AudioManager.onAudioFocusChange: " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    LogUtils.d("AudioManager.AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    LogUtils.d("AudioManager.AUDIOFOCUS_LOSS");
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    LogUtils.d("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    LogUtils.d("AudioManager.AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
            }
        }
    };

    private void showProductLayout() {
        AppUtils.hideKeyboard(etComment);
        productLayout.setVisibility(VISIBLE);
        commentLayout.setVisibility(GONE);
    }

    private void showCommentLayout() {
        productLayout.setVisibility(GONE);
        commentLayout.setVisibility(VISIBLE);
    }

    public void pauseVideo() {
        if (mVideoPlayerView.getYouTubePlayer() != null) {
            mVideoPlayerView.pauseVideo();
        }
    }

    public void resumeVideo(){
        if (mVideoPlayerView.getYouTubePlayer() != null) {
            mVideoPlayerView.resumeVideo();
        }
    }

    public void destroyVideoPlayer() {
        if (mVideoPlayerView.getYouTubePlayer() != null) {
            mVideoPlayerView.destroy();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isFullScreen) {
            return !isCloseButtonZone(event);

        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    private boolean isCloseButtonZone(MotionEvent event) {
        // The close button zone is the top-right square of floatingCloseButtonSize px (28 dp)
        // inside the video area.
        return !isFullScreen && event.getY() < floatingCloseButtonSize && event.getX() > mVideoPlayerView.getWidth() - floatingCloseButtonSize;
    }

    private long lastTimePress;
    private float initialTouchX;
    private float initialTouchY;
    private int initialY;
    private int initialX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The window flags are toggled on every touch. A touch inside makes the window focusable
        // so the comment box can receive keyboard input. A touch outside makes it non-focusable
        // again so the app underneath gets keys.
        if (isViewInBounds(this, (int) event.getRawX(), (int) event.getRawY())) {
            editTextReceiveFocus();
        } else {
            editTextDoesNotReceiveFocus();
        }
        if (isFullScreen) {
            return super.onTouchEvent(event);
        }
        if (!isFullScreen) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // needUpdateMiniStatus is only ever cleared in this class, never set to true.
                    // When it is set, the minimize animation replays on the next press.
                    if (needUpdateMiniStatus) {
                        needUpdateMiniStatus = false;
                        runMinimizeWindowAnimation();
                    }
                    lastTimePress = System.currentTimeMillis();
                    initialX = paramsF.x;
                    initialY = paramsF.y;
                    initialTouchX = event.getRawX();
                    initialTouchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    long delayTime = System.currentTimeMillis();
                    float diffX = event.getRawX() - initialTouchX;
                    float diffY = event.getRawY() - initialTouchY;
                    double diff = Math.sqrt(diffX * diffX + diffY * diffY);
                    // A press lasting at most 300 ms that moves less than the system touch slop
                    // counts as a tap and expands to full screen. Anything else is treated as a
                    // drag and snaps to a screen side.
                    if (delayTime - lastTimePress <= 300 && diff < mTouchSlop) {
                        if (listener != null) {
                            listener.onFullScreen();
                        }
                        switchToFullScreen();
                    } else {
                        moveToScreenCorner();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging offsets the window from its position at ACTION_DOWN by the raw
                    // finger delta, so the window does not jump under the finger.
                    paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
                    paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
                    windowManager.updateViewLayout(this, paramsF);
                    break;
            }
        }
        // Returns false even for handled events in floating mode.
        return false;
    }

    private void moveToScreenCorner() {
        if (!isFullScreen) {
            int width = paramsF.width;
            int height = paramsF.height;
            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            int screenWidth = size.x;
            int screenHeight = size.y;

            int startX = paramsF.x;
            // The window snaps to whichever horizontal half contains its centre, with an 8 dp gap.
            // Example: on a 1080 px screen, a 300 px window at x = 500 has its centre at 650,
            // which is past 540, so it moves to the right edge.
            int endX = paramsF.x + width / 2 >= screenWidth / 2 ? (screenWidth - width - AppUtils.dpToPixel(8, getContext())) : AppUtils.dpToPixel(8, getContext());
            int roleNavigationHeightPixel = AppUtils.dpToPixel(62, getContext());

            int startY = paramsF.y;
            int endY;

            // The vertical position is kept between 2 × 62 dp from the top and 62 dp above the
            // bottom. A window already inside that band keeps its y.
            if (paramsF.y < roleNavigationHeightPixel * 2) {
                endY = roleNavigationHeightPixel * 2;
            } else if (paramsF.y + height > screenHeight - roleNavigationHeightPixel) {
                endY = screenHeight - height - roleNavigationHeightPixel;
            } else {
                endY = paramsF.y;
            }

            ValueAnimator mAnimator1 = ValueAnimator.ofInt(startX, endX);
            mAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paramsF.x = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(LiveStreamFloatingWindow.this, paramsF);
                }
            });
            mAnimator1.setDuration(300);
            mAnimator1.setInterpolator(new AnticipateOvershootInterpolator());

            ValueAnimator mAnimator2 = ValueAnimator.ofInt(startY, endY);
            mAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    paramsF.y = (Integer) animation.getAnimatedValue();
                    windowManager.updateViewLayout(LiveStreamFloatingWindow.this, paramsF);
                }
            });
            mAnimator2.setDuration(300);
            mAnimator2.setInterpolator(new AnticipateOvershootInterpolator());

            // Each axis animates only when it actually needs to move, so a window already at the
            // edge doesn't replay the overshoot.
            if (startX != endX) {
                mAnimator1.start();
            }

            if (startY != endY) {
                mAnimator2.start();
            }
        }
    }


    /**
     * Tests screen coordinates against the view's drawing rect, shifted by its on-screen location.
     */
    private boolean isViewInBounds(View view, int x, int y) {
        Rect outRect = new Rect();
        int[] location = new int[2];
        view.getDrawingRect(outRect);
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);
        return outRect.contains(x, y);
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    public void setWindowParams(WindowManager.LayoutParams paramsF) {
        this.paramsF = paramsF;
    }

    public void setListener(LiveStreamFloatingWindowListener listener) {
        this.listener = listener;
    }

    /**
     * This re-reads the login state on every mode switch, so a login completed while the window
     * was minimized takes effect for commenting and adding to the cart.
     */
    public void switchToFullScreen() {
        isLogged = AppUtils.getGoSellUserCache().isLogged();

        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mVideoPlayerViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        btnFloatingWindowClose.setVisibility(GONE);

        // The window is reset to origin 0,0 at full size. This must run before the full-screen
        // controls are shown, because the later layout depends on the window already being full
        // size.
        paramsF.horizontalMargin = 0;
        paramsF.gravity = Gravity.TOP | Gravity.LEFT;
        paramsF.x = 0;
        paramsF.y = 0;
        paramsF.width = WindowManager.LayoutParams.MATCH_PARENT;
        paramsF.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.updateViewLayout(this, paramsF);

        btnCloseWhileFullScreen.setVisibility(VISIBLE);
        commentLayout.setVisibility(VISIBLE);
        etComment.requestFocus();

        isFullScreen = true;
        showAllControlLikeNormalFullScreenState();
        editTextReceiveFocus();

        // preferShowProductList is a one-shot flag. It is set when a product was opened and
        // cleared here after it reopens the product list once.
        if (preferShowProductList) {
            showProductLayout();
            preferShowProductList = false;
        } else {
            showCommentLayout();
        }
    }

    /**
     * The floating window is placed in the bottom-right corner, 8 dp from the right and 62 dp
     * above the bottom. These are the same dp constants the gesture uses as its minimize target,
     * so the drag animation lands exactly where this places the window.
     */
    public void switchToFloatingWindow() {
        isLogged = AppUtils.getGoSellUserCache().isLogged();
        int width = AppUtils.dpToPixel(MINIMIZE_WIDTH, getContext());
        int height = AppUtils.dpToPixel(MINIMIZE_HEIGHT, getContext());
        int marginRight = AppUtils.dpToPixel(MINIMIZE_MARGIN_RIGHT, getContext());
        int roleNavigationHeightPixel = AppUtils.dpToPixel(MINIMIZE_MARGIN_BOTTOM, getContext());
        rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        mVideoPlayerViewLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        topActionBarLayout.setVisibility(GONE);
        btnFloatingWindowClose.setVisibility(VISIBLE);
        btnCloseWhileFullScreen.setVisibility(GONE);
        commentLayout.setVisibility(GONE);
        productLayout.setVisibility(GONE);

        mVideoPlayerViewLayout.postInvalidate();

        isFullScreen = false;

        editTextDoesNotReceiveFocus();

        paramsF.gravity = Gravity.TOP | Gravity.LEFT;
        paramsF.x = AppUtils.getScreenWidth(getContext()) - width - marginRight;
        paramsF.y = AppUtils.getScreenHeight(getContext()) - height - roleNavigationHeightPixel;
        paramsF.width = width;
        paramsF.height = height;
        windowManager.updateViewLayout(this, paramsF);
    }

    /**
     * Replacing the flags drops FLAG_NOT_FOCUSABLE while keeping NOT_TOUCH_MODAL, so touches
     * outside still reach the windows below. Exceptions are logged because the view may not be
     * attached to the WindowManager yet.
     */
    private void editTextReceiveFocus() {
        try {
            paramsF.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            windowManager.updateViewLayout(this, paramsF);
        } catch (Exception e) {
            LogUtils.e("editTextReceiveFocus() --> " + e.toString());
        }
    }

    /**
     * FLAG_NOT_FOCUSABLE lets key input and the IME go to the app beneath. The keyboard is hidden
     * too, so it does not stay open for a field that can no longer take focus.
     */
    private void editTextDoesNotReceiveFocus() {
        try {
            paramsF.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            windowManager.updateViewLayout(this, paramsF);
            AppUtils.hideKeyboard(etComment);
        } catch (Exception e) {
            LogUtils.e("editTextDoesNotReceiveFocus() --> " + e.toString());
        }
    }


    /**
     * Only acts in full screen and only when a gesture listener exists. The layout is first reset
     * through onDown(null), then the full 0-to-1 minimize runs over 250 ms.
     */
    public void runFlingMinimizeAnimation() {
        try {
            if (isFullScreen) {
                AppUtils.hideKeyboard(etComment);
                if (gestureListener != null) {
                    hideAllViewExceptVideo();
                    gestureListener.onDown(null);
                    gestureListener.handleFlingAnimation(0f, 1.0f, 250L);
                }
            }

        } catch (Exception e) {
            LogUtils.e("runFlingMinimizeAnimation(): " + e.toString());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key events are acted on at ACTION_UP. In full screen, Back first closes the product
        // list, then minimizes from the comment view, and is always consumed. In floating mode it
        // passes through.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (isFullScreen) {
                    if (productLayout.getVisibility() == VISIBLE) {
                        hideProductListLayoutWithAnimation();
                    } else {
                        if (commentLayout.getVisibility() == VISIBLE) {
                            runFlingMinimizeAnimation();
                        }
                    }
                    return true;
                } else {
                    return super.dispatchKeyEvent(event);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
                if (isFullScreen) {
                    runMinimizeWindowAnimation();
                }
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The root is made transparent before it shrinks so the resize is not visible. After 350 ms it
     * fades and bounces back in. getHandler() is null when the view is not attached.
     */
    private void runMinimizeWindowAnimation() {
        rootLayout.setAlpha(0.0f);
        switchToFloatingWindow();
        getHandler().postDelayed(() -> {
            try {
                ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(rootLayout, ALPHA, 0.4f, 1f);
                alphaAnimation.setDuration(300);
                alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(rootLayout, SCALE_X, 0.85f, 1.0f);
                scaleXAnimation.setDuration(300);
                scaleXAnimation.setInterpolator(new BounceInterpolator());

                ObjectAnimator scaleYAnimation = ObjectAnimator.ofFloat(rootLayout, SCALE_Y, 0.85f, 1.0f);
                scaleYAnimation.setDuration(300);
                scaleYAnimation.setInterpolator(new BounceInterpolator());

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(alphaAnimation).with(scaleXAnimation).with(scaleYAnimation);
                animatorSet.start();
            } catch (Exception ignore) {

            }
        }, 350);
    }

    /**
     * Nothing is wired up without stream info. This includes the gesture listener and the button
     * listeners.
     */
    private void initVideo() {
        if (liveStreamInfo == null) {
            return;
        }

        floatingCloseButtonSize = AppUtils.dpToPixel(28, getContext());

        mVideoPlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {

                    @Override
                    public void onReady() {
                        // The video id is read when the player becomes ready, not at init, so it
                        // reflects the current liveStreamInfo.
                        String videoId = liveStreamInfo.getYoutubeId();
                        initializedYouTubePlayer.loadVideo(videoId, 0);
                    }

                });
            }

        }, true);

        mVideoPlayerView.enterFullScreen();
        btnFloatingWindowClose.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                close();
            }
        });

        btnCloseWhileFullScreen.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                close();
            }
        });

        btnProductList.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (liveStreamInfo != null) {
                    myUserActionModel.setAction("NewAddItemToCart");
                    LiveRoomController.getInstance().sendUserAction(liveStreamInfo.getId() + "", myUserActionModel);
                }
                AppUtils.hideKeyboard(etComment);
                showProductListLayoutWithAnimation();
            }
        });

        btnShareLivestream.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (liveStreamInfo != null) {
                    String url = "https://www.shop-live.example/live/" + liveStreamInfo.getId();
                    LogUtils.d("Watch the live video | LIVE_STREAM create success: " + url);
                    LogUtils.d("Watch the live video: https://www.youtube.com/watch?v=" + liveStreamInfo.getYoutubeId());

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    // The share intent is started from a non-Activity context, so NEW_TASK is
                    // required on the chooser as well.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, liveStreamInfo.getTitle());
                    shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                    Intent chooser = Intent.createChooser(shareIntent, "GoSell Livestream");
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(chooser);

                    runFlingMinimizeAnimation();
                }
            }
        });

        productShadowLayout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                hideProductListLayoutWithAnimation();
            }
        });

        mGestureRelativeLayout.setGestureListener(gestureListener);
    }

    /**
     * Notifies the listener first, then tears down the player and all room listeners.
     */
    private void close() {
        if (listener != null) {
            listener.onClose();
        }
        destroyVideoPlayer();
        LiveRoomController.getInstance().removeAllValueEventListener();
    }

    private void hideProductListLayoutWithAnimation() {
        commentLayout.setVisibility(VISIBLE);

        ObjectAnimator hideAlphaAnimator = ObjectAnimator.ofFloat(productShadowLayout, ALPHA, 1.0f, 0f);
        hideAlphaAnimator.setDuration(250);
        hideAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The list slides down by its own height while the shadow fades. Visibility is set to GONE
        // only when the animation ends, and the shadow alpha is restored for the next show.
        ObjectAnimator hideSlideAnimator = ObjectAnimator.ofFloat(productList, TRANSLATION_Y, productList.getHeight());
        hideSlideAnimator.setDuration(250);
        hideSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(hideAlphaAnimator).with(hideSlideAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                productLayout.setVisibility(GONE);
                productShadowLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    private void showProductListLayoutWithAnimation() {
        commentLayout.setVisibility(GONE);
        productLayout.setVisibility(VISIBLE);

        ObjectAnimator hideAlphaAnimator = ObjectAnimator.ofFloat(productShadowLayout, ALPHA, 0.0f, 1f);
        hideAlphaAnimator.setDuration(250);
        hideAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // The list is first jumped, with zero duration, to two thirds of the root height. It then
        // slides to 0 while the shadow fades in.
        ObjectAnimator hideSlideAnimator = ObjectAnimator.ofFloat(productList, TRANSLATION_Y, rootLayout.getHeight() * 2.0f / 3f);
        hideSlideAnimator.setDuration(0);

        ObjectAnimator showSlideAnimator = ObjectAnimator.ofFloat(productList, TRANSLATION_Y, 0);
        showSlideAnimator.setDuration(250);
        showSlideAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(hideSlideAnimator).before(showSlideAnimator).with(hideAlphaAnimator);
        animatorSet.start();
    }

    private void hideAllViewExceptVideo() {
        commentLayout.setVisibility(GONE);
        productLayout.setVisibility(GONE);
        topActionBarLayout.setVisibility(GONE);
        btnFloatingWindowClose.setVisibility(GONE);
    }

    private void showAllControlLikeNormalFullScreenState() {
        commentLayout.setVisibility(VISIBLE);
        productLayout.setVisibility(GONE);
        topActionBarLayout.setVisibility(VISIBLE);
        btnFloatingWindowClose.setVisibility(GONE);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    private void initCountViewers() {
        if (liveStreamInfo == null || liveStreamInfo.getId() == null) {
            return;
        }
        // The viewer count starts at 1 until the first update arrives.
        lbLiveViewCount.setText(AppUtils.getString(R.string.live_title_viewer, 1));
        LiveRoomController.getInstance().listenOnViewCountChanged(liveStreamInfo.getId().toString(), this);
    }

    private void initUserAction() {
        Random randomid = new Random();
        // Anonymous viewers get a random non-positive id. That keeps them apart from logged-in ids
        // in shared user actions and lets their own events be recognized as theirs.
        myUserActionModel.setUserId(new Long(-randomid.nextInt(Integer.MAX_VALUE)));
        myUserActionModel.setDisplayName("Anonymous");

        GoSellUser user = AppUtils.getGoSellUserCache();
        if (user != null && user.isLogged()) {
            myUserActionModel.setDisplayName(user.getDisplayName());
            myUserActionModel.setUserId(user.getId());
        }

        if (liveStreamInfo == null || liveStreamInfo.getId() == null) {
            return;
        }
        LiveRoomController.getInstance().listenOnUserActionEvent(liveStreamInfo.getId() + "", this);
    }

    private void initCommentList() {
        if (liveStreamInfo == null || liveStreamInfo.getId() == null) {
            return;
        }

        commentList.setVisibility(View.VISIBLE);
        LiveRoomController.getInstance().getListCommentByLiveRoomId(liveStreamInfo.getId().toString(), this);
        liveCommentListAdapter = new LiveCommentListAdapter(getContext(), comments);
        liveCommentListAdapter.setListener(new LiveCommentListAdapter.CommentItemInteractionListener() {
            @Override
            public void onItemClicked(View v, LiveCommentModel model) {
            }

            @Override
            public void onLongPress(View v, LiveCommentModel model) {
            }
        });

        liveCommentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest comments at the bottom.
        liveCommentLayoutManager.setStackFromEnd(true);
        commentList.setLayoutManager(liveCommentLayoutManager);
        commentList.setHasFixedSize(true);
        commentList.setAdapter(liveCommentListAdapter);

        btnSendComment.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                if (!isLogged) {
                    askForLoginBeforeSendComment();
                    return;
                }

                String comment = etComment.getText().toString();
                // Empty text is ignored. The comment is added locally and scrolled to before it is
                // sent, so it shows at once.
                if (comment != null && !"".equals(comment)) {
                    etComment.setText("");
                    GoSellUser user = AppUtils.getGoSellUserCache();
                    String displayName = user.getDisplayName();
                    Long userId = user.getId();

                    // The timestamp is in seconds, not milliseconds.
                    LiveCommentModel model = new LiveCommentModel(userId, displayName, comment, System.currentTimeMillis() / 1000L);
                    liveCommentListAdapter.appendComment(model);
                    liveCommentScrollToLast();
                    LiveRoomController.getInstance().sendCommentByLiveRoomId(liveStreamInfo.getId().toString(), model);

                }
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && s.length() > 0) {
                    btnSendComment.setVisibility(View.VISIBLE);
                } else {
                    btnSendComment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void liveCommentScrollToLast() {
        int lastPosition = liveCommentListAdapter.getItemCount() - 1;
        if (lastPosition >= 0) {
            commentList.scrollToPosition(lastPosition);
        }
    }

    /**
     * The window is minimized first so the login screen posted through EventBus is visible.
     */
    private void askForLoginBeforeSendComment() {
        runMinimizeWindowAnimation();
        EventBus.getDefault().post(new LoginToInteractWithLiveStreamEvent(R.string.live_stream_ask_for_login_reason));
    }

    private void askForLoginBeforeAddToCart() {
        runMinimizeWindowAnimation();
        EventBus.getDefault().post(new LoginToInteractWithLiveStreamEvent(R.string.market_text_please_login_to_order_product));
    }

    private void initProductList() {
        if (liveStreamInfo == null || liveStreamInfo.getId() == null) {
            return;
        }

        LiveRoomController.getInstance().listenOnUpdateProductEvent(liveStreamInfo.getId().toString(), this);
        // The initial products come from the stream info, which may have none. Later changes
        // arrive through updateProductList.
        if (liveStreamInfo.getItems() != null) {
            products.addAll(liveStreamInfo.getItems());
        }
        liveProductListAdapter = new LiveProductListAdapter(getContext(), products);
        liveProductListAdapter.setListener(new LiveProductListAdapter.ProductItemInteractionListener() {
            @Override
            public void onItemClicked(GSProductModel model) {
                if (model != null) {
                    Intent iProductDetails = new Intent(getContext(), ItemDetailsActivity.class);
                    iProductDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    iProductDetails.putExtra("Detail_ItemId", model.getId());
                    getContext().startActivity(iProductDetails);
                    // The product list reopens when the user returns to full screen after viewing
                    // a product.
                    preferShowProductList = true;
                    runMinimizeWindowAnimation();
                }
            }

            @Override
            public void onAddToCart(GSProductModel model) {
                if (!isLogged) {
                    askForLoginBeforeAddToCart();
                    return;
                }

                if (model != null) {
                    Intent iProductDetails = new Intent(getContext(), ItemDetailsActivity.class);
                    iProductDetails.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    iProductDetails.putExtra("Detail_ItemId", model.getId());
                    getContext().startActivity(iProductDetails);
                    preferShowProductList = true;
                    runMinimizeWindowAnimation();
                }
            }
        });

        productList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        productList.setHasFixedSize(true);
        productList.setAdapter(liveProductListAdapter);

        if (liveProductListAdapter.getItemCount() > 0) {
            productList.scrollToPosition(0);
            productList.setVisibility(VISIBLE);
            productListEmpty.setVisibility(GONE);
        } else {
            productList.setVisibility(GONE);
            productListEmpty.setVisibility(VISIBLE);
        }
    }

    private void updateProductList() {
        if (liveStreamInfo == null || liveStreamInfo.getId() == null) {
            return;
        }

        String liveStreamId = liveStreamInfo.getId().toString();
        GoSellApi.getLiveService().getLiveStreamInfo(liveStreamId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<LiveStreamInfoModel>>() {

                    @Override
                    public void onSuccess(Response<LiveStreamInfoModel> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            LiveStreamInfoModel model = response.body();

                            if (model != null) {
                                // The product list is replaced in full from the server on every
                                // update signal. A null item list leaves it empty, and the
                                // empty-state label is shown.
                                products.clear();

                                if (model.getItems() != null) {
                                    products.addAll(model.getItems());
                                }

                                liveProductListAdapter.setData(products);
                            }
                        }

                        if (liveProductListAdapter.getItemCount() > 0) {
                            productList.scrollToPosition(0);
                            productList.setVisibility(VISIBLE);
                            productListEmpty.setVisibility(GONE);
                        } else {
                            productList.setVisibility(GONE);
                            productListEmpty.setVisibility(VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    private void initShopProfile() {
        if (liveStreamInfo == null || liveStreamInfo.getStoreId() == null) {
            return;
        }

        Long storeId = liveStreamInfo.getStoreId();
        GoSellApi.getMarketService().getShopProfile(storeId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<ShopProfileModel>>() {
                    @Override
                    public void onSuccess(Response<ShopProfileModel> response) {
                        if (response != null && response.isSuccessful() && response.body() != null) {
                            shopProfile = response.body();
                            lbLiveShopName.setVisibility(View.VISIBLE);
                            lbLiveShopName.setText(shopProfile.getName());
                            shopAvatar.loadImage(shopProfile.getStoreAvatarPath());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onReceiveAllComment(ArrayList<LiveCommentModel> comments) {
        // The incoming list is treated as the complete history, and only the tail beyond what is
        // already shown gets appended. When the incoming list is shorter, the adapter is replaced
        // wholesale.
        if (comments != null && comments.size() > 0) {
            ArrayList<LiveCommentModel> newComments = new ArrayList<>();
            int actualCommentSize = liveCommentListAdapter.getItemCount();

            if (actualCommentSize >= comments.size()) {
                if (actualCommentSize > comments.size()) {
                    liveCommentListAdapter.setData(comments);
                    liveCommentScrollToLast();
                }
                return;
            } else {
                newComments.addAll(comments.subList(actualCommentSize, comments.size()));
            }

            if (actualCommentSize == 0) {
                liveCommentListAdapter.setData(comments);
                liveCommentScrollToLast();
            } else {
                // This is computed before appending. It auto-scrolls only when the reader was
                // already at the bottom; otherwise a toast shows the latest comment unless its
                // display name matches the user's own.
                int lastPosition = liveCommentLayoutManager.findLastCompletelyVisibleItemPosition();
                boolean isScrollToBottom = (lastPosition == liveCommentListAdapter.getItemCount() - 1);

                liveCommentListAdapter.appendComments(newComments);
                if (isScrollToBottom) {
                    liveCommentScrollToLast();
                } else {
                    LiveCommentModel lastComment = newComments.get(newComments.size() - 1);
                    if (!AppUtils.getGoSellUserCache().getDisplayName().equals(lastComment.getDisplayName())) {
                        GoSellToast.shortMessage(lastComment.getDisplayName() + ": " + lastComment.getContent());
                    }
                }
            }
        }
    }

    @Override
    public void onReceiveNewComment(ArrayList<LiveCommentModel> comments) {

    }

    @Override
    public void onReceiveNewUserAction(UserActionLiveStream userAction) {
        if (userAction == null) {
            return;
        }

        boolean isMe;
        GoSellUser user = AppUtils.getGoSellUserCache();

        if (user != null && user.isLogged()) {
            // Ids are compared by subtraction so two boxed Longs compare by value.
            isMe = userAction.getUserId() != null && (userAction.getUserId() - user.getId() == 0);
        } else {
            isMe = userAction.getUserId() != null && (userAction.getUserId() - myUserActionModel.getUserId() == 0);
        }

        LogUtils.d("UserActionEvent --> isMe = " + isMe + " | userAction = " + userAction);
        if (!isMe) {
            showAction(userAction, true);
        }
    }

    @Override
    public void onUpdateNewProductList(String productStr) {
        updateProductList();
    }

    @Override
    public void onViewCountChanged(long viewerCount) {
        lbLiveViewCount.setText(AppUtils.getString(R.string.live_title_viewer, viewerCount));
    }

    @Override
    public void onLiveEnded(long nowOnliveStreamCode) {
        // Both branches hide the live badge.
        if (nowOnliveStreamCode > 0) {
            lbLiveStatus.setVisibility(View.GONE);
        } else {
            lbLiveStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Masks a name to its first and last characters around five asterisks. Example: "Alice"
     * becomes "A*****e". An empty name gives only the asterisks, and a null name throws.
     */
    private String hideFullName(String fullname) {
        String authorName = "*****";
        if (fullname.length() > 0) {
            authorName = fullname.charAt(0) + "*****" + fullname.charAt(fullname.length() - 1);
        }
        return authorName;
    }

    private void showAction(UserActionLiveStream userActionModel, boolean autoHide) {
        String authorName = hideFullName(userActionModel.getDisplayName());
        String action = getResources().getString(R.string.live_title_action_new_watch);
        if ("NewWatching".equals(userActionModel.getAction())) {
            action = getResources().getString(R.string.live_title_action_new_watch);
        } else if ("NewAddItemToCart".equals(userActionModel.getAction())) {
            action = getResources().getString(R.string.live_title_action_new_new_add_to_cart);
        }

        final String fullText = authorName + "  " + action;
        int index = fullText.indexOf(authorName);

        SpannableStringBuilder str = new SpannableStringBuilder();
        str.append(fullText);

        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, fullText.length(), 0);
        if (index >= 0) {
            // Shows the masked user name in red without underline
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(Color.parseColor("#FF4F4C"));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    GoSellToast.shortMessage(fullText);
                }
            };

            // The clickable span covers [index, index + length). The bold span's end is
            // authorName.length(); since index is 0 here, the two ranges match.
            str.setSpan(clickableSpan1, index, index + authorName.length(), 0);
            str.setSpan(new StyleSpan(Typeface.BOLD), index, authorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAction.setText(str, TextView.BufferType.SPANNABLE);
        }

        // A running timer is cancelled first, so only the latest action controls when the banner
        // hides.
        if (countDownUserActionTimer != null) {
            countDownUserActionTimer.cancel();
            countDownUserActionTimer = null;
        }

        if (autoHide) {
            showUserActionView(true);
            // A single 5 s tick is enough, because only onFinish is used, to hide the banner.
            countDownUserActionTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    hideUserActionView(true);
                }
            }.start();
        } else {
            hideUserActionView(true);
        }
    }

    private void showUserActionView(boolean useAnim) {
        actionLayout.setVisibility(View.VISIBLE);

        if (useAnim) {
            Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_left);
            slideInAnim.setDuration(1000);
            actionLayout.startAnimation(slideInAnim);
        }
    }

    private void hideUserActionView(boolean useAnim) {
        if (useAnim) {
            Animation fadeoutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
            fadeoutAnim.setDuration(250);
            actionLayout.startAnimation(fadeoutAnim);

            fadeoutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set to GONE only after the fade ends, so the animation stays
                    // visible.
                    actionLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            actionLayout.setVisibility(View.GONE);
        }
    }

    GestureRelativeLayout.GestureListener gestureListener = new GestureRelativeLayout.GestureListener() {
        private int minimizeWidth;
        private int minimizeHeight;
        private int maxDistanceY;
        private int totalDistanceY;
        private float progress;
        private AtomicBoolean isFling = new AtomicBoolean(false);

        private int fullScreenWidth, fullScreenHeight;
        private int marginRight, marginBottom;
        private int minimizeX;
        private int minimizeY;

        private int videoLeftTargetMargin;
        private int videoTopTargetMargin;
        private int videoRightTargetMargin;
        private int videoBottomTargetMargin;

        // This is also called directly with null from runFlingMinimizeAnimation. It only reads
        // sizes, so it must never dereference the event.
        @Override
        public boolean onDown(MotionEvent e) {
            fullScreenWidth = mGestureRelativeLayout.getWidth();
            fullScreenHeight = mGestureRelativeLayout.getHeight();
            minimizeWidth = AppUtils.dpToPixel(MINIMIZE_WIDTH, getContext());
            minimizeHeight = AppUtils.dpToPixel(MINIMIZE_HEIGHT, getContext());
            marginRight = AppUtils.dpToPixel(MINIMIZE_MARGIN_RIGHT, getContext());
            marginBottom = AppUtils.dpToPixel(MINIMIZE_MARGIN_BOTTOM, getContext());
            // These targets are taken from the gesture container's current size on each down
            // event, so the values stay correct after rotation or a resize.
            minimizeX = (fullScreenWidth - minimizeWidth) - marginRight;
            minimizeY = (fullScreenHeight - minimizeHeight) - marginBottom;
            maxDistanceY = minimizeY;
            totalDistanceY = 0;
            videoTopTargetMargin = maxDistanceY;
            videoBottomTargetMargin = marginBottom;
            videoLeftTargetMargin = minimizeX;
            videoRightTargetMargin = marginRight;
            progress = -1f;
            isFling.set(false);
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            totalDistanceY += distanceY;
            // totalDistanceY adds up scroll deltas, which are negative when dragging down.
            // Offsetting by maxDistanceY and clamping to [0, maxDistanceY] keeps progress within
            // 0..1 however far the finger travels.
            int totalDistanceY2 = totalDistanceY + maxDistanceY;
            if (totalDistanceY2 > maxDistanceY) {
                totalDistanceY2 = maxDistanceY;
            }
            if (totalDistanceY2 < 0) {
                totalDistanceY2 = 0;
            }
            // progress runs from 0 (full screen) to 1 (fully minimized). It is derived from the
            // clamped drag offset. Example: with maxDistanceY = 1000, a drag of 300 px down gives
            // totalDistanceY2 = 700 and progress = 0.3.
            progress = 1 - totalDistanceY2 * 1.0f / maxDistanceY;
            if (progress > 0) {
                hideAllViewExceptVideo();
            }
            updateVideoLayoutByProgress();
            LogUtils.d("onScroll --> progress = " + progress + " | e1.getAction() = " + e1.getAction()
                       + " | e2.getAction() = " + e2.getAction() + " | e1.rawY = " + e1.getRawY() + " | e2.rawY = " + e2.getRawY() + " | distanceY = " + distanceY + " | paramsF.x = " + paramsF.x + " | paramsF.y = " + paramsF.y);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onUp(final MotionEvent event) {
            // The decision is deferred by 200 ms so that an onFling arriving right after the
            // finger lifts can set isFling first. When that happens, the fling animation owns the
            // outcome and this runnable does nothing.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!isFling.get()) {
                            // 0.7 is the threshold shared with toggleStateByProgress. Below it the
                            // window returns to full screen; at or above it the window minimizes.
                            // Example: from progress 0.5 the return animation lasts 0.5 * 250 =
                            // 125 ms.
                            if (progress < 0.7f) {
                                // Outside full screen, or with no drag progress recorded (onDown
                                // sets progress to -1), the window snaps straight to full screen
                                // instead of animating.
                                if (!isFullScreen || progress <= 0) {
                                    switchToFullScreen();
                                } else {
                                    long duration = (long) (progress * 250f);
                                    float from = progress;
                                    float to = 0.0f;
                                    handleFlingAnimation(from, to, duration);
                                }
                            } else {
                                long duration = (long) ((1 - progress) * 250f);
                                float from = progress;
                                float to = 1.0f;
                                handleFlingAnimation(from, to, duration);
                            }
                        }

                        LogUtils.d("onUp --> progress = " + progress
                                   + " | isFling = " + isFling.get()
                                   + " | isFullScreen = " + isFullScreen
                                   + " | paramsF.x = " + paramsF.x + " | paramsF.y = " + paramsF.y);
                    } catch (Exception ignore) {

                    }
                }
            }, 200);
            return super.onUp(event);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Marks the gesture as a fling so the delayed onUp runnable leaves the outcome to the
            // fling animation.
            isFling.set(true);

            LogUtils.d("onFling --> progress = " + progress + " | velocityY = " + velocityY + " Pixel/s " + (velocityY > 0 ? " --> Fling DOWN" : " --> Fling UP"));
            // A fling with no downward progress just restores the normal full-screen controls and
            // never minimizes.
            if (progress > 0) {
                float from = progress;
                float to = velocityY > 0 ? 1.0f : 0.0f;

                float distance = videoTopTargetMargin;

                //Thời gian trễ = Quãng đường di chuyển /Vận tốc. Quãng đường di chuyển = 1.0f * videoTopTargetMargin
                long duration = (long) (1.0f * distance * Math.abs((to - from)) / Math.abs(velocityY) * 1000f);
                handleFlingAnimation(from, to, duration);
            } else {
                showAllControlLikeNormalFullScreenState();
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void handleFlingAnimation(float from, float to, long duration) {
            super.handleFlingAnimation(from, to, duration);

            // Slow flings (over 300 ms) skip the animation and snap straight to the final state
            // chosen by the current progress.
            if (duration > 300) {
                toggleStateByProgress();
                return;
            }

            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (float) animation.getAnimatedValue();
                    updateVideoLayoutByProgress();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    toggleStateByProgress();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    toggleStateByProgress();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            valueAnimator.start();
        }

        private void toggleStateByProgress() {
            if (progress < 0.7f) {
                switchToFullScreen();
            } else {
                runMinimizeWindowAnimation();
            }
        }

        private void updateVideoLayoutByProgress() {
            // The backdrop fades from alpha 200 at progress 0 to fully transparent at progress 1.
            int backgroundAlpha = (int) (200f * (1 - progress));
            mGestureRelativeLayout.setBackgroundColor(Color.argb(backgroundAlpha, 0, 0, 0));

            // Each margin is interpolated linearly toward the minimized rectangle computed in
            // onDown. Example: at progress 0.5 the top margin is half of minimizeY.
            int left = (int) (videoLeftTargetMargin * progress);
            int top = (int) (videoTopTargetMargin * progress);
            int right = (int) (videoRightTargetMargin * progress);
            int bottom = (int) (videoBottomTargetMargin * progress);
            int videoWidth = fullScreenWidth - left - right;
            int videoHeight = fullScreenHeight - top - bottom;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            // Only the left and top margins are applied. The right and bottom insets are expressed
            // by shrinking the width and height instead.
            layoutParams.setMargins(left, top, 0, 0);
            mVideoPlayerViewLayout.setLayoutParams(layoutParams);
            mVideoPlayerViewLayout.postInvalidate();
        }

    };

}
