package com.renrato.gosell.ui.modules.messenger.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.chat.photo.PhotoViewerActivity;
import com.renrato.gosell.ui.modules.messenger.model.ImageInfo;
import com.renrato.gosell.ui.modules.messenger.model.NewsFeedImage;
import com.renrato.gosell.ui.modules.messenger.utils.MatrixUtils;
import com.renrato.gosell.ui.widget.AnimationImageView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one to four news feed images in a layout picked by count and first-image orientation, with
 * a "+N" badge for the rest.
 */
public class GalleryView extends FrameLayout {

    /**
     * Only this many images get their own view; the rest are counted in the badge.
     */
    private static final int MAX_NUMBER_FRAME = 4;
    private List<NewsFeedImage> mNewsFeedImages;
    private FrameLayout mFrame;
    private View mView;

    private LayoutInflater mInflater;

    @Nullable @BindView(R.id.social_gallery_item_iv1) SmartImageView mIv1;
    @Nullable @BindView(R.id.social_gallery_item_iv2) SmartImageView mIv2;
    @Nullable @BindView(R.id.social_gallery_item_iv3) SmartImageView mIv3;
    @Nullable @BindView(R.id.social_gallery_item_iv4) SmartImageView mIv4;
    @Nullable @BindView(R.id.social_gallery_item_tvMore) FontTextView mTvMore;
    private AnimationImageView mIvLoading;
    private NewsFeedImage mFirstNewsFeedImage;

    private ArrayList<SmartImageView> mImageViews = new ArrayList<>();

    public GalleryView(Context context) {
        super(context);
        init();
    }

    public GalleryView(Context context, AttributeSet attrs){
        super( context, attrs );
        init();
    }

