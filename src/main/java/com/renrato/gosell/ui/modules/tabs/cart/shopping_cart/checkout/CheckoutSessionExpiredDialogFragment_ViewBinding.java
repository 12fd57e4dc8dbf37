/*
 * Binds the two buttons of the checkout-session-expired dialog fragment to the fragment's fields
 * by looking them up under a given root view, then clears those fields on unbind. Each binding
 * object serves one target, and unbind can succeed only once.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CheckoutSessionExpiredDialogFragment_ViewBinding implements Unbinder {
  private CheckoutSessionExpiredDialogFragment target;

  @UiThread
  public CheckoutSessionExpiredDialogFragment_ViewBinding(
      CheckoutSessionExpiredDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not a
    // FontTextView, and the quoted field name goes into that error message.
    target.btnGoShoppingCart =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_checkout_session_expired_dialog_btn_go_shopping_cart,
            "field 'btnGoShoppingCart'",
            FontTextView.class);
    target.btnGoHomePage =
        Utils.findRequiredViewAsType(
            source,
            R.id.fragment_checkout_session_expired_dialog_btn_go_home,
            "field 'btnGoHomePage'",
            FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutSessionExpiredDialogFragment target = this.target;
    // The target reference is nulled below, so a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGoShoppingCart = null;
    target.btnGoHomePage = null;
  }
}
