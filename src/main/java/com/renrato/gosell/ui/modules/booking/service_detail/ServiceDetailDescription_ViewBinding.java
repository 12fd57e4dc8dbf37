/*
 * Connects ServiceDetailDescription's annotated fields to views found by id under a source view,
 * and routes clicks on the view-more container to onViewMoreClick; unbind reverses both. The
 * one-argument constructor uses the target itself as the source, while initView in
 * ServiceDetailDescription passes the inflated child root. Every lookup is required, so a missing
 * id or a view of the wrong type throws, with the field name in the message.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class ServiceDetailDescription_ViewBinding implements Unbinder {
  private ServiceDetailDescription target;

  /**
   * Held so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewMoreContainerView;

  @UiThread
  public ServiceDetailDescription_ViewBinding(ServiceDetailDescription target) {
    this(target, target);
  }

  @UiThread
  public ServiceDetailDescription_ViewBinding(final ServiceDetailDescription target, View source) {
    this.target = target;

    View view;
    target.llWebViewContainer = Utils.findRequiredViewAsType(source, R.id.service_detail_content_description_ll_webview_container, "field 'llWebViewContainer'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.service_detail_content_description_webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.service_detail_content_description_ll_view_more_container, "field 'llViewMoreContainer' and method 'onViewMoreClick'");
    target.llViewMoreContainer = Utils.castView(view, R.id.service_detail_content_description_ll_view_more_container, "field 'llViewMoreContainer'", LinearLayout.class);
    viewMoreContainerView = view;
    // ButterKnife's debouncing listener ignores repeat clicks in quick succession, so a double tap
    // toggles the description once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMoreClick();
      }
    });
    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.service_detail_content_description_tv_des_view_more, "field 'tvViewMore'", TextView.class);
    target.ivIconViewMore = Utils.findRequiredViewAsType(source, R.id.service_detail_content_description_iv_ic_des_view_more, "field 'ivIconViewMore'", ImageView.class);
    target.vWVViewMoreShadow = Utils.findRequiredView(source, R.id.service_detail_content_description_v_wv_view_more_shadow, "field 'vWVViewMoreShadow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailDescription target = this.target;
    // Because the first call nulls target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWebViewContainer = null;
    target.mWebView = null;
    target.llViewMoreContainer = null;
    target.tvViewMore = null;
    target.ivIconViewMore = null;
    target.vWVViewMoreShadow = null;

    // Clearing the listener drops the container's reference to the target through the anonymous
    // click handler.
    viewMoreContainerView.setOnClickListener(null);
    viewMoreContainerView = null;
  }
}
