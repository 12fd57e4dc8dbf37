package com.renrato.gosell.ui.modules.profile.account.changepass;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rest.response.BeeCowResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;
import com.renrato.gosell.utils.ValidationUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Changes the logged-in user's password: the current one and a new one that passes the password
 * rule. The stored login used by auto-login takes the new password.
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.social_layout_toolbar_text)
    FontTextView tvTitle;
    @BindView(R.id.activity_social_change_password_current_password)
    LimitEditTextView limitEditCurrentPassword;
    @BindView(R.id.activity_social_change_password_new_password)
    LimitEditTextView limitEditNewPassword;
    @BindView(R.id.activity_social_change_password_tv_error_password)
    TextView tvErrorPassword;
    @BindView(R.id.activity_social_change_password_submit)
    FontTextView btnSubmit;

    private boolean enableSubmitData = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_social_change_password;
    }

    @Override
    protected void initView() {
        tvTitle.setText(R.string.social_change_password_title);
        Observable.combineLatest(RxTextView.textChanges(limitEditCurrentPassword.getEditText()),
                RxTextView.textChanges(limitEditNewPassword.getEditText()),
                (current, newPassword) -> {
                    boolean isValidNewPassword = ValidationUtils.validatePassword(newPassword.toString());
                    tvErrorPassword.setVisibility(StringUtils.isEmpty(newPassword.toString()) || isValidNewPassword ? View.GONE : View.VISIBLE);
                    tvErrorPassword.setText(R.string.social_invalid_password);
                    return !StringUtils.isEmpty(current.toString()) && isValidNewPassword;
                })
                .subscribe(isValid -> {
                    enableSubmitData = isValid;
                    btnSubmit.setBackgroundColor(isValid ? colorPrimaryConfig : Color.parseColor("#E6E6E8"));
                });
    }

    @OnClick(R.id.activity_social_change_password_submit)
    public void onSubmitClicked() {
        if (!enableSubmitData) {
            return;
        }
        String newPassword = limitEditNewPassword.getText();
        try {
            JSONObject json = new JSONObject();
            json.put("currentPassword", limitEditCurrentPassword.getText());
            json.put("newPassword", newPassword);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            showLoadingDialog();
            GoSellApi.getSocialService().changePassword(body)
                    .compose(RxFunctions.applyIOSchedulersSingle())
                    .subscribe(new BeeCowResponse<Response<String>>() {
                        @Override
                        public void onData(Response<String> result) {
                            hideLoadingDialog();
                            keepStoredLoginPassword(newPassword);
                            GoSellToast.shortMessage(R.string.social_change_password_success);
                            finishActivityWithAnimation();
                        }

                        @Override
                        public void onError(RestError error) {
                            hideLoadingDialog();
                            if (error.getCode() != 0) {
                                tvErrorPassword.setVisibility(View.VISIBLE);
                                tvErrorPassword.setText(R.string.social_change_password_fail);
                            }
                        }
                    });
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    private void keepStoredLoginPassword(String newPassword) {
        try {
            String stored = StringUtils.decryptAes(GoSellCacheHelper.getSocialCache().getString("KEY_LOGIN_DATA_ENCODED"));
            if (!StringUtils.isEmpty(stored)) {
                JSONObject json = new JSONObject(stored);
                if (json.has("password")) {
                    json.put("password", newPassword);
                    GoSellCacheHelper.getSocialCache().putString("KEY_LOGIN_DATA_ENCODED", StringUtils.encryptAes(json.toString()));
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @OnClick(R.id.social_layout_toolbar_icon_left)
    public void onBackClicked() {
        finishActivityWithAnimation();
    }
}
