/*
 * An image view that stays square and loads only once it has a size. onMeasure sets the height to
 * the measured width. loadImage waits for the first layout when either stored dimension is zero,
 * records the size, then calls loadImageWithSize.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrato.gosell.ui.widget.BaseImageView;

public class SquareImageView extends BaseImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A view measured 360px wide and 200px tall ends up 360 by 360.
        setMeasuredDimension(width, width);
    }

    @Override
    public void loadImage(final String url) {
        if(mWidth == 0 || mHeight == 0){
            addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = v.getWidth();

                    mHeight = v.getHeight();

                    // The listener removes itself, so the deferred load runs once, at the first
                    // layout after the call.
                    v.removeOnLayoutChangeListener(this);

                    loadImageWithSize(url);
                }
            });
        }else{
            loadImageWithSize(url);
        }

    }
}
