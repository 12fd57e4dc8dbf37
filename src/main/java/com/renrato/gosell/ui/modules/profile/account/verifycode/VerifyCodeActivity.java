/*
 * Screen where the user types a numeric code sent by email or SMS, either to activate an account
 * or to finish a password reset; the choice comes from the VerifyType name passed in the launching
 * intent. initView reads that type, fills in the target address and the button label, attaches two
 * presenters to this view, and starts a text stream that validates each keystroke and enables or
 * disables the action button. Clicks go to the verify-code presenter to activate or reset, or to
 * either presenter to resend. Their callbacks come back here to hide the loading dialog, post a
 * LoginSuccessEvent, and finish or navigate. Both presenters are detached in onDestroy.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.messenger.model.event.LoginSuccessEvent;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ResetPassInteractorImp;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ResetPassPresenterImp;
import com.renrato.gosell.ui.modules.profile.account.resetpass.ResetPassView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VerifyCodeActivity extends BaseActivity implements VerifyCodeView, ResetPassView {

    /**
     * Intent extra keys read by this screen; TYPE must hold the exact name of a VerifyType
     * constant.
     */
    public static final String TYPE = "type";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String COUNTRY_CODE = "country_code";
    public static final String PHONE_NUMBER = "phone_number";
    @BindView(R.id.social_layout_rl_toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.social_layout_toolbar_icon_left)
    FrameLayout flIconToolbar;
    @BindView(R.id.activity_social_verify_code_email)
    FontTextView tvEmail;
    @BindView(R.id.activity_social_verify_code_edittext)
    LimitEditTextView limitEditTextViewCode;
    @BindView(R.id.activity_social_verify_code_action)
    FontTextView btnCodeAction;
    @BindView(R.id.social_layout_toolbar_text)
    FontTextView tvTitle;
    VerifyCodePresenterImp verifyCodePresenterImp;
    ResetPassPresenterImp resetPassPresenterImp;
    private VerifyType verifyType;
    /**
     * Only handleUIwWhileTyping sets this, and only to true on a valid code; requestActive ignores
     * clicks until then.
     */
    private boolean isCodeValid = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_social_verify_code;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.social_verification);
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when the TYPE extra is absent, so every caller must supply it.
        verifyType = VerifyType.valueOf(getIntent().getStringExtra(TYPE));
        switch (verifyType) {
            case VERIFY_CODE_EMAIL_ACCOUNT:
                // Email activation shows the address kept in the social cache rather than an
                // intent extra; onVerifyCodeSuccess and onResetPassSuccess empty this entry.
                String socialRegisterAccount = GoSellCacheHelper.getSocialCache().getString("SKIP_REGISTER_EMAIL");
                tvEmail.setText(socialRegisterAccount);
                break;
            case VERIFY_CODE_PHONE_ACCOUNT:
                tvEmail.setText(getIntent().getStringExtra(PHONE_NUMBER));
                break;
            case VERIFY_RESET_PASS_EMAIL_ACCOUNT:
                tvEmail.setText(getIntent().getStringExtra(EMAIL));
                btnCodeAction.setText(R.string.verify_and_login);
                break;
            case VERIFY_RESET_PASS_PHONE_ACCOUNT:
                // For example, country code 84 and number 901234567 display as (84) 901234567.
                String phoneNumber = String.format("(%s) %s",
                        getIntent().getStringExtra(COUNTRY_CODE),
                        getIntent().getStringExtra(PHONE_NUMBER));
                tvEmail.setText(phoneNumber);
                btnCodeAction.setText(R.string.verify_and_login);

                break;
        }

        // The presenters are created before the text stream starts, because its mapping step calls
        // verifyCodePresenterImp.validateCode.
        verifyCodePresenterImp = new VerifyCodePresenterImp(new VerifyCodeInteractorImp());
        verifyCodePresenterImp.attachView(this);
        resetPassPresenterImp = new ResetPassPresenterImp(new ResetPassInteractorImp());
        resetPassPresenterImp.attachView(this);
        limitEditTextViewCode.getFloatLabel().getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Must run after the presenter above exists.
        checkingValidInputWhiteTyping();
    }

    /**
     * Check if input is valid
     */
    private void checkingValidInputWhiteTyping() {
        // skip(1) drops the value RxTextView emits at once on subscription, so the button keeps
        // its initial state until the first edit; each later change is checked by the presenter
        // and passed to handleUIwWhileTyping.
        RxTextView.textChanges(limitEditTextViewCode.getEditText()).skip(1).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence charSequence) throws Exception {
                return verifyCodePresenterImp.validateCode(charSequence.toString());
            }
        }).subscribe(new Consumer<Boolean>() {

            @Override
            public void accept(Boolean aBoolean) throws Exception {
                handleUIwWhileTyping(aBoolean);
            }
        });
    }

    /**
     * Shown after the server rejects a code: the floating label turns red and its hint becomes the
     * invalid-code text, until the next keystroke restores the grey label.
     */
    private void handleUIInValidCode() {
        ((TextView) limitEditTextViewCode.getFloatLabel().getChildAt(0)).setTextColor(0xFFFF4F4C);
        limitEditTextViewCode.getFloatLabel().setHint(AppUtils.getString(R.string.social_invalid_code));
    }

    /**
     * Every text change resets the label to its normal grey hint, then either disables the button
     * with the plain disabled background or enables it with the shop's primary color tinted over
     * the selector.
     */
    private void handleUIwWhileTyping(boolean isValid) {
        ((TextView) limitEditTextViewCode.getFloatLabel().getChildAt(0)).setTextColor(0xFFBEBCBC);
        limitEditTextViewCode.getFloatLabel().setHint(AppUtils.getString(R.string.social_code));
        if (!isValid) {
            btnCodeAction.setEnabled(false);
            btnCodeAction.setBackgroundResource(R.drawable.button_background_selector_disable);
            btnCodeAction.getBackground().clearColorFilter();
        } else {
            btnCodeAction.setEnabled(true);
            this.isCodeValid = isValid;
            btnCodeAction.setBackgroundResource(R.drawable.button_background_selector);
            btnCodeAction.getBackground().setColorFilter(colorPrimaryConfig, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @OnClick(R.id.activity_social_verify_code_resend_action)
    public void requestResend() {
        // Reset flows resend by repeating the reset request with the original email or phone,
        // answered in onRequestResetPassSuccess or onRequestResetPassError; activation flows ask
        // the verify-code presenter, answered in onResendCodeSuccess or onResendCodeFail.
        if (verifyType == VerifyType.VERIFY_RESET_PASS_EMAIL_ACCOUNT) {
            resetPassPresenterImp.requestResetPasswordEmailAccount(getIntent().getStringExtra(EMAIL));
        } else if (verifyType == VerifyType.VERIFY_RESET_PASS_PHONE_ACCOUNT) {
            resetPassPresenterImp.requestResetPasswordPhoneAccount(getIntent().getStringExtra(COUNTRY_CODE),
                    getIntent().getStringExtra(PHONE_NUMBER));
        } else {
            verifyCodePresenterImp.requestResendCode();
        }
    }

    @OnClick(R.id.activity_social_verify_code_action)
    public void requestActive() {
        if (!isCodeValid) {
            return;
        }
        // The network check runs before the loading dialog, so an offline tap only shows a toast.
        if (!AppUtils.isNetworkAvailable(this)) {
            GoSellToast.longMessage(R.string.error_no_connection);
            return;
        }
        String code = limitEditTextViewCode.getEditText().getText().toString();

        // Second check on the current text with the shared validator; a failing code is ignored
        // silently and no dialog appears.
        if (!ValidationUtils.validateCode(code)) {
            return;
        }

        // The dialog stays up until one of the verify or reset callbacks hides it.
        showLoadingDialog();
        if (verifyType == VerifyType.VERIFY_RESET_PASS_EMAIL_ACCOUNT || verifyType == VerifyType.VERIFY_RESET_PASS_PHONE_ACCOUNT) {
            // Reset flows send the code with the new password from the PASSWORD extra and end in
            // onResetPassSuccess or onResetPassFail; activation ends in onVerifyCodeSuccess or
            // onVerifyCodeFail.
            verifyCodePresenterImp.resetPassword(code, getIntent().getStringExtra(PASSWORD));
        } else {
            verifyCodePresenterImp.requestActivate(code);
        }
    }

    @OnClick(R.id.social_layout_toolbar_icon_left)
    public void requestFinishActivity() {
        finishActivityWithAnimation();
    }

    @Override
    public void onRequestResetPassSuccess() {
        // The toast wording depends on whether the reset code went to email or SMS.
        if (verifyType == VerifyType.VERIFY_RESET_PASS_EMAIL_ACCOUNT) {
            GoSellToast.shortMessage(R.string.social_send_code_email_success);
        } else if (verifyType == VerifyType.VERIFY_RESET_PASS_PHONE_ACCOUNT) {
            GoSellToast.shortMessage(R.string.social_send_code_sms_success);
        }
    }

    @Override
    public void onRequestResetPassError() {
        hideLoadingDialog();
        GoSellToast.shortMessage(R.string.error_timeout_message);
    }

    @Override
    public void onEmailDoesNotExists() {

    }

    @Override
    public void onPhoneDoesNotExists() {

    }

    @Override
    public void onVerifyCodeSuccess() {
        hideLoadingDialog();
        // Empties the cached address that initView reads for email activation.
        GoSellCacheHelper.getSocialCache().putString("SKIP_REGISTER_EMAIL", "");
        EventBus.getDefault().post(new LoginSuccessEvent(VerifyCodeActivity.class.getSimpleName() + "_VERIFY_CODE_AND_LOGIN"));
        // Phone activation just closes the screen; the other types may first open a pending chat.
        if (verifyType == VerifyType.VERIFY_CODE_PHONE_ACCOUNT) {
            finish();
            return;
        }

        // A chat saved under PUSH_CUPID_DATA is used once: the entry is cleared before parsing,
        // and the room, friend name and role go to ChatRoomActivity. A parse error is only logged,
        // and the screen still finishes.
        String cupidDataJson = GoSellCacheHelper.getSocialCache().getString("PUSH_CUPID_DATA");
        if (!StringUtils.isEmpty(cupidDataJson)) {
            try {
                GoSellCacheHelper.getSocialCache().putString("PUSH_CUPID_DATA", "");
                JSONObject json = new JSONObject(cupidDataJson);
                Intent intent = new Intent(this, ChatRoomActivity.class);
                intent.putExtra("room_id", json.getString("room_id"));
                intent.putExtra("friend_name", json.getString("friend_name"));
                intent.putExtra("chat_with_role", json.getString("friend_user_type"));
                openOtherActivityWithAnimation(intent);
            } catch (Exception e){
                LogUtils.e(e.getMessage());
            }

        }
        finish();
    }

    @Override
    public void onVerifyCodeFail() {
        hideLoadingDialog();
        handleUIInValidCode();
    }

    @Override
    public void onResendCodeFail() {
        GoSellToast.shortMessage(R.string.error_timeout_message);
    }

    @Override
    public void onResendCodeSuccess() {
        // Any type other than the two activation types falls back to the email message.
        if (verifyType == VerifyType.VERIFY_CODE_EMAIL_ACCOUNT) {
            GoSellToast.shortMessage(R.string.social_send_code_email_success);
        } else if (verifyType == VerifyType.VERIFY_CODE_PHONE_ACCOUNT) {
            GoSellToast.shortMessage(R.string.social_send_code_sms_success);
        } else {
            GoSellToast.shortMessage(R.string.social_send_code_email_success);
        }
    }

    @Override
    public void onResetPassSuccess() {
        hideLoadingDialog();
        GoSellCacheHelper.getSocialCache().putString("SKIP_REGISTER_EMAIL", "");
        EventBus.getDefault().post(new LoginSuccessEvent(VerifyCodeActivity.class.getSimpleName() + "_LOGIN_AND_RESET_PASS"));
        // The screen finishes and MainActivity is relaunched; CLEAR_TOP removes activities above
        // an existing MainActivity in the task, so the user lands on it after the reset.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void onResetPassFail() {
        hideLoadingDialog();
        GoSellToast.shortMessage(R.string.error_timeout_message);
    }

    @Override
    public void onBackPressed() {
        finishActivityWithAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, the code field gets focus and the keyboard opens.
        limitEditTextViewCode.getFloatLabel().getEditText().requestFocus();
        AppUtils.showKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // Both presenters attached in initView are detached here, before the superclass teardown.
        verifyCodePresenterImp.detachView();
        resetPassPresenterImp.detachView();
        super.onDestroy();
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();
        // The toolbar takes the shop's primary color after the base theme is applied.
        toolbar.setBackgroundColor(colorPrimaryConfig);
    }

    /**
     * The two reset types change the button label and route to resetPassword and the reset
     * presenter; the two code types activate an account.
     */
    public enum VerifyType {
        VERIFY_RESET_PASS_EMAIL_ACCOUNT, VERIFY_RESET_PASS_PHONE_ACCOUNT, VERIFY_CODE_EMAIL_ACCOUNT, VERIFY_CODE_PHONE_ACCOUNT
    }
}
