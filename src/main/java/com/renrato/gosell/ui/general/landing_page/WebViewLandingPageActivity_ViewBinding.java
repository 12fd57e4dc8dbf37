/*
 * Binds the landing page activity's WebView and action bar fields to views by id and clears them
 * on unbind. unbind works once, and a second call throws.
 */
package com.renrato.gosell.ui.general.landing_page;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class WebViewLandingPageActivity_ViewBinding implements Unbinder {
  private WebViewLandingPageActivity target;

  @UiThread
  public WebViewLandingPageActivity_ViewBinding(WebViewLandingPageActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewLandingPageActivity_ViewBinding(WebViewLandingPageActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_landing_page_main, "field 'mWebView'", WebView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_landing_page_action_bar, "field 'mActionBar'", ActionBarBasic.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewLandingPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mActionBar = null;
  }
}
