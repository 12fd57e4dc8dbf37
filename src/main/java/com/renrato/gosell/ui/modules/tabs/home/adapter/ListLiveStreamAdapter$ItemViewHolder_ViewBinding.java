/*
 * Connects a live-stream row holder to its seven views. The constructor looks up each one by id in
 * the inflated row, checks its type, and stores it in the holder's field. unbind later nulls them
 * all. Both the horizontal and the vertical row layouts are inflated into this holder, so each
 * layout must contain all seven ids. The quoted field text names the field in the error raised
 * when a lookup fails.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ListLiveStreamAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ListLiveStreamAdapter.ItemViewHolder target;

  @UiThread
  public ListLiveStreamAdapter$ItemViewHolder_ViewBinding(
      ListLiveStreamAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.thumbnailLayout = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_thumbnail_layout, "field 'thumbnailLayout'", RelativeLayout.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_title, "field 'txtTitle'", FontTextView.class);
    target.lbLiveStatus = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_lbLiveStatus, "field 'lbLiveStatus'", FontTextView.class);
    target.txtDesc = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_desc, "field 'txtDesc'", FontTextView.class);
    target.lbStartTime = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_lbStartTime, "field 'lbStartTime'", FontTextView.class);
    target.lbVideoLength = Utils.findRequiredViewAsType(source, R.id.item_list_live_stream_lbVideoLength, "field 'lbVideoLength'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListLiveStreamAdapter.ItemViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder keeps no reference to the
    // row's views.
    target.thumbnailLayout = null;
    target.imgThumbnail = null;
    target.txtTitle = null;
    target.lbLiveStatus = null;
    target.txtDesc = null;
    target.lbStartTime = null;
    target.lbVideoLength = null;
  }
}
