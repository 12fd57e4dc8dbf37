/*
 * Binds the item-details screen's views and its add-to-cart and buy-now buttons to an
 * ItemDetailsActivity, then undoes that binding on unbind. The constructor looks up each required
 * view by id in the source view and stores it in the activity's fields. It also keeps the two
 * button views so that their click listeners can be removed later. unbind may run only once,
 * because it clears target and a second call finds it null and throws.
 */
package com.renrato.gosell.ui.general.item_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Collection;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Desc;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Images;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_PopupVariation;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_SimilarItems;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_Tabs;
import com.renrato.gosell.ui.general.item_details.including.ItemDetail_TitleVariation;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.cart_button.ShoppingCartButton;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;

/**
 * Unbinder lets the caller undo, through unbind, every assignment this constructor makes.
 */
public class ItemDetailsActivity_ViewBinding implements Unbinder {
  private ItemDetailsActivity target;

  /**
   * These two views are kept only so unbind can remove their click listeners, since the activity
   * has no field for the buttons.
   */
  private View addToCartView;
  private View buyNowView;

  @UiThread
  public ItemDetailsActivity_ViewBinding(ItemDetailsActivity target) {
    // This form binds against the window's decor view, so each id is searched in the whole
    // activity layout, and the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemDetailsActivity_ViewBinding(final ItemDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is of another class, and the
    // quoted text names the field in that error message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.activity_item_details_action_bar, "field 'actionBar'", ActionBarBasic.class);
    target.btnShoppingCart = Utils.findRequiredViewAsType(source, R.id.activity_item_details_btn_shopping_cart, "field 'btnShoppingCart'", ShoppingCartButton.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_item_details_nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    target.itemImages = Utils.findRequiredViewAsType(source, R.id.activity_item_details_images, "field 'itemImages'", ItemDetail_Images.class);
    target.itemTitleVariation = Utils.findRequiredViewAsType(source, R.id.activity_item_details_title_variation, "field 'itemTitleVariation'", ItemDetail_TitleVariation.class);
    target.itemTabs = Utils.findRequiredViewAsType(source, R.id.activity_item_details_tabs, "field 'itemTabs'", ItemDetail_Tabs.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.activity_item_details_desc, "field 'itemDesc'", ItemDetail_Desc.class);
    target.itemCollection = Utils.findRequiredViewAsType(source, R.id.activity_item_details_collection, "field 'itemCollection'", ItemDetail_Collection.class);
    target.flShopInfo = Utils.findRequiredViewAsType(source, R.id.activity_item_details_shop_info, "field 'flShopInfo'", FrameLayout.class);
    target.itemSimilarItems = Utils.findRequiredViewAsType(source, R.id.activity_item_details_similar_items, "field 'itemSimilarItems'", ItemDetail_SimilarItems.class);
    target.llFooter = Utils.findRequiredViewAsType(source, R.id.activity_item_details_ll_footer, "field 'llFooter'", LinearLayout.class);
    target.popupVariation = Utils.findRequiredViewAsType(source, R.id.activity_item_details_popup_variation, "field 'popupVariation'", ItemDetail_PopupVariation.class);
    view = Utils.findRequiredView(source, R.id.activity_item_details_btn_add_to_cart, "method 'onAddToCartClicked'");
    addToCartView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onAddToCartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddToCartClicked();
      }
    });
    // This uses the same pattern as add-to-cart, and the local view variable is reused for the
    // second button.
    view = Utils.findRequiredView(source, R.id.activity_item_details_btn_buy_now, "method 'onBuyNowClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyNowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of touching nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, so any later access to them throws
    // NullPointerException.
    target.actionBar = null;
    target.btnShoppingCart = null;
    target.nestedScrollView = null;
    target.itemImages = null;
    target.itemTitleVariation = null;
    target.itemTabs = null;
    target.itemDesc = null;
    target.itemCollection = null;
    target.flShopInfo = null;
    target.itemSimilarItems = null;
    target.llFooter = null;
    target.popupVariation = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the buttons no
    // longer reach it.
    addToCartView.setOnClickListener(null);
    addToCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;
  }
}
