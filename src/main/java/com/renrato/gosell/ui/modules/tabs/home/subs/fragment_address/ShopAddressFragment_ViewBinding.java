/*
 * Connects ShopAddressFragment to its inflated layout. The constructor looks up the required
 * RecyclerView and the container view, stores the list in the fragment's field, and routes
 * container clicks through a debouncing listener to clickOutSite. unbind undoes both steps. It can
 * run only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ShopAddressFragment_ViewBinding implements Unbinder {
  private ShopAddressFragment target;

  /**
   * Kept so that unbind can detach the click listener from the container view.
   */
  private View view7f0b0346;

  @UiThread
  public ShopAddressFragment_ViewBinding(final ShopAddressFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not a RecyclerView; the quoted
    // text names the field in that error.
    target.rlvShopAddresses = Utils.findRequiredViewAsType(source, R.id.fragment_shop_address_rlv_addresses, "field 'rlvShopAddresses'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_shop_address_container, "method 'clickOutSite'");
    view7f0b0346 = view;
    // The debouncing listener drops rapid repeat clicks, so a single tap does not run clickOutSite
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOutSite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvShopAddresses = null;

    // Removing the listener releases the view's reference to the anonymous class, which holds the
    // fragment.
    view7f0b0346.setOnClickListener(null);
    view7f0b0346 = null;
  }
}
