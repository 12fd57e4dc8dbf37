/*
 * Connects the payment-method fragment's view fields to views in its inflated layout, in
 * ButterKnife style. The constructor looks up each view by resource id in the given root and
 * writes it into the fragment, and unbind later sets those fields back to null. The fragment
 * creates this binding once its layout exists and calls unbind when its view is torn down, so it
 * holds no views after that. Construction and unbinding must each happen once, in that order.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.BeecowEditTextView;
import com.renrato.gosell.ui.widget.BeecowSelectList;
import com.renrato.gosell.ui.widget.FontRadioButton;

public class PagePaymentMethodFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private PagePaymentMethodFragment target;

  @UiThread
  public PagePaymentMethodFragment_ViewBinding(PagePaymentMethodFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name only labels that error message.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_scroller, "field 'mScrollView'", ScrollView.class);
    target.mRadioCredit = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_chkbox_credit, "field 'mRadioCredit'", FontRadioButton.class);
    target.mRadioAtm = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_chkbox_atm, "field 'mRadioAtm'", FontRadioButton.class);
    target.mRadioCod = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_chkbox_cod, "field 'mRadioCod'", FontRadioButton.class);
    target.mRadioBankTransfer = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_chkbox_bank_transfer, "field 'mRadioBankTransfer'", FontRadioButton.class);
    target.mInputCity = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_city, "field 'mInputCity'", BeecowSelectList.class);
    target.mInputDistrict = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_district, "field 'mInputDistrict'", BeecowSelectList.class);
    target.mInputWard = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_ward, "field 'mInputWard'", BeecowSelectList.class);
    target.mInputAddress = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_address, "field 'mInputAddress'", BeecowEditTextView.class);
    target.mInputName = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_input_name, "field 'mInputName'", BeecowEditTextView.class);
    target.mInputPhone = Utils.findRequiredViewAsType(source, R.id.fragment_page_shopping_cart_payment_method_input_phone, "field 'mInputPhone'", BeecowEditTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PagePaymentMethodFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.mScrollView = null;
    target.mRadioCredit = null;
    target.mRadioAtm = null;
    target.mRadioCod = null;
    target.mRadioBankTransfer = null;
    target.mInputCity = null;
    target.mInputDistrict = null;
    target.mInputWard = null;
    target.mInputAddress = null;
    target.mInputName = null;
    target.mInputPhone = null;
  }
}
