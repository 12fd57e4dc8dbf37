/*
 * Binds the membership fragment's single WebView field to its layout and releases it; the
 * constructor throws if the id is missing, and a second unbind throws.
 */
package com.renrato.gosell.ui.modules.tabs.me.membership_information;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class MembershipInformationFragment_ViewBinding implements Unbinder {
  private MembershipInformationFragment target;

  @UiThread
  public MembershipInformationFragment_ViewBinding(MembershipInformationFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.fragment_membership_information_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the field is cleared; no listeners were attached.
    target.webView = null;
  }
}
