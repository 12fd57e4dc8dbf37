/*
 * Fills and clears the two view fields of a LoginButtonView by looking up its child ids. The
 * one-argument constructor searches the target itself, so its inner layout must already be added;
 * unbind nulls the fields and may be called only once.
 */
package com.renrato.gosell.ui.modules.messenger.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class LoginButtonView_ViewBinding implements Unbinder {
    private LoginButtonView target;

    @UiThread
    public LoginButtonView_ViewBinding(LoginButtonView target) {
        this(target, target);
    }

    @UiThread
    public LoginButtonView_ViewBinding(LoginButtonView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, naming
        // the field in the message.
        target.ivIconLeft = Utils.findRequiredViewAsType(source, R.id.social_login_button_icon_left, "field 'ivIconLeft'", ImageView.class);
        target.tvBtnText = Utils.findRequiredViewAsType(source, R.id.social_login_button_text, "field 'tvBtnText'", FontTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginButtonView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIconLeft = null;
        target.tvBtnText = null;
    }
}
