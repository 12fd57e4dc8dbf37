/*
 * Binds ChangePasswordActivity's view fields to views found under a source view, and wires the
 * submit button and the toolbar back icon to the activity's onSubmitClicked and onBackClicked. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set when it runs. unbind clears every field and both listeners, and it may run only
 * once.
 */
package com.renrato.gosell.ui.modules.profile.account.changepass;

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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value here is the sign that the bindings are already cleared.
   */
  private ChangePasswordActivity target;

  private View viewSubmit;

  /**
   * Kept only so unbind can remove this view's listener, because the activity has no field for the
   * back icon.
   */
  private View viewToolbarIconLeft;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvTitle'", FontTextView.class);
    target.limitEditCurrentPassword = Utils.findRequiredViewAsType(source, R.id.activity_social_change_password_current_password, "field 'limitEditCurrentPassword'", LimitEditTextView.class);
    target.limitEditNewPassword = Utils.findRequiredViewAsType(source, R.id.activity_social_change_password_new_password, "field 'limitEditNewPassword'", LimitEditTextView.class);
    target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.activity_social_change_password_tv_error_password, "field 'tvErrorPassword'", TextView.class);
    // One lookup serves two uses: the btnSubmit field, cast to FontTextView, and the click source.
    // If the view is missing, the description string names both uses in the error.
    view = Utils.findRequiredView(source, R.id.activity_social_change_password_submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.activity_social_change_password_submit, "field 'btnSubmit'", FontTextView.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops a further tap while one is still pending, so a quick double
    // tap calls onSubmitClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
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
    ChangePasswordActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.limitEditCurrentPassword = null;
    target.limitEditNewPassword = null;
    target.tvErrorPassword = null;
    target.btnSubmit = null;

    // Removing the listeners drops the references that the anonymous listeners hold back to the
    // activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewToolbarIconLeft.setOnClickListener(null);
    viewToolbarIconLeft = null;
  }
}
