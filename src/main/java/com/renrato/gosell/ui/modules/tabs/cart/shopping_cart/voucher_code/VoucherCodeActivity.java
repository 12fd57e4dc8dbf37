package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.voucher_code;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.CouponModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class VoucherCodeActivity extends BaseActivity implements VoucherCodeView {
    @BindView(R.id.activity_input_voucher_code_action_bar)
    ActionBarBasic mActionBar;
    @BindView(R.id.activity_input_voucher_code_layout_result)
    LinearLayout mLayoutResult;
    @BindView(R.id.activity_input_voucher_code_coupon_amount)
    FontTextView mTxtAmount;
    @BindView(R.id.activity_input_voucher_code_coupon_code)
    FontTextView mTxtCode;
    @BindView(R.id.activity_input_voucher_code_coupon_desc)
    FontTextView mTxtDesc;
    @BindView(R.id.activity_input_voucher_code_coupon_name)
    FontTextView mTxtName;
    @BindView(R.id.activity_input_voucher_code_coupon_validate)
    FontTextView mTxtValidate;
    @BindView(R.id.activity_input_voucher_code_layout_error)
    FontTextView mTxtInvalidCouponCode;
    @BindView(R.id.activity_input_voucher_code_icon_voucher)
    ImageView mIconVoucher;
    @BindView(R.id.activity_input_voucher_code_icon_cancel)
    ImageView mIconCancel;
    @BindView(R.id.activity_input_voucher_code_input_code)
    FontEditText mInputCode;

    private VoucherCodePresenterImp mPresenter;
    private boolean couponAlreadyChecked = false;
    private double mPromoAmount = 0;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input_voucher_code;
    }

    @Override
    protected void initView() {
        // Init Action Bar
        mActionBar.setTitle(AppUtils.getString(R.string.title_voucher_code));
        mActionBar.setBackBtnClicked(btnBackClicked);
        //Init Presenter
        mPresenter = new VoucherCodePresenterImp(new VoucherCodeInteractorImp((List) getIntent().getSerializableExtra("ListItemIdInCart")));
        mPresenter.attachView(this);

        mInputCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (!StringUtils.isEmpty(mInputCode.getText().toString())) {
                        mPresenter.submitVoucherCode(mInputCode.getText().toString());
                    } else {
                        onSubmitVoucherCodeError("");
                        mInputCode.setText("");
                    }
                    return true;
                }
                return false;
            }
        });

        getDataIntent();
    }

    private void getDataIntent() {
        String voucherCode = getIntent().getStringExtra("VoucherCode");
        if (!StringUtils.isEmpty(voucherCode)) {
            couponAlreadyChecked = true;
            enableIconVoucher();
            mInputCode.setText(voucherCode);
            mInputCode.setSelection(voucherCode.length());
            mPresenter.submitVoucherCode(voucherCode);
            mTxtCode.setText(voucherCode);
        }
    }

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onSubmitVoucherCodeSuccess(CouponModel couponModel) {
        if (!couponModel.getCouponCode().equalsIgnoreCase(mTxtCode.getText().toString())) {
            clearIconVoucherAndCancel();
            couponAlreadyChecked = false;
        }
        mLayoutResult.setVisibility(View.VISIBLE);
        mTxtInvalidCouponCode.setVisibility(View.GONE);
        if (couponModel.getPromoType().equalsIgnoreCase("amount")) {
            mTxtAmount.setText(BCNumberFormat.formatNumber(couponModel.getPromoValue()));
        } else if (couponModel.getPromoType().equalsIgnoreCase("percentage")) {
            mTxtAmount.setText(String.valueOf((int) couponModel.getPromoValue()) + "%");
        }
        mTxtCode.setText(couponModel.getCouponCode());
        if (couponModel.getMinAmount() == 0.0) {
            mTxtDesc.setText(String.format(AppUtils.getString(R.string.coupon_min_price_apply), 0));
        } else {
            mTxtDesc.setText(String.format(AppUtils.getString(R.string.coupon_min_price_apply), BCNumberFormat.formatNumber(couponModel.getMinAmount())));
        }
        mTxtName.setText(couponModel.getProductName());
        Calendar calendar = StringUtils.createCalendarFromStringUTC(couponModel.getCpToDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'");
        calendar.setTimeZone(TimeZone.getDefault());
        mTxtValidate.setText(String.format(AppUtils.getString(R.string.coupon_validate),
                (StringUtils.createLocalDateString(calendar, getResources().getString(R.string.format_date_coupon)))));
        // get money reduce from discount code
        mPromoAmount = couponModel.getPromoAmount();
    }

    @Override
    public void onSubmitVoucherCodeError(String errorCode) {
        mLayoutResult.setVisibility(View.GONE);
        if ("error.coupon.limited".equalsIgnoreCase(errorCode)) {
            mTxtInvalidCouponCode.setText(R.string.text_error_coupon_exceed_maximum_used_times);
        } else if ("error.coupon.after".equalsIgnoreCase(errorCode)) {
            mTxtInvalidCouponCode.setText(R.string.text_error_coupon_expired);
        } else if ("error.coupon.minAmount".equalsIgnoreCase(errorCode)) {
            mTxtInvalidCouponCode.setText(R.string.text_error_not_meet_min_purchase);
        } else {
            mTxtInvalidCouponCode.setText(R.string.text_invalid_coupon_code);
        }
        mTxtInvalidCouponCode.setVisibility(View.VISIBLE);
        clearIconVoucherAndCancel();
        mPromoAmount = 0;
    }

    private void clearIconVoucherAndCancel() {
        mIconVoucher.setImageResource(R.mipmap.ic_general_unchecked);
        mIconCancel.setImageResource(R.mipmap.ic_general_unchecked);
    }

    private void enableIconVoucher() {
        mIconVoucher.setImageResource(R.mipmap.ic_general_checked);
        mIconCancel.setImageResource(R.mipmap.ic_general_unchecked);
    }

    private void enableIconCancel() {
        mIconVoucher.setImageResource(R.mipmap.ic_general_unchecked);
        mIconCancel.setImageResource(R.mipmap.ic_general_checked);
    }

    /**
     * Handle Button Cancel Clicked
     */
    @OnClick(R.id.activity_input_voucher_code_layout_cancel)
    public void cancelClicked() {
        enableIconCancel();
        Intent intent = new Intent();
        intent.putExtra("VoucherCode", "");
        setResult(Activity.RESULT_OK, intent);
        finishActivityWithAnimation();
    }

    /**
     * Handle Button Voucher Clicked
     */
    @OnClick(R.id.activity_input_voucher_code_layout_voucher)
    public void voucherClicked() {
        if (couponAlreadyChecked) {
            return;
        }
        enableIconVoucher();
        Intent intent = new Intent();
        intent.putExtra("VoucherCode", mInputCode.getText().toString());
        intent.putExtra("CouponAmount", mPromoAmount);
        setResult(Activity.RESULT_OK, intent);
        finishActivityWithAnimation();
    }

    /**
     * Handle back button clicked
     */
    private View.OnClickListener btnBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VoucherCodeActivity.this.setResult(Activity.RESULT_CANCELED);
            finishActivityWithAnimation();
        }
    };
}
