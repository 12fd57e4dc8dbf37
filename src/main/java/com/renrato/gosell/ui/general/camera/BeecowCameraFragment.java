package com.renrato.gosell.ui.general.camera;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.messenger.utils.BeecowAnimationUtils;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RangeValueSelectorView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BeecowCameraFragment extends BaseFragment {
    public static String TAG = "BeecowCameraFragment";

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    private static final int ROTATE_DURATION = 500;

    @BindView(R.id.fragment_beecow_camera_btn_shot)
    ImageView btnCapture;
    @BindView(R.id.fragment_beecow_camera_btn_flash)
    ImageView btnFlash;
    @BindView(R.id.fragment_beecow_camera_btn_switch_camera)
    ImageView btnSwitchCamera;
    @BindView(R.id.fragment_beecow_camera_layout_camera_preview)
    FrameLayout cameraPreviewLayout;
    @BindView(R.id.fragment_beecow_camera_layout_focus_view)
    RelativeLayout focusView;
    @BindView(R.id.fragment_beecow_camera_layout_center_focus_view)
    ImageView centerFocusView;
    @BindView(R.id.fragment_beecow_camera_zoom_layout)
    RelativeLayout zoomLayout;
    @BindView(R.id.fragment_beecow_camera_bottom_menu_layout)
    RelativeLayout rlBottomMenu;
    @BindView(R.id.fragment_beecow_camera_rvs_zoom_level)
    RangeValueSelectorView rvsZoomLevel;
    @BindView(R.id.fragment_beecow_camera_btn_zoom_minus)
    ImageView btnZoomMinus;
    @BindView(R.id.fragment_beecow_camera_btn_zoom_plus)
    ImageView btnZoomPlus;
    @BindView(R.id.fragment_beecow_camera_tv_zoom_level)
    FontTextView tvZoomLevel;
    @BindView(R.id.fragment_beecow_camera_btn_exit)
    ImageView btnExit;

    private boolean isFontCamera = false;
    private boolean isPhotoTaken = false;


    public boolean isFontCamera() {
        return isFontCamera;
    }

    public void setFontCamera(boolean fontCamera) {
        isFontCamera = fontCamera;
    }

    private CameraPreview mPreview;
    /**
     * A single-shot 2 second delay, since the tick interval equals the duration. Calling start()
     * again restarts the wait, so the zoom bar hides 2 seconds after the last interaction.
     */
    private CountDownTimer mHideZoomBarCountDown = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            startHideZoomBarAnimation();
        }
    };

    private final  List<Integer> mZoomRatios = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_beecow_camera;
    }

    @Override
    protected void initView(View rootView) {
        initCamera(isFontCamera);
        initZoomCamera();
        initFlashMode();
        initSwitchCamera();

        setupEvenHandler();
    }

    /**
     * Sets up the zoom bar from the current camera. Zoom levels are indices from 0 to
     * getMaxZoom(), and getZoomRatios() holds one ratio per level in hundredths, so ratio 150
     * shows as "x1.5". If the camera is missing, the bar keeps its earlier setup.
     */
    private void initZoomCamera() {
        if (mPreview != null && mPreview.getCamera() != null) {
            Camera.Parameters parameters = mPreview.getCamera().getParameters();
            if (parameters.isZoomSupported()) {
                int curLevel = parameters.getZoom();
                int maxZoom = parameters.getMaxZoom();

                // The selector is used as a single slider. The right end is pinned to maxZoom and
                // cannot be dragged, so only the left value carries the zoom level.
                rvsZoomLevel.setMinValue(0);
                rvsZoomLevel.setMaxValue(maxZoom);
                rvsZoomLevel.setLeftValue(curLevel);
                rvsZoomLevel.setRightValue(maxZoom);
                rvsZoomLevel.setLeftRangeEnabled(true);
                rvsZoomLevel.setRightRangeEnabled(false);
                rvsZoomLevel.setRangeColor(Color.WHITE);
                rvsZoomLevel.setThumbColor(Color.WHITE);
                rvsZoomLevel.setTrackColor(Color.WHITE);
                rvsZoomLevel.setThumbRadius(9);
                rvsZoomLevel.setThumbStyle(1);
                zoomLayout.setVisibility(View.GONE);

                // Cleared first because switchCamera calls this again, and the new camera may have
                // a different number of zoom levels.
                mZoomRatios.clear();
                mZoomRatios.addAll(parameters.getZoomRatios());

                tvZoomLevel.setTextColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
                // Every label update indexes mZoomRatios by zoom level, so the list must be
                // refilled for each camera before any of these updates run.
                tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get(curLevel) / 100f));
                rvsZoomLevel.setListener(new RangeValueSelectorView.OnRangeValueChange() {
                    @Override
                    public void onRangeValueChanged(RangeValueSelectorView rangeValueSelectorView, long leftChanged, long rightChanged) {
                        if (mPreview != null && tvZoomLevel != null) {
                            mPreview.zoomTo((int) leftChanged);
                            tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get((int) leftChanged) / 100f));
                        }
                    }

                    @Override
                    public void onRangeBarTouched(RangeValueSelectorView rangeValueSelectorView, boolean isTouched) {
                        if (isTouched) {
                            // While the bar is touched, the hide timer is held off. Releasing it
                            // restarts the full 2 second delay.
                            mHideZoomBarCountDown.cancel();
                        } else {
                            mHideZoomBarCountDown.start();
                        }
                    }
                });
            } else {
                zoomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Releases any open camera before opening another. Camera.open fails while the device is still
     * held, so the order matters when switching cameras.
     */
    private void initCamera(boolean isFontCamera) {
        if (mPreview != null && mPreview.getCamera() != null) {
            mPreview.getCamera().release();
            mPreview.setCamera(null);
        }

        // removeAllViews also detaches focusView, so it is added back after the preview to stay
        // drawn above it.
        cameraPreviewLayout.removeAllViews();
        // The getters return null when no camera faces the requested way, so CameraPreview can
        // receive a null camera.
        mPreview = new CameraPreview(getContext(), isFontCamera ? getFontCameraInstance() : getBackCameraInstance(), isFontCamera);
        mPreview.setBaseActivity(mActivity);
        cameraPreviewLayout.addView(mPreview);
        cameraPreviewLayout.addView(focusView);

        initFocusOnTouch();
    }

    private void setupEvenHandler() {
        btnCapture.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // Every control checks isPhotoTaken, so no input reaches the camera once a picture
                // has been delivered.
                if (!isPhotoTaken) {
                    if (mPreview != null) {
                        mPreview.shot(mShotCallback);
                    }
                }
            }
        });
        btnExit.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                selfBackPress();
            }
        });

        btnFlash.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                if (!isPhotoTaken) {
                    switchFlashMode();
                }
            }
        });

        btnSwitchCamera.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                if (!isPhotoTaken) {
                    switchCamera();
                }
            }
        });
        btnZoomMinus.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                if (!isPhotoTaken) {
                    // zoomOut and zoomIn return the resulting level, which then drives the label
                    // and the slider so all three stay in step.
                    int curZoom = mPreview.zoomOut();
                    tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get(curZoom) / 100f));
                    rvsZoomLevel.setLeftValue(curZoom);
                    rvsZoomLevel.postInvalidate();
                }
            }
        });
        btnZoomPlus.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                if (!isPhotoTaken) {
                    int curZoom = mPreview.zoomIn();
                    tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get(curZoom) / 100f));
                    rvsZoomLevel.setLeftValue(curZoom);
                    rvsZoomLevel.postInvalidate();
                }
            }
        });
        // An empty handler that consumes taps on the bottom menu, so they do not pass through to
        // the preview underneath.
        rlBottomMenu.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
            }
        });
    }


    private void initFocusOnTouch() {
        if (mPreview != null) {
            mPreview.setCameraFocusOnTouchListener(new CameraPreview.CameraFocusOnTouchListener() {
                @Override
                public void onOnCameraTouchedUp(float x, float y) {
                    // Lifting a finger starts the hide countdown. A new touch-down cancels it and
                    // fades the bar in if it is hidden.
                    mHideZoomBarCountDown.start();
                }

                @Override
                public void onOnCameraTouchedDown(float x, float y) {
                    if (!isPhotoTaken) {
                        mHideZoomBarCountDown.cancel();

                        if (zoomLayout.getVisibility() != View.VISIBLE) {
                            startShowZoomBarAnimation();
                        }
                    }
                }

                @Override
                public void onStartCameraFocusOnTouch(float x, float y) {
                    if (!isPhotoTaken) {
                        LogUtils.d("FOCUS_ON | onStartCameraFocusOnTouch --> X = " + x + " | Y = " + y);
                        cameraPreviewLayout.bringChildToFront(focusView);
                        focusView.setVisibility(View.VISIBLE);
                        int width = focusView.getWidth();
                        int height = focusView.getHeight();
                        // Centres the indicator on the touch point. Integer division rounds half
                        // sizes down, for example a width of 61 gives an offset of 30.
                        focusView.setX(x - width / 2);
                        focusView.setY(y - height / 2);
                        startFocusOnTouchAnimation(x, y);
                    }
                }

                @Override
                public void onFinishCameraFocusOnTouch(boolean isSuccess, float x, float y) {
                    if (!isPhotoTaken) {
                        LogUtils.d("FOCUS_ON | onStartCameraFocusOnTouch --> isSuccess = " + isSuccess + " | X = " + x + " | Y = " + y);
                        startFocusOnTouchFinishAnimation(x, y);
                    }
                }
            });
            mPreview.setCameraPinchZoomListener(new CameraPreview.CameraPinchZoomListener() {
                @Override
                public void onOnCameraZoomIn(int nextZoomValue) {
                    if (!isPhotoTaken) {
                        tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get(nextZoomValue) / 100f));
                        rvsZoomLevel.setLeftValue(nextZoomValue);
                        rvsZoomLevel.postInvalidate();
                    }
                }

                @Override
                public void onOnCameraZoomOut(int nextZoomValue) {
                    if (!isPhotoTaken) {
                        tvZoomLevel.setText(String.format(Locale.ENGLISH, "x%.1f", mZoomRatios.get(nextZoomValue) / 100f));
                        rvsZoomLevel.setLeftValue(nextZoomValue);
                        rvsZoomLevel.postInvalidate();
                    }
                }
            });
        }
    }

    /**
     * Shows the icon for the camera's current flash mode. Torch is shown as "on", auto as auto,
     * and anything else, including no parameters, as off.
     */
    private void initFlashMode() {
        Camera.Parameters params = mPreview.getCameraParams();
        if (params != null) {
            String flashMode = params.getFlashMode();
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                btnFlash.setImageResource(R.mipmap.ic_flash_on);
            } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)) {
                btnFlash.setImageResource(R.mipmap.ic_flash_auto);
            } else {
                btnFlash.setImageResource(R.mipmap.ic_flash_off);
            }
        } else {
            btnFlash.setImageResource(R.mipmap.ic_flash_off);
        }
    }

    private void switchFlashMode() {
        Camera.Parameters parameters = mPreview.getCameraParams();
        if (parameters != null) {
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            // Cameras without a flash report no supported modes
            if (supportedFlashModes == null) {
                return;
            }
            // Cycles torch, then off, then auto, then torch again. Any other mode, including a
            // null one, moves to torch. If the target mode is unsupported, the mode stays as it is
            // and the icon is redrawn for it.
            String currentFlashMode = parameters.getFlashMode();
            String newFlashMode = currentFlashMode;
            if (Camera.Parameters.FLASH_MODE_TORCH.equals(currentFlashMode)) {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    newFlashMode = Camera.Parameters.FLASH_MODE_OFF;
                }
            } else if (Camera.Parameters.FLASH_MODE_OFF.equals(currentFlashMode)) {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    newFlashMode = Camera.Parameters.FLASH_MODE_AUTO;
                }
            } else {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    newFlashMode = Camera.Parameters.FLASH_MODE_TORCH;
                }
            }

            if (Camera.Parameters.FLASH_MODE_TORCH.equals(newFlashMode)) {
                btnFlash.setImageResource(R.mipmap.ic_flash_on);
            } else if (Camera.Parameters.FLASH_MODE_AUTO.equals(newFlashMode)) {
                btnFlash.setImageResource(R.mipmap.ic_flash_auto);
            } else {
                btnFlash.setImageResource(R.mipmap.ic_flash_off);
            }
            mPreview.updateFlashMode(newFlashMode);
        }
    }

    private void initSwitchCamera() {
    }

    /**
     * Flips the facing flag and rebuilds the camera, the zoom bar and the flash icon, because each
     * of these depends on the camera that is open.
     */
    private void switchCamera() {
        isFontCamera = !isFontCamera;
        initCamera(isFontCamera);
        initZoomCamera();
        initFlashMode();
    }

    public static BeecowCameraFragment newInstance() {
        return new BeecowCameraFragment();
    }

    /**
     * The facing flag is set before the transaction is committed, so initView opens the requested
     * camera.
     */
    public static BeecowCameraFragment showFragment(FragmentManager fragmentManager, @IdRes int containerId, boolean isFontCamera) {
        BeecowCameraFragment beecowCameraFragment = BeecowCameraFragment.newInstance();
        beecowCameraFragment.setFontCamera(isFontCamera);
        fragmentManager.beginTransaction().replace(containerId, beecowCameraFragment).commit();
        return beecowCameraFragment;
    }

    /**
     * Opens the first front-facing camera. Returns null if the device has none.
     */
    public static Camera getFontCameraInstance() {
        Camera c = null;
        int numberCamera = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < numberCamera; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                c = Camera.open(i);
                break;
            }
        }

        return c;
    }

    /**
     * Opens the first back-facing camera. Returns null if the device has none.
     */
    public static Camera getBackCameraInstance() {
        Camera c = null;
        int numberCamera = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < numberCamera; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                c = Camera.open(i);
                break;
            }
        }

        return c;
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Returns null if the folder cannot be created, and for any type other than MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type, String fileName) {
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GoSell");

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogUtils.d(TAG + " | Failed to create directory");
                return null;
            }
        }

        if (type == MEDIA_TYPE_IMAGE) {
            return new File(mediaStorageDir.getPath() + File.separator + fileName);
        } else if (type == MEDIA_TYPE_VIDEO) {
            return null;
        } else {
            return null;
        }
    }

    /**
     * Stops the preview and marks the shot as taken, then writes the rotated JPEG and adds it to
     * the media store.
     */
    private Camera.PictureCallback mShotCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            isPhotoTaken = true;
            camera.stopPreview();

            if (data != null) {
                // Names have one-second resolution. Two shots within the same second get the same
                // name, and the later write replaces the earlier file.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String imageFileName = "IMG_" + timeStamp;
                String fileName = imageFileName + ".jpg";
                File pictureFile = getOutputMediaFile(MEDIA_TYPE_IMAGE, fileName);

                // This return comes before the try block, so selfBackPress does not run when no
                // file could be made.
                if (pictureFile == null) {
                    LogUtils.d(TAG + " | Error creating media file, check storage permissions");
                    return;
                }

                try {
                    InputStream is = new ByteArrayInputStream(data);
                    ExifInterface ei = new ExifInterface(is);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    int rotation = BeecowCameraActivity.rotation;
                    boolean isFontCamera = BeecowCameraFragment.this.isFontCamera;
                    int rotate = 0;
                    // EXIF values other than the three rotations leave the rotation at 0.
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                    }

                    // Combine the EXIF orientation with the display rotation to get the final bitmap rotation
                    if (isFontCamera) {
                        switch (rotation) {
                            case Surface.ROTATION_90:
                                rotate = rotate - 90;
                                break;
                            case Surface.ROTATION_180:
                                rotate = rotate + 180;
                                break;
                            case Surface.ROTATION_270:
                                rotate = rotate + 90;
                                break;
                            case Surface.ROTATION_0:
                                break;
                            default:
                                rotate = 0;
                                break;
                        }
                    } else {
                        switch (rotation) {
                            case Surface.ROTATION_90:
                                rotate = rotate + 90;
                                break;
                            case Surface.ROTATION_180:
                                rotate = rotate - 180;
                                break;
                            case Surface.ROTATION_270:
                                rotate = rotate - 90;
                                break;
                            case Surface.ROTATION_0:
                                break;
                            default:
                                rotate = 0;
                                break;
                        }
                    }
                    Bitmap cameraBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // Java's % keeps the sign, so -90 stays -90. postRotate accepts negative
                    // angles, and 450 becomes 90.
                    rotate = rotate % 360;
                    if (rotate != 0) {
                        // createBitmap with a matrix returns a new bitmap, so only the rotated
                        // copy is compressed and recycled.
                        cameraBitmap = rotateImage(cameraBitmap, rotate);
                    }

                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    // Re-encodes at quality 100. The decoded pixels are written, not the original
                    // bytes, so the written file no longer matches the camera's output.
                    cameraBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                    cameraBitmap.recycle();

                    ContentValues image = new ContentValues();
                    image.put(MediaStore.Images.Media.TITLE, fileName);
                    image.put(MediaStore.Images.Media.DISPLAY_NAME, imageFileName);
                    image.put(MediaStore.Images.Media.DATA, pictureFile.getAbsolutePath());
                    getContext().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
                } catch (FileNotFoundException e) {
                    LogUtils.d(TAG + " | File not found: " + e.getMessage());
                } catch (IOException e) {
                    LogUtils.d(TAG + " | Error accessing file: " + e.getMessage());
                } finally {
                    // Runs after success or after a caught I/O error, so the screen closes either
                    // way once the file was created.
                    selfBackPress();
                }
            }
        }
    };

    /**
     * Rotates around the origin and lets createBitmap shift the result back into view. A 90 or 270
     * degree turn swaps width and height.
     */
    private static Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedBitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return rotatedBitmap;
    }

    private void releaseCamera() {
        if (mPreview != null && mPreview.getCamera() != null) {
            mPreview.getCamera().release();
            mPreview.setCamera(null);
        }
    }

    private void resumeCamera() {
        if (mPreview != null) {
            mPreview.setIsCameraReleased(true);
        }
    }

    /**
     * The camera is released whenever the fragment pauses, so other apps can open it. onResume
     * opens it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera is null here after onPause, so a fresh preview is built with the same facing.
        if (mPreview.getCamera() == null) {
            initCamera(isFontCamera);
        }
    }

    private float lastFocusX;
    private float lastFocusY;

    /**
     * Stores the point so the hide animation can later finish this indicator in the same place.
     * The frame shrinks from 100dp to 60dp while the centre dot grows from 12dp to 36dp and fades
     * in.
     */
    private void startFocusOnTouchAnimation(float x, float y) {
        lastFocusX = x;
        lastFocusY = y;
        focusView.setAlpha(1f);
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(AppUtils.dpToPixel(100, getContext()), AppUtils.dpToPixel(60, getContext()));
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(animatedValue, animatedValue);
                focusView.setLayoutParams(params);
                // The position is recomputed on every frame so the shrinking frame stays centred
                // on the touch point.
                focusView.setX(x - animatedValue / 2);
                focusView.setY(y - animatedValue / 2);
            }
        });
        sizeAnimator.setDuration(500);
        sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimator.start();

        ValueAnimator sizeAnimator2 = ValueAnimator.ofInt(AppUtils.dpToPixel(12, getContext()), AppUtils.dpToPixel(36, getContext()));
        sizeAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(animatedValue, animatedValue);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                centerFocusView.setLayoutParams(params);
            }
        });
        sizeAnimator2.setDuration(350);
        sizeAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimator2.start();

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                centerFocusView.setAlpha(animatedValue);
            }
        });
        alphaAnimator.setDuration(250);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.start();
    }

    private void startFocusOnTouchFinishAnimation(float x, float y) {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                focusView.setAlpha(animatedValue);
            }
        });
        alphaAnimator.setDuration(350);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.start();

        // Shrinks from 60dp, where the start animation ends, to 50dp while fading out.
        ValueAnimator sizeAnimator = ValueAnimator.ofInt(AppUtils.dpToPixel(60, getContext()), AppUtils.dpToPixel(50, getContext()));
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(animatedValue, animatedValue);
                focusView.setLayoutParams(params);
                focusView.setX(x - animatedValue / 2);
                focusView.setY(y - animatedValue / 2);
            }
        });
        sizeAnimator.setDuration(350);
        sizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        sizeAnimator.start();
    }

    private void startShowZoomBarAnimation() {
        zoomLayout.setVisibility(View.VISIBLE);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                zoomLayout.setAlpha(animatedValue);
            }
        });
        alphaAnimator.setDuration(350);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.start();
    }

    private void startHideZoomBarAnimation() {
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1, 0);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                zoomLayout.setAlpha(animatedValue);
                // The view is set to GONE only on the frame where alpha reaches exactly 0, which
                // the animator's final frame supplies.
                if (animatedValue == 0) {
                    zoomLayout.setVisibility(View.GONE);
                }
            }
        });
        alphaAnimator.setDuration(450);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.start();

        // Also closes a focus indicator that is still visible, since hiding the zoom bar ends the
        // touch interaction.
        if (focusView != null && focusView.getAlpha() > 0) {
            startFocusOnTouchFinishAnimation(lastFocusX, lastFocusY);
        }
    }

    int lastPhoneOrientation = 0;
    int lastPhoneOrientationDegrees = 0;
    int fromDegrees = 0;
    int toDegrees = 0;

    /**
     * Codes 0 to 3 map to 0, -90, 180 and 90 degrees. Each animation starts from the last target
     * angle, not from the view's current rotation. Any other code keeps the previous from and to
     * values, so the last animation is replayed.
     */
    public void rotateToNewOrientation(int newPhoneOrientation) {
        if (newPhoneOrientation != this.lastPhoneOrientation) {
            AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
            switch (newPhoneOrientation) {
                case 1:
                    //rotate -90
                    this.fromDegrees = this.lastPhoneOrientationDegrees;
                    this.toDegrees = -90;
                    this.lastPhoneOrientationDegrees = -90;
                    LogUtils.d("rotateToNewOrientation | Landscape-RIGHT | fromDegrees = " + fromDegrees + " | toDegrees = " + toDegrees);
                    break;
                case 3:
                    //rotate 90
                    this.fromDegrees = this.lastPhoneOrientationDegrees;
                    this.toDegrees = 90;
                    this.lastPhoneOrientationDegrees = 90;
                    LogUtils.d("rotateToNewOrientation | Landscape-LEFT | fromDegrees = " + fromDegrees + " | toDegrees = " + toDegrees);
                    break;
                case 0:
                    //rotate 0
                    this.fromDegrees = this.lastPhoneOrientationDegrees;
                    this.toDegrees = 0;
                    this.lastPhoneOrientationDegrees = 0;
                    LogUtils.d("rotateToNewOrientation | Portrait-UP | fromDegrees = " + fromDegrees + " | toDegrees = " + toDegrees);
                    break;
                case 2:
                    //rotate 180
                    this.fromDegrees = this.lastPhoneOrientationDegrees;
                    this.toDegrees = 180;
                    this.lastPhoneOrientationDegrees = 180;
                    LogUtils.d("rotateToNewOrientation | Portrait-DOWN | fromDegrees = " + fromDegrees + " | toDegrees = " + toDegrees);
                    break;
            }

            this.lastPhoneOrientation = newPhoneOrientation;
            BeecowAnimationUtils.rotateView(btnFlash, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
            BeecowAnimationUtils.rotateView(btnExit, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
            BeecowAnimationUtils.rotateView(btnSwitchCamera, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
            BeecowAnimationUtils.rotateView(btnZoomPlus, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
            BeecowAnimationUtils.rotateView(btnZoomMinus, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
            BeecowAnimationUtils.rotateView(tvZoomLevel, fromDegrees, toDegrees, ROTATE_DURATION, interpolator);
        }
    }


    public void zoom(float motionEvent) {

    }
}
