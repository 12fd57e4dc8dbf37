/*
 * Binds VerifyCodeActivity's annotated fields to views found by id under a root view, wires three
 * click handlers to its methods, and undoes all of it in unbind. The one-argument constructor uses
 * the activity window's decor view as that root. Each click goes through
 * DebouncingOnClickListener, which drops rapid repeat clicks. The clicked views are kept in fields
 * so that unbind can remove their listeners.
 */
package com.renrato.gosell.ui.modules.profile.account.verifycode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.widget.LimitEditTextView;
import com.renrato.gosell.ui.widget.FontTextView;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
    private VerifyCodeActivity target;
    private View view7f090943;
    private View view7f09023f;
    private View view7f090242;

    @UiThread
    public VerifyCodeActivity_ViewBinding(VerifyCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw IllegalStateException when an id is missing from the
        // layout or has another type; the quoted strings only feed those error messages.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.social_layout_rl_toolbar, "field 'toolbar'", RelativeLayout.class);
        // This view is both the flIconToolbar field and the back-click target, so it is looked up
        // once and then cast separately.
        view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "field 'flIconToolbar' and method 'requestFinishActivity'");
        target.flIconToolbar = Utils.castView(view, R.id.social_layout_toolbar_icon_left, "field 'flIconToolbar'", FrameLayout.class);
        view7f090943 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestFinishActivity();
            }
        });
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.activity_social_verify_code_email, "field 'tvEmail'", FontTextView.class);
        target.limitEditTextViewCode = Utils.findRequiredViewAsType(source, R.id.activity_social_verify_code_edittext, "field 'limitEditTextViewCode'", LimitEditTextView.class);
        view = Utils.findRequiredView(source, R.id.activity_social_verify_code_action, "field 'btnCodeAction' and method 'requestActive'");
        target.btnCodeAction = Utils.castView(view, R.id.activity_social_verify_code_action, "field 'btnCodeAction'", FontTextView.class);
        view7f09023f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestActive();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvTitle'", FontTextView.class);
        // The resend view gets a click handler but no field, so only view7f090242 keeps it for
        // unbind.
        view = Utils.findRequiredView(source, R.id.activity_social_verify_code_resend_action, "method 'requestResend'");
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestResend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call finds target already null and throws. Otherwise every bound field
        // is nulled and each listener removed, so the views no longer point back to the activity.
        VerifyCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.flIconToolbar = null;
        target.tvEmail = null;
        target.limitEditTextViewCode = null;
        target.btnCodeAction = null;
        target.tvTitle = null;

        view7f090943.setOnClickListener(null);
        view7f090943 = null;
        view7f09023f.setOnClickListener(null);
        view7f09023f = null;
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
    }
}
