/*
 * Binds the fragment's rcList field to the RecyclerView with the confirmation list id inside the
 * given root view, and nulls that field again on unbind; the binding keeps a reference to the
 * fragment until unbind runs.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class PageConfirmationFragment_ViewBinding implements Unbinder {
    private PageConfirmationFragment target;

    @UiThread
    public PageConfirmationFragment_ViewBinding(PageConfirmationFragment target, View source) {
        this.target = target;
        target.rcList = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_confirmation_rc_list, "field 'rcList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PageConfirmationFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of silently clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rcList = null;
    }
}
