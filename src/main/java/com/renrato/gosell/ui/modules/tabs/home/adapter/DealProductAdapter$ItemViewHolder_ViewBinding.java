/*
 * Connects the six view fields of a deal product item holder to views inside an item layout, and
 * clears them again. The constructor finds each view by its resource id under the given source
 * view and stores it on the holder. unbind drops the holder reference and sets every field back to
 * null, so it may run only once for each binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;

public class DealProductAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DealProductAdapter.ItemViewHolder target;

  @UiThread
  public DealProductAdapter$ItemViewHolder_ViewBinding(DealProductAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the source or its view is
    // not of the given type, so any layout passed as source must carry all six ids.
    target.itemRootView = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_root, "field 'itemRootView'", LinearLayout.class);
    target.ivThum = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_thumb, "field 'ivThum'", SquareImageView.class);
    target.tvDealName = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_name, "field 'tvDealName'", FontTextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_original_price, "field 'tvUnitPrice'", FontTextView.class);
    target.tvtotalDue = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_promotion_price, "field 'tvtotalDue'", FontTextView.class);
    target.tvDealPercent = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_percent, "field 'tvDealPercent'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealProductAdapter.ItemViewHolder target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRootView = null;
    target.ivThum = null;
    target.tvDealName = null;
    target.tvUnitPrice = null;
    target.tvtotalDue = null;
    target.tvDealPercent = null;
  }
}
