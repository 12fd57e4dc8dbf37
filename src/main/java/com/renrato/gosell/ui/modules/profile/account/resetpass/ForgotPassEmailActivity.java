/*
 * Turns the inherited email-login screen into a forgotten-password form. initView hides the
 * login-only parts, relabels the password field for a new password and attaches a reset presenter.
 * The continue button sends a reset request for the email only. On success the screen opens code
 * verification with both the email and the new password. The presenter is detached in onDestroy,
 * and a LoginSuccessEvent closes the screen.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailActivity;
import com.renrato.gosell.ui.modules.profile.account.verifycode.VerifyCodeActivity;
import com.renrato.gosell.utils.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgotPassEmailActivity extends LoginEmailActivity implements ResetPassView {

    /**
     * Intent extra read in initView to prefill the email field; a missing extra leaves the field
     * empty.
     */
    public static final String EMAIL = "email";

    /**
     * Captured when continue is clicked and read in onRequestResetPassSuccess, so the verify
     * screen gets the values as they were at request time.
     */
    private String email;
    private String password;

    @BindView(R.id.social_layout_rl_toolbar)
    public RelativeLayout toolBar;
    @BindView(R.id.fragment_social_login_email_tv_error_email)
    TextView tvErrorEmail;
    @BindView(R.id.fragment_social_login_email_tv_error_password)
    TextView tvErrorPassword;

    private ResetPassPresenterImp resetPassPresenterImp;

    @Override
    protected void initView() {
        super.initView();

        toolBar.setBackgroundColor(colorPrimaryConfig);
        // Overwrites the inherited hint so the password field asks for the new password that is
        // passed on after the reset request.
        passwordHint = getString(R.string.social_change_password_title_new_password);
        limitEditPassword.getFloatLabel().setHint(passwordHint);
        resetPassPresenterImp = new ResetPassPresenterImp(new ResetPassInteractorImp());
        resetPassPresenterImp.attachView(this);

        toolbarText.setText(AppUtils.getString(R.string.activity_forgot_pass_screen_title));
        btnContinue.setText(AppUtils.getString(R.string.social_btn_continue));
        // INVISIBLE keeps the forgot-password link's space in the layout, while GONE collapses the
        // bottom content completely.
        findViewById(R.id.fragment_social_login_email_forgot_pass).setVisibility(View.INVISIBLE);
        findViewById(R.id.fragment_social_login_email_bottom_content).setVisibility(View.GONE);

        limitEditEmail.getEditText().setText(getIntent().getStringExtra(EMAIL));
        llLoginFacebookContainer.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.fragment_social_login_email_check_email)
    public void continueClicked() {
        // enableSubmitData comes from the parent; while it is false, clicks do nothing.
        if (!enableSubmitData) {
            return;
        }

        email = limitEditEmail.getEditText().getText().toString().trim();
        password = limitEditPassword.getEditText().getText().toString().trim();

        // Only the email goes to the reset request; the password is held until
        // onRequestResetPassSuccess passes it to the verify screen.
        resetPassPresenterImp.requestResetPasswordEmailAccount(email);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so that results arriving later find no attached view.
        resetPassPresenterImp.detachView();

        super.onDestroy();
    }

    @Override
    public void onRequestResetPassSuccess() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        // The verify type is passed as the enum constant's name string, along with the email and
        // password captured at click time.
        intent.putExtra("type", VerifyCodeActivity.VerifyType.VERIFY_RESET_PASS_EMAIL_ACCOUNT.name());
        intent.putExtra("email", email);
        intent.putExtra("password", password);

        openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onRequestResetPassError() {
    }

    /**
     * Empty because this screen works with email only.
     */
    @Override
    public void onPhoneDoesNotExists() {
    }

    @Override
    public void onEmailDoesNotExists() {
        tvErrorEmail.setVisibility(View.VISIBLE);
        tvErrorEmail.setText(AppUtils.getString(R.string.email_not_exist));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume: the layout resizes for the keyboard, and the keyboard stays
        // hidden when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

}
