/*
 * Looks up the title text, product list and sliding indicator views of a grid view holder by id
 * inside a source view, stores them in the holder's fields, and clears them again on unbind. The
 * constructor does all binding at once, and unbind undoes it. Unbind may run only once per
 * binding, because the held target reference is what marks the binding as live.
 */
package com.renrato.gosell.theme.home.viewholder.cosmetic.product_grid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.home.viewholder.cosmetic.product_slider.SlidingIndicatorView;

public class HomeThemeItemsViewHolderCosmeticProductGrid_ViewBinding implements Unbinder {
  private HomeThemeItemsViewHolderCosmeticProductGrid target;

  @UiThread
  public HomeThemeItemsViewHolderCosmeticProductGrid_ViewBinding(
      HomeThemeItemsViewHolderCosmeticProductGrid target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_product_grid_tv_title, "field 'tvTitle'", TextView.class);
    target.rlvProducts = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_product_grid_rlv_products, "field 'rlvProducts'", RecyclerView.class);
    target.slidingIndicatorView = Utils.findRequiredViewAsType(source, R.id.item_theme_home_cosmetic_product_grid_siv_indicator, "field 'slidingIndicatorView'", SlidingIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThemeItemsViewHolderCosmeticProductGrid target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlvProducts = null;
    target.slidingIndicatorView = null;
  }
}
