/*
 * Binds the shop-info views of a product detail row to fields of a ProductDetailShopViewHolder and
 * routes clicks on four of them to the holder's handler methods. The constructor looks up each
 * view by id in source and assigns it to the holder. It also keeps a private reference to every
 * clickable view so that unbind can detach its listener later. unbind may run only once after
 * construction. It nulls the holder's fields and removes the click listeners.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ProductDetailShopViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so this field also records whether the bindings were already cleared.
   */
  private ProductDetailShopViewHolder target;

  private View avatarView;
  private View paymentPolicyView;
  private View btnChatView;
  private View shopNameView;

  @UiThread
  public ProductDetailShopViewHolder_ViewBinding(final ProductDetailShopViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the layout has no
    // view with this id, so a missing or renamed view fails when binding rather than on first use.
    view = Utils.findRequiredView(source, R.id.item_market_product_detail_shop_info_image, "field 'imgShop' and method 'avatarClicked'");
    target.imgShop = Utils.castView(view, R.id.item_market_product_detail_shop_info_image, "field 'imgShop'", RoundedImageViewPlus.class);
    avatarView = view;
    // The debouncing listener drops repeat clicks that arrive before the current one is handled,
    // so a quick double tap calls avatarClicked once; only this handler receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_market_product_detail_shop_info_payment_policy, "field 'mTxtPaymentPolicy' and method 'mPaymentPolicyClicked'");
    target.mTxtPaymentPolicy = Utils.castView(view, R.id.item_market_product_detail_shop_info_payment_policy, "field 'mTxtPaymentPolicy'", LinearLayout.class);
    paymentPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mPaymentPolicyClicked();
      }
    });
    // These three are display-only: no listener is attached, so unbind only nulls their fields.
    target.mTxtLocation = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_shop_info_location, "field 'mTxtLocation'", FontTextView.class);
    target.mTxtRating = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_shop_info_rating, "field 'mTxtRating'", FontTextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_shop_info_name, "field 'mTxtName'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_market_product_detail_shop_info_btn_chat, "field 'mBtnChat' and method 'btnChatClicked'");
    target.mBtnChat = Utils.castView(view, R.id.item_market_product_detail_shop_info_btn_chat, "field 'mBtnChat'", ImageView.class);
    btnChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnChatClicked();
      }
    });
    // The name group has a click handler but no holder field, so shopNameView is the only
    // reference kept to it for removing the listener.
    view = Utils.findRequiredView(source, R.id.item_market_product_detail_shop_info_group_name, "method 'shopNameClicked'");
    shopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopNameClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailShopViewHolder target = this.target;
    // Copying target to a local and nulling this.target before anything else makes a repeated call
    // throw here, before it reaches the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShop = null;
    target.mTxtPaymentPolicy = null;
    target.mTxtLocation = null;
    target.mTxtRating = null;
    target.mTxtName = null;
    target.mBtnChat = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // holder reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    paymentPolicyView.setOnClickListener(null);
    paymentPolicyView = null;
    btnChatView.setOnClickListener(null);
    btnChatView = null;
    shopNameView.setOnClickListener(null);
    shopNameView = null;
  }
}
