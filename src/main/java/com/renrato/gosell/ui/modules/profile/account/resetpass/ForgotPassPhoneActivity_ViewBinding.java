/*
 * Wires ForgotPassPhoneActivity's toolbar, phone-number error label and submit button on top of
 * the parent phone-login bindings. The constructor finds each required view, assigns it to the
 * target and sends submit clicks to onLoginClicked. unbind clears them, then runs the parent
 * unbind.
 */
package com.renrato.gosell.ui.modules.profile.account.resetpass;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.profile.account.login.phone.LoginPhoneActivity_ViewBinding;

public class ForgotPassPhoneActivity_ViewBinding extends LoginPhoneActivity_ViewBinding {
    private ForgotPassPhoneActivity target;

    /**
     * Holds the submit view so unbind can remove its click listener.
     */
    private View view7f0904f8;

    @UiThread
    public ForgotPassPhoneActivity_ViewBinding(ForgotPassPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgotPassPhoneActivity_ViewBinding(final ForgotPassPhoneActivity target, View source) {
        // The parent's fields are bound first, then this screen's own views are added.
        super(target, source);

        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.social_layout_rl_toolbar, "field 'toolBar'",
                RelativeLayout.class);
        target.tvErrorPhoneNumber = Utils.findRequiredViewAsType(source, R.id.fragment_social_login_phone_tv_error_phone_number,
                "field 'tvErrorPhoneNumber'", TextView.class);

        // Fails at bind time if the layout lacks the submit view; clicks are debounced before
        // onLoginClicked runs.
        view7f0904f8 = Utils.findRequiredView(source, R.id.fragment_social_login_phone_submit, "method 'onLoginClicked'");
        view7f0904f8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ForgotPassPhoneActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.tvErrorPhoneNumber = null;

        view7f0904f8.setOnClickListener(null);
        view7f0904f8 = null;

        super.unbind();
    }
}
