/*
 * Binds and releases the two views of the cosmetic banner-scroll item: the constructor finds the
 * title text and the banner RecyclerView by id in the item view and assigns them to the view
 * holder's fields, and unbind sets both back to null.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.banner_scroll;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class HomeThemeItemsViewHolderCosmeticBannerScroll_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderCosmeticBannerScroll target;

  @UiThread
  public HomeThemeItemsViewHolderCosmeticBannerScroll_ViewBinding(
      HomeThemeItemsViewHolderCosmeticBannerScroll target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_banner_scroll_tv_title, "field 'tvTitle'", TextView.class);
    target.rlvImages = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_banner_scroll_rlv_banners, "field 'rlvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderCosmeticBannerScroll target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvImages = null;
  }
}
