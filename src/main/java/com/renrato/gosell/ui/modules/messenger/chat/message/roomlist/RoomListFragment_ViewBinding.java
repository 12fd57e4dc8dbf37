/*
 * Finds the fragment's recycler view and empty-state view in the inflated layout and stores them
 * in the fragment's fields. unbind sets both fields back to null so the fragment stops holding the
 * views, and it may run only once per binder.
 */
package com.renrato.gosell.ui.modules.messenger.chat.message.roomlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class RoomListFragment_ViewBinding implements Unbinder {
  private RoomListFragment target;

  @UiThread
  public RoomListFragment_ViewBinding(RoomListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_room_list_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.fragment_room_list_empty, "field 'mEmptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListFragment target = this.target;
    // A second unbind call stops here with an exception instead of clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
