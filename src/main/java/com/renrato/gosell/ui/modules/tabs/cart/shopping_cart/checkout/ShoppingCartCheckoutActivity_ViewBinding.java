/*
 * Finds the checkout screen's views in a view tree and stores them in the activity's fields:
 * toolbar and title, next/confirm button, total label, step pager, three step indicators with
 * their labels, and the bottom bar. The constructors run the lookups on the UI thread, and unbind
 * later releases the references. Each lookup requires its view to exist with the expected type.
 * unbind works once, and a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;

public class ShoppingCartCheckoutActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which also marks the binding
     * as already cleared.
     */
    private ShoppingCartCheckoutActivity target;

    @UiThread
    public ShoppingCartCheckoutActivity_ViewBinding(ShoppingCartCheckoutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShoppingCartCheckoutActivity_ViewBinding(ShoppingCartCheckoutActivity target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class, and the
        // quoted field name appears in the exception when the view is absent or of another type; a
        // failure part-way leaves the earlier fields already assigned.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_toolbar_title, "field 'tvToolbarTitle'", FontTextView.class);
        target.btnNextOrConfirm = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_btn_next_or_confirm, "field 'btnNextOrConfirm'", FontTextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_tv_total, "field 'tvTotal'", FontTextView.class);
        target.vpStepPager = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_step_pager, "field 'vpStepPager'", NonSwipeableViewPager.class);
        target.cbCheckout = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_cb_checkout, "field 'cbCheckout'", ImageView.class);
        target.labelCheckout = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_label_checkout, "field 'labelCheckout'", FontTextView.class);
        target.cbDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_cb_delivery_method, "field 'cbDeliveryMethod'", ImageView.class);
        target.labelDeliveryMethod = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_label_delivery_method, "field 'labelDeliveryMethod'", FontTextView.class);
        target.cbConfirmation = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_cb_confirmation, "field 'cbConfirmation'", ImageView.class);
        target.labelConfirmation = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_label_confirmation, "field 'labelConfirmation'", FontTextView.class);
        target.checkoutBottomLayout = Utils.findRequiredViewAsType(source, R.id.activity_shopping_cart_checkout_bottom_layout, "field 'checkoutBottomLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartCheckoutActivity target = this.target;
        // The target reference is the only state kept, so a second unbind finds null here and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's view references, so code reading these fields
        // after unbind sees null.
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.btnNextOrConfirm = null;
        target.tvTotal = null;
        target.vpStepPager = null;
        target.cbCheckout = null;
        target.labelCheckout = null;
        target.cbDeliveryMethod = null;
        target.labelDeliveryMethod = null;
        target.cbConfirmation = null;
        target.labelConfirmation = null;
        target.checkoutBottomLayout = null;
    }
}
