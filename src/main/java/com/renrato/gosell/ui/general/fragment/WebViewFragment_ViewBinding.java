/*
 * Finds the toolbar, title text view and WebView of WebViewFragment's layout by id and assigns
 * them to its fields, then nulls them on unbind. Each lookup is required and type-checked, so a
 * missing id or a wrong view class throws, naming the field.
 */
package com.renrato.gosell.ui.general.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_webview_toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_webview_tv_title, "field 'tvTitle'", FontTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_webview_main, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tvTitle = null;
    target.mWebView = null;
  }
}
