package com.renrato.gosell.ui.modules.messenger.chat.photo;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.legacy.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.utils.BCViewPropertyAnimatorListener;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixEvaluator;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.messenger.utils.PhotoAnimationListener;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen page of the photo viewer. With ENABLE_ANIMATION set it grows the tapped thumbnail
 * into the full image and shrinks it back on exit; otherwise it loads the photo straight into the
 * zoomable view.
 */
public class PhotoFragment extends Fragment {

    public static final String ENABLE_ANIMATION = "enable_animation";
    public static final String THUMBNAIL_WIDTH = "thumbnail_width";
    public static final String THUMBNAIL_HEIGHT = "thumbnail_height";
    public static final String THUMBNAIL_TOP = "thumbnail_top";
    public static final String THUMBNAIL_LEFT = "thumbnail_left";
    public static final String THUMBNAIL_SCALE_TYPE = "thumbnail_scale_type";
    public static final String PHOTO_URL = "photo_url";
    /**
     * The key text is spelled "postion"; any caller must use this constant, not the word spelled
     * right.
     */
    public static final String POSITION = "postion";
    public static final String ARRAY_THUMBNAIL = "array_thumbnail";
    /**
     * Length in milliseconds shared by the enter, exit and background fade animators.
     */
    public static final long duration = 150;

    @BindView(R.id.fragment_photo_image)
    ImageView mEnlargedImage;

    @BindView(R.id.fragment_photo_image_final)
    ImageView mEnlargedImageFinal;

    @BindView(R.id.fragment_photo_progress_photo)
    ProgressBar mProgressBar;

    @BindView(R.id.fragment_photo_container)
    FrameLayout mContainer;

    private int thumbnailWidth;
    private int thumbnailHeight;
    private int thumbnailTop;
    private int thumbnailLeft;
    private int position;

    private int bitmapHeight;

    private boolean mEnableAnimation;
    private List<ImageInfo> imageInfoList;

    /**
     * Position clamped to the last index of imageInfoList, so a stale or too-large position still
     * maps to the last thumbnail on exit.
     */
    private int tempPosition1;
    private int tempPosition2;

    private String mPhotoUrl;

    private PhotoViewAttacher photoViewAttacher;

    /**
     * Screen bounds of mEnlargedImage after its first layout, filled in onPreDraw; they stay zero
     * until then.
     */
    private int mToTop;
    private int mToLeft;
    private int mToHeight;
    private int mToWidth;
    private ColorDrawable mBackground;
    private ImageView.ScaleType scaleType;
    /**
     * Copy of the thumbnail placed over the container at the thumbnail's spot; it exists only when
     * animation is enabled.
     */
    private ImageView mTransitionImage;

