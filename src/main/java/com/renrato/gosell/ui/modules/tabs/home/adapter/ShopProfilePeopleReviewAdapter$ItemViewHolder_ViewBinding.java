/*
 * Connects ShopProfilePeopleReviewAdapter.ItemViewHolder to its row view. The constructor looks up
 * five views by id and assigns them to the holder: the avatar image, the line container, the
 * author name, the rating text and the date text. unbind sets all five back to null. It clears
 * target before that, so a second call throws IllegalStateException instead of repeating the work.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ShopProfilePeopleReviewAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ShopProfilePeopleReviewAdapter.ItemViewHolder target;

  @UiThread
  public ShopProfilePeopleReviewAdapter$ItemViewHolder_ViewBinding(
      ShopProfilePeopleReviewAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the description string so that a failed lookup points to the
    // holder field involved.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_avatar, "field 'mAvatar'", RoundedImageViewPlus.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_line, "field 'mLine'", RelativeLayout.class);
    target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_author_name, "field 'mAuthorName'", FontTextView.class);
    target.mRatingStar = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_rating, "field 'mRatingStar'", FontTextView.class);
    target.mDateModify = Utils.findRequiredViewAsType(source, R.id.item_market_people_review_date, "field 'mDateModify'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfilePeopleReviewAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mLine = null;
    target.mAuthorName = null;
    target.mRatingStar = null;
    target.mDateModify = null;
  }
}
