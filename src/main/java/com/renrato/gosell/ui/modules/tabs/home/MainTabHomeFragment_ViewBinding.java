/*
 * Binds views from a home tab layout to fields of a fragment and routes clicks on two cover views
 * to the fragment's handlers, and later undoes all of it. The constructor finds each required view
 * in the source view and stores it on the target. It keeps the two clickable views so that unbind
 * can detach their listeners. unbind works once; a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ShopProfileTabLayout;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;

public class MainTabHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; null after unbind, which marks the binding as cleared.
   */
  private MainTabHomeFragment target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tabLayoutCoverClickView;
  private View actionBarCoverClickView;

  @UiThread
  public MainTabHomeFragment_ViewBinding(MainTabHomeFragment target, View source) {
    this.target = target;

    target.mActionBarHome = Utils.findRequiredViewAsType(source, R.id.fragment_home_search_searchBoxView, "field 'mActionBarHome'", HomeActionBar.class);
    target.mViewOverlay = Utils.findRequiredView(source, R.id.fragment_home_overlay, "field 'mViewOverlay'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_home_content_view_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_content_tab, "field 'mTabLayout'", ShopProfileTabLayout.class);
    View view;
    // One lookup feeds both the field and the click handler, so the message names both if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.fragment_home_content_tab_layout_cover, "field 'mTabLayoutCover' and method 'onTabLayoutCoverClick'");
    target.mTabLayoutCover = view;
    tabLayoutCoverClickView = view;
    // Each listener captures the target fragment, so the view keeps a reference to it until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabLayoutCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_home_action_bar_cover, "field 'mActionBarCover' and method 'onActionBarCoverClick'");
    target.mActionBarCover = view;
    actionBarCoverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionBarCoverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind hits the guard above.
    this.target = null;

    target.mActionBarHome = null;
    target.mViewOverlay = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mTabLayoutCover = null;
    target.mActionBarCover = null;

    // Detaching the listener drops the view's reference to the fragment.
    tabLayoutCoverClickView.setOnClickListener(null);
    tabLayoutCoverClickView = null;
    actionBarCoverClickView.setOnClickListener(null);
    actionBarCoverClickView = null;
  }
}
