/*
 * Binds the activity's annotated view fields to views found by id, and sends taps on the toolbar's
 * left icon to requestFinishActivity through a debouncing click listener. unbind reverses this by
 * nulling the fields and removing the listener.
 */
package com.renrato.gosell.ui.modules.profile.account.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class LoginOrCreateAccountActivity_ViewBinding implements Unbinder {
    private LoginOrCreateAccountActivity target;

    private View toolbarIconLeftView;

    @UiThread public LoginOrCreateAccountActivity_ViewBinding(LoginOrCreateAccountActivity target) {
        // Uses the window's decor view as the root for the id lookups, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread public LoginOrCreateAccountActivity_ViewBinding(final LoginOrCreateAccountActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_social_create_account_root_view, "field 'rootView'", LinearLayout.class);
        target.vSeparate = Utils.findRequiredView(source, R.id.activity_social_create_account_v_pager_tabs_separate, "field 'vSeparate'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.social_layout_rl_toolbar, "field 'mToolbar'", RelativeLayout.class);
        target.tvScreenTitle = Utils.findRequiredViewAsType(source, R.id.social_layout_toolbar_text, "field 'tvScreenTitle'", FontTextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_social_create_account_v2_tabs, "field 'mTabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_social_create_account_v2_viewpager, "field 'viewPager'", ViewPager.class);

        // The view is kept in a field so that unbind can remove its click listener later.
        View view = Utils.findRequiredView(source, R.id.social_layout_toolbar_icon_left, "method 'requestFinishActivity'");
        toolbarIconLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.requestFinishActivity();
            }
        });
    }

    /**
     * Can run only once. target is nulled before the fields are cleared, so a second call throws
     * IllegalStateException.
     */
    @Override @CallSuper public void unbind() {
        LoginOrCreateAccountActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rootView = null;
        target.vSeparate = null;
        target.mToolbar = null;
        target.tvScreenTitle = null;
        target.mTabLayout = null;
        target.viewPager = null;

        this.toolbarIconLeftView.setOnClickListener(null);
        this.toolbarIconLeftView = null;
    }
}
