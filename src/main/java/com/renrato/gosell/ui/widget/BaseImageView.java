/*
 * Abstract image view that tracks its own laid-out size and loads images through Glide with a
 * placeholder. For an AmazonImageModel it asks the model for a URL sized to the view; if no layout
 * has happened yet, a one-shot layout listener waits for the size and loads then. A null model
 * shows only the placeholder. Subclasses decide how a plain URL string is loaded.
 */
package com.renrato.gosell.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.utils.LogUtils;

public abstract class BaseImageView extends AppCompatImageView {

    /**
     * Width and height in pixels, refreshed on each layout change; both stay 0 until the first
     * layout.
     */
    protected int mWidth;
    protected int mHeight;

    public BaseImageView(Context context) {
        super(context);
        init();
    }

    public BaseImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the size listener is not registered, whereas the one-argument
        // constructor always registers it.
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mWidth = v.getWidth();
                mHeight = v.getHeight();
            }
        });
    }

    public int getImageWidth() {
        return mWidth;
    }

    public int getImageHeight() {
        return mHeight;
    }

    public abstract void loadImage(final String imageUrl);

    public void loadImage(final AmazonImageModel imageModel) {
        if (imageModel == null) {
            loadPlaceHolder();
            return;
        }
        // A zero size means no layout has happened yet, so no sized URL can be built; a view later
        // laid out at 300x200 loads getFullUrl(300, 200).
        if (mWidth == 0 || mHeight == 0) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = v.getWidth();
                    mHeight = v.getHeight();
                    // Removing itself first makes this listener one-shot, so later relayouts do
                    // not reload the image.
                    v.removeOnLayoutChangeListener(this);
                    loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
                }
            });
            // Asks for a layout pass so the listener fires even if none was pending.
            requestLayout();
        } else {
            loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
        }
    }

    public void loadImage(final AmazonImageModel imageModel, boolean isThumbnail) {
        if (imageModel == null) {
            loadPlaceHolder();
            return;
        }
        if (!isThumbnail) {
            loadImage(imageModel);
            return;
        }
        // Thumbnails are requested as a square of the view width
        if (mWidth != 0 && mHeight != 0) {
            // For a 300x200 view this requests getFullUrl(300, 300).
            loadImageWithSize(imageModel.getFullUrl(mWidth, mWidth));
            return;
        }
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mWidth = v.getWidth();
                mHeight = v.getHeight();
                v.removeOnLayoutChangeListener(this);
                // After the first layout this uses width and height as measured, e.g.
                // getFullUrl(300, 200) for a 300x200 view.
                loadImageWithSize(imageModel.getFullUrl(mWidth, mHeight));
            }
        });
        requestLayout();
    }

    /**
     * Logs the current size, then loads through the application context so the request is not tied
     * to an activity; the placeholder shows until the URL loads.
     */
    public void loadImageWithSize(String url) {
        LogUtils.i(String.format("[%d, %d]", mWidth, mHeight));
        Glide.with(GoSellApplication.getInstance())
                .load(url)
                .placeholder(R.drawable.place_holder_default_image)
                .into(this);
    }

    /**
     * Shows the placeholder drawable itself as the image, used when there is no model.
     */
    private void loadPlaceHolder() {
        Glide.with(GoSellApplication.getInstance())
                .load(R.drawable.place_holder_default_image)
                .into(this);
    }
}
