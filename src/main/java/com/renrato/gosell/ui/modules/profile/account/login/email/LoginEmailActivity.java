/*
 * Builds the email login screen. initView sets the title, attaches a presenter to this activity
 * and feeds both fields into the presenter's validateInput. That check's latest result gates
 * Continue and sets its colour. A successful login is announced by posting a LoginSuccessEvent
 * instead of closing directly, and onLoginSuccessEvent finishes the screen when EventBus delivers
 * one on the main thread. Missing connection, timeout and failed authentication each show their
 * own toast.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import android.graphics.Color;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Email and password form as a screen of its own. Continue is accepted only while the email is
 * valid and the password passes the password rule; it logs in by email.
 */
public class LoginEmailActivity extends BaseActivity implements LoginEmailView {

    @BindView(R.id.social_layout_toolbar_text)
    protected FontTextView toolbarText;
    @BindView(R.id.fragment_social_login_email_email_field)
    protected LimitEditTextView limitEditEmail;
    @BindView(R.id.fragment_social_login_email_password_field)
    protected LimitEditTextView limitEditPassword;
    @BindView(R.id.fragment_social_login_email_check_email)
    protected FontTextView btnContinue;
    @BindView(R.id.login_facebook_segment_ll_container)
    protected LinearLayout llLoginFacebookContainer;

    protected String passwordHint;
    /**
     * Latest validateInput result. The button is never disabled, so continueClicked checks this
     * flag.
     */
    protected boolean enableSubmitData = false;

    private LoginEmailPresenterImp loginEmailPresenterImp;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_social_login_email;
    }

    @Override
    protected void initView() {
        toolbarText.setText(R.string.social_login);
        loginEmailPresenterImp = new LoginEmailPresenterImp(new LoginEmailInteractorImp());
        loginEmailPresenterImp.attachView(this);
        // validateInput receives both CharSequences directly. The first check runs at subscribe
        // time with the current texts.
        Observable.combineLatest(RxTextView.textChanges(limitEditEmail.getEditText()),
                RxTextView.textChanges(limitEditPassword.getEditText()),
                loginEmailPresenterImp::validateInput)
                .subscribe(isValid -> {
                    enableSubmitData = isValid;
                    // colorPrimaryConfig is inherited, not declared in this class.
                    btnContinue.setBackgroundColor(isValid ? colorPrimaryConfig : Color.parseColor("#E6E6E8"));
                });
    }

    @OnClick(R.id.fragment_social_login_email_check_email)
    public void continueClicked() {
        if (!enableSubmitData) {
            return;
        }
        // The email is trimmed, and the password is sent exactly as typed.
        loginEmailPresenterImp.loginEmail(limitEditEmail.getEditText().getText().toString().trim(),
                limitEditPassword.getEditText().getText().toString(), true);
    }

    @OnClick(R.id.social_layout_toolbar_icon_left)
    public void onBackClicked() {
        finishActivityWithAnimation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // Closes on any LoginSuccessEvent, whichever screen posted it, because the event's source
        // name is not checked here.
        finish();
    }

    @Override
    public void showProgressLoading(boolean isShowLoading) {
        // A single entry point that shows or hides the loading dialog by flag.
        if (isShowLoading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onRegisterSuccess(GoSellUser goSellUser) {
        // Tags the event with this class's simple name, so subscribers can tell where the login
        // came from.
        EventBus.getDefault().post(new LoginSuccessEvent(LoginEmailActivity.class.getSimpleName()));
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
        GoSellToast.longMessage(R.string.social_login_failed);
    }

    @Override
    protected void onDestroy() {
        // Detached before the activity is torn down.
        loginEmailPresenterImp.detachView();
        super.onDestroy();
    }
}
