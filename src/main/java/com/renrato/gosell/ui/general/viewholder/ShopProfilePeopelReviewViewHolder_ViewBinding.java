/*
 * Assigns the eight views of a review row to a ShopProfilePeopelReviewViewHolder by resource id
 * and releases them in unbind. There are no click handlers, so the bound holder is the only state.
 * The constructor fills fields in a different order from their declaration, which has no effect
 * because each lookup is independent.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ExpandableTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ShopProfilePeopelReviewViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It becomes null after unbind, and that null value stops a second release.
   */
  private ShopProfilePeopelReviewViewHolder target;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong class throws an
   * IllegalStateException whose message includes the quoted field name.
   */
  @UiThread
  public ShopProfilePeopelReviewViewHolder_ViewBinding(ShopProfilePeopelReviewViewHolder target,
      View source) {
    this.target = target;

    target.mReviewText = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_text, "field 'mReviewText'", ExpandableTextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_avatar, "field 'mAvatar'", RoundedImageViewPlus.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_line, "field 'mLine'", RelativeLayout.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_author_name, "field 'mAuthorName'", FontTextView.class);
    target.mRatingStar = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_rating, "field 'mRatingStar'", FontTextView.class);
    target.mDateModify = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_date, "field 'mDateModify'", FontTextView.class);
    // The data and empty layouts are looked up under the same source as the row views, so both
    // must exist in the inflated layout.
    target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_people_data, "field 'mLayoutData'", LinearLayout.class);
    target.mLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_people_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfilePeopelReviewViewHolder target = this.target;
    // Throws when the bindings are already cleared, so a double unbind cannot go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder keeps no view
    // references after release.
    target.mReviewText = null;
    target.mAvatar = null;
    target.mLine = null;
    target.mAuthorName = null;
    target.mRatingStar = null;
    target.mDateModify = null;
    target.mLayoutData = null;
    target.mLayoutEmpty = null;
  }
}
