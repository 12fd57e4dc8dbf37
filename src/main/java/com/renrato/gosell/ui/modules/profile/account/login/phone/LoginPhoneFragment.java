package com.renrato.gosell.ui.modules.profile.account.login.phone;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fcm.GoSellFirebaseInstanceIDService;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.adapter.ChooseCountryPhoneCodeItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.login.LoginByFacebookHandler;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ForgotPassPhoneActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone login tab. The dialing code starts from the user's location and can be changed. Login is
 * sent only while the phone is valid (8-15 characters, phone pattern) and the password passes the
 * password rule. A successful login posts LoginSuccessEvent, which closes the hosting screen.
 */
public class LoginPhoneFragment extends BaseFragment implements LoginPhoneView {

    @BindView(R.id.fragment_social_login_phone_phone_number_field)
    LimitEditTextView phoneNumber;
    @BindView(R.id.fragment_social_login_phone_password_field)
    LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_login_phone_submit)
    FontTextView btnContinue;
    @BindView(R.id.fragment_social_login_phone_choose_country_name)
    FontTextView tvCountryName;
    @BindView(R.id.fragment_social_login_phone_country_code)
    FontTextView tvCountryCode;
    @BindView(R.id.fragment_social_login_phone_tv_error_phone_number)
    TextView tvErrorPhoneNumber;
    @BindView(R.id.fragment_social_login_phone_tv_error_password)
    TextView tvErrorPassword;

    private LoginByFacebookHandler loginByFacebookHandler;
    private LoginPhonePresenterImp loginPhonePresenterImp;
    private String[] countryCodeInfo = {"Vietnam", "+84"};
    private boolean enableSubmitData = false;

    public static BaseFragment newInstance(LoginOrCreateAccountActivity activity) {
        LoginPhoneFragment fragment = new LoginPhoneFragment();
        fragment.loginByFacebookHandler = activity;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_social_login_phone;
    }

    @Override
    protected void initView(View view) {
        AppUtils.getDefaultCountryCodeInfo(countryCodeInfo);
        tvCountryName.setText(countryCodeInfo[0]);
        tvCountryCode.setText(countryCodeInfo[1]);
        loginPhonePresenterImp = new LoginPhonePresenterImp(new LoginPhoneInteractorImp());
        loginPhonePresenterImp.attachView(this);
        Observable.combineLatest(RxTextView.textChanges(phoneNumber.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                (phone, password) -> {
                    boolean isValidPhone = loginPhonePresenterImp.isValidPhone(phone.toString());
                    boolean isValidPassword = loginPhonePresenterImp.validatePassword(password.toString());
                    showError(tvErrorPhoneNumber, phone, isValidPhone, R.string.social_phone_invalid);
                    showError(tvErrorPassword, password, isValidPassword, R.string.social_invalid_password);
                    return isValidPhone && isValidPassword;
                })
                .subscribe(isValid -> {
                    enableSubmitData = isValid;
                    btnContinue.setBackgroundColor(isValid
                            ? GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt()
                            : Color.parseColor("#E6E6E8"));
                });
    }

    /**
     * An empty field shows no message.
     */
    private void showError(TextView tvError, CharSequence text, boolean isValid, int messageRes) {
        if (StringUtils.isEmpty(text.toString()) || isValid) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(messageRes);
        }
    }

    @OnClick(R.id.fragment_social_login_phone_submit)
    public void onLoginClicked() {
        if (!enableSubmitData) {
            return;
        }
        requestHideKeyboard();
        loginPhonePresenterImp.loginByPhone(countryCodeInfo[1], phoneNumber.getEditText().getText().toString().trim(),
                limitEditPassword.getEditText().getText().toString());
    }

    @OnClick(R.id.fragment_social_login_phone_choose_country_code)
    public void onChooseCountryCode() {
        ChooseCountryCodeListDialogFragment.newInstance(getString(R.string.fragment_choose_country_code_list_layout_tv_title_label),
                new ChooseCountryPhoneCodeItemsAdapter(getContext(), ChooseCountryCodeListDialogFragment.getCountryCodeLists(getContext())),
                true, true, country -> {
                    if (country != null) {
                        countryCodeInfo = new String[]{country.getCountryName(), country.getCode()};
                        tvCountryName.setText(country.getCountryName());
                        tvCountryCode.setText(country.getCode());
                    }
                }).showDialog(getChildFragmentManager());
    }

    @OnClick(R.id.fragment_social_login_phone_forgot_pass)
    public void onForgotPasswordClicked() {
        Intent intent = new Intent(getActivity(), ForgotPassPhoneActivity.class);
        intent.putExtra(ForgotPassPhoneActivity.PHONE_DATA, countryCodeInfo);
        intent.putExtra(ForgotPassPhoneActivity.COUNTRY_CODE, countryCodeInfo[1]);
        intent.putExtra(ForgotPassPhoneActivity.PHONE_NUMBER, phoneNumber.getEditText().getText().toString().trim());
        ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    @OnClick(R.id.login_facebook_segment_label_login_with_facebook_btn_login)
    public void onButtonLoginWithFacebookClicked() {
        loginByFacebookHandler.onRequestLoginByFacebook();
    }

    @Override
    public void showProgressLoading(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    /**
     * Remembers the phone tab for the next login screen and registers this device for the user's
     * pushes.
     */
    @Override
    public void onLoginSuccess(GoSellUser goSellUser) {
        GoSellCacheHelper.getSocialCache().putInt(LoginOrCreateAccountActivity.PREF_LOGIN_TYPE, LoginOrCreateAccountActivity.DEFAULT_OPEN_PHONE_TAB);
        GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(FirebaseInstanceId.getInstance().getToken());
        EventBus.getDefault().post(new LoginSuccessEvent(LoginPhoneFragment.class.getSimpleName()));
    }

    /**
     * A refused login shows its message; a network failure (code 0) was already told by a toast.
     */
    @Override
    public void onLoginError(RestError restError) {
        if (restError != null && restError.getCode() != 0) {
            tvErrorPassword.setVisibility(View.VISIBLE);
            tvErrorPassword.setText(R.string.social_login_failed);
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        loginPhonePresenterImp.detachView();
        super.onDestroyView();
    }
}
