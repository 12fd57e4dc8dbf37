/*
 * Binds the three views the themed home fragment uses. The constructor looks up each one in the
 * inflated root by id, checks its type and stores it in the fragment's field. unbind clears those
 * fields again, and a binding can be cleared only once.
 */
package com.renrato.gosell.theme.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;

public class MainTabHomeWithThemeFragment_ViewBinding implements Unbinder {
  private MainTabHomeWithThemeFragment target;

  @UiThread
  public MainTabHomeWithThemeFragment_ViewBinding(MainTabHomeWithThemeFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_with_theme_coordinator_layout, "field 'mCoordinatorLayout'", CustomCoordinatorLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_with_theme_swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_with_theme_recycler_view, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabHomeWithThemeFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mRefreshLayout = null;
    target.rcList = null;
  }
}
