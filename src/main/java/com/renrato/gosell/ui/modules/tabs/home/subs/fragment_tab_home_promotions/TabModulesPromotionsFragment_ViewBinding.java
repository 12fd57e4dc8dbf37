/*
 * Attaches the promotions fragment's view fields by finding each view by id under the given root
 * view, and detaches them again in unbind. The constructor fills the filter bar, refresh layout,
 * list, bottom cover and empty-state container. A second unbind on the same binding throws.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_tab_home_promotions;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar.HomeProductFilterBar;

public class TabModulesPromotionsFragment_ViewBinding implements Unbinder {
  private TabModulesPromotionsFragment target;

  @UiThread
  public TabModulesPromotionsFragment_ViewBinding(TabModulesPromotionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_promotions_filter_bar, "field 'mFilterBar'", HomeProductFilterBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_promotions_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_promotions_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Kept as a plain View, so no type is checked here.
    target.mBottomCover = Utils.findRequiredView(source, R.id.fragment_tab_promotion_bottom_navigation_cover, "field 'mBottomCover'");
    target.mRlEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_tab_home_promotions_rl_empty_container, "field 'mRlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabModulesPromotionsFragment target = this.target;
    // Reading target into a local first lets the fields still be cleared after the member is
    // nulled, and a repeated call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference keeps the fragment from holding its views after they are torn down.
    target.mFilterBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBottomCover = null;
    target.mRlEmpty = null;
  }
}
