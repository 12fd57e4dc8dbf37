/*
 * Hosts the camera fragment in a full-screen activity and tracks how far the device is turned, in
 * quarter turns. Immersive flags are set before the base onCreate runs. An orientation listener
 * turns sensor degrees into a 0 to 3 index, stores it in a static field and passes it to the
 * fragment. initView creates the fragment using the front-camera choice from the intent extra, and
 * onDestroy disables the listener.
 */
package com.renrato.gosell.ui.general.camera;

import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.annotation.Nullable;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.service.MediaStoreService;

public class BeecowCameraActivity extends BaseActivity {

    /**
     * Last quarter-turn index, from 0 to 3; being static, it outlives a single activity instance.
     */
    public static int rotation;
    public static String PARAMS_KEY_DEFAULT_FONT_CAMERA = "PARAMS_KEY_DEFAULT_FONT_CAMERA";
    BeecowCameraFragment mFragment;
    private OrientationEventListener listener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.disable();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        fullScreenCall();
        super.onCreate(savedInstanceState);
        listener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Rounds degrees to the nearest quarter: 130 gives 175 / 90 = 1, 350 gives 395 /
                // 90 = 4, which wraps to 0, and the unknown reading -1 gives 44 / 90 = 0.
                rotation = ((orientation + 45) / 90) % 4;
                // mFragment is only assigned in initView, so sensor callbacks that arrive before
                // that are dropped.
                if (mFragment != null) {
                    mFragment.rotateToNewOrientation(rotation);
                }
            }
        };
        if (listener.canDetectOrientation()) {
            listener.enable();
        } else {
            // Nulled so onDestroy skips disable() when the device cannot report orientation.
            listener = null;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_beecow_camera;
    }

    @Override
    protected void initView() {
        boolean defaultFrontCamera = getIntent().getBooleanExtra(PARAMS_KEY_DEFAULT_FONT_CAMERA, false);
        mFragment = BeecowCameraFragment
                .showFragment(getSupportFragmentManager(), R.id.activity_beecow_camera_beecow_camera_fragment_place, defaultFrontCamera);
        MediaStoreService.getInstance().setSubscribeDetectTakePhoto(true);
    }

    public void fullScreenCall() {
        // API 19 and above get sticky immersive mode with the navigation bar hidden; API 11 and
        // below are left unchanged.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) // lower api
        {
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
