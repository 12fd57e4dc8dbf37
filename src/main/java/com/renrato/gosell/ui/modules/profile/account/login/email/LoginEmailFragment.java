package com.renrato.gosell.ui.modules.profile.account.login.email;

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
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.login.LoginByFacebookHandler;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ForgotPassEmailActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Email login tab. Login is sent only while the email is valid and the password passes the
 * password rule; a typed field that fails shows its message. A successful login posts
 * LoginSuccessEvent, which closes the hosting screen.
 */
public class LoginEmailFragment extends BaseFragment implements LoginEmailView {

    @BindView(R.id.fragment_social_login_email_email_field)
    LimitEditTextView limitEditEmail;
    @BindView(R.id.fragment_social_login_email_password_field)
    LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_login_email_check_email)
    FontTextView btnContinue;
    @BindView(R.id.fragment_social_login_email_tv_error_email)
    TextView tvErrorEmail;
    @BindView(R.id.fragment_social_login_email_tv_error_password)
    TextView tvErrorPassword;

    private LoginByFacebookHandler loginByFacebookHandler;
    private LoginEmailPresenterImp loginEmailPresenterImp;
    private boolean enableSubmitData = false;

    public static BaseFragment newInstance(LoginOrCreateAccountActivity activity) {
        LoginEmailFragment fragment = new LoginEmailFragment();
        fragment.loginByFacebookHandler = activity;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_social_login_email;
    }

    @Override
    protected void initView(View view) {
        loginEmailPresenterImp = new LoginEmailPresenterImp(new LoginEmailInteractorImp());
        loginEmailPresenterImp.attachView(this);
        Observable.combineLatest(RxTextView.textChanges(limitEditEmail.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                (email, password) -> {
                    showError(tvErrorEmail, email, loginEmailPresenterImp.isValidEmail(email.toString()), R.string.social_invalid_email);
                    showError(tvErrorPassword, password, loginEmailPresenterImp.validatePassword(password.toString()), R.string.social_invalid_password);
                    return loginEmailPresenterImp.validateInput(email, password);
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

    @OnClick(R.id.fragment_social_login_email_check_email)
    public void continueClicked() {
        if (!enableSubmitData) {
            return;
        }
        requestHideKeyboard();
        loginEmailPresenterImp.loginEmail(limitEditEmail.getEditText().getText().toString().trim(),
                limitEditPassword.getEditText().getText().toString(), true);
    }

    @OnClick(R.id.fragment_social_login_email_forgot_pass)
    public void onForgotPasswordClicked() {
        Intent intent = new Intent(getActivity(), ForgotPassEmailActivity.class);
        intent.putExtra(ForgotPassEmailActivity.EMAIL, limitEditEmail.getEditText().getText().toString().trim());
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
     * Remembers the email tab for the next login screen and registers this device for the user's
     * pushes.
     */
    @Override
    public void onRegisterSuccess(GoSellUser goSellUser) {
        GoSellCacheHelper.getSocialCache().putInt(LoginOrCreateAccountActivity.PREF_LOGIN_TYPE, LoginOrCreateAccountActivity.DEFAULT_OPEN_EMAIL_TAB);
        GoSellFirebaseInstanceIDService.sendRegistrationDeviceTokenToServer(FirebaseInstanceId.getInstance().getToken());
        EventBus.getDefault().post(new LoginSuccessEvent(LoginEmailFragment.class.getSimpleName()));
    }

    @Override
    public void onNoConnection() {
        GoSellToast.longMessage(R.string.error_no_connection);
    }

    @Override
    public void onTimeoutNetwork() {
        GoSellToast.longMessage(R.string.error_timeout_message);
    }

    @Override
    public void onAuthenticationFail() {
        tvErrorPassword.setVisibility(View.VISIBLE);
        tvErrorPassword.setText(R.string.social_login_failed);
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        loginEmailPresenterImp.detachView();
        super.onDestroyView();
    }
}
