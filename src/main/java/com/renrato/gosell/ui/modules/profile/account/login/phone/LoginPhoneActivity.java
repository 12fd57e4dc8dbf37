/*
 * Runs the phone login screen as an MVP view. initView fills the country fields, creates and
 * attaches its own presenter, and turns both text fields into one validity flag that gates submit
 * and colours the button. A successful login is broadcast as a LoginSuccessEvent on the default
 * EventBus, and this activity closes when that event reaches its main-thread subscriber. onDestroy
 * detaches the presenter, so it relies on initView having run first.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import android.graphics.Color;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.adapter.ChooseCountryPhoneCodeItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.fragment.ChooseCountryCodeListDialogFragment;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone number and password form as a screen of its own, with the country dialing code taken from
 * the user's location until another one is chosen. Submit is accepted only while the phone and the
 * password are valid; it logs in by phone.
 */
public class LoginPhoneActivity extends BaseActivity implements LoginPhoneView {

    @BindView(R.id.social_layout_toolbar_text)
    protected FontTextView toolbarTitle;
    @BindView(R.id.fragment_social_login_phone_phone_number_field)
    protected LimitEditTextView phoneNumber;
    @BindView(R.id.fragment_social_login_phone_password_field)
    protected LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_login_phone_submit)
    protected FontTextView btnContinue;
    @BindView(R.id.fragment_social_login_phone_choose_country_name)
    protected FontTextView tvCountryName;
    @BindView(R.id.fragment_social_login_phone_country_code)
    protected FontTextView tvCountryCode;
    @BindView(R.id.login_facebook_segment_ll_container)
    protected LinearLayout llLoginFacebookContainer;

    /**
     * Country name and dialing code, e.g. {"Vietnam", "+84"}.
     */
    protected String[] countryCodeInfo = {"Vietnam", "+84"};
    /**
     * Dialing code sent with the login; it starts as countryCodeInfo[1] and changes only when a
     * country is picked in the dialog.
     */
    protected String currentCountryCode;
    protected String passwordHint;
    /**
     * Latest result of the combined phone and password check, written by the subscription in
     * initView and read by onLoginClicked.
     */
    protected boolean enableSubmitData = false;

    /**
     * Created and attached in initView; every later use, including onDestroy, depends on that.
     */
    private LoginPhonePresenterImp loginPhonePresenterImp;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_social_login_phone;
    }

    @Override
    protected void initView() {
        toolbarTitle.setText(R.string.social_login);
        // The array is passed in and read back afterwards, so any change it makes in place decides
        // the country shown; if it changes nothing, the pair stays Vietnam and +84.
        AppUtils.getDefaultCountryCodeInfo(countryCodeInfo);
        currentCountryCode = countryCodeInfo[1];
        tvCountryName.setText(countryCodeInfo[0]);
        tvCountryCode.setText(countryCodeInfo[1]);
        loginPhonePresenterImp = new LoginPhonePresenterImp(new LoginPhoneInteractorImp());
        loginPhonePresenterImp.attachView(this);
        // combineLatest needs a value from each field; RxBinding's textChanges emits the current
        // text on subscription, so the flag and colour are set right away and again after every
        // edit to either field.
        Observable.combineLatest(RxTextView.textChanges(phoneNumber.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                (phone, password) -> loginPhonePresenterImp.isValidPhone(phone.toString())
                        && loginPhonePresenterImp.validatePassword(password.toString()))
                .subscribe(isValid -> {
                    enableSubmitData = isValid;
                    // A valid pair shows the configured primary colour; anything else shows the
                    // fixed grey.
                    btnContinue.setBackgroundColor(isValid ? colorPrimaryConfig : Color.parseColor("#E6E6E8"));
                });
    }

    @OnClick(R.id.fragment_social_login_phone_submit)
    public void onLoginClicked() {
        // Taps while the last check failed are ignored silently, with no message to the user.
        if (!enableSubmitData) {
            return;
        }
        // The phone is trimmed here, but the validity check ran on the untrimmed text; the
        // password is sent exactly as typed, spaces included.
        loginPhonePresenterImp.loginByPhone(currentCountryCode, phoneNumber.getEditText().getText().toString().trim(),
                limitEditPassword.getEditText().getText().toString());
    }

    @OnClick(R.id.fragment_social_login_phone_choose_country_code)
    public void onChooseCountryCode() {
        // The dialog callback may deliver null; in that case the current country, code and labels
        // stay as they were.
        ChooseCountryCodeListDialogFragment.newInstance(getString(R.string.fragment_choose_country_code_list_layout_tv_title_label),
                new ChooseCountryPhoneCodeItemsAdapter(this, ChooseCountryCodeListDialogFragment.getCountryCodeLists(this)),
                true, true, country -> {
                    if (country != null) {
                        currentCountryCode = country.getCode();
                        tvCountryName.setText(country.getCountryName());
                        tvCountryCode.setText(country.getCode());
                    }
                }).showDialog(getSupportFragmentManager());
    }

    @OnClick(R.id.social_layout_toolbar_icon_left)
    public void onBackClicked() {
        finishActivityWithAnimation();
    }

    /**
     * Receives every LoginSuccessEvent on the main thread, including the one this activity posts,
     * so the screen closes here rather than in onLoginSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Override
    public void showProgressLoading(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onLoginSuccess(GoSellUser goSellUser) {
        // Posting instead of finishing directly lets other subscribers react to the same login;
        // the simple class name marks where the event came from.
        EventBus.getDefault().post(new LoginSuccessEvent(LoginPhoneActivity.class.getSimpleName()));
    }

    @Override
    public void onLoginError(RestError restError) {
        // restError is not inspected, so every failure shows the same long toast.
        GoSellToast.longMessage(R.string.social_login_failed);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so late presenter callbacks no longer reach this
        // destroyed view.
        loginPhonePresenterImp.detachView();
        super.onDestroy();
    }
}
