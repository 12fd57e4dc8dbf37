/*
 * Runs the create-account-by-phone form. initView shows the starting country and attaches a
 * presenter with this fragment as its CreateAccountView. It then starts a combined check over
 * name, phone and password that shows per-field errors and sets the flag Continue depends on. The
 * chosen country is held as a two-entry array, read when registering and when building the number
 * passed to the verification screen. onDestroyView detaches the presenter.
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
import com.renrato.gosell.ui.general.adapter.ChooseCountryPhoneCodeItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.login.LoginByFacebookHandler;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Observable;

/**
 * Create-account tab by phone: your name, dialing code and phone, password. Continue registers
 * only while all three are valid, then the code sent by SMS is checked on VerifyCodeActivity.
 */
public class CreateAccountByPhoneFragment extends BaseFragment implements CreateAccountView {

    @BindView(R.id.fragment_social_create_account_by_phone_password_field)
    LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_create_account_displayName)
    LimitEditTextView limitEditDisplayName;
    @BindView(R.id.fragment_social_create_account_by_phone_submit)
    FontTextView btnContinue;
    @BindView(R.id.fragment_social_create_account_by_phone_password_show)
    FontTextView tvShowPass;
    @BindView(R.id.fragment_social_create_account_by_phone_phone_number_field)
    LimitEditTextView phoneNumber;
    /**
     * Bound as a field so initView can attach its click listener in code.
     */
    @BindView(R.id.fragment_create_account_term_and_policy)
    FontTextView tvTermAndPolicy;
    @BindView(R.id.fragment_social_create_account_by_phone_choose_country_name)
    FontTextView tvCountryName;
    @BindView(R.id.fragment_social_create_account_by_phone_country_code)
    FontTextView tvCountryCode;
    @BindView(R.id.fragment_social_create_account_by_phone_tv_error_phone_number)
    TextView tvErrorPhoneNumber;
    @BindView(R.id.fragment_social_create_account_by_phone_tv_error_password)
    TextView tvErrorPassword;
    @BindView(R.id.fragment_social_create_account_by_phone_tv_error_your_name)
    TextView tvErrorYourName;

    private LoginByFacebookHandler loginByFacebookHandler;
    private CreateAccountPresenterImp createAccountPresenterImp;
    /**
     * Index 0 holds the country name and index 1 the dialing code, and every reader uses these
     * positions. initView hands these starting values to AppUtils.getDefaultCountryCodeInfo before
     * showing them.
     */
    private String[] countryCodeInfo = {"Vietnam", "+84"};
    private boolean enableSubmitData = false;
    private boolean isShowingPassword = false;

    public static BaseFragment newInstance(LoginOrCreateAccountActivity activity) {
        CreateAccountByPhoneFragment fragment = new CreateAccountByPhoneFragment();
        fragment.loginByFacebookHandler = activity;
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_social_create_account_by_phone;
    }

    @Override
    protected void initView(View view) {
        // Runs before the labels are set, so the labels show whatever the array holds after this
        // call.
        AppUtils.getDefaultCountryCodeInfo(countryCodeInfo);
        tvCountryName.setText(countryCodeInfo[0]);
        tvCountryCode.setText(countryCodeInfo[1]);
        createAccountPresenterImp = new CreateAccountPresenterImp(new CreateAccountInteractorImp());
        createAccountPresenterImp.attachView(this);
        // textChanges emits each field's current text on subscribe, so the check runs at once.
        // Picking a new country does not re-run it, because only the three text fields feed it.
        Observable.combineLatest(RxTextView.textChanges(limitEditDisplayName.getEditText()),
                RxTextView.textChanges(phoneNumber.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                (name, phone, password) -> {
                    int nameError = createAccountPresenterImp.validateDisplayName(name.toString());
                    // Only the typed number is checked. The dialing code is not part of this
                    // value.
                    boolean isValidPhone = createAccountPresenterImp.isValidPhone(phone.toString());
                    boolean isValidPassword = createAccountPresenterImp.validatePassword(password.toString());
                    CreateAccountByEmailFragment.showError(tvErrorYourName, name, nameError == -1, R.string.social_invalid_display_name);
                    CreateAccountByEmailFragment.showError(tvErrorPhoneNumber, phone, isValidPhone, R.string.social_phone_invalid);
                    CreateAccountByEmailFragment.showError(tvErrorPassword, password, isValidPassword, R.string.social_invalid_password);
                    // Example: valid name and password with a failing phone gives false. Only the
                    // phone error shows, and Continue stays grey.
                    return nameError == -1 && isValidPhone && isValidPassword;
                })
                .subscribe(isValid -> {
                    enableSubmitData = isValid;
                    btnContinue.setBackgroundColor(isValid
                            ? GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt()
                            : Color.parseColor("#E6E6E8"));
                });
        // Set in code instead of by annotation. onContinueClicked is private and carries no
        // @OnClick.
        btnContinue.setOnClickListener(v -> onContinueClicked());
        // Opens the same terms screen as the email form, chosen by the extra.
        tvTermAndPolicy.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), GeneralFragmentContainerActivity.class);
            intent.putExtra(GeneralFragmentContainerActivity.ACTION_WHEN_OPEN, GeneralFragmentContainerActivity.ACTION_OPEN_TERM_OF_USER_BEECOW);
            ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
        });
    }

    /**
     * The arguments go by position to CreateAccountInteractor.registerAccountByPhone: name, dialing
     * code, phone number, password, shop name, shop URL.
     */
    private void onContinueClicked() {
        // Taps while the button is grey end here.
        if (!enableSubmitData) {
            return;
        }
        requestHideKeyboard();
        // countryCodeInfo[1] is read at tap time, so a country picked after typing the number is
        // the one sent. The password is passed untrimmed.
        createAccountPresenterImp.registerAccountByPhone(limitEditDisplayName.getText().trim(), countryCodeInfo[1],
                phoneNumber.getText().trim(), limitEditPassword.getText(),
                GoSellApplication.getInstance().getGoSellShopName(), GoSellApplication.getInstance().getGoSellShopUrl());
    }

    @OnClick(R.id.fragment_social_create_account_by_phone_password_show)
    public void showHidePassword() {
        // The flag flips first, so the field's mode and the label's selected state always match
        // after a tap.
        isShowingPassword = !isShowingPassword;
        if (isShowingPassword) {
            limitEditPassword.showAsPasswordText();
        } else {
            limitEditPassword.hideAsPasswordText();
        }
        tvShowPass.setSelected(isShowingPassword);
    }

    @OnClick(R.id.login_facebook_segment_label_login_with_facebook_btn_login)
    public void onButtonLoginWithFacebookClicked() {
        loginByFacebookHandler.onRequestLoginByFacebook();
    }

    @OnClick(R.id.fragment_social_create_account_by_phone_choose_country_code)
    public void onChooseCountryCode() {
        // Shown on the child fragment manager, so the dialog belongs to this fragment.
        ChooseCountryCodeListDialogFragment.newInstance(getString(R.string.fragment_choose_country_code_list_layout_tv_title_label),
                new ChooseCountryPhoneCodeItemsAdapter(getContext(), ChooseCountryCodeListDialogFragment.getCountryCodeLists(getContext())),
                true, true, country -> {
                    // A null selection leaves the current country and both labels unchanged.
                    if (country != null) {
                        // A fresh array replaces the old one, so the name and the code always
                        // change together.
                        countryCodeInfo = new String[]{country.getCountryName(), country.getCode()};
                        tvCountryName.setText(country.getCountryName());
                        tvCountryCode.setText(country.getCode());
                    }
                }).showDialog(getChildFragmentManager());
    }

    @Override
    public void onRegisterSuccess(GoSellUser goSellUser) {
        Intent intent = new Intent(getActivity(), VerifyCodeActivity.class);
        intent.putExtra(VerifyCodeActivity.TYPE, VerifyCodeActivity.VerifyType.VERIFY_CODE_PHONE_ACCOUNT.name());
        // Example: code +84 and number 123456789 give "(+84) 123456789".
        intent.putExtra(VerifyCodeActivity.PHONE_NUMBER, "(" + countryCodeInfo[1] + ") " + phoneNumber.getText().trim());
        ((BaseActivity) getActivity()).openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onErrorEmailExists(RestError restError) {
    }

    @Override
    public void onErrorPhoneExists(RestError restError) {
        // Stays visible until the next edit of any field re-runs the combined check.
        tvErrorPhoneNumber.setVisibility(View.VISIBLE);
        tvErrorPhoneNumber.setText(R.string.social_phone_exists);
    }

    @Override
    public void onNetworkError() {
        // Shows one generic toast for any network failure, and the form state is left unchanged.
        GoSellToast.longMessage(R.string.error_toast_something_went_wrong);
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Detached first, while the views are still in place.
        createAccountPresenterImp.detachView();
        super.onDestroyView();
    }
}
