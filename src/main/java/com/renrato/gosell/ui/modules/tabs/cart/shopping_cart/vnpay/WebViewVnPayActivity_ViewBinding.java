/*
 * Connects WebViewVnPayActivity's two view fields to views looked up by id, and clears them again
 * in unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType fails if a view is absent or of the wrong type. unbind may run only once:
 * a second call throws IllegalStateException because target is already null.
 */
package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.vnpay;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class WebViewVnPayActivity_ViewBinding implements Unbinder {
    private WebViewVnPayActivity target;

    @UiThread
    public WebViewVnPayActivity_ViewBinding(WebViewVnPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewVnPayActivity_ViewBinding(WebViewVnPayActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_payment_webview_main, "field 'mWebView'", WebView.class);
        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_payment_webview_action_bar, "field 'mActionBar'", ActionBarBasic.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewVnPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mActionBar = null;
    }
}
