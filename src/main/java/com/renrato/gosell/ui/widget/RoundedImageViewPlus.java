/*
 * A rounded image view that records its own laid-out width and height and asks Glide for images
 * sized to fit it. Each loader either loads at once when a size is already stored, or registers a
 * one-shot layout listener that stores the size, detaches itself and then loads. mWidth and
 * mHeight are shared by all loaders, and a zero in either means no size has been captured yet.
 * Remote loads show the default placeholder drawable while they fetch, and each request is tied to
 * the application context rather than to a screen.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.Constants;
import com.renrato.gosell.utils.LogUtils;

public class RoundedImageViewPlus extends RoundedImageView {

    /**
     * Width and height stored at the last captured layout. Both stay 0 until a listener fires, and
     * the loaders treat a zero in either as "size unknown".
     */
    protected int mWidth, mHeight;

    public RoundedImageViewPlus(Context context) {
        super(context);
        init();
    }

    public RoundedImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skips the listener setup in the layout editor preview.
        if (!isInEditMode()) {
            init();
        }
    }

    public RoundedImageViewPlus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Registers a listener that runs once, then requests a layout pass so the listener gets a
     * chance to run and store the size.
     */
    private void init() {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mWidth = view.getWidth();
                mHeight = view.getHeight();
                // Removing the listener inside its own callback keeps it one-shot. Later size
                // changes are not recorded by this listener.
                view.removeOnLayoutChangeListener(this);
            }
        });

        requestLayout();
    }

    /**
     * Returns 0 until a layout pass has been captured.
     */
    public int getImageWidth() {
        return mWidth;
    }

    public int getImageHeight() {
        return mHeight;
    }

    /**
     * The URL does not depend on the size, but loading still waits until both dimensions are
     * known. For example, before the first layout mWidth is 0, so the deferred path is taken and
     * the load starts inside the listener.
     */
    public void loadImage(final String url) {
        if (mWidth != 0 && mHeight != 0) {
            loadImageWithSize(url);
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = view.getWidth();
                    mHeight = view.getHeight();
                    view.removeOnLayoutChangeListener(this);
                    loadImageWithSize(url);
                }
            });
            requestLayout();
        }
    }

    public void loadImage(final AmazonImageModel imageModel, final @DrawableRes int defaultImageRes) {
        // The default drawable is set first, so the view shows it immediately and keeps it when
        // the model is null. A later sized load replaces it and shows the standard placeholder
        // while fetching.
        Glide.with(GoSellApplication.getInstance()).load(defaultImageRes).centerCrop().into(this);

        if (imageModel == null) {
            return;
        }

        if (mWidth != 0 && mHeight != 0) {
            // The model builds the URL from the stored size, for example 300 by 200 for a view
            // laid out at 300x200 pixels.
            loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = view.getWidth();
                    mHeight = view.getHeight();
                    view.removeOnLayoutChangeListener(this);
                    loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
                }
            });
            requestLayout();
        }
    }

    /**
     * Like the two-argument loader, but with no caller-supplied default: a null model gets the
     * standard placeholder, center-cropped.
     */
    public void loadImage(final AmazonImageModel imageModel) {
        if (imageModel == null) {
            Glide.with(GoSellApplication.getInstance()).load(R.drawable.place_holder_default_image).centerCrop().into(this);
            return;
        }

        if (mWidth != 0 && mHeight != 0) {
            loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    removeOnLayoutChangeListener(this);
                    mWidth = view.getWidth();
                    mHeight = view.getHeight();
                    view.removeOnLayoutChangeListener(this);
                    loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
                }
            });
            requestLayout();
        }
    }

    /**
     * Unlike the other loaders, this one ignores any stored size and always waits for a fresh
     * layout pass. It calls Glide directly with fitCenter instead of going through
     * loadImageWithSize, so there is no logging and no resource-path check.
     */
    public void loadImageFitCenter(final AmazonImageModel imageModel) {
        if (imageModel == null) {
            Glide.with(GoSellApplication.getInstance()).load(R.drawable.place_holder_default_image).fitCenter().into(this);
            return;
        }

        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                RoundedImageViewPlus.this.removeOnLayoutChangeListener(this);
                mWidth = view.getWidth();
                mHeight = view.getHeight();
                Glide.with(GoSellApplication.getInstance())
                        .load(imageModel.getFullUrl(mWidth, mHeight))
                        .placeholder(R.drawable.place_holder_default_image)
                        .fitCenter()
                        .into(RoundedImageViewPlus.this);
            }
        });
        requestLayout();
    }

    /**
     * Logs before the null check, so a null URL is still logged, then nothing is loaded. URLs
     * containing APP_URL_RES_PATH are parsed into a Uri before loading, and all others are passed
     * as plain strings. Both paths center-crop and show the placeholder.
     */
    private void loadImageWithSize(String url) {
        LogUtils.i(String.format("RoundedImageViewPlus->loadImageWithSize[%d, %d] with URL = %s", mWidth, mHeight, url));

        if (url == null) {
            return;
        }

        if (url.contains(Constants.APP_URL_RES_PATH)) {
            Glide.with(GoSellApplication.getInstance())
                    .load(Uri.parse(url))
                    .placeholder(R.drawable.place_holder_default_image)
                    .centerCrop()
                    .into(this);
        } else {
            Glide.with(GoSellApplication.getInstance())
                    .load(url)
                    .placeholder(R.drawable.place_holder_default_image)
                    .centerCrop()
                    .into(this);
        }
    }
}
