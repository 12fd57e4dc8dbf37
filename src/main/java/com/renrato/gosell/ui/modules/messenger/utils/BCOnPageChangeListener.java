package com.renrato.gosell.ui.modules.messenger.utils;

import androidx.viewpager.widget.ViewPager;

/**
 * No-op ViewPager.OnPageChangeListener; subclasses override only the callbacks they need.
 */
public abstract class BCOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
