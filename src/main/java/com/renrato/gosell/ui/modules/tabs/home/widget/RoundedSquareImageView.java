/*
 * Makes the rounded image view square. After the parent class measures it, the height is replaced
 * with the measured width, whatever height the layout asked for.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class RoundedSquareImageView extends RoundedImageViewPlus {

    public RoundedSquareImageView(Context context) {
        super(context);
    }

    public RoundedSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedSquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A view measured 300px wide and 180px tall ends up 300 by 300.
        setMeasuredDimension(width, width);
    }
}
