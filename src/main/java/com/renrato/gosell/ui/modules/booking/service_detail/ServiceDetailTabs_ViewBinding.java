/*
 * Connects a ServiceDetailTabs view to its three tabs. Three bottom bar views and three labels go
 * into its fields, and a click on each tab view calls tab1Clicked, tab2Clicked or tab3Clicked with
 * the clicked view. The one-argument constructor uses the target itself as the lookup root, so
 * ServiceDetailTabs must be a View whose own hierarchy holds all these ids.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ServiceDetailTabs_ViewBinding implements Unbinder {
  private ServiceDetailTabs target;

  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  @UiThread
  public ServiceDetailTabs_ViewBinding(ServiceDetailTabs target) {
    this(target, target);
  }

  @UiThread
  public ServiceDetailTabs_ViewBinding(final ServiceDetailTabs target, View source) {
    this.target = target;

    View view;
    // The bottom bars are bound as plain View, so any view type in the layout fits; the labels
    // must be FontTextView or the type check fails.
    target.bottomBar1 = Utils.findRequiredView(source, R.id.service_detail_content_tabs_bottom_bar_1, "field 'bottomBar1'");
    target.bottomBar2 = Utils.findRequiredView(source, R.id.service_detail_content_tabs_bottom_bar_2, "field 'bottomBar2'");
    target.bottomBar3 = Utils.findRequiredView(source, R.id.service_detail_content_tabs_bottom_bar_3, "field 'bottomBar3'");
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.service_detail_content_tabs_text_1, "field 'mText1'", FontTextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.service_detail_content_tabs_text_2, "field 'mText2'", FontTextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.service_detail_content_tabs_text_3, "field 'mText3'", FontTextView.class);
    // The clickable tab views have ids separate from the mText labels; they are not fields of the
    // target and are held here only so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.service_detail_content_tabs_tv_tab_1, "method 'tab1Clicked'");
    viewTab1 = view;
    // Debounced, so a fast double tap on a tab calls its handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab1Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_detail_content_tabs_tv_tab_2, "method 'tab2Clicked'");
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab2Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_detail_content_tabs_tv_tab_3, "method 'tab3Clicked'");
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tab3Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceDetailTabs target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar1 = null;
    target.bottomBar2 = null;
    target.bottomBar3 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;

    // Removing each listener frees its reference to the target captured by the anonymous class.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
  }
}
