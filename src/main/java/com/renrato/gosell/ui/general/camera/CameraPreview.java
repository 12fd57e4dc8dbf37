package com.renrato.gosell.ui.general.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.os.Build;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the camera preview and handles tap-to-focus, pinch zoom and button zoom. The owner opens
 * and releases the Camera; this view only releases it through setIsCameraReleased.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private static final int DELAY_MILLIS_BEFORE_RESETTING_FOCUS = 3000;
    private static String TAG = CameraPreview.class.getCanonicalName();
    private int FOCUS_SIZE = 100;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private boolean isFontCamera = false;
    private AtomicBoolean isCameraReleased = new AtomicBoolean(false);
    private String flashMode;
    private BaseActivity mBaseActivity;
    private CameraFocusOnTouchListener mCameraFocusOnTouchListener;
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        @Override
        public void onShutter() {
            if (getContext() != null) {
                switch (((AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE)).getRingerMode()) {
                    case AudioManager.RINGER_MODE_SILENT:
                        break;
                    case AudioManager.RINGER_MODE_VIBRATE:
                        Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(50);
                        break;
                    case AudioManager.RINGER_MODE_NORMAL:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            MediaActionSound sound = new MediaActionSound();
                            sound.play(MediaActionSound.SHUTTER_CLICK);
                        }
                        break;
                }
            }
        }
    };
    int zoomLevel = 0;
    /* Synchronize camera we have focus on */
    private final Object mCameraLock = new Object();
    private float mDist = 0;
    private CameraPinchZoomListener mCameraPinchZoomListener;

    public CameraPreview(Context context, Camera camera, boolean isFontCamera) {
        super(context);
        // Treats 100 as a value in dp and converts it to pixels once per instance.
        if (FOCUS_SIZE == 100) {
            FOCUS_SIZE = AppUtils.dpToPixel(FOCUS_SIZE, getContext());
        }
        this.mCamera = camera;
        this.isFontCamera = isFontCamera;
        // Install a SurfaceHolder.Callback so we get notified when the
        // underlying surface is created and destroyed.
        mHolder = getHolder();
        mHolder.addCallback(this);
        // deprecated setting, but required on Android versions prior to 3.0
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        /* Set listener*/
        this.setOnTouchListener(new View.OnTouchListener() {
            // Toggle
            boolean readyForFocus = false;
            float touchFocusX, touchFocusY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mCamera != null) {
                    // check pinch zoom or not
                    if (event.getPointerCount() < 2) {
                        // A touch with fewer than two fingers marks the pinch spacing as unknown,
                        // so the next pinch only records its starting distance.
                        mDist = -1;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP && mCameraFocusOnTouchListener != null) {
                        mCameraFocusOnTouchListener.onOnCameraTouchedUp(event.getX(), event.getY());
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN && mCameraFocusOnTouchListener != null) {
                        mCameraFocusOnTouchListener.onOnCameraTouchedDown(event.getX(), event.getY());
                    }
                    // Pinch takes priority; it also cancels a pending tap focus, so lifting after
                    // a pinch does not refocus.
                    if (event.getPointerCount() > 1 && MotionEvent.ACTION_MOVE == event.getAction()) {
                        readyForFocus = false;
                        handleZoom(event, mCamera.getParameters());
                    } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        readyForFocus = true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP && readyForFocus) {
                        readyForFocus = false;
                        touchFocusX = event.getX();
                        touchFocusY = event.getY();
                        Camera.Parameters parameters = mCamera.getParameters();
                        // Tap focus needs focus-area support and the auto focus mode; otherwise
                        // the event is not consumed.
                        if (parameters.getMaxNumFocusAreas() > 0) {
                            // Reellay need the supported option is focus auto or not
                            if (!mCamera.getParameters().getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                                return false;    //cannot autofocus
                            }
                            /* Callback focus */
                            if (mCameraFocusOnTouchListener != null) {
                                mCameraFocusOnTouchListener.onStartCameraFocusOnTouch(touchFocusX, touchFocusY);
                            }
                            // Calculate tap area
                            Rect focusRect = calculateTapArea(event);
                            List<Camera.Area> meteringAreas = new ArrayList<>();
                            // Weight 1000 is the largest weight a camera area accepts; with a
                            // single area the weight makes no difference.
                            meteringAreas.add(new Camera.Area(focusRect, 1000));
                            /* Set mode */
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                            List<Camera.Area> focusAreas = new ArrayList<>();
                            focusAreas.add(new Camera.Area(focusRect, 1000));
                            /* Se require position*/
                            parameters.setFocusAreas(focusAreas);
                            try {
                                if (parameters.getMaxNumMeteringAreas() > 0) {
                                    parameters.setMeteringAreas(meteringAreas);
                                }
                                // setParameters can throw on values the driver rejects. The catch
                                // still reports an unsuccessful focus so the listener is not left
                                // waiting.
                                mCamera.setParameters(parameters);
                                mCamera.startPreview();
                                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                                    @Override
                                    public void onAutoFocus(boolean success, Camera camera) {
                                        // Finish focussing
                                        if (mCameraFocusOnTouchListener != null) {
                                            mCameraFocusOnTouchListener.onFinishCameraFocusOnTouch(success, touchFocusX, touchFocusY);
                                        }
                                        // After each tap focus, continuous focus is restored once
                                        // the delay has passed.
                                        resetFocus();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mCameraFocusOnTouchListener != null) {
                                    mCameraFocusOnTouchListener.onFinishCameraFocusOnTouch(false, touchFocusX, touchFocusY);
                                }
                            }

                        }
                    }
                }
                return true;
            }
        });
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.mBaseActivity = baseActivity;
    }

    public void surfaceCreated(SurfaceHolder holder) {

        // Each new surface starts with the flash off, and surfaceChanged applies this value.
        flashMode = Camera.Parameters.FLASH_MODE_OFF;
        // The Surface has been created, now tell the camera where to draw the preview.
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            LogUtils.d(TAG + " | Error setting camera preview: " + e.getMessage());
        }
    }

    public Camera.Parameters getCameraParams() {
        if (mCamera != null) {
            return mCamera.getParameters();
        }
        return null;
    }

    public void updateCameraParams(Camera.Parameters parameters) {
        if (mCamera != null) {
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Releases and clears the camera whatever the flag's value; this must run only while mCamera
     * is not null.
     */
    public void setIsCameraReleased(boolean isReleased) {
        this.isCameraReleased.set(isReleased);
        this.mCamera.release();
        this.mCamera = null;
    }

    public Camera getCamera() {
        return mCamera;
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // empty. Take care of releasing the Camera preview in your activity.
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (mHolder.getSurface() == null || isCameraReleased.get() || mCamera == null) {
            // no surface or camera to preview on
        } else {
            // stop preview before making changes
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                // ignore: tried to stop a non-existent preview
            }

            Camera.CameraInfo info = new Camera.CameraInfo();
            // Always reads the info of camera 0, even when the front camera is open.
            Camera.getCameraInfo(0, info);

            int degrees = 0;
            switch (mBaseActivity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            // Adding 360 keeps the result non-negative: a sensor at 90 with the display at 270
            // gives (90-270+360)%360 = 180.
            int displayOrientation = (info.orientation - degrees + 360) % 360;
            mCamera.setDisplayOrientation(displayOrientation);
            // set preview size and make any resize, rotate or
            // reformatting changes here
            Camera.Parameters parameters = mCamera.getParameters();
            List<Camera.Size> mSupportedPreviewSizes = parameters.getSupportedPreviewSizes();

            Camera.Size optimalSize = mSupportedPreviewSizes.get(0);
            // Width and height are swapped because preview sizes are reported in landscape; a
            // portrait 1080x1920 screen gives a target ratio of 1920/1080 ≈ 1.78.
            int targetPreviewWidth = AppUtils.getScreenHeight(getContext());
            int targetPreviewHeight = AppUtils.getScreenWidth(getContext());
            float targetRatio = (float) targetPreviewWidth / targetPreviewHeight;
            LogUtils.d(TAG + " | target size: " + targetPreviewWidth + " / " + targetPreviewHeight + " ratio:" + targetRatio);

            int closestIndex = 0;
            float minRatio = Float.MAX_VALUE;
            for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
                Camera.Size size = mSupportedPreviewSizes.get(i);
                float ratio = (float) size.width / size.height;
                // Of the sizes whose ratio is at least as close as the best so far, the one with
                // the larger width plus height is kept. A closer ratio with fewer pixels than the
                // current choice is never taken, and index 0 is the starting choice.
                if ((Math.abs(targetRatio - ratio) <= Math.abs(targetRatio - minRatio))) {
                    if ((size.width + size.height) > (optimalSize.width + optimalSize.height)) {
                        closestIndex = i;
                        optimalSize = size;
                        minRatio = ratio;
                    }
                }
            }

            LogUtils.d(TAG + " | closestIndex = " + closestIndex + " | preview size: " + optimalSize.width + " / " + optimalSize.height + " | targetPreview: " + targetPreviewWidth + "/" + targetPreviewHeight);
            parameters.setPreviewSize(optimalSize.width, optimalSize.height);

            parameters.setFlashMode(flashMode);
            if (isFontCamera) {
                // For the front camera the picture rotation is shifted by 180 and kept below 360.
                parameters.setRotation((displayOrientation + 180) % 360);
            } else {
                parameters.setRotation(displayOrientation);
            }
            //+++++++++++++ AUTO FOCUS ++++++++++++++++
            if (parameters.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            //+++++++++++++ AUTO FOCUS ++++++++++++++++
            parameters.setPictureFormat(ImageFormat.JPEG);

            mCamera.setParameters(parameters);

            // start preview with new settings
            try {
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();

            } catch (Exception e) {
                LogUtils.d(TAG + " | Error starting camera preview: " + e.getMessage());
            }

        }
    }

    /**
     * The shutter callback gives sound or vibration according to the ringer mode. Calls made after
     * release are ignored.
     */
    public void shot(Camera.PictureCallback pictureCallback) {
        if (mCamera != null && !isCameraReleased.get()) {
            mCamera.takePicture(shutterCallback, null, pictureCallback);
        }
    }

    public void updateFlashMode(String flashMode) {
        this.flashMode = flashMode;

        // Throws when the camera has been released, because no null check is done here.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(flashMode);
        mCamera.setParameters(parameters);
    }

    public int zoomOut() {
        if (mCamera != null && !isCameraReleased.get()) {
            Camera.Parameters parameters = mCamera.getParameters();
            zoomLevel = parameters.getZoom();
            // Stays at 0 at the bottom; zoomIn likewise stops at getMaxZoom.
            zoomLevel = (zoomLevel > 0) ? zoomLevel - 1 : zoomLevel;
            parameters.setZoom(zoomLevel);
            mCamera.setParameters(parameters);
        }
        // With no usable camera, these methods return the last cached level without changing
        // anything.
        return zoomLevel;
    }

    public int zoomIn() {
        if (mCamera != null && !isCameraReleased.get()) {
            Camera.Parameters parameters = mCamera.getParameters();
            int maxZoom = parameters.getMaxZoom();
            zoomLevel = parameters.getZoom();
            zoomLevel = (zoomLevel < maxZoom) ? zoomLevel + 1 : zoomLevel;
            parameters.setZoom(zoomLevel);
            mCamera.setParameters(parameters);
        }
        return zoomLevel;
    }

    /**
     * Clamps the request into 0..maxZoom; for example, -3 gives 0.
     */
    public int zoomTo(int newZoomLevel) {
        if (mCamera != null && !isCameraReleased.get()) {
            Camera.Parameters parameters = mCamera.getParameters();
            int maxZoom = parameters.getMaxZoom();
            if (newZoomLevel < 0) {
                zoomLevel = 0;
            } else if (newZoomLevel > maxZoom) {
                zoomLevel = maxZoom;
            } else {
                zoomLevel = newZoomLevel;
            }
            parameters.setZoom(zoomLevel);
            mCamera.setParameters(parameters);
        }
        return zoomLevel;
    }

    /**
     * Convert touch position to camera area coordinates, which x,y: [-1000,1000]
     *
     * @param event from the surface
     */
    private Rect calculateTapArea(MotionEvent event) {
        float haftScreenWidth = getWidth() / 2;
        float haftScreenHeight = getHeight() / 2;

        float x = event.getX();
        float y = event.getY();
        // Maps the view to the camera range -1000..1000: on a 1080-wide view, x=810 gives
        // (810-540)/540*1000 = 500.
        int centerX = (int) ((x - haftScreenWidth) / haftScreenWidth * 1000);
        int centerY = (int) ((y - haftScreenHeight) / haftScreenHeight * 1000);

        // The box size is scaled by half the height for both axes, so on a non-square view its
        // width in camera units does not match its on-screen width. Near an edge the box can go
        // beyond ±1000 because it is not clamped.
        int haftFocusSize = (int) (FOCUS_SIZE / haftScreenHeight * 1000) / 2;

        int left = centerX - haftFocusSize;
        int top = centerY - haftFocusSize;
        int right = centerX + haftFocusSize;
        int bottom = centerY + haftFocusSize;

        LogUtils.d(String.format(Locale.ENGLISH, "FOCUS_ON: [xPercent:%d, yPercent:%d] | Rec[left:%d, top:%d, right:%d, bottom:%d] | haftScreenHeight = %f | haftScreenHeight = %f | x = %f | y = %f", centerX, centerY, left, top, right, bottom, haftScreenHeight, haftScreenHeight, x, y));

        return new Rect(left, top, right, bottom);
    }

    private void resetFocus() {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 3 s later on the UI thread, so the camera may have been released in the
                // meantime. That is checked under the lock.
                synchronized (mCameraLock) {
                    if (mCamera != null && !isCameraReleased.get()) {
                        mCamera.cancelAutoFocus();
                        Camera.Parameters params = mCamera.getParameters();
                        if (params == null) {
                            return;
                        }
                        // Compares references, not contents. The strings returned by getParameters
                        // are usually different objects, so this branch nearly always runs.
                        if (params.getFocusMode() != Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) {
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            params.setFocusAreas(null);
                            params.setMeteringAreas(null);
                            mCamera.setParameters(params);
                        }
                    }
                }
            }
        }, DELAY_MILLIS_BEFORE_RESETTING_FOCUS);
    }

    public void setCameraFocusOnTouchListener(CameraFocusOnTouchListener mCameraFocusOnTouchListener) {
        this.mCameraFocusOnTouchListener = mCameraFocusOnTouchListener;
    }

    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public interface CameraFocusOnTouchListener {
        void onStartCameraFocusOnTouch(float x, float y);

        void onFinishCameraFocusOnTouch(boolean result, float x, float y);

        void onOnCameraTouchedUp(float x, float y);

        void onOnCameraTouchedDown(float x, float y);
    }

    private void handleZoom(MotionEvent event, Camera.Parameters params) {
        int maxZoom = params.getMaxZoom();
        int zoom = params.getZoom();
        int numZoomRatio = params.getZoomRatios().size();
        /*
         * Let say the phone is 1080p, zoom ratio: 20, calculate from screen width: 1080/20 = 54
         */
        int screenWidth = AppUtils.getScreenWidth(getContext());
        // One zoom step for each screen-width/ratio-count pixels of finger travel, e.g. 1080/20 =
        // 54 px. An empty ratio list would divide by zero.
        int osFactor = screenWidth / numZoomRatio;
        float newDist = getFingerSpacing(event);
        if (mDist >= 0) {
            if (Math.abs(newDist - mDist) >= osFactor) {
                int step = (int) (Math.abs(newDist - mDist) / osFactor);
                // Without a previous spacing, move a single step
                if (mDist == 0) {
                    step = 1;
                }
                if (newDist > mDist) {        //zoom in
                    if (zoom < maxZoom) {
                        zoom += step;
                        // Clamps to the last ratio index, which normally equals maxZoom.
                        if (zoom > numZoomRatio-1) {
                            zoom = numZoomRatio - 1;
                        }
                        if (mCameraPinchZoomListener != null) {
                            mCameraPinchZoomListener.onOnCameraZoomIn(zoom);
                        }
                    }
                } else if (newDist < mDist) {    //zoom out
                    if (zoom > 0) {
                        zoom -= step;
                        if (zoom < 0) {
                            zoom = 0;
                        }
                        if (mCameraPinchZoomListener != null) {
                            mCameraPinchZoomListener.onOnCameraZoomOut(zoom);
                        }
                    }
                }
                // The stored spacing moves only after a step has happened, so slow pinches add up
                // until they cross the step size.
                mDist = newDist;
                params.setZoom(zoom);
                mCamera.setParameters(params);
            }
        } else {
            mDist = newDist;
        }
    }

    /**
     * Try to control the zoom.
     * and im going to calculate the length of the two fingers when they first touch the surface
     * if the next move is "out of sequence", then zoom in/zoom out
     *
     * @param event touch event
     */
    private float getFingerSpacing(MotionEvent event) {
        // Needs at least two pointers; only called when the pointer count is above 1.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setCameraPinchZoomListener(CameraPinchZoomListener mCameraPinchZoomListener) {
        this.mCameraPinchZoomListener = mCameraPinchZoomListener;
    }

    public interface CameraPinchZoomListener {
        void onOnCameraZoomIn(int newZoomLevel);

        void onOnCameraZoomOut(int newZoomLevel);
    }
}