    public static PhotoFragment getInstance(Bundle bundle) {
        PhotoFragment photoFragment = new PhotoFragment();
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, so the fragment runs with animation off
        // and a null mPhotoUrl.
        if (getArguments() == null) return;

        this.mEnableAnimation = getArguments().getBoolean(ENABLE_ANIMATION);
        this.thumbnailWidth = getArguments().getInt(THUMBNAIL_WIDTH);
        this.thumbnailHeight = getArguments().getInt(THUMBNAIL_HEIGHT);
        this.thumbnailTop = getArguments().getInt(THUMBNAIL_TOP);
        this.thumbnailLeft = getArguments().getInt(THUMBNAIL_LEFT);
        this.mPhotoUrl = getArguments().getString(PHOTO_URL);
        this.position = getArguments().getInt(POSITION);
        this.imageInfoList = getArguments().getParcelableArrayList(ARRAY_THUMBNAIL);
        this.scaleType = (ImageView.ScaleType) getArguments().getSerializable(THUMBNAIL_SCALE_TYPE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initTempImageView();
        photoViewAttacher = new PhotoViewAttacher(mEnlargedImage);
        // Without the enter animation, the placeholder is shown at once and the photo replaces it
        // when Glide delivers.
        if (!mEnableAnimation) {
            mEnlargedImage.setVisibility(View.VISIBLE);
            photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mEnlargedImage.setImageResource(R.drawable.place_holder_default_image);
            photoViewAttacher.update();

            if (mPhotoUrl.contains("drawable://")) {
                Glide.with(GoSellApplication.getInstance())
                        .asBitmap()
                        .load(Integer.valueOf(mPhotoUrl.replaceAll("drawable://", "")))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                mEnlargedImage.setImageBitmap(bitmap);
                                photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                photoViewAttacher.update();
                            }
                        });

            } else {
                Glide.with(GoSellApplication.getInstance())
                        .asBitmap()
                        .load(mPhotoUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                mEnlargedImage.setImageBitmap(bitmap);
                                photoViewAttacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                photoViewAttacher.update();
                            }
                        });
            }
        }

        getHostActivity()
                .asObservable()
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // Only "page_change" keeps the page open; "exit_photo" and any other event
                        // start the exit animation.
                        if (event.equals("exit_photo")) {
                            runExitAnimation();
                        } else if (event.equals("page_change")) {
                            setBackgroundContainer();
                        } else {
                            runExitAnimation();
                        }
                    }
                });

        mEnlargedImage.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once so the bounds are read only on the first pre-draw, when
                        // the view has its final layout.
                        mEnlargedImage.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Record where the full size image is on screen and how big it is
                        int[] screenLocation = new int[2];
                        mEnlargedImage.getLocationOnScreen(screenLocation);
                        mToLeft = screenLocation[0];
                        mToTop = screenLocation[1];
                        mToWidth = mEnlargedImage.getWidth();
                        mToHeight = mEnlargedImage.getHeight();

                        // The enter animation needs these target bounds, so loading for it starts
                        // only after they are recorded.
                        if (mEnableAnimation) {
                            prepareData();
                        }
                        // Returning false skips this frame, so the full image does not flash
                        // before the animation starts.
                        return false;
                    }
                });

        photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getHostActivity().showSharePhotoDialog(mPhotoUrl);
                return false;
            }
        });

        photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                toggleImageView();
            }

            @Override
            public void onOutsidePhotoTap() {
                toggleImageView();
            }
        });

        photoViewAttacher.setOnMoveListener(new PhotoViewAttacher.OnMove() {
            @Override
            public void onDown() {
            }

            @Override
            public void move(float top) {
                if (!getHostActivity().isViewPagerIsScrolling()) {
                    getHostActivity().hideToolbar();
                }

                // Drag distance as a share of the bitmap height, scaled to 0..255. Example: top
                // 300 on a 1000 px bitmap gives 76, then 0 because it is under 100. bitmapHeight
                // is set only after prepareData succeeds; while it is 0 the float division gives
                // infinity or NaN.
                int alpha = (int) (top / bitmapHeight * 255);
                // Short drags leave the background fully opaque; near-full drags snap to fully
                // clear.
                if (alpha < 100) {
                    alpha = 0;
                }

                if (alpha >= 254) {
                    alpha = 255;
                }

                Drawable background = mContainer.getBackground();
                if (background != null) {
                    getHostActivity().removeBlackBg();
                    background.setAlpha(255 - alpha);
                }
            }

            @Override
            public void up(MotionEvent event, float top) {
                // A release past a tenth of the view height dismisses the page. Example: height
                // 1800 gives 180 px. The integer division drops the remainder.
                float absTop = mToHeight / 10;
                if (Math.abs(top) > absTop) {
                    Drawable background = mContainer.getBackground();
                    if (background != null) {
                        getHostActivity().removeBlackBg();
                        background.setAlpha(0);
                    }
                    // The image leaves in the direction it was dragged: up for negative top, down
                    // otherwise.
                    if (top < 0) {
                        ViewCompat.animate(photoViewAttacher.getImageView())
                                .translationY(-mToHeight)
                                .setListener(new BCViewPropertyAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(View view) {
                                        if (getHostActivity() != null) {
                                            getHostActivity().finish();
                                        }
                                    }
                                })
                                .setInterpolator(new DecelerateInterpolator());
                    } else {
                        ViewCompat.animate(photoViewAttacher.getImageView())
                                .translationY(mToHeight)
                                .setListener(new BCViewPropertyAnimatorListener() {
                                    @Override
                                    public void onAnimationEnd(View view) {
                                        if (getHostActivity() != null) {
                                            getHostActivity().finish();
                                        }
                                    }
                                })
                                .setInterpolator(new DecelerateInterpolator());

                    }
                } else {
                    getHostActivity().setBlackBg();
                    // While the pager is scrolling the image is left where it is, so the swipe is
                    // not fought.
                    if (getHostActivity().isViewPagerIsScrolling()) return;
                    if (Math.abs(top) > 0) {
                        ViewCompat.animate(photoViewAttacher.getImageView())
                                .translationY(0)
                                .setInterpolator(new DecelerateInterpolator());
                    }
                }
            }
        });

    }

    private void prepareData() {
        getBitmap(mPhotoUrl)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Kept as the divisor for the drag fade in move().
                        bitmapHeight = bitmap.getHeight();
                        // The same bitmap goes to both views, so the swap at the end of the enter
                        // animation shows no change.
                        mTransitionImage.setImageBitmap(bitmap);
                        mEnlargedImage.setImageBitmap(bitmap);

                        photoViewAttacher.update();

                        runEnterAnimation();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mTransitionImage.setVisibility(View.GONE);
                        mEnlargedImage.setVisibility(View.VISIBLE);
                        photoViewAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        mEnlargedImage.setImageResource(R.drawable.place_holder_default_image);
                        photoViewAttacher.update();
                    }
                });
    }

    /**
     * Wraps a Glide load as a Single that succeeds with the bitmap. onLoadFailed emits nothing, so
     * a failed load leaves the Single pending and onError in prepareData never runs for it.
     */
    private Single<Bitmap> getBitmap(final String url) {
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
                try {
                    Glide.with(GoSellApplication.getInstance())
                            .asBitmap()
                            .load(url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        emitter.onSuccess(resource);
                                    } else {
                                        emitter.onError(new Exception("bitmap return null"));
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                }
                            });
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    private void toggleImageView() {
        // Returns when there is no host or the host has no toolbar.
        if (getHostActivity() == null || getHostActivity() != null && getHostActivity().getToolbarView() == null) {
            return;
        }
        if (getHostActivity().getToolbarView().getVisibility() == View.VISIBLE) {
            getHostActivity().hideToolbar();
        } else {
            getHostActivity().showToolbar();
        }
    }

    private void setBackgroundContainer() {
        // A fresh drawable each time; the enter and exit fades animate whichever one was made
        // last.
        mBackground = new ColorDrawable(Color.BLACK);
        // setBackground exists only from API 16; older releases need the deprecated setter.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mContainer.setBackgroundDrawable(mBackground);
        } else {
            mContainer.setBackground(mBackground);
        }
    }

    /**
     * The enter animation moves and scales the picture from its previous thumbnail
     * size/location to the full size image. In parallel, the background of the
     * activity is fading in.
     */
    private void runEnterAnimation() {
        if (getHostActivity() == null) {
            return;
        }
        setBackgroundContainer();

        // Background fades from alpha 25 to 255 while the image grows.
        ObjectAnimator animator = ObjectAnimator.ofInt(mBackground, "alpha", 25, 255);
        animator.setDuration(duration);
        animator.start();

        AnimatorSet imageAnimator = createEnteringImageAnimation();

        // Set all of the animations to have the same duration
        AnimatorSet enterAnimation = new AnimatorSet();
        enterAnimation.setDuration(duration);

        // Set up a nice interpolator
        enterAnimation.setInterpolator(new DecelerateInterpolator());

        // Run all animators in parallel
        enterAnimation.addListener(new PhotoAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fragment may be detached before the animation ends.
                if (getHostActivity() == null) {
                    return;
                }
                // Hands over from the transition copy to the zoomable view once it covers the
                // target bounds.
                mEnlargedImage.setVisibility(View.VISIBLE);
                mTransitionImage.setVisibility(View.INVISIBLE);
                getHostActivity().setBlackBg();
                getHostActivity().showToolbar();
            }
        });
        enterAnimation.playTogether(imageAnimator);
        enterAnimation.start();
    }

    private void runExitAnimation() {
        // The flag lives on the host activity, so a back press and an exit event, or several
        // pages, start only one exit.
        if (getHostActivity() == null || getHostActivity().getIsExitAnimationRunning().get()) {
            return;
        }

        getHostActivity().setIsExitAnimationRunning(true);
        try {
            mEnlargedImageFinal.setVisibility(View.INVISIBLE);
            mEnlargedImage.setVisibility(View.VISIBLE);

            getHostActivity().hideToolbar();
            getHostActivity().removeBlackBg();

            // Set up the image animation
            AnimatorSet imageAnimation = createExitingImageAnimation();
            // With no animation the activity is finished, but the code goes on; playTogether then
            // gets a null and the catch below finishes again.
            if (imageAnimation == null) {
                getHostActivity().finish();
            }

            // Set up a nice interpolator
            // Set all of the animations to have the same duration
            AnimatorSet animator = new AnimatorSet();
            animator.setDuration(duration);
            animator.setInterpolator(new DecelerateInterpolator());

            animator.addListener(new PhotoAnimationListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getHostActivity() != null) {
                        getHostActivity().finishImmediately();
                    }
                }
            });

            animator.playTogether(imageAnimation);
            animator.start();

            // Fade the background out
            ObjectAnimator bgAnim = ObjectAnimator.ofInt(mBackground, "alpha", 0);
            bgAnim.setDuration(duration);
            bgAnim.start();


        } catch (Exception e) {
            getHostActivity().finish();
        }
    }

    /**
     * Returns null once detached. Any other host activity type gives a ClassCastException.
     */
    private PhotoViewerActivity getHostActivity() {
        return ((PhotoViewerActivity) getActivity());
    }

    private void initTempImageView() {
        if (mEnableAnimation) {
            mTransitionImage = new ImageView(getActivity());
            mContainer.addView(mTransitionImage);

            // The params exist because addView set default layout params. Margins place the copy
            // at the thumbnail's screen spot. The status bar height is subtracted because the
            // container starts below the status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTransitionImage.getLayoutParams();
            params.height = thumbnailHeight;
            params.width = thumbnailWidth;
            int statusBarHeight = AppUtils.getStatusBarHeight(getActivity());
            int topMargin = thumbnailTop - statusBarHeight;
            params.setMargins(thumbnailLeft, topMargin, 0, 0);
            mTransitionImage.requestLayout();

            // Match the thumbnail's scale type
            mTransitionImage.setScaleType(scaleType);
        }
    }

    @NonNull
    private ObjectAnimator createExitingImagePositionAnimator() {
        try {
            if (position > imageInfoList.size() - 1) {
                tempPosition1 = imageInfoList.size() - 1;
            } else {
                tempPosition1 = position;
            }
            int[] screenLocation = new int[2];
            mEnlargedImage.getLocationOnScreen(screenLocation);
            PropertyValuesHolder left = PropertyValuesHolder.ofInt("left",
                    screenLocation[0], imageInfoList.get(tempPosition1).left);

            // Screen y is turned into container y by subtracting the status bar height, as on the
            // enter path.
            PropertyValuesHolder top = PropertyValuesHolder.ofInt("top",
                    screenLocation[1] - AppUtils.getStatusBarHeight(getHostActivity()),
                    imageInfoList.get(tempPosition1).top - AppUtils.getStatusBarHeight(getHostActivity()));

            PropertyValuesHolder right = PropertyValuesHolder.ofInt("right",
                    screenLocation[0] + mEnlargedImage.getWidth(), imageInfoList.get(tempPosition1).left + imageInfoList.get(tempPosition1).width);

            // getBottom is already in parent coordinates, so it does not get the status bar
            // adjustment used for top.
            PropertyValuesHolder bottom = PropertyValuesHolder.ofInt("bottom",
                    (mEnlargedImage.getBottom()), imageInfoList.get(tempPosition1).top + imageInfoList.get(tempPosition1).height - AppUtils.getStatusBarHeight(getHostActivity()));

            return ObjectAnimator.ofPropertyValuesHolder(mEnlargedImage, left, top, right, bottom);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private ObjectAnimator createExitingImageMatrixAnimator() {
        // An empty or null list throws here; this is not caught, unlike the position animator.
        if (position > imageInfoList.size() - 1) {
            tempPosition2 = imageInfoList.size() - 1;
        } else {
            tempPosition2 = position;
        }
        // Start matrix and end matrix used in the animator
        Matrix fromMatrix = MatrixUtils.getImageMatrix(mEnlargedImage);
        Matrix toMatrix = new Matrix();
        // Target matrix is the thumbnail's saved start matrix, so the exit retraces the enter
        // transform.
        toMatrix.setValues(imageInfoList.get(tempPosition2).getInitMatrixData());

        // Switch to matrix scale type before animating
        mEnlargedImage.setScaleType(ImageView.ScaleType.MATRIX);

        return ObjectAnimator.ofObject(mEnlargedImage, MatrixEvaluator.ANIMATED_TRANSFORM_PROPERTY,
                new MatrixEvaluator(), new Matrix[]{fromMatrix, toMatrix});
    }

    private AnimatorSet createExitingImageAnimation() {
        ObjectAnimator positionAnimator = createExitingImagePositionAnimator();
        ObjectAnimator matrixAnimator = createExitingImageMatrixAnimator();
        if (positionAnimator == null || matrixAnimator == null) {
            return null;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(positionAnimator, matrixAnimator);
        return animatorSet;
    }

    @NonNull
    private AnimatorSet createEnteringImageAnimation() {
        ObjectAnimator positionAnimator = createEnteringImagePositionAnimator();

        ObjectAnimator matrixAnimator = createEnteringImageMatrixAnimator();

        AnimatorSet imageAnimator = new AnimatorSet();
        imageAnimator.playTogether(positionAnimator, matrixAnimator);
        return imageAnimator;
    }

    @NonNull
    private ObjectAnimator createEnteringImagePositionAnimator() {
        PropertyValuesHolder left = PropertyValuesHolder.ofInt("left",
                mTransitionImage.getLeft(), mToLeft);

        PropertyValuesHolder top = PropertyValuesHolder.ofInt("top",
                mTransitionImage.getTop(), mToTop - AppUtils.getStatusBarHeight(getHostActivity()));

        PropertyValuesHolder right = PropertyValuesHolder.ofInt("right",
                mTransitionImage.getRight(), mToLeft + mToWidth);

        PropertyValuesHolder bottom = PropertyValuesHolder.ofInt("bottom",
                mTransitionImage.getBottom(), mToTop + mToHeight - AppUtils.getStatusBarHeight(getHostActivity()));

        // Animate the left, top, right and bottom bounds in parallel
        ObjectAnimator positionAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mTransitionImage, left, top, right, bottom);

        positionAnimator.addListener(new PhotoAnimationListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the copy's layout to the final bounds. Otherwise the next layout pass would
                // return it to thumbnail size.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTransitionImage
                        .getLayoutParams();
                params.height = mEnlargedImage.getHeight();
                params.width = mEnlargedImage.getWidth();
                int statusBarHeight = AppUtils.getStatusBarHeight(getHostActivity());
                int topMargin = mToTop - statusBarHeight;
                params.setMargins(mToLeft, topMargin, 0, 0);
            }
        });
        return positionAnimator;
    }

    private ObjectAnimator createEnteringImageMatrixAnimator() {

        // Record current matrix of mTransitionImage
        Matrix fromMatrix = MatrixUtils.getImageMatrix(mTransitionImage);
        // Saves the thumbnail's starting matrix in the host activity's array for use during exit.
        fromMatrix.getValues(getHostActivity().getInitMatrix());

        // The final matrix of mEnlargedImage
        Matrix targetMatrix = MatrixUtils.getImageMatrix(mEnlargedImage);

        // Switch to matrix scale type before the animation begins
        mTransitionImage.setScaleType(ImageView.ScaleType.MATRIX);

        return ObjectAnimator.ofObject(mTransitionImage, MatrixEvaluator.ANIMATED_TRANSFORM_PROPERTY, new MatrixEvaluator(),
                new Matrix[]{fromMatrix, targetMatrix});
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus lets this view receive key events. Only the key release of Back is used, and it is
        // consumed, so Back runs the exit animation.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    runExitAnimation();
                    return true;
                }
                return false;
            }
        });
    }

}
