/*
 * Delays an image load until the view has a size. If either stored dimension is still zero, it
 * waits for the next layout, records the laid-out width and height, and only then calls
 * loadImageWithSize; otherwise it loads at once.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renrato.gosell.ui.widget.BaseImageView;

public class MarketSmartImageView extends BaseImageView {

    public MarketSmartImageView(Context context) {
        super(context);
    }

    public MarketSmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void loadImage(final String url) {
        if(mWidth == 0 || mHeight == 0){
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mWidth = v.getWidth();

                    mHeight = v.getHeight();

                    // Removing the listener inside its own callback makes it fire only once, so
                    // later layout changes don't start more loads.
                    v.removeOnLayoutChangeListener(this);

                    loadImageWithSize(url);
                }
            });
        }else{
            loadImageWithSize(url);
        }

    }
}
