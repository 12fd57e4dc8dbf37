/*
 * Binds the underline bars and labels of ItemDetail_Tabs and wires taps on the three tab
 * containers to tab1Clicked, tab2Clicked and tab3Clicked, passing the tapped view along. The
 * containers are kept in the binding's own fields because the target has none for them, and
 * unbind() needs them to remove the listeners. unbind() nulls the six target fields, detaches the
 * three listeners and throws if called a second time.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ItemDetail_Tabs_ViewBinding implements Unbinder {
  private ItemDetail_Tabs target;

  private View view7f0805a3;

  private View view7f0805a4;

  private View view7f0805a5;

  @UiThread
  public ItemDetail_Tabs_ViewBinding(ItemDetail_Tabs target) {
    // With the target as the source, the tab ids must lie inside the target's own hierarchy.
    this(target, target);
  }

  @UiThread
  public ItemDetail_Tabs_ViewBinding(final ItemDetail_Tabs target, View source) {
    this.target = target;

    View view;
    target.bottomBar1 = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_bottom_bar_1, "field 'bottomBar1'");
    target.bottomBar2 = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_bottom_bar_2, "field 'bottomBar2'");
    target.bottomBar3 = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_bottom_bar_3, "field 'bottomBar3'");
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_tabs_text_1, "field 'mText1'", FontTextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_tabs_text_2, "field 'mText2'", FontTextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.product_detail_content_include_tabs_text_3, "field 'mText3'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_1, "method 'tab1Clicked'");
    view7f0805a3 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending,
    // which keeps one quick double tap from reporting the same tab twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab1Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_2, "method 'tab2Clicked'");
    view7f0805a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab2Clicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_detail_content_include_tabs_3, "method 'tab3Clicked'");
    view7f0805a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tab3Clicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetail_Tabs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind() fail at the check above.
    this.target = null;

    target.bottomBar1 = null;
    target.bottomBar2 = null;
    target.bottomBar3 = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;

    // Removing the listeners also drops the anonymous listener objects, each of which holds the
    // target.
    view7f0805a3.setOnClickListener(null);
    view7f0805a3 = null;
    view7f0805a4.setOnClickListener(null);
    view7f0805a4 = null;
    view7f0805a5.setOnClickListener(null);
    view7f0805a5 = null;
  }
}
