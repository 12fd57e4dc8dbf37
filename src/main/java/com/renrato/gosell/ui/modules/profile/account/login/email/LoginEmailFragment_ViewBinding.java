/*
 * Binds a LoginEmailFragment to a view tree it is given, using ButterKnife's Utils lookups and
 * listeners. The constructor stores five views in the fragment's fields and attaches debounced
 * click handlers to three views, which call the fragment's continue, forgot-password and Facebook
 * login methods. unbind reverses both steps; it works once per binding, because a second call
 * finds target null and throws.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * Holds the fragment and the three clickable views only between construction and unbind, so unbind
 * can clear exactly what the constructor set.
 */
public class LoginEmailFragment_ViewBinding implements Unbinder {
  private LoginEmailFragment target;

  private View viewCheckEmail;

  private View viewForgotPass;

  private View viewLoginFacebook;

  @UiThread
  public LoginEmailFragment_ViewBinding(final LoginEmailFragment target, View source) {
    this.target = target;

    View view;
    // The "required" lookups fail with an exception naming the field when the id is absent from
    // source, so a layout without these views stops binding at once instead of leaving null
    // fields.
    target.limitEditEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_email_field, "field 'limitEditEmail'", LimitEditTextView.class);
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    // The continue view is both a field and a click target, so it is found once, then cast to
    // FontTextView for btnContinue and reused for the listener.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_email_check_email, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.fragment_social_login_email_check_email, "field 'btnContinue'", FontTextView.class);
    // Kept here because unbind must remove this listener even after the fragment's own field has
    // been nulled.
    viewCheckEmail = view;
    // The debouncing listener drops repeated taps until the main thread re-enables clicks, so a
    // double tap calls continueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_tv_error_email, "field 'tvErrorEmail'", TextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_tv_error_password, "field 'tvErrorPassword'", TextView.class);
    // Bound for its click only; no fragment field refers to it, so viewForgotPass is the only
    // handle unbind has to it.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_email_forgot_pass, "method 'onForgotPasswordClicked'");
    viewForgotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_facebook_segment_label_login_with_facebook_btn_login, "method 'onButtonLoginWithFacebookClicked'");
    viewLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginWithFacebookClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEmailFragment target = this.target;
    // A second unbind, or one after target was cleared, stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so that even a partly finished unbind cannot be run again.
    this.target = null;

    target.limitEditEmail = null;
    target.limitEditPassword = null;
    target.btnContinue = null;
    target.tvErrorEmail = null;
    target.tvErrorPassword = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer keep it reachable.
    viewCheckEmail.setOnClickListener(null);
    viewCheckEmail = null;
    viewForgotPass.setOnClickListener(null);
    viewForgotPass = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
  }
}
