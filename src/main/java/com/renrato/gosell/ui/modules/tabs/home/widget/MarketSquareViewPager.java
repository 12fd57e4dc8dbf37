/*
 * Forces square measurement by handing the width spec to ViewPager for both dimensions: a 360 px
 * exact width is measured 360 px tall, whatever height the layout asks for.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as it is wide.
 */
public class MarketSquareViewPager extends ViewPager {

    public MarketSquareViewPager(Context context) {
        super(context);
    }

    public MarketSquareViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
