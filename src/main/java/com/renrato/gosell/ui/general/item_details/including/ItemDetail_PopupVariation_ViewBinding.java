/*
 * Connects the views of the variation popup layout to the fields of an ItemDetail_PopupVariation
 * and routes taps on seven of those views to the popup's handler methods. The two-argument
 * constructor looks up each view under source and stores it on the target. For every clickable
 * view it also keeps a reference in a field of its own. unbind() undoes this exactly once: it
 * nulls every target field, detaches the seven listeners and throws if called again. The layout
 * must be in place before binding, and the target must not use these fields after unbind.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.greenfrvr.hashtagview.HashtagView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ItemDetail_PopupVariation_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value marks the binding as already
   * cleared.
   */
  private ItemDetail_PopupVariation target;

  /**
   * This field and the six like it below keep the views that got click listeners, since several of
   * those views have no field on the target; unbind() needs them to remove the listeners.
   */
  private View view7f0805df;

  private View view7f0805da;

  private View view7f0805ea;

  private View view7f0805f3;

  private View view7f0805f1;

  private View view7f0805e5;

  private View view7f0805d6;

  @UiThread
  public ItemDetail_PopupVariation_ViewBinding(ItemDetail_PopupVariation target) {
    // Uses the target as its own view root, so every id below must be found inside the target's
    // own view hierarchy.
    this(target, target);
  }

  @UiThread
  public ItemDetail_PopupVariation_ViewBinding(final ItemDetail_PopupVariation target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has a different type. A layout lacking any of these views therefore fails here, not
    // later with a NullPointerException.
    target.ivProductBanner = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_iv_product_banner, "field 'ivProductBanner'", RoundedImageViewPlus.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_tv_product_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.llVariation1Container = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_ll_variation1_container, "field 'llVariation1Container'", LinearLayout.class);
    target.tvVariationName1 = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_tv_variation1_name, "field 'tvVariationName1'", TextView.class);
    target.htvVariation1List = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_htv_variation1_list, "field 'htvVariation1List'", HashtagView.class);
    target.llVariation2Container = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_ll_variation2_container, "field 'llVariation2Container'", LinearLayout.class);
    target.tvVariationName2 = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_tv_variation2_name, "field 'tvVariationName2'", TextView.class);
    target.htvVariation2List = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_htv_variation2_list, "field 'htvVariation2List'", HashtagView.class);
    target.llDepositContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_ll_deposit_container, "field 'llDepositContainer'", LinearLayout.class);
    target.htvDepositList = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_htv_deposit_list, "field 'htvDepositList'", HashtagView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener; the
    // description names both field and method, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_btn_add_to_cart, "field 'llBtnAddToCart' and method 'onAddToCartClick'");
    target.llBtnAddToCart = Utils.castView(view, R.id.product_detail_content_popup_variation_btn_add_to_cart, "field 'llBtnAddToCart'", LinearLayout.class);
    // Kept so unbind() can still detach this listener after the target's field has been nulled.
    view7f0805df = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap does not call onAddToCartClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToCartClick();
      }
    });
    // Same pattern as add-to-cart: one lookup serves both the llBtnBuyNow field and the
    // onBuyNowClick listener.
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_btn_buy_now, "field 'llBtnBuyNow' and method 'onBuyNowClick'");
    target.llBtnBuyNow = Utils.castView(view, R.id.product_detail_content_popup_variation_btn_buy_now, "field 'llBtnBuyNow'", LinearLayout.class);
    view7f0805da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyNowClick();
      }
    });
    target.edtQuantity = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_edt_quantity, "field 'edtQuantity'", EditText.class);
    target.ivCheckBuyInBulk = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_iv_check_buy_in_bulk, "field 'ivCheckBuyInBulk'", ImageView.class);
    target.rlvBulkPrices = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_rlv_bulk_price, "field 'rlvBulkPrices'", RecyclerView.class);
    // Found without a cast, since the field is filled from a plain View.
    target.vQuantityDivider = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_v_quantity_divider, "field 'vQuantityDivider'");
    target.tvSelectedVariation = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_tv_selected_variation, "field 'tvSelectedVariation'", TextView.class);
    target.llWholesaleContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_ll_wholesale_container, "field 'llWholesaleContainer'", LinearLayout.class);
    target.ivIconMinus = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_iv_icon_minus, "field 'ivIconMinus'", ImageView.class);
    target.rlSoldOutWarningContainer = Utils.findRequiredViewAsType(source, R.id.product_detail_content_popup_variation_rl_sold_out_warning_container, "field 'rlSoldOutWarningContainer'", RelativeLayout.class);
    // From here on, each of the five views binds only a method and no field, so the matching
    // view7f... field is the binding's only reference to it.
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_iv_increase_quantity, "method 'increaseQuantity'");
    view7f0805ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.increaseQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_iv_decrease_quantity, "method 'decreaseQuantity'");
    view7f0805f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.decreaseQuantity();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_ll_check_buy_in_bulk, "method 'clickBuyInBulk'");
    view7f0805f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBuyInBulk();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_rl_exit, "method 'onExitClick'");
    view7f0805e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_popup_variation_iv_close_sold_out_warning, "method 'onCloseSoldOutWarningClick'");
    view7f0805d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseSoldOutWarningClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copy to a local and clear the field first, so a second unbind() meets the null check and
    // throws rather than clearing twice.
    ItemDetail_PopupVariation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to these views; any later dereference of
    // them by the target throws NullPointerException.
    target.ivProductBanner = null;
    target.tvProductPrice = null;
    target.tvOriginalPrice = null;
    target.llVariation1Container = null;
    target.tvVariationName1 = null;
    target.htvVariation1List = null;
    target.llVariation2Container = null;
    target.tvVariationName2 = null;
    target.htvVariation2List = null;
    target.llDepositContainer = null;
    target.htvDepositList = null;
    target.llBtnAddToCart = null;
    target.llBtnBuyNow = null;
    target.edtQuantity = null;
    target.ivCheckBuyInBulk = null;
    target.rlvBulkPrices = null;
    target.vQuantityDivider = null;
    target.tvSelectedVariation = null;
    target.llWholesaleContainer = null;
    target.ivIconMinus = null;
    target.rlSoldOutWarningContainer = null;

    // Each anonymous listener captures the target. Clearing the listeners stops further handler
    // calls and also cuts the link from these views back to the popup.
    view7f0805df.setOnClickListener(null);
    view7f0805df = null;
    view7f0805da.setOnClickListener(null);
    view7f0805da = null;
    view7f0805ea.setOnClickListener(null);
    view7f0805ea = null;
    view7f0805f3.setOnClickListener(null);
    view7f0805f3 = null;
    view7f0805f1.setOnClickListener(null);
    view7f0805f1 = null;
    view7f0805e5.setOnClickListener(null);
    view7f0805e5 = null;
    view7f0805d6.setOnClickListener(null);
    view7f0805d6 = null;
  }
}
