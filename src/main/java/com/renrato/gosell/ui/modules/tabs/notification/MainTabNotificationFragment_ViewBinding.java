/*
 * Binds the notification fragment's views by looking up each view by id in the given root view and
 * assigning it to the matching fragment field. unbind nulls those fields again. The constructor
 * needs a source view that already holds every listed id. unbind may run only once per binding,
 * because a second call throws.
 */
package com.renrato.gosell.ui.modules.tabs.notification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;

public class MainTabNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MainTabNotificationFragment target;

  @UiThread
  public MainTabNotificationFragment_ViewBinding(MainTabNotificationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name appears in that error.
    target.mActionBarHome = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_action_bar, "field 'mActionBarHome'", HomeActionBar.class);
    target.mRvNotifications = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_list, "field 'mRvNotifications'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoNotificationsFound = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_empty, "field 'mNoNotificationsFound'", RelativeLayout.class);
    target.llPermissionDenied = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_ll_permission_denied, "field 'llPermissionDenied'", LinearLayout.class);
    target.btnRequestPushNotificationPermission = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_btn_request_permission, "field 'btnRequestPushNotificationPermission'", FontTextView.class);
    target.btnShoppingNow = Utils.findRequiredViewAsType(source, R.id.fragment_main_tab_notification_btn_shopping_now, "field 'btnShoppingNow'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabNotificationFragment target = this.target;
    // Guards against a double unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to these views, so they can be collected
    // once the fragment's view is destroyed.
    target.mActionBarHome = null;
    target.mRvNotifications = null;
    target.mRefreshLayout = null;
    target.mNoNotificationsFound = null;
    target.llPermissionDenied = null;
    target.btnRequestPushNotificationPermission = null;
    target.btnShoppingNow = null;
  }
}
