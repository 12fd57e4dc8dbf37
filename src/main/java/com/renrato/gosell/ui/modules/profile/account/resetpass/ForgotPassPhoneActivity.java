package com.renrato.gosell.ui.modules.profile.account.resetpass;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhoneActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.utils.AppUtils;

public class ForgotPassPhoneActivity extends LoginPhoneActivity implements ResetPassView {

    public static final String PHONE_DATA = "phone_data";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";

    private String phone;
    private String password;

    @BindView(R.id.social_layout_rl_toolbar)
    public RelativeLayout toolBar;
    @BindView(R.id.fragment_social_login_phone_tv_error_phone_number)
    TextView tvErrorPhoneNumber;

    private ResetPassPresenterImp resetPassPresenterImp;

    @Override
    protected void initView() {
        super.initView();

        toolBar.setBackgroundColor(colorPrimaryConfig);
        passwordHint = getString(R.string.social_change_password_title_new_password);
        limitEditPassword.getFloatLabel().setHint(passwordHint);

        resetPassPresenterImp = new ResetPassPresenterImp(new ResetPassInteractorImp());
        resetPassPresenterImp.attachView(this);

        toolbarTitle.setText(AppUtils.getString(R.string.activity_forgot_pass_screen_title));
        btnContinue.setText(AppUtils.getString(R.string.social_btn_continue));
        findViewById(R.id.fragment_social_login_phone_forgot_pass).setVisibility(View.INVISIBLE);
        findViewById(R.id.fragment_social_login_phone_bottom_content).setVisibility(View.GONE);

        //get intent data
        if (getIntent().getStringArrayExtra(PHONE_DATA) != null) {
            countryCodeInfo = getIntent().getStringArrayExtra(PHONE_DATA);
        }

        currentCountryCode = countryCodeInfo[1];
        tvCountryName.setText(countryCodeInfo[0]);
        tvCountryCode.setText(countryCodeInfo[1]);

        phoneNumber.getFloatLabel().getEditText().setText(getIntent().getStringExtra(PHONE_NUMBER));
        llLoginFacebookContainer.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.fragment_social_login_phone_submit)
    public void onLoginClicked() {

        if (!enableSubmitData) {
            return;
        }

        phone = phoneNumber.getEditText().getText().toString().trim();
        password = limitEditPassword.getEditText().getText().toString().trim();

        resetPassPresenterImp.requestResetPasswordPhoneAccount(currentCountryCode, phone);
    }

    @Override
    protected void onDestroy() {
        resetPassPresenterImp.detachView();

        super.onDestroy();
    }

    @Override
    public void onRequestResetPassSuccess() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("type", VerifyCodeActivity.VerifyType.VERIFY_RESET_PASS_PHONE_ACCOUNT.name());
        intent.putExtra("phone_number", phone);
        // The code the reset request was sent with, as the user last chose it on this screen.
        intent.putExtra("country_code", currentCountryCode);
        intent.putExtra("password", password);

        openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onRequestResetPassError() {
    }

    @Override
    public void onPhoneDoesNotExists() {
        tvErrorPhoneNumber.setVisibility(View.VISIBLE);
        tvErrorPhoneNumber.setText(AppUtils.getString(R.string.phone_not_exist));
    }

    @Override
    public void onEmailDoesNotExists() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
