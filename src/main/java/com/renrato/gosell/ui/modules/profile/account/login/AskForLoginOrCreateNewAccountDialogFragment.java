/*
 * Shows a dialog that asks the user to log in, to create an account, and then either to continue
 * without an account or to cancel, and it reports the choice to a listener. A caller builds it
 * with newInstance and the setters, which only fill fields, so everything must be set before the
 * dialog is shown. initView chooses the visible buttons from two flags and loads the store logo.
 * onResume puts in the reason text. Each button calls the listener, if there is one, and then
 * dismisses the dialog. A static flag shared by every instance is raised in initView and lowered
 * on dismiss or view teardown.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.concurrent.atomic.AtomicBoolean;

public class AskForLoginOrCreateNewAccountDialogFragment extends BaseDialogFragment {

    public static final String TAG = "AskForLoginOrCreateNewAccountDialogFragment";
    private String reason;
    private AskForLoginOrCreateNewAccountDialogListener listener;
    /**
     * When true, the continue-without-account button replaces the cancel button; only
     * setAllowCheckoutWithoutAccount changes it.
     */
    private boolean allowCheckoutWithoutAccount = false;
    /**
     * When true, the login button is hidden so only account creation is offered.
     */
    private boolean isJustAskForCreateNewAccount = false;
    /**
     * Passed back unchanged to the continue-without-account callback, which is the only place that
     * reads it.
     */
    private boolean buyNow = false;

    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_login)
    FontTextView btnLogin;
    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_create_new_account)
    FontTextView btnCreateAccount;
    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account)
    FontTextView btnContinueWithoutAccount;
    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_cancel)
    FontTextView btnCancel;
    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_tv_reason)
    FontTextView tvReason;
    @BindView(R.id.fragment_ask_for_login_or_create_new_account_dialog_iv_shop_logo)
    RoundedImageViewPlus ivShopLogo;

    public AskForLoginOrCreateNewAccountDialogFragment() {
    }

    /**
     * Shared by all instances, so it holds the last change made by any of them: dismissing one
     * dialog clears it even if another is still up.
     */
    public static final AtomicBoolean isShowing = new AtomicBoolean(false);
    // CLICK //
    @OnClick(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_cancel)
    public void onButtonCancelClicked() {
        if (listener != null) {
            listener.onAskForLoginOrCreateNewAccountDialogBtnCancelClicked();
        }
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved; the other three buttons end the same way once the listener has run.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account)
    public void onButtonContinueWithoutAccountClicked() {
        if (listener != null) {
            listener.onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(buyNow);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_login)
    public void onButtonLoginClicked() {
        if (listener != null) {
            listener.onAskForLoginOrCreateNewAccountDialogBtnLoginClicked();
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_create_new_account)
    public void onButtonCreateNewAccountClicked() {
        if (listener != null) {
            listener.onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Leaves allowCheckoutWithoutAccount and buyNow at false; call their setters afterwards if
     * they are needed.
     */
    public static AskForLoginOrCreateNewAccountDialogFragment newInstance(String reason, boolean justAskForCreateNewAccount, AskForLoginOrCreateNewAccountDialogListener listener) {
        AskForLoginOrCreateNewAccountDialogFragment dialog = new AskForLoginOrCreateNewAccountDialogFragment();
        dialog.setReason(reason);
        dialog.setJustAskForCreateNewAccount(justAskForCreateNewAccount);
        dialog.setListener(listener);

        return dialog;
    }

    /**
     * Same as the three-argument form with justAskForCreateNewAccount false, so both the login and
     * create-account buttons appear.
     */
    public static AskForLoginOrCreateNewAccountDialogFragment newInstance(String reason, AskForLoginOrCreateNewAccountDialogListener listener) {
        AskForLoginOrCreateNewAccountDialogFragment dialog = new AskForLoginOrCreateNewAccountDialogFragment();
        dialog.setReason(reason);
        dialog.setListener(listener);

        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The shared flag is cleared here and again in onDestroyView, so it drops as soon as
        // either of the two runs.
        isShowing.set(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isShowing.set(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_ask_for_login_or_create_new_account_dialog;
    }

    @Override
    protected void initView() {
        isShowing.set(true);
        ivShopLogo.loadImageFitCenter(GoSellApplication.getInstance().getStoreInfo().getGSLogos().getShopLogo());

        // Create-account is visible in both branches, and only login depends on the flag. Example:
        // newInstance(reason, true, l) followed by setAllowCheckoutWithoutAccount(true) shows just
        // create-account and continue-without-account.
        if (isJustAskForCreateNewAccount) {
            btnLogin.setVisibility(View.GONE);
            btnCreateAccount.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.VISIBLE);
            btnCreateAccount.setVisibility(View.VISIBLE);
        }

        // Exactly one of continue-without-account and cancel is visible, so the dialog always
        // offers a way out besides the account buttons.
        if (allowCheckoutWithoutAccount) {
            btnContinueWithoutAccount.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
        } else {
            btnContinueWithoutAccount.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    protected void fillData() {
        tvReason.setText(reason);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the text again on each resume shows the field's current value, including a
        // reason passed to setReason after creation.
        fillData();
    }

    public void setBuyNow(boolean buyNow) {
        this.buyNow = buyNow;
    }

    public void setListener(AskForLoginOrCreateNewAccountDialogListener listener) {
        this.listener = listener;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setJustAskForCreateNewAccount(boolean justAskForCreateNewAccount) {
        isJustAskForCreateNewAccount = justAskForCreateNewAccount;
    }

    public void setAllowCheckoutWithoutAccount(boolean allowCheckoutWithoutAccount) {
        this.allowCheckoutWithoutAccount = allowCheckoutWithoutAccount;
    }

    public interface AskForLoginOrCreateNewAccountDialogListener {
        void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked();

        void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean buyNow);

        void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked();

        void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked();
    }
}
