/*
 * Binds the three views of ItemDetail_SimilarItems by id, looking under the given source view or,
 * with the one-argument constructor, under the target itself. No listeners are set, so unbind()
 * only clears the target and its three fields. A missing or wrongly typed view throws
 * IllegalStateException at construction, and a second unbind() throws as well.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ItemDetail_SimilarItems_ViewBinding implements Unbinder {
  private ItemDetail_SimilarItems target;

  @UiThread
  public ItemDetail_SimilarItems_ViewBinding(ItemDetail_SimilarItems target) {
    this(target, target);
  }

  @UiThread
  public ItemDetail_SimilarItems_ViewBinding(ItemDetail_SimilarItems target, View source) {
    this.target = target;

    target.btnRedirect = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_btn_redirect, "field 'btnRedirect'", RelativeLayout.class);
    target.tvRedirect = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_tv_redirect_title, "field 'tvRedirect'", FontTextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.item_market_deal_product_the_same_segment_rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetail_SimilarItems target = this.target;
    // Clearing this.target before the fields makes any further unbind() call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRedirect = null;
    target.tvRedirect = null;
    target.rcList = null;
  }
}
