/*
 * Finds the banner pager and its circle indicator in the inflated banner layout and assigns them
 * to the holder, throwing if either required view is missing; unbind nulls both.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.indicator.CirclePageIndicator;

public class BannerView$Holder_ViewBinding implements Unbinder {
  private BannerView.Holder target;

  @UiThread
  public BannerView$Holder_ViewBinding(BannerView.Holder target, View source) {
    this.target = target;

    target.infiniteViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_viewpager, "field 'infiniteViewPager'", InfiniteViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.banner_view_indicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerView.Holder target = this.target;
    // Clearing target before the fields makes unbind a one-shot call; a repeat finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infiniteViewPager = null;
    target.circlePageIndicator = null;
  }
}
