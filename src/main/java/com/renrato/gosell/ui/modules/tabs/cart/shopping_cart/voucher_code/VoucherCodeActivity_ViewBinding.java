/*
 * Wires VoucherCodeActivity to its layout. Eleven view fields are looked up by id in the source
 * view, and two layouts get click handlers that call the activity's cancelClicked and
 * voucherClicked. The clickable layouts are kept in fields of this object rather than the
 * activity, so unbind can detach their listeners before it nulls every view field and both layout
 * references.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;

public class VoucherCodeActivity_ViewBinding implements Unbinder {
    private VoucherCodeActivity target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View cancelLayoutView;
    private View voucherLayoutView;

    @UiThread
    public VoucherCodeActivity_ViewBinding(VoucherCodeActivity target) {
        // Binds against the activity's whole decor view, so the ids are searched across the entire
        // window.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    @UiThread
    public VoucherCodeActivity_ViewBinding(final VoucherCodeActivity target, View source) {
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_action_bar, "field 'mActionBar'", ActionBarBasic.class);
        target.mInputCode = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_input_code, "field 'mInputCode'", FontEditText.class);
        target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_coupon_amount, "field 'mTxtAmount'", FontTextView.class);
        target.mTxtCode = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_coupon_code, "field 'mTxtCode'", FontTextView.class);
        target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_coupon_desc, "field 'mTxtDesc'", FontTextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_coupon_name, "field 'mTxtName'", FontTextView.class);
        target.mTxtValidate = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_coupon_validate, "field 'mTxtValidate'", FontTextView.class);
        target.mTxtInvalidCouponCode = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_layout_error, "field 'mTxtInvalidCouponCode'", FontTextView.class);
        target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_layout_result, "field 'mLayoutResult'", LinearLayout.class);
        target.mIconVoucher = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_icon_voucher, "field 'mIconVoucher'", ImageView.class);
        target.mIconCancel = Utils.findRequiredViewAsType(source, R.id.activity_input_voucher_code_icon_cancel, "field 'mIconCancel'", ImageView.class);
        // One local holds each clickable layout in turn, and it is copied to a field before the
        // next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.activity_input_voucher_code_layout_cancel, "method 'cancelClicked'");
        cancelLayoutView = view;
        // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession before
        // forwarding to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_input_voucher_code_layout_voucher, "method 'voucherClicked'");
        voucherLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.voucherClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherCodeActivity target = this.target;
        // Clearing target on the first call makes any repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mInputCode = null;
        target.mTxtAmount = null;
        target.mTxtCode = null;
        target.mTxtDesc = null;
        target.mTxtName = null;
        target.mTxtValidate = null;
        target.mTxtInvalidCouponCode = null;
        target.mLayoutResult = null;
        target.mIconVoucher = null;
        target.mIconCancel = null;

        // Listeners are detached before the references are dropped, so the layouts no longer hold
        // callbacks into the activity.
        cancelLayoutView.setOnClickListener(null);
        cancelLayoutView = null;
        voucherLayoutView.setOnClickListener(null);
        voucherLayoutView = null;
    }
}
