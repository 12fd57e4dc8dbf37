/*
 * Binds OrderProductSuccessActivity's view fields and click handlers to the views in its layout.
 * The one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each view by id, casts it and assigns it to the activity. Three views get debouncing
 * click listeners that forward to the activity's handler methods, and the binding keeps those
 * views so unbind can detach their listeners. unbind clears every field and listener and may run
 * only once.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_product;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;

public class OrderProductSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the "already cleared" flag.
   */
  private OrderProductSuccessActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View viewBtnCancelOrder;

  private View viewBtnFinish;

  private View viewProductGroup;

  @UiThread
  public OrderProductSuccessActivity_ViewBinding(OrderProductSuccessActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProductSuccessActivity_ViewBinding(final OrderProductSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message names the field when the id is
    // missing or the view has the wrong type.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_order_success_action_bar, "field 'mActionBar'", ActionBarBasic.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_success_title, "field 'mTitle'", FontTextView.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_name, "field 'mProductName'", FontTextView.class);
    target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_price, "field 'mProductPrice'", FontTextView.class);
    target.mProductQuantity = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_quantity, "field 'mProductQuantity'", FontTextView.class);
    target.mDeliveryName = Utils.findRequiredViewAsType(source, R.id.activity_order_success_delivery_name, "field 'mDeliveryName'", FontTextView.class);
    target.mDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.activity_order_success_delivery_phone, "field 'mDeliveryPhone'", FontTextView.class);
    target.mDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.activity_order_success_delivery_address, "field 'mDeliveryAddress'", FontTextView.class);
    target.mDeliveryEmail = Utils.findRequiredViewAsType(source, R.id.activity_order_success_delivery_email, "field 'mDeliveryEmail'", FontTextView.class);
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_product_image, "field 'mProductImage'", SquareImageView.class);
    target.mProductTotal = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_price_total, "field 'mProductTotal'", FontTextView.class);
    target.mOrderDate = Utils.findRequiredViewAsType(source, R.id.activity_order_success_product_order_date, "field 'mOrderDate'", FontTextView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.activity_order_success_title_group, "field 'mGroupTitle'", LinearLayout.class);
    // Found first as a plain View because the same view both fills a field and receives a click
    // handler; the cast to FontTextView follows separately.
    view = Utils.findRequiredView(source, R.id.activity_order_success_btn_cancel_order, "field 'btnCancelOrder' and method 'btnCancelOrderClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.activity_order_success_btn_cancel_order, "field 'btnCancelOrder'", FontTextView.class);
    viewBtnCancelOrder = view;
    // Butter Knife's debouncing listener filters rapid repeated taps, so a double tap does not
    // open the cancel dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancelOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_delivery_info_btn_finish, "field 'btnFinish' and method 'btnFinishClicked'");
    target.btnFinish = Utils.castView(view, R.id.activity_delivery_info_btn_finish, "field 'btnFinish'", FontTextView.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFinishClicked();
      }
    });
    target.mMessageIsCancelled = Utils.findRequiredViewAsType(source, R.id.activity_order_success_message_is_cancelled, "field 'mMessageIsCancelled'", FontTextView.class);
    target.mBgOverlay = Utils.findRequiredView(source, R.id.activity_order_success_overlay, "field 'mBgOverlay'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_order_success_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // The product group has no field on the activity; it is bound only for its click handler,
    // openProductDetail.
    view = Utils.findRequiredView(source, R.id.activity_order_success_product_group, "method 'openProductDetail'");
    viewProductGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProductDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductSuccessActivity target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mTitle = null;
    target.mProductName = null;
    target.mProductPrice = null;
    target.mProductQuantity = null;
    target.mDeliveryName = null;
    target.mDeliveryPhone = null;
    target.mDeliveryAddress = null;
    target.mDeliveryEmail = null;
    target.mProductImage = null;
    target.mProductTotal = null;
    target.mOrderDate = null;
    target.mGroupTitle = null;
    target.btnCancelOrder = null;
    target.btnFinish = null;
    target.mMessageIsCancelled = null;
    target.mBgOverlay = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    viewBtnCancelOrder.setOnClickListener(null);
    viewBtnCancelOrder = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
    viewProductGroup.setOnClickListener(null);
    viewProductGroup = null;
  }
}
