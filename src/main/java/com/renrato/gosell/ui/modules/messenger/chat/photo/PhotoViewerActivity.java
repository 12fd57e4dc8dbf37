/*
 * Shows a full-screen, swipeable gallery of photos opened from a thumbnail. The static showImage
 * packs the thumbnail's window position, size, scale type and image matrix, plus both image lists,
 * into intent extras, and onCreate reads them back under the same keys. The pager's adapter hands
 * every page fragment that thumbnail geometry, so the starting page can animate out of it. Page
 * selections and the cancel button become string events on a PublishSubject that subscribers reach
 * through asObservable. Toolbar, background, scrolling and exit-animation state are exposed for
 * page code to toggle, and both opening and closing turn off the window transition.
 */
package com.renrato.gosell.ui.modules.messenger.chat.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.dialog.SharePhotoBottomSheet;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.utils.BCOnPageChangeListener;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.modules.messenger.widget.ViewPagerFixed;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PhotoViewerActivity extends AppCompatActivity {
    /**
     * Prefix shared by every extra key, so showImage and onCreate must build identical strings,
     * e.g. PACKAGE + ".top" gives "PhotoViewerActivity.top".
     */
    public final static String PACKAGE = "PhotoViewerActivity";
    @BindView(R.id.activity_photo_viewer_toolbar)
    RelativeLayout mToolbar;
    @BindView(R.id.activity_photo_viewer_viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.activity_photo_viewer_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.activity_photo_viewer_indicator)
    FontTextView mTvIndicator;
    @BindDimen(R.dimen.default_margin_viewpager)
    int marginViewPager;
    private List<NewsFeedImage> mNewsFeedImageList;
    private PhotoAdapter photoAdapter;
    private int currentImagePos;
    private boolean viewPagerIsScrolling = false;// changes while viewpager is scrolling

    /**
     * Emits "page_change" on each page selection and "exit_photo" on the cancel click; being a
     * PublishSubject it replays nothing, so a subscriber sees only events sent after it
     * subscribes.
     */
    private PublishSubject<Object> publishSubject = PublishSubject.create();

    /**
     * Nine values in Matrix.getValues order; replaced by the ".matrix" extra in onCreate and
     * handed out through getInitMatrix.
     */
    private float[] matrix = new float[9];

    /**
     * -1 means no page has been selected since launch; photoSettingsClicked then falls back to
     * currentImagePos.
     */
    private int currentPos = -1;

    private int thumbnailTop; // top thumbnail position
    private int thumbnailLeft; //left thumbnail position
    private int thumbnailWidth; //width thumbnail
    private int thumbnailHeight; //height thumbnail
    private ImageView.ScaleType scaleType;
    private List<ImageInfo> imageInfoList;

    /**
     * getIsExitAnimationRunning returns this object itself, so callers using compareAndSet on it
     * share the same flag that setIsExitAnimationRunning writes.
     */
    private AtomicBoolean isExitAnimationRunning = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both resources turns off the default window animation for this activity's
        // entrance.
        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_photo_viewer);
        ButterKnife.bind(this);

        // Without extras nothing below runs: the pager gets no adapter and no page listener is
        // attached.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            matrix = bundle.getFloatArray(PACKAGE + ".matrix");
            thumbnailTop = bundle.getInt(PACKAGE + ".top");
            thumbnailLeft = bundle.getInt(PACKAGE + ".left");
            thumbnailWidth = bundle.getInt(PACKAGE + ".width");
            thumbnailHeight = bundle.getInt(PACKAGE + ".height");
            scaleType = (ImageView.ScaleType) bundle.getSerializable(PACKAGE + ".scale_type");

            currentImagePos = bundle.getInt(PACKAGE + ".current");
            // The ".images_url" extra holds the NewsFeedImage list and ".arr_location" the
            // ImageInfo list; both keys must match those used in showImage.
            mNewsFeedImageList = bundle.getParcelableArrayList(PACKAGE + ".images_url");
            imageInfoList = bundle.getParcelableArrayList(PACKAGE + ".arr_location");
            photoAdapter = new PhotoAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(photoAdapter);
            mViewPager.setPageMargin(10);
            mViewPager.setCurrentItem(currentImagePos);
            setIndicator(currentImagePos);
            // Registered after setCurrentItem, so the initial jump fires no onPageSelected and
            // currentPos stays -1 until the user changes page.
            mViewPager.addOnPageChangeListener(new BCOnPageChangeListener() {

                @Override
                public void onPageSelected(int postion) {
                    setIndicator(postion);
                    currentPos = postion;
                    viewPagerIsScrolling = false;
                    publishSubject.onNext("page_change");
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    LogUtils.i("onPageScrolled=" + positionOffset);
                    // An offset strictly between 0 and 1 means two pages are partly visible; e.g.
                    // 0.4 marks scrolling, while a settled 0.0 clears the flag.
                    if (positionOffset > 0 && positionOffset < 1) {
                        viewPagerIsScrolling = true;
                    } else {
                        viewPagerIsScrolling = false;
                    }
                }
            });
        }
    }

    /**
     * Returns the flag kept by the page listener; setViewPagerIsScrolling overrides it until the
     * next scroll or selection callback.
     */
    public boolean isViewPagerIsScrolling() {
        return viewPagerIsScrolling;
    }

    public void setViewPagerIsScrolling(boolean isScrolling) {
        this.viewPagerIsScrolling = isScrolling;
    }

    public void enableViewPager(boolean isEnable) {
        this.mViewPager.setEnabled(isEnable);
    }

    /**
     * Returns the array itself, not a copy, so a caller that changes it changes what later callers
     * read.
     */
    public float[] getInitMatrix() {
        return matrix;
    }

    /**
     * Converts the zero-based position to one-based text, e.g. position 2 of 5 images shows "3/5";
     * with a single image the text is left untouched.
     */
    public void setIndicator(int currentPos) {
        if (mNewsFeedImageList.size() > 1) {
            String temp = String.format("%d/%d", currentPos + 1, mNewsFeedImageList.size());
            mTvIndicator.setText(temp);
        }
    }

    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    public RelativeLayout getToolbarView() {
        return mToolbar;
    }

    /**
     * setBlackBg and removeBlackBg change only the pager's background; transparent lets whatever
     * lies behind the pager show through.
     */
    public void setBlackBg() {
        mViewPager.setBackgroundColor(Color.BLACK);
    }

    public void removeBlackBg() {
        mViewPager.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns without launching when the activity, the view or the list is null, or the list is
     * empty. The view's tag must hold an Integer page index, and both lists must be ArrayList
     * instances because they are cast before going into the intent.
     */
    public static void showImage(Activity activity, ImageView imageView, List<NewsFeedImage> newsFeedImages, List<ImageInfo> imageInfoList) {
        if ((activity == null) || (imageView == null) || (newsFeedImages == null) || (newsFeedImages != null && newsFeedImages.size() == 0)) {
            return;
        }
        int[] location = new int[2];
        // Window coordinates of the thumbnail, passed on as the ".left" and ".top" extras.
        imageView.getLocationInWindow(location);
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        float[] m = new float[9];

        // Copies the thumbnail's current image matrix into nine floats for the ".matrix" extra.
        MatrixUtils.getImageMatrix(imageView).getValues(m);

        intent.putExtra(PACKAGE + ".matrix", m)
                .putExtra(PACKAGE + ".left", location[0])
                .putExtra(PACKAGE + ".top", location[1])
                .putExtra(PACKAGE + ".width", imageView.getWidth())
                .putExtra(PACKAGE + ".height", imageView.getHeight())
                .putExtra(PACKAGE + ".scale_type", imageView.getScaleType())
                .putExtra(PACKAGE + ".current", (int) imageView.getTag()) //position current viewpager
                .putParcelableArrayListExtra(PACKAGE + ".arr_location", (ArrayList<ImageInfo>) imageInfoList) // array image location
                .putParcelableArrayListExtra(PACKAGE + ".images_url", (ArrayList<NewsFeedImage>) newsFeedImages);
        activity.startActivity(intent);
        // Called right after startActivity so the launch runs with no window animation.
        activity.overridePendingTransition(0, 0);

    }

    /**
     * Makes one fragment per image with the same thumbnail geometry and location list, plus its
     * own position and URL. Only the page equal to currentImagePos gets enable_animation set to
     * true, so only the opened image animates from its thumbnail.
     */
    class PhotoAdapter extends FragmentPagerAdapter {


        public PhotoAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("postion", position);
            bundle.putBoolean("enable_animation", position == currentImagePos);
            bundle.putInt("thumbnail_width", thumbnailWidth);
            bundle.putInt("thumbnail_height", thumbnailHeight);
            bundle.putInt("thumbnail_top", thumbnailTop);
            bundle.putInt("thumbnail_left", thumbnailLeft);
            bundle.putParcelableArrayList("array_thumbnail", (ArrayList<? extends Parcelable>) imageInfoList);
            bundle.putSerializable("thumbnail_scale_type", scaleType);
            // position stays below the list size because getCount returns that same list's size.
            bundle.putString("photo_url", mNewsFeedImageList.get(position).getUrl());
            return PhotoFragment.getInstance(bundle);
        }

        @Override
        public int getCount() {
            return mNewsFeedImageList.size();
        }
    }

    public void showSharePhotoDialog(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("photo_url", url);
        SharePhotoBottomSheet sharePhotoBottomSheet = SharePhotoBottomSheet.newInstance(bundle);
        sharePhotoBottomSheet.show(getSupportFragmentManager(), sharePhotoBottomSheet.getTag());
    }

    /**
     * Shares the photo on the visible page; any exception, such as an index beyond the list, is
     * printed and swallowed so the click does not crash the screen.
     */
    @OnClick(R.id.activity_photo_viewer_settings)
    public void photoSettingsClicked() {
        try {
            if (currentPos == -1) {
                // no page change yet, so the shown page is the initial one
                currentPos = currentImagePos;
            }
            showSharePhotoDialog(mNewsFeedImageList.get(currentPos).getUrl());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.activity_photo_viewer_cancel)
    public void photoExitClicked() {
        // Only emits the event; nothing here closes the activity, so a subscriber must run the
        // exit and then call finish or finishImmediately.
        publishSubject.onNext("exit_photo");
    }

    public Observable asObservable() {
        return publishSubject;
    }

    /**
     * Every finish call here ends with no window animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Calls the superclass finish directly, bypassing this class's finish override; the close is
     * the same, with no animation.
     */
    public void finishImmediately() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public AtomicBoolean getIsExitAnimationRunning() {
        return isExitAnimationRunning;
    }

    public void setIsExitAnimationRunning(boolean value) {
        isExitAnimationRunning.set(value);
    }
}
