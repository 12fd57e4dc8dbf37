/*
 * Looks up the three views of the rating summary row by resource id and assigns them to a
 * ShopProfileDiagramViewHolder, then nulls them again in unbind. None of these views gets a click
 * handler, so the holder reference is the only state kept. unbind may run only once per binding.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RatingDiagramView;

public class ShopProfileDiagramViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. unbind clears it, and a null value marks the binding as already released.
   */
  private ShopProfileDiagramViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws an IllegalStateException naming the field if the id
   * is absent from source or the view is not of the requested class.
   */
  @UiThread
  public ShopProfileDiagramViewHolder_ViewBinding(ShopProfileDiagramViewHolder target,
      View source) {
    this.target = target;

    target.mTxtNumOfRating = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_rating, "field 'mTxtNumOfRating'", FontTextView.class);
    target.mTxtNumOfReview = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_review, "field 'mTxtNumOfReview'", FontTextView.class);
    target.mRatingDiagram = Utils.findRequiredViewAsType(source, R.id.fragment_market_shop_profile_review_rating_diagram, "field 'mRatingDiagram'", RatingDiagramView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileDiagramViewHolder target = this.target;
    // A second unbind throws instead of silently nulling fields on a holder that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtNumOfRating = null;
    target.mTxtNumOfReview = null;
    target.mRatingDiagram = null;
  }
}
