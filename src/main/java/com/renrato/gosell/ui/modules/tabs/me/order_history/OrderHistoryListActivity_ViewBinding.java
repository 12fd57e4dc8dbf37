/*
 * Connects OrderHistoryListActivity's annotated fields to its layout. The one-argument constructor
 * searches the window's decor view. The two-argument one looks up each required view by id, casts
 * it, and stores it in the activity, and it also reads the pager margin dimension in pixels.
 * unbind clears only the view references and throws if called a second time, so each binding must
 * be unbound exactly once.
 */
package com.renrato.gosell.ui.modules.tabs.me.order_history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;

public class OrderHistoryListActivity_ViewBinding implements Unbinder {
    private OrderHistoryListActivity target;

    @UiThread
    public OrderHistoryListActivity_ViewBinding(OrderHistoryListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderHistoryListActivity_ViewBinding(OrderHistoryListActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type fails here with an exception that names the field given
        // in the description string.
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.ab_order_history_list, "field 'mActionBar'", ActionBarBasic.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_order_history_list_vp_pages, "field 'mViewPager'", NonSwipeableViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_history_list_tl_titles, "field 'mTabLayout'", ShopProfileTabLayout.class);

        // getDimensionPixelSize rounds the dimension to whole pixels; a nonzero value never rounds
        // below 1.
        target.mDefaultMarginViewPager = source.getContext().getResources().getDimensionPixelSize(R.dimen.default_margin_viewpager);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderHistoryListActivity target = this.target;
        // Clearing target first makes a second unbind fail instead of silently repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
