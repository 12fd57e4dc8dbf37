/*
 * Connects the dialog's fields and click handlers to the views of its layout and undoes that link
 * on unbind. The constructor looks up each of the six views by id and stores it on the target. For
 * each of the four buttons it installs a listener that forwards to the matching target method and
 * keeps that button in a field. unbind clears the target's view fields and those listeners, so
 * neither side keeps the other reachable.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class AskForLoginOrCreateNewAccountDialogFragment_ViewBinding implements Unbinder {
  private AskForLoginOrCreateNewAccountDialogFragment target;

  private View loginClickView;
  private View createAccountClickView;
  private View cancelClickView;
  private View continueWithoutAccountClickView;

  @UiThread
  public AskForLoginOrCreateNewAccountDialogFragment_ViewBinding(final AskForLoginOrCreateNewAccountDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequiredView helpers throw if the id is missing from the inflated layout, naming the
    // quoted field and method in the message, so a mismatched id fails at bind time rather than
    // leaving a null field.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_tv_reason, "field 'tvReason'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_login, "field 'btnLogin' and method 'onButtonLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_login, "field 'btnLogin'", FontTextView.class);
    // Kept so that unbind can remove this listener; each of the four buttons is handled the same
    // way.
    loginClickView = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has run
    // its reset, so one fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_create_new_account, "field 'btnCreateAccount' and method 'onButtonCreateNewAccountClicked'");
    target.btnCreateAccount = Utils.castView(view, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_create_new_account, "field 'btnCreateAccount'", FontTextView.class);
    createAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCreateNewAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_cancel, "field 'btnCancel' and method 'onButtonCancelClicked'");
    target.btnCancel = Utils.castView(view, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_cancel, "field 'btnCancel'", FontTextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account, "field 'btnContinueWithoutAccount' and method 'onButtonContinueWithoutAccountClicked'");
    target.btnContinueWithoutAccount = Utils.castView(view, R.id.fragment_ask_for_login_or_create_new_account_dialog_btn_continue_without_account, "field 'btnContinueWithoutAccount'", FontTextView.class);
    continueWithoutAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonContinueWithoutAccountClicked();
      }
    });
    target.ivShopLogo = Utils.findRequiredViewAsType(source, R.id.fragment_ask_for_login_or_create_new_account_dialog_iv_shop_logo, "field 'ivShopLogo'", RoundedImageViewPlus.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskForLoginOrCreateNewAccountDialogFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.btnLogin = null;
    target.btnCreateAccount = null;
    target.btnCancel = null;
    target.btnContinueWithoutAccount = null;
    target.ivShopLogo = null;

    // Each anonymous listener holds the target, so the views would keep the fragment reachable if
    // these listeners were left in place.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    createAccountClickView.setOnClickListener(null);
    createAccountClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    continueWithoutAccountClickView.setOnClickListener(null);
    continueWithoutAccountClickView = null;
  }
}
