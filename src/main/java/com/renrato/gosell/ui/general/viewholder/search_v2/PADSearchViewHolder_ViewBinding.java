/*
 * Connects each view field of a PADSearchViewHolder to its view in the item layout, and later
 * releases them. The constructor looks up every view by resource id under the row's root view and
 * assigns it to the matching field on the target. unbind drops the target and sets each of those
 * fields back to null. Construction comes before unbind, and unbind can succeed only once per
 * instance.
 */
package com.renrato.gosell.ui.general.viewholder.search_v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.modules.tabs.home.widget.countdownview.CountdownView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class PADSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled; it is null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PADSearchViewHolder target;

  @UiThread
  public PADSearchViewHolder_ViewBinding(PADSearchViewHolder target, View source) {
    this.target = target;

    target.itemRootView = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_root, "field 'itemRootView'", LinearLayout.class);
    target.ivThum = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_thumb, "field 'ivThum'", SquareImageView.class);
    target.ivHourGlass = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_hour_glass, "field 'ivHourGlass'", ImageView.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_countdown, "field 'countdownView'", CountdownView.class);
    target.tvDealName = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_name, "field 'tvDealName'", FontTextView.class);
    target.tvVouchers = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_vouchers, "field 'tvVouchers'", FontTextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_original_price, "field 'tvUnitPrice'", FontTextView.class);
    target.tvtotalDue = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_promotion_price, "field 'tvtotalDue'", FontTextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_likes, "field 'tvLikes'", FontTextView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_comments, "field 'tvComments'", FontTextView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_sold, "field 'tvSold'", FontTextView.class);
    target.tvDealPercent = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_percent, "field 'tvDealPercent'", FontTextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_days, "field 'tvDays'", FontTextView.class);
    target.viewCountDown = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_view_count_down, "field 'viewCountDown'", RelativeLayout.class);
    target.mIconBeecowSuggest = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_icon_beecow_suggest, "field 'mIconBeecowSuggest'", ImageView.class);
    target.mBorderBeecowSuggest = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_border_beecow_suggest, "field 'mBorderBeecowSuggest'", ImageView.class);
    target.mIconFreeShip = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_img_freeship, "field 'mIconFreeShip'", ImageView.class);
    target.rivBanner = Utils.findRequiredViewAsType(source, R.id.adapter_hot_deal_item_rivBanner, "field 'rivBanner'", RoundedImageViewPlus.class);
  }

  /**
   * Overrides must call this so the bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's fields are nulled.
    PADSearchViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder stop referencing the detached views; this list matches
    // the fields assigned in the constructor, so a field added there must be cleared here too.
    target.itemRootView = null;
    target.ivThum = null;
    target.ivHourGlass = null;
    target.countdownView = null;
    target.tvDealName = null;
    target.tvVouchers = null;
    target.tvUnitPrice = null;
    target.tvtotalDue = null;
    target.tvLikes = null;
    target.tvComments = null;
    target.tvSold = null;
    target.tvDealPercent = null;
    target.tvDays = null;
    target.viewCountDown = null;
    target.mIconBeecowSuggest = null;
    target.mBorderBeecowSuggest = null;
    target.mIconFreeShip = null;
    target.rivBanner = null;
  }
}
