/*
 * Finds the activity's web view and action bar by id and stores them in its fields, then sets them
 * back to null on unbind.
 */
package com.renrato.gosell.ui.modules.tabs.me.about_shop;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class AboutShopActivity_ViewBinding implements Unbinder {
  private AboutShopActivity target;

  @UiThread
  public AboutShopActivity_ViewBinding(AboutShopActivity target) {
    // This constructor searches from the window's decor view, so it covers the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutShopActivity_ViewBinding(AboutShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the view is missing or has the wrong
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_about_shop_web_view, "field 'webView'", WebView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_about_shop_action_bar, "field 'mActionBar'", ActionBarBasic.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutShopActivity target = this.target;
    // Each binding can be unbound only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mActionBar = null;
  }
}
