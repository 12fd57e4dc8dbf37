/*
 * Connects the fragment's recycler view field to the inflated layout and clears it later. The
 * constructor looks up the required view by id in the source view and assigns it to the target.
 * Unbind drops both the stored target and that field.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PageDeliveryMethodFragment_ViewBinding implements Unbinder {
  private PageDeliveryMethodFragment target;

  @UiThread
  public PageDeliveryMethodFragment_ViewBinding(PageDeliveryMethodFragment target, View source) {
    this.target = target;

    target.rcList = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_delivery_method_rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PageDeliveryMethodFragment target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcList = null;
  }
}
