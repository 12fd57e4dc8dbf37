/*
 * Finds the create-by-email form's eight views under the given root and stores them in the
 * fragment's fields. It then attaches debounced click listeners to four views: Continue,
 * show-password, the terms link and the Facebook button, each forwarding to the matching fragment
 * method. Only the two-argument constructor exists, so the caller must pass the fragment's
 * inflated root. unbind nulls the fields and removes the four listeners, and a second call throws.
 */
package com.renrato.gosell.ui.modules.profile.account.create;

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

public class CreateAccountByEmailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard at the top of unbind relies on that.
   */
  private CreateAccountByEmailFragment target;

  private View viewSubmit;

  private View viewPasswordShow;

  /**
   * The terms and Facebook views are kept only for their listeners, because the fragment has no
   * fields for them.
   */
  private View viewTermAndPolicy;

  private View viewLoginFacebook;

  @UiThread
  public CreateAccountByEmailFragment_ViewBinding(final CreateAccountByEmailFragment target, View source) {
    this.target = target;

    View view;
    target.limitEditDisplayName = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_displayName, "field 'limitEditDisplayName'", LimitEditTextView.class);
    target.limitEditEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_email_email_field, "field 'limitEditEmail'", LimitEditTextView.class);
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_email_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    // The description names both the field and the method, so a missing view's error tells which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.fragment_social_create_account_by_email_submit, "field 'btnContinue' and method 'onContinueClicked'");
    target.btnContinue = Utils.castView(view, R.id.fragment_social_create_account_by_email_submit, "field 'btnContinue'", FontTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards every debounced tap. onContinueClicked itself ignores taps while the form is
        // invalid.
        target.onContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_social_create_account_by_email_password_show, "field 'tvShowPass' and method 'showHidePassword'");
    target.tvShowPass = Utils.castView(view, R.id.fragment_social_create_account_by_email_password_show, "field 'tvShowPass'", FontTextView.class);
    viewPasswordShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHidePassword();
      }
    });
    target.tvErrorYourName = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_email_tv_error_your_name, "field 'tvErrorYourName'", TextView.class);
    target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_email_tv_error_email, "field 'tvErrorEmail'", TextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_email_tv_error_password, "field 'tvErrorPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_create_account_term_and_policy, "method 'onTermAndPolicyClicked'");
    viewTermAndPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermAndPolicyClicked();
      }
    });
    // This id must be present in the fragment's layout, or the required lookup throws when
    // binding.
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
    CreateAccountByEmailFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.limitEditDisplayName = null;
    target.limitEditEmail = null;
    target.limitEditPassword = null;
    target.btnContinue = null;
    target.tvShowPass = null;
    target.tvErrorYourName = null;
    target.tvErrorEmail = null;
    target.tvErrorPassword = null;

    // Clearing the listeners drops the references from these views back to the fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPasswordShow.setOnClickListener(null);
    viewPasswordShow = null;
    viewTermAndPolicy.setOnClickListener(null);
    viewTermAndPolicy = null;
    viewLoginFacebook.setOnClickListener(null);
    viewLoginFacebook = null;
  }
}
