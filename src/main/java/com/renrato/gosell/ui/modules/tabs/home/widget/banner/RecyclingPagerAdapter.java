/*
 * Pages are plain Views. instantiateItem asks the subclass's getView for a page, passing the most
 * recently destroyed view, or null when the stack is empty. destroyItem removes the view and
 * pushes it back. The item object is the View itself, so isViewFromObject is an identity check.
 * Subclasses must accept a convertView from any earlier position.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * PagerAdapter built from views like a list adapter: pages that leave the pager are kept and
 * handed back to getView as convertView.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final Deque<View> recycledViews = new ArrayDeque<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getViewInternal(position, recycledViews.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.push(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    protected View getViewInternal(int position, View convertView, ViewGroup container) {
        return getView(position, convertView, container);
    }

    public abstract View getView(int position, View convertView, ViewGroup container);
}
