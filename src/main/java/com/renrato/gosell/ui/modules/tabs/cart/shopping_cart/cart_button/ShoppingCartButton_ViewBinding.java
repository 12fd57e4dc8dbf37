/*
 * Fills and clears the three child-view fields of a `ShoppingCartButton`, looking each view up by
 * id under a source view. Unbinding nulls those fields and the stored target, and only one unbind
 * is allowed.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ShoppingCartButton_ViewBinding implements Unbinder {
    private ShoppingCartButton target;

    @UiThread
    public ShoppingCartButton_ViewBinding(ShoppingCartButton target) {
        // With no separate source, the target view itself is searched for the ids.
        this(target, target);
    }

    @UiThread
    public ShoppingCartButton_ViewBinding(ShoppingCartButton target, View source) {
        this.target = target;

        // The lookup throws if the id is missing or the view has another type. The quoted field
        // name labels that error.
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.layout_shopping_cart_button_layout, "field 'btnLayout'", RelativeLayout.class);
        target.icBtn = Utils.findRequiredViewAsType(source, R.id.layout_shopping_cart_button_ic_btn, "field 'icBtn'", ImageView.class);
        target.tvItemCounter = Utils.findRequiredViewAsType(source, R.id.layout_shopping_cart_button_tv_item_counter, "field 'tvItemCounter'", FontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartButton target = this.target;
        // A second `unbind` fails here because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLayout = null;
        target.icBtn = null;
        target.tvItemCounter = null;
    }
}
