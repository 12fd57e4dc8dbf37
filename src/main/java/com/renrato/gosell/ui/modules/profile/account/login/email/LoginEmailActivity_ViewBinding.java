/*
 * Binds LoginEmailActivity's five view fields under a source view, and wires Continue and the
 * toolbar back icon to continueClicked and onBackClicked. The one-argument constructor searches
 * the window's decor view, so setContentView must already have run. unbind nulls the fields and
 * removes both listeners, and it can run only once.
 */
package com.renrato.gosell.ui.modules.profile.account.login.email;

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

public class LoginEmailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. The guard in unbind relies on that.
   */
  private LoginEmailActivity target;

  private View viewCheckEmail;

  /**
   * Kept only to remove its listener later, because the activity has no field for the back icon.
   */
  private View viewToolbarIconLeft;

  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginEmailActivity_ViewBinding(final LoginEmailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarText = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'toolbarText'", FontTextView.class);
    target.limitEditEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_email_field, "field 'limitEditEmail'", LimitEditTextView.class);
    target.limitEditPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_password_field, "field 'limitEditPassword'", LimitEditTextView.class);
    // One lookup serves both the btnContinue field and the click source, and the description names
    // both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.fragment_social_login_email_check_email, "field 'btnContinue' and method 'continueClicked'");
    target.btnContinue = Utils.castView(view, R.id.fragment_social_login_email_check_email, "field 'btnContinue'", FontTextView.class);
    viewCheckEmail = view;
    // The debounced listener drops a further tap while one is pending. continueClicked still
    // applies its own validity check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueClicked();
      }
    });
    target.llLoginFacebookContainer = Utils.findRequiredViewAsType(source, R.id.login_facebook_segment_ll_container, "field 'llLoginFacebookContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "method 'onBackClicked'");
    viewToolbarIconLeft = view;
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
    LoginEmailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarText = null;
    target.limitEditEmail = null;
    target.limitEditPassword = null;
    target.btnContinue = null;
    target.llLoginFacebookContainer = null;

    // Removing the listeners drops the views' references back to the activity.
    viewCheckEmail.setOnClickListener(null);
    viewCheckEmail = null;
    viewToolbarIconLeft.setOnClickListener(null);
    viewToolbarIconLeft = null;
  }
}
