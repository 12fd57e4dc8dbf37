/*
 * Binds the six views of the rating and review row to a ShopProfileRatingViewHolder and routes
 * clicks on the edit group to btnEditClicked. Only the edit group gets a listener; the star
 * widget's own callback is set by the holder itself. unbind nulls the fields, detaches that one
 * listener and may be called only once.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.ExpandableTextView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RatingView;

public class ShopProfileRatingViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind clears it, and a null value means this binding is already released.
   */
  private ShopProfileRatingViewHolder target;

  /**
   * The edit group view, kept so that unbind can remove its click listener even after the holder's
   * fields are nulled.
   */
  private View view2131297378;

  /**
   * Must run on the UI thread. A missing id or a wrong view class throws an IllegalStateException
   * naming the field.
   */
  @UiThread
  public ShopProfileRatingViewHolder_ViewBinding(final ShopProfileRatingViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mRatingChoose = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_rating_choose, "field 'mRatingChoose'", RatingView.class);
    target.mTextReview = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_text_review, "field 'mTextReview'", ExpandableTextView.class);
    target.mRatingText = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_rating_text, "field 'mRatingText'", FontTextView.class);
    target.mTitleRating = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_tell_us, "field 'mTitleRating'", FontTextView.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_btn_edit, "field 'mBtnEdit'", ImageView.class);
    // The edit group is both the mGroupBtnEdit field and the click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.fragment_market_shop_profile_review_group_btn_edit, "field 'mGroupBtnEdit' and method 'btnEditClicked'");
    target.mGroupBtnEdit = Utils.castView(view, R.id.fragment_market_shop_profile_review_group_btn_edit, "field 'mGroupBtnEdit'", RelativeLayout.class);
    view2131297378 = view;
    // The debouncing listener ignores repeat taps until it re-enables, so one quick double tap
    // opens only one edit menu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnEditClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileRatingViewHolder target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingChoose = null;
    target.mTextReview = null;
    target.mRatingText = null;
    target.mTitleRating = null;
    target.mBtnEdit = null;
    target.mGroupBtnEdit = null;

    // Removing the listener drops its reference to the old holder, which the anonymous class
    // captured through the final target parameter.
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
  }
}
