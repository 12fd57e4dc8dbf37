/*
 * Runs the create-account-by-email form. initView attaches a presenter with this fragment as its
 * CreateAccountView, then starts a combined check over the three text fields. On every edit that
 * check re-validates all three fields, shows the per-field errors and records whether submit is
 * allowed. onContinueClicked reads that flag before it registers through the presenter. The
 * CreateAccountView callbacks then handle success, a duplicate email and a network failure, and
 * onDestroyView detaches the presenter.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.login.LoginByFacebookHandler;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.Observable;

/**
 * Create-account tab by email: your name, email, password. Continue registers only while all three
 * are valid, then the code sent by email is checked on VerifyCodeActivity.
 */
public class CreateAccountByEmailFragment extends BaseFragment implements CreateAccountView {

    @BindView(R.id.fragment_social_create_account_displayName)
    LimitEditTextView limitEditDisplayName;
    @BindView(R.id.fragment_social_create_account_by_email_email_field)
    LimitEditTextView limitEditEmail;
    @BindView(R.id.fragment_social_create_account_by_email_password_field)
    LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_create_account_by_email_submit)
    FontTextView btnContinue;
    @BindView(R.id.fragment_social_create_account_by_email_password_show)
    FontTextView tvShowPass;
    @BindView(R.id.fragment_social_create_account_by_email_tv_error_your_name)
    TextView tvErrorYourName;
    @BindView(R.id.fragment_social_create_account_by_email_tv_error_email)
    TextView tvErrorEmail;
    @BindView(R.id.fragment_social_create_account_by_email_tv_error_password)
    TextView tvErrorPassword;

    /**
     * Set only by newInstance, from the hosting LoginOrCreateAccountActivity. The Facebook button
     * forwards to it.
     */
    private LoginByFacebookHandler loginByFacebookHandler;
    private CreateAccountPresenterImp createAccountPresenterImp;
    /**
     * Mirrors the latest combined validation result. It is false until all three fields pass at
     * the same time.
     */
    private boolean enableSubmitData = false;
    private boolean isShowingPassword = false;

    public static BaseFragment newInstance(LoginOrCreateAccountActivity activity) {
        CreateAccountByEmailFragment fragment = new CreateAccountByEmailFragment();
        fragment.loginByFacebookHandler = activity;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_social_create_account_by_email;
    }

    @Override
    protected void initView(View view) {
        createAccountPresenterImp = new CreateAccountPresenterImp(new CreateAccountInteractorImp());
        createAccountPresenterImp.attachView(this);
        // combineLatest emits only after each source has emitted. RxTextView.textChanges emits the
        // current text on subscribe, so the check runs at once on the initial texts.
        Observable.combineLatest(RxTextView.textChanges(limitEditDisplayName.getEditText()),
                RxTextView.textChanges(limitEditEmail.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                (name, email, password) -> {
                    // validateDisplayName returns an int, and only -1 counts as valid here. Any
                    // other value is treated simply as a failure.
                    int nameError = createAccountPresenterImp.validateDisplayName(name.toString());
                    boolean isValidEmail = createAccountPresenterImp.isValidEmail(email.toString());
                    boolean isValidPassword = createAccountPresenterImp.validatePassword(password.toString());
                    showError(tvErrorYourName, name, nameError == -1, R.string.social_invalid_display_name);
                    showError(tvErrorEmail, email, isValidEmail, R.string.social_invalid_email);
                    showError(tvErrorPassword, password, isValidPassword, R.string.social_invalid_password);
                    // Example: valid name, failing email, valid password. This gives false, only
                    // the email error shows, and Continue turns grey.
                    return nameError == -1 && isValidEmail && isValidPassword;
                })
                .subscribe(isValid -> {
                    // Only the colour shows the enabled state. The button stays clickable, so the
                    // flag is what gates submission.
                    enableSubmitData = isValid;
                    btnContinue.setBackgroundColor(isValid
                            ? GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt()
                            : Color.parseColor("#E6E6E8"));
                });
    }

    /**
     * Shows the field's message when it holds text that fails its check; an empty field shows none.
     */
    static void showError(TextView tvError, CharSequence text, boolean isValid, int messageRes) {
        if (StringUtils.isEmpty(text.toString()) || isValid) {
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(messageRes);
        }
    }

    /**
     * The arguments go by position to CreateAccountInteractor.registerAccount: name, email,
     * password, the guest user id the account replaces, shop name, shop URL.
     */
    @OnClick(R.id.fragment_social_create_account_by_email_submit)
    public void onContinueClicked() {
        // Taps on the grey button still arrive here and are ignored.
        if (!enableSubmitData) {
            return;
        }
        requestHideKeyboard();
        // Name and email are trimmed, but the password is sent exactly as typed, so leading or
        // trailing spaces stay part of it.
        createAccountPresenterImp.registerAccount(limitEditDisplayName.getText().trim(), limitEditEmail.getText().trim(),
                limitEditPassword.getText(), GoSellCacheHelper.getSocialCache().getLong("key_uer_id"),
                GoSellApplication.getInstance().getGoSellShopName(), GoSellApplication.getInstance().getGoSellShopUrl());
    }

    @OnClick(R.id.fragment_social_create_account_by_email_password_show)
    public void showHidePassword() {
        // The flag flips first, so after each tap the field's mode and the label's selected state
        // agree.
        isShowingPassword = !isShowingPassword;
        if (isShowingPassword) {
            limitEditPassword.showAsPasswordText();
        } else {
            limitEditPassword.hideAsPasswordText();
        }
        tvShowPass.setSelected(isShowingPassword);
    }

    @OnClick(R.id.fragment_create_account_term_and_policy)
    public void onTermAndPolicyClicked() {
        Intent intent = new Intent(getActivity(), GeneralFragmentContainerActivity.class);
        // The extra tells the shared container activity which screen to show.
        intent.putExtra(GeneralFragmentContainerActivity.ACTION_WHEN_OPEN, GeneralFragmentContainerActivity.ACTION_OPEN_TERM_OF_USER_BEECOW);
        ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    @OnClick(R.id.login_facebook_segment_label_login_with_facebook_btn_login)
    public void onButtonLoginWithFacebookClicked() {
        loginByFacebookHandler.onRequestLoginByFacebook();
    }

    /**
     * VerifyCodeActivity shows the address the code was sent to from SKIP_REGISTER_EMAIL.
     */
    @Override
    public void onRegisterSuccess(GoSellUser goSellUser) {
        // Written before navigation starts, so the value is already in the cache when the next
        // screen opens.
        GoSellCacheHelper.getSocialCache().putString("SKIP_REGISTER_EMAIL", limitEditEmail.getText().trim());
        Intent intent = new Intent(getActivity(), VerifyCodeActivity.class);
        intent.putExtra(VerifyCodeActivity.TYPE, VerifyCodeActivity.VerifyType.VERIFY_CODE_EMAIL_ACCOUNT.name());
        ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onErrorEmailExists(RestError restError) {
        // Shown whatever the field's current validity. The next edit of any field re-runs the
        // combined check, which hides it again if the email passes.
        tvErrorEmail.setVisibility(View.VISIBLE);
        tvErrorEmail.setText(R.string.social_email_exists);
    }

    @Override
    public void onErrorPhoneExists(RestError restError) {
    }

    @Override
    public void onNetworkError() {
        // Shows one generic toast for any network failure and leaves the field errors as they are.
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Detached first, while this fragment's views are still in place.
        createAccountPresenterImp.detachView();
        super.onDestroyView();
    }
}
