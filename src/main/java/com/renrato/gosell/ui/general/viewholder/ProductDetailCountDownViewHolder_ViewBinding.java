/*
 * Connects a ProductDetailCountDownViewHolder to its views. The constructor looks up each view by
 * id inside source and stores it in the matching holder field, and unbind later clears those
 * fields. Binding is marked for the UI thread, and each binding object can be unbound only once.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.countdownview.CountdownView;
import com.renrato.gosell.ui.widget.FontTextView;

public class ProductDetailCountDownViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ProductDetailCountDownViewHolder target;

  @UiThread
  public ProductDetailCountDownViewHolder_ViewBinding(ProductDetailCountDownViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name appears in that error.
    target.ivHourGlass = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_hour_glass, "field 'ivHourGlass'", ImageView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_countdown, "field 'countdownView'", CountdownView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_days, "field 'tvDays'", FontTextView.class);
    target.tvVouchers = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_vouchers, "field 'tvVouchers'", FontTextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_sold, "field 'tvSold'", FontTextView.class);
    target.mViewSold = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_sold_view, "field 'mViewSold'", RelativeLayout.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_count_down_dot, "field 'mDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailCountDownViewHolder target = this.target;
    // The target is read and checked before it is cleared, so a second unbind fails with
    // IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the holder no longer keeps references to these views after
    // unbinding.
    target.ivHourGlass = null;
    target.countdownView = null;
    target.tvDays = null;
    target.tvVouchers = null;
    target.tvSold = null;
    target.mViewSold = null;
    target.mDot = null;
  }
}
