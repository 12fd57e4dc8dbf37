/*
 * Uses ButterKnife to attach the views of a ModulesInformationDetail screen to its fields and to
 * route back-button clicks to its btnBackClicked method. It keeps the target and the clicked view
 * so that unbind can clear them later.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.activity_market_info_detail;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ModulesInformationDetail_ViewBinding implements Unbinder {
  private ModulesInformationDetail target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View view2131296541;

  @UiThread
  public ModulesInformationDetail_ViewBinding(ModulesInformationDetail target) {
    // Uses the activity's window decor view as the root in which the views are searched for.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModulesInformationDetail_ViewBinding(final ModulesInformationDetail target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or has the wrong class. The quoted description names the field
    // in that error.
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.activity_market_information_detail_text_content, "field 'mTxtContent'", FontTextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.activity_market_information_detail_title, "field 'mTxtTitle'", FontTextView.class);
    target.mProgess = Utils.findRequiredViewAsType(source, R.id.fragment_market_information_detail_swipedown, "field 'mProgess'", SwipeRefreshLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.fragment_market_information_detail_web_view, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.activity_market_information_detail_btn_back, "method 'btnBackClicked'");
    view2131296541 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers btnBackClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModulesInformationDetail target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtContent = null;
    target.mTxtTitle = null;
    target.mProgess = null;
    target.mWebView = null;

    // Removing the listener means the view no longer holds a reference to the screen through the
    // anonymous class.
    view2131296541.setOnClickListener(null);
    view2131296541 = null;
  }
}
