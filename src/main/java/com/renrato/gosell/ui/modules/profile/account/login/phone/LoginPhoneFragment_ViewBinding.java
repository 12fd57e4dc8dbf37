/*
 * Binds a LoginPhoneFragment to a view tree it is given. Seven views go into the fragment's
 * fields, and four views get debounced click handlers that call submit, country choice, forgot
 * password and Facebook login on the fragment. unbind nulls those seven fields, detaches and drops
 * the four click views, and throws if called a second time.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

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

public class LoginPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is what makes a second unbind
   * throw.
   */
  private LoginPhoneFragment target;

  private View viewSubmit;

  private View viewChooseCountryCode;

  private View viewForgotPass;

  private View viewLoginFacebook;

  @UiThread
  public LoginPhoneFragment_ViewBinding(final LoginPhoneFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if source lacks the id, so a mismatched layout
    // fails during binding.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_phone_number_field, "field 'phoneNumber'", LimitEditTextView.class);
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    // The submit view serves both as the btnContinue field and as the onLoginClicked target, so it
    // is found once and then cast.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_phone_submit, "field 'btnContinue' and method 'onLoginClicked'");
    target.btnContinue = Utils.castView(view, R.id.fragment_social_login_phone_submit, "field 'btnContinue'", FontTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_choose_country_name, "field 'tvCountryName'", FontTextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_country_code, "field 'tvCountryCode'", FontTextView.class);
    // The two error TextViews are fields only; no click handler is attached to them.
    target.tvErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_tv_error_phone_number, "field 'tvErrorPhoneNumber'", TextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_tv_error_password, "field 'tvErrorPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_social_login_phone_choose_country_code, "method 'onChooseCountryCode'");
    viewChooseCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCountryCode();
      }
    });
    // Bound for its click only; viewForgotPass is the sole reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_phone_forgot_pass, "method 'onForgotPasswordClicked'");
    viewForgotPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPasswordClicked();
      }
    });
    // The Facebook button id belongs to a shared segment layout, so it must be present inside this
    // fragment's tree.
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
    LoginPhoneFragment target = this.target;
    // A repeated unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.limitEditPassword = null;
    target.btnContinue = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.tvErrorPhoneNumber = null;
    target.tvErrorPassword = null;

    // Each view gets its listener removed before the reference is dropped, so no captured fragment
    // stays reachable through it.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewChooseCountryCode.setOnClickListener(null);
    viewChooseCountryCode = null;
    viewForgotPass.setOnClickListener(null);
    viewForgotPass = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
  }
}
