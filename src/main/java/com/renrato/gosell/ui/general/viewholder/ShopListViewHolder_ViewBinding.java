/*
 * Binds the views of a shop list row into a ShopListViewHolder's fields and connects three of them
 * to click handlers on that holder. The constructor looks up each view by resource id under the
 * given source view, casts it to the field's widget type and stores it on the target. The three
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears
 * every bound field and may be called only once; a second call throws.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class ShopListViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a repeated unbind call is
   * detected.
   */
  private ShopListViewHolder target;

  /**
   * The follow button view, kept only so that unbind can remove its click listener.
   */
  private View view2131296692;

  /**
   * The shop image view, kept only so that unbind can remove its click listener.
   */
  private View view2131296704;

  /**
   * The shop name view, kept only so that unbind can remove its click listener.
   */
  private View view2131297297;

  /**
   * Must run on the UI thread. ButterKnife's Utils throws an IllegalStateException when an id is
   * missing from source or the view has the wrong type, and the description string names the field
   * in that message.
   */
  @UiThread
  public ShopListViewHolder_ViewBinding(final ShopListViewHolder target, View source) {
    this.target = target;

    View view;
    // This view is both the mImgShop field and the trigger for avatarClicked, so it is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.item_shop_category_img_shop, "field 'mImgShop' and method 'avatarClicked'");
    target.mImgShop = Utils.castView(view, R.id.item_shop_category_img_shop, "field 'mImgShop'", RoundedImageViewPlus.class);
    view2131296704 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable has run, so a rapid
    // double tap calls avatarClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avatarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shop_category_btn_follow, "field 'btnFollow' and method 'btnFollowClicked'");
    target.btnFollow = Utils.castView(view, R.id.item_shop_category_btn_follow, "field 'btnFollow'", FontTextView.class);
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFollowClicked();
      }
    });
    // btnFollowing is bound as a field only and gets no click handler.
    target.btnFollowing = Utils.findRequiredViewAsType(source, R.id.item_shop_category_btn_following, "field 'btnFollowing'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_shop_category_name, "field 'mTxtName' and method 'shopNameClicked'");
    target.mTxtName = Utils.castView(view, R.id.item_shop_category_name, "field 'mTxtName'", FontTextView.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopNameClicked();
      }
    });
    target.mTxtRating = Utils.findRequiredViewAsType(source, R.id.item_shop_category_rating, "field 'mTxtRating'", FontTextView.class);
    target.mTxtCity = Utils.findRequiredViewAsType(source, R.id.item_shop_category_city, "field 'mTxtCity'", FontTextView.class);
    target.mTxtFollower = Utils.findRequiredViewAsType(source, R.id.item_shop_category_follower, "field 'mTxtFollower'", FontTextView.class);
    target.mTxtCategories = Utils.findRequiredViewAsType(source, R.id.item_shop_category_categories, "field 'mTxtCategories'", FontTextView.class);
    target.mTxtImageProduct = Utils.findRequiredViewAsType(source, R.id.item_shop_category_img_product, "field 'mTxtImageProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListViewHolder target = this.target;
    // A repeated unbind fails here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgShop = null;
    target.btnFollow = null;
    target.btnFollowing = null;
    target.mTxtName = null;
    target.mTxtRating = null;
    target.mTxtCity = null;
    target.mTxtFollower = null;
    target.mTxtCategories = null;
    target.mTxtImageProduct = null;

    // Removing the listeners drops the anonymous listeners' references to the old target holder.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
  }
}
