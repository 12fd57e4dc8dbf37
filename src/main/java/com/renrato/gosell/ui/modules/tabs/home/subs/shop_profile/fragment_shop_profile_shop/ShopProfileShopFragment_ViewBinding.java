/*
 * Connects ShopProfileShopFragment to its layout. The constructor looks up the product grid,
 * empty-state container, swipe-refresh layout and empty-state text in the inflated source view by
 * id and assigns them to the fragment's fields. unbind nulls the same four fields.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_shop;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ShopProfileShopFragment_ViewBinding implements Unbinder {
  private ShopProfileShopFragment target;

  @UiThread
  public ShopProfileShopFragment_ViewBinding(ShopProfileShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and the message names the field.
    target.mRecyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_shop_product, "field 'mRecyclerViewProduct'", RecyclerView.class);
    target.mEmptyProduct = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_shop_empty, "field 'mEmptyProduct'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_shop_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mShopEmptyText = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_shop_empty_text, "field 'mShopEmptyText'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileShopFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewProduct = null;
    target.mEmptyProduct = null;
    target.mRefreshLayout = null;
    target.mShopEmptyText = null;
  }
}
