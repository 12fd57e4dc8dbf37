/*
 * Puts the follow fragment's views into fields of ShopProfileFollowViewImp and later clears them.
 * The constructor looks up five views by id under the given root view and stores each one in the
 * matching field of the target. unbind nulls the same five fields, so the two methods must name
 * the same set of fields.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

import me.henrytao.smoothappbarlayout.widget.NestedScrollView;

public class ShopProfileFollowViewImp_ViewBinding implements Unbinder {
  /**
   * The target is held from the constructor until unbind. It is null afterwards, which is how a
   * repeated unbind is detected.
   */
  private ShopProfileFollowViewImp target;

  @UiThread
  public ShopProfileFollowViewImp_ViewBinding(ShopProfileFollowViewImp target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is not of the given
    // class. So the layout must contain all five ids with these view types.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_follow_root, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_follow_product, "field 'mRecyclerViewProduct'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_follow_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_follow_search, "field 'mEdtSearch'", EditText.class);
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_follow_group_search, "field 'mLayoutSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileFollowViewImp target = this.target;
    // A second call finds target already null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNestedScrollView = null;
    target.mRecyclerViewProduct = null;
    target.mRefreshLayout = null;
    target.mEdtSearch = null;
    target.mLayoutSearch = null;
  }
}
