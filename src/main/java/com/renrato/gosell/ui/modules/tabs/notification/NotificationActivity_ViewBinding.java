/*
 * Connects the seven view fields of a NotificationActivity to the views in its layout, and clears
 * them again. The one-argument constructor searches the activity window's decor view and passes it
 * to the two-argument constructor, which does the lookups. Every lookup is required, so binding
 * must happen after the layout is set. unbind may run only once: it drops the held activity first,
 * then nulls every field the constructor set.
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
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.FontTextView;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // The decor view is the search root, so the activity's content view must already be in place
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_action_bar, "field 'mActionBar'", ActionBarBasic.class);
    target.mRvNotifications = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_list, "field 'mRvNotifications'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mNoNotificationsFound = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_empty, "field 'mNoNotificationsFound'", RelativeLayout.class);
    target.llPermissionDenied = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_ll_permission_denied, "field 'llPermissionDenied'", LinearLayout.class);
    target.btnRequestPushNotificationPermission = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_btn_request_permission, "field 'btnRequestPushNotificationPermission'", FontTextView.class);
    target.btnShoppingNow = Utils.findRequiredViewAsType(source, R.id.activity_market_notification_btn_shopping_now, "field 'btnShoppingNow'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so that any later unbind call fails the check
    // above.
    this.target = null;

    target.mActionBar = null;
    target.mRvNotifications = null;
    target.mRefreshLayout = null;
    target.mNoNotificationsFound = null;
    target.llPermissionDenied = null;
    target.btnRequestPushNotificationPermission = null;
    target.btnShoppingNow = null;
  }
}
