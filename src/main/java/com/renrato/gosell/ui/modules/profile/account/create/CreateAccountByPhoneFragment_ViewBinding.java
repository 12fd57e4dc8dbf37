/*
 * Binds the fragment's views and click handlers to an inflated layout and later releases them. The
 * constructor looks up each required view in the source view and stores it in a field of the
 * target fragment. It also attaches debouncing click listeners to three views that call fragment
 * methods, and keeps those views so unbind can detach the listeners. unbind may run only once,
 * because it clears the target reference first and throws on any later call.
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

public class CreateAccountByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is set to null by unbind and serves as the "already
   * cleared" guard.
   */
  private CreateAccountByPhoneFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the password show/hide view.
   */
  private View view7f0a055a;

  private View view7f0a0325;

  private View view7f0a0598;

  @UiThread
  public CreateAccountByPhoneFragment_ViewBinding(final CreateAccountByPhoneFragment target, View source) {
    this.target = target;

    // Reused for the three lookups that also need a click listener, so each view can be both
    // stored and wired.
    View view;
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    target.limitEditDisplayName = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_displayName, "field 'limitEditDisplayName'", LimitEditTextView.class);
    target.btnContinue = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_submit, "field 'btnContinue'", FontTextView.class);
    // The view is looked up once and then cast, so one instance serves as the tvShowPass field and
    // as the click source; if the id is absent, the description string names the field and method
    // in the failure.
    view = Utils.findRequiredView(source, R.id.fragment_social_create_account_by_phone_password_show, "field 'tvShowPass' and method 'showHidePassword'");
    target.tvShowPass = Utils.castView(view, R.id.fragment_social_create_account_by_phone_password_show, "field 'tvShowPass'", FontTextView.class);
    view7f0a055a = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap toggles the password only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showHidePassword();
      }
    });
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_phone_number_field, "field 'phoneNumber'", LimitEditTextView.class);
    target.tvTermAndPolicy = Utils.findRequiredViewAsType(source, R.id.fragment_create_account_term_and_policy, "field 'tvTermAndPolicy'", FontTextView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_choose_country_name, "field 'tvCountryName'", FontTextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_country_code, "field 'tvCountryCode'", FontTextView.class);
    target.tvErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_tv_error_phone_number, "field 'tvErrorPhoneNumber'", TextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_tv_error_password, "field 'tvErrorPassword'", TextView.class);
    target.tvErrorYourName = Utils.findRequiredViewAsType(source, R.id.fragment_social_create_account_by_phone_tv_error_your_name, "field 'tvErrorYourName'", TextView.class);
    // This view has no field on the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.login_facebook_segment_label_login_with_facebook_btn_login, "method 'onButtonLoginWithFacebookClicked'");
    view7f0a0325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonLoginWithFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_social_create_account_by_phone_choose_country_code, "method 'onChooseCountryCode'");
    view7f0a0598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChooseCountryCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountByPhoneFragment target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view hierarchy.
    target.limitEditPassword = null;
    target.limitEditDisplayName = null;
    target.btnContinue = null;
    target.tvShowPass = null;
    target.phoneNumber = null;
    target.tvTermAndPolicy = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.tvErrorPhoneNumber = null;
    target.tvErrorPassword = null;
    target.tvErrorYourName = null;

    // The anonymous listeners capture the target fragment, so they are removed from the views
    // before the view references are dropped.
    view7f0a055a.setOnClickListener(null);
    view7f0a055a = null;
    view7f0a0325.setOnClickListener(null);
    view7f0a0325 = null;
    view7f0a0598.setOnClickListener(null);
    view7f0a0598 = null;
  }
}
