package com.renrato.gosell.ui.modules.live;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.live.event.MinimizeVideoEvent;
import com.renrato.gosell.ui.modules.live.event.ScreenOnOffEvent;
import com.renrato.gosell.ui.modules.live.model.LiveStreamInfoModel;
import com.renrato.gosell.ui.modules.live.ui.LiveStreamFloatingWindow;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * Service that shows a live stream in an overlay window; the window is added only after the stream
 * info loads.
 */
public class FloatingWindowService extends Service {

    public static int ID_NOTIFICATION = 2018;
    public static WeakReference<FloatingWindowService> instance = null;

    public static final String PARAM_LIVE_ROOM_ID = "PARAM_LIVE_ROOM_ID";

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private LiveStreamFloatingWindow windowView;

    private String LIVE_ROOM_ID;

    private LiveStreamBroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // Weak reference so callers can reach the running service without keeping it alive after
        // onDestroy.
        instance = new WeakReference<>(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //Tạo broadcast receiver để bắt tín hiệu tắt/bật màn hình
        final IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        mReceiver = new LiveStreamBroadcastReceiver();
        registerReceiver(mReceiver, filter);

        //Khởi tạo windowManager
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        //Cấu hình các tham số kết xuất trong windowManager
        int LAYOUT_FLAG;
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is only
        // accepted on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Full-screen translucent overlay; FLAG_NOT_TOUCH_MODAL lets touches outside the view
        // reach windows behind it.
        windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        windowParams.x = 0;
        windowParams.y = 0;

        //Khởi tạo layout view cho floating window và đăng ký listener
        windowView = new LiveStreamFloatingWindow(this);
        windowView.setWindowParams(windowParams);
        windowView.setWindowManager(windowManager);
        windowView.setListener(new LiveStreamFloatingWindowListener() {
            @Override
            public void onFullScreen() {

            }

            @Override
            public void onClose() {
                exitLiveStream();
            }
        });
    }

    /**
     * Loads stream info off the main thread; on a failed, empty or errored response the service
     * stops itself instead of showing an empty window.
     */
    private void gettingLiveInfo(String liveId){
        GoSellApi.getLiveService().getLiveStreamInfo(liveId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<LiveStreamInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LiveStreamInfoModel> response) {
                        try {
                            if (response != null && response.isSuccessful() && response.body() != null) {
                                LiveStreamInfoModel data = response.body();
                                // The view is attached here, not in onCreate, so nothing appears
                                // until data exists; a second start adds the same view again,
                                // which throws and is swallowed by the catch.
                                windowManager.addView(windowView, windowParams);
                                windowView.initialVideoView(data);
                            } else {
                                if (FloatingWindowService.this != null) {
                                    FloatingWindowService.this.stopSelf();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        try {
                            if (FloatingWindowService.this != null) {
                                FloatingWindowService.this.stopSelf();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            if (windowView != null) {
                // Removal can throw if the view was never added (for example after a failed load),
                // hence the catch.
                windowManager.removeViewImmediate(windowView);
                windowView = null;
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
        // Cleared before unregistering so isOpening lookups through instance stop finding this
        // service.
        instance.clear();
        instance = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * The receiver is unregistered here rather than in onDestroy, so a stop that skips this path
     * leaves it registered.
     */
    public void exitLiveStream() {
        unregisterReceiver(mReceiver);
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extra may be a full URL; only the last "/" segment is kept as the room id, e.g.
        // "a/b/xyz" gives "xyz".
        if (intent != null && !StringUtils.isEmpty(intent.getStringExtra(PARAM_LIVE_ROOM_ID))) {
            String url = intent.getStringExtra(PARAM_LIVE_ROOM_ID);
            String[] arr = url.split("/");
            if (arr.length > 0) {
                LIVE_ROOM_ID = arr[arr.length - 1];
                gettingLiveInfo(LIVE_ROOM_ID);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Runs on a background thread; only the screen-off case acts, pausing playback.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onScreenOnOffChanged(ScreenOnOffEvent event) {
        if (event != null) {
            //Khi màn hình tắt thì tạm dừng video
            if (!event.isWasScreenOn()) {
                if (windowView != null) {
                    windowView.pauseVideo();
                }
            } else {
                if (windowView != null) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMinimizeVideoReceived(MinimizeVideoEvent event) {
        if (event != null) {
            // windowView is not null-checked here, so an event after onDestroy would fail.
            windowView.runFlingMinimizeAnimation();
        }
    }

    /**
     * True only when a room id was set by onStartCommand and equals liveId; null liveId gives
     * false.
     */
    public boolean isOpening(String liveId) {
        return LIVE_ROOM_ID != null && LIVE_ROOM_ID.equals(liveId);
    }

    public void expandLiveStreamFullScreen() {
        if (windowView != null && windowView instanceof LiveStreamFloatingWindow) {
            windowView.switchToFullScreen();
        }
    }
}
