/*
 * Assigns the activity's three view fields by looking up their ids in a source view, which is the
 * window's decor view by default, and clears them on unbind. Binding must happen after the content
 * view is set, because Butter Knife's findRequiredViewAsType throws when an id is missing or the
 * view has another type.
 */
package com.renrato.gosell.ui.modules.live.list_live_stream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

public class ListLiveStreamActivity_ViewBinding implements Unbinder {
  private ListLiveStreamActivity target;

  @UiThread
  public ListLiveStreamActivity_ViewBinding(ListLiveStreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListLiveStreamActivity_ViewBinding(ListLiveStreamActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_list_live_stream_action_bar, "field 'mActionBar'", ActionBarBasic.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_list_live_stream_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_list_live_stream_list_layout_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLiveStreamActivity target = this.target;
    // A second unbind throws rather than passing silently, since target was set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