    public GalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        mInflater = LayoutInflater.from(getContext());

    }

    private boolean clickAble = true;

    public boolean isClickAble() {
        return clickAble;
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The frame and loading views come from this view's own XML children, so setImages only
        // works after inflation has finished.
        mFrame = (FrameLayout) findViewById(R.id.social_item_status_frame);
        mIvLoading = (AnimationImageView) findViewById(R.id.social_item_status_ivLoading);
    }

    public void setImages(List<NewsFeedImage> newsFeedImages) {
        // Order matters: reset removes the previous layout, initLayout binds the new image views,
        // then loadImages fills them.
        mNewsFeedImages = newsFeedImages;
        reset();
        showLoading();
        initLayout();
        loadImages();
    }

    private void initLayout(){
        // An empty list leaves the image views unbound, and loadImages then does nothing.
        if ( mNewsFeedImages.size() == 0 ) {
            return;
        }

        mFirstNewsFeedImage = mNewsFeedImages.get(0);
        int width;
        int height;

        if ( mNewsFeedImages.size() == 1 ) {
            width = mFirstNewsFeedImage.getWidth();
            height = mFirstNewsFeedImage.getHeight();
            // A single image keeps its own ratio; several images share a square frame.
            setFrame( width, height );
        } else {
            setFrameSquare();
        }

        mView = createLayout(mNewsFeedImages.size());
        // Rebinds the optional fields to the new layout; views missing from it, such as the third
        // and fourth in a two-image layout, become null.
        ButterKnife.bind(this,mView);
        mFrame.addView(mView);
        // Always four entries, possibly null, so a position indexes the matching slot.
        mImageViews.add( mIv1 );
        mImageViews.add( mIv2 );
        mImageViews.add( mIv3 );
        mImageViews.add( mIv4 );

        setPlusNumber();
    }

    private void setPlusNumber() {
        // e.g. 7 images give "+3"; four or fewer hide the badge.
        int plusNumber = mNewsFeedImages.size() - MAX_NUMBER_FRAME;
        if ( mTvMore != null ) {
            if (plusNumber >= 1) {
                mTvMore.setVisibility(VISIBLE);
                mTvMore.setText("+" + plusNumber);
            } else {
                mTvMore.setVisibility(GONE);
            }
        }
    }

    private void showLoading(){
    }

    private void hideLoading(){
        mIvLoading.setVisibility(GONE);
    }

    public void reset (){
        // Runs only after an earlier layout exists, so the first call leaves the frame size and
        // loading view untouched.
        if ( mView != null ) {
            mFrame.removeView( mView );
            mImageViews.clear();
            // Zero size collapses the frame until initLayout sizes it again.
            setFrame( 0, 0 );
            hideLoading();
        }
    }

    private View createLayout( int numberImages ) {
        // Counts above three all use the four-frame layouts.
        switch (numberImages) {
            case 1: {
                return mInflater.inflate(R.layout.social_gallery_layout_single, this, false);
            }
            case 2: {
                if ( isFirstLandscape( mFirstNewsFeedImage) ) {
                    return mInflater.inflate(R.layout.social_gallery_layout_two_first_landscape, this, false);
                } else {
                    return mInflater.inflate(R.layout.social_gallery_layout_two_first_portrait, this, false);
                }
            }
            case 3: {
                if ( isFirstLandscape( mFirstNewsFeedImage ) ) {
                    return mInflater.inflate(R.layout.social_gallery_layout_three_first_landscape, this, false);
                } else {
                    return mInflater.inflate(R.layout.social_gallery_layout_three_first_portrait, this, false);
                }
            }
            default: {
                if ( isFirstLandscape( mFirstNewsFeedImage ) ) {
                    return mInflater.inflate(R.layout.social_gallery_layout_four_first_landscape, this, false);
                } else {
                    return mInflater.inflate(R.layout.social_gallery_layout_four_first_portrait, this, false);
                }
            }
        }
    }

    private boolean isFirstLandscape(NewsFeedImage newsFeedImage) {
        // A square image counts as landscape.
        return newsFeedImage.getWidth() >= newsFeedImage.getHeight();
    }

    private void loadImages (){
        final int numberImage = Math.min( mNewsFeedImages.size(), MAX_NUMBER_FRAME );

        for ( int position = 0; position < numberImage; position ++ ){
            final SmartImageView imageView = mImageViews.get( position );
            // A null slot means the layout has fewer views, so loading stops there.
            if ( imageView == null ) break;

            // The tag records the slot position of each image view.
            imageView.setTag( new Integer( position ) );

            imageView.loadImageHotFix(mNewsFeedImages.get(position));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickAble) return;
                    List<ImageInfo> imageInfos = new ArrayList<>();
                    // numberImage is already capped, so this bound equals numberImage; with fewer
                    // views than images a null slot here would throw.
                    for (int i = 0, count = numberImage > MAX_NUMBER_FRAME ? MAX_NUMBER_FRAME : numberImage; i < count;i++) {
                        int[] location = new int[2];
                        SmartImageView iv = mImageViews.get(i);
                        iv.getLocationInWindow(location);
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.width = iv.getImageWidth();
                        imageInfo.height = iv.getImageHeight();
                        imageInfo.top = location[1];
                        imageInfo.left = location[0];

                        float[] initMatrixData = new float[9];
                        Matrix imageMatrix = MatrixUtils.getImageMatrix(iv);
                        // Without an image matrix the initial matrix data stays all zeros.
                        if (imageMatrix != null) {
                            imageMatrix.getValues(initMatrixData);
                        }
                        imageInfo.setInitMatrixData(initMatrixData);
                        imageInfos.add(imageInfo);
                    }

                    // full size urls for the image viewer, on images of its own, so the
                    // gallery's urls stay as given
                    ArrayList<NewsFeedImage> viewerImages = new ArrayList<>();
                    for (NewsFeedImage newsFeedImage : mNewsFeedImages) {
                        String urlPrefix = newsFeedImage.getUrlPrefix();
                        String newUrl;
                        if (!StringUtils.isEmpty(urlPrefix)) {
                            AmazonImageModel amazonImageModel = new AmazonImageModel(newsFeedImage.getImageId(), urlPrefix);
                            newUrl = amazonImageModel.getFullUrl(640);
                        } else {
                            if (StringUtils.isEmpty(newsFeedImage.getUrl())) {
                                // An image with neither prefix nor url ends the handler, so the
                                // viewer does not open.
                                return;
                            }
                            newUrl = newsFeedImage.getUrl() + "_m.jpg";
                        }
                        NewsFeedImage viewerImage = new NewsFeedImage();
                        viewerImage.setUrl(newUrl);
                        viewerImages.add(viewerImage);
                    }
                    // The viewer opens only once the clicked view has a drawable, and the context
                    // must be an Activity.
                    if (imageView.getDrawable() != null) {
                        PhotoViewerActivity.showImage((Activity) getContext(), imageView, viewerImages, imageInfos);
                    }
                }
            });
        }
    }

    private List<View> getAllChildrenBFS(View v) {
        List<View> visited = new ArrayList<View>();
        List<View> unvisited = new ArrayList<View>();
        unvisited.add(v);

        while (!unvisited.isEmpty()) {
            View child = unvisited.remove(0);
            visited.add(child);
            if (!(child instanceof ViewGroup)) continue;
            ViewGroup group = (ViewGroup) child;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) unvisited.add(group.getChildAt(i));
        }

        return visited;
    }

    public void setFrame( int width, int height ) {
        int frameWidth = 0;
        int frameHeight = 0;
        // A zero width or height gives a 0x0 frame; otherwise the width fills the screen and the
        // height keeps the ratio.
        if ( width != 0 && height != 0){
            frameWidth = getFrameWidth();
            // e.g. frame width 1000 for a 1600x900 image gives height 562.
            frameHeight = ( frameWidth * height ) / width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( frameWidth, frameHeight );
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        mFrame.setLayoutParams( layoutParams );
    }

    private void setFrameSquare(){
        setFrame( 1, 1 );
    }

    /**
     * Screen width minus the gallery margin on both sides, in pixels.
     */
    public static int getFrameWidth() {
        Resources resources = Resources.getSystem();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return (int) (dm.widthPixels) - GoSellApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.social_gallery_item_margin) * 2;
    }
}
