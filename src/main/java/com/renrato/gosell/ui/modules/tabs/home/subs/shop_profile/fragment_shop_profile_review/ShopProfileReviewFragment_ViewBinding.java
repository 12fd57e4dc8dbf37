/*
 * Connects ShopProfileReviewFragment to its layout. The constructor finds the review list and
 * swipe-refresh views in the inflated source view by id and stores them in the fragment's fields.
 * unbind clears those fields again, so the fragment stops holding the views.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ShopProfileReviewFragment_ViewBinding implements Unbinder {
  private ShopProfileReviewFragment target;

  @UiThread
  public ShopProfileReviewFragment_ViewBinding(ShopProfileReviewFragment target, View source) {
    this.target = target;

    // Throws if either id is absent from source or the view found is not of the named type.
    target.mRecyclerViewPeopleReview = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_people_review, "field 'mRecyclerViewPeopleReview'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileReviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewPeopleReview = null;
    target.mRefreshLayout = null;
  }
}
