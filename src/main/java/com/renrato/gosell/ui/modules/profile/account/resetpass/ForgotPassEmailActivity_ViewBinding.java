/*
 * Wires ForgotPassEmailActivity's toolbar, its two error labels and its continue button on top of
 * the parent email-login bindings. The constructor looks up each required view under the source
 * view, stores it in the target's fields, and connects the button to continueClicked. unbind
 * clears these fields and the listener, then lets the parent unbind.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.profile.account.login.email.LoginEmailActivity_ViewBinding;

public class ForgotPassEmailActivity_ViewBinding extends LoginEmailActivity_ViewBinding {
    private ForgotPassEmailActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View view7f0904e8;

    @UiThread
    public ForgotPassEmailActivity_ViewBinding(ForgotPassEmailActivity target) {
        // Uses the activity window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPassEmailActivity_ViewBinding(final ForgotPassEmailActivity target, View source) {
        // The parent binds its own fields first, before this class adds the screen-specific ones.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view has a different type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.social_layout_rl_toolbar, "field 'toolBar'",
                RelativeLayout.class);
        target.tvErrorEmail = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_tv_error_email,
                "field 'tvErrorEmail'", TextView.class);
        target.tvErrorPassword = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_email_tv_error_password,
                "field 'tvErrorPassword'", TextView.class);
        view7f0904e8 = Utils.findRequiredView(source, R.id.fragment_social_login_email_check_email,
                "method 'continueClicked'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so one tap sends one reset request.
        view7f0904e8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPassEmailActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.tvErrorEmail = null;
        target.tvErrorPassword = null;

        view7f0904e8.setOnClickListener(null);
        view7f0904e8 = null;

        super.unbind();
    }
}
