/*
 * Wires a TabModulesFeaturedFragment to its layout in the ButterKnife style. The constructor looks
 * up eleven views in the given source view by resource id and stores each one in the matching
 * fragment field, and unbind clears those same fields. The target is kept between the two calls,
 * so unbind must follow the constructor exactly once. A second call throws, because the target has
 * already been set to null.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_featured;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.BannerView;

public class TabModulesFeaturedFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it becomes null after unbinding, which is how a
   * repeated unbind is detected.
   */
  private TabModulesFeaturedFragment target;

  @UiThread
  public TabModulesFeaturedFragment_ViewBinding(TabModulesFeaturedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found in source or the view is not of the
    // given class; the quoted field name goes into that error message so the broken binding can be
    // located.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_banner_view, "field 'mBannerView'", BannerView.class);
    target.mLoadingCategoryView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_loading_category, "field 'mLoadingCategoryView'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.btnInfoFanpage = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_info_fanpage, "field 'btnInfoFanpage'", LinearLayout.class);
    target.btnInfoInstagram = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_info_instagram, "field 'btnInfoInstagram'", LinearLayout.class);
    target.btnInfoLocation = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_info_location, "field 'btnInfoLocation'", LinearLayout.class);
    target.btnInfoPhone = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_info_phone, "field 'btnInfoPhone'", LinearLayout.class);
    target.normalVideoContainer = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_video_container, "field 'normalVideoContainer'", FrameLayout.class);
    target.videoFullScreenContainer = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_featured_video_full_screen_container, "field 'videoFullScreenContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabModulesFeaturedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so this binder no longer keeps the fragment reachable.
    this.target = null;

    // Nulling each view field lets the views be collected once the fragment's view is gone; any
    // field bound in the constructor needs a matching line here.
    target.mRefreshLayout = null;
    target.mBannerView = null;
    target.mLoadingCategoryView = null;
    target.mRecyclerView = null;
    target.layoutInfo = null;
    target.btnInfoFanpage = null;
    target.btnInfoInstagram = null;
    target.btnInfoLocation = null;
    target.btnInfoPhone = null;
    target.normalVideoContainer = null;
    target.videoFullScreenContainer = null;
  }
}
