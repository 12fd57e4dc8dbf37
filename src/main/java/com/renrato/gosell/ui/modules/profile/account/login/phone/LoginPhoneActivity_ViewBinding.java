/*
 * Binds a LoginPhoneActivity to its views with ButterKnife. The constructor stores seven views in
 * the activity's fields and attaches debounced click handlers to three views, which call submit,
 * country choice and back. unbind nulls the fields, detaches the three listeners and throws if
 * called again.
 */
package com.renrato.gosell.ui.modules.profile.account.login.phone;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View viewSubmit;

  private View viewChooseCountryCode;

  private View viewToolbarIconLeft;

  /**
   * Searches the window's decor view, so any view in the activity's content can be found by id.
   */
  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the searched tree.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'toolbarTitle'", FontTextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_phone_number_field, "field 'phoneNumber'", LimitEditTextView.class);
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    // Submit is both the btnContinue field and a click target; one lookup serves both, then a cast
    // to FontTextView.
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
    // The Facebook container is bound as a field only; it gets no click handler here.
    target.llLoginFacebookContainer = Utils.findRequiredViewAsType(source, R.id.login_facebook_segment_ll_container, "field 'llLoginFacebookContainer'", LinearLayout.class);
    // The country chooser and the back icon are bound for clicks only, so the stored View
    // references are what unbind uses to clear them.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_phone_choose_country_code, "method 'onChooseCountryCode'");
    viewChooseCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseCountryCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "method 'onBackClicked'");
    viewToolbarIconLeft = view;
    // Debounced like the others: repeated taps before clicks are re-enabled on the main thread
    // call onBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // Guards against a second unbind; target is null once the first call has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated call fails at the guard.
    this.target = null;

    target.toolbarTitle = null;
    target.phoneNumber = null;
    target.limitEditPassword = null;
    target.btnContinue = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
    target.llLoginFacebookContainer = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewChooseCountryCode.setOnClickListener(null);
    viewChooseCountryCode = null;
    viewToolbarIconLeft.setOnClickListener(null);
    viewToolbarIconLeft = null;
  }
}
