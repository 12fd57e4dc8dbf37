/*
 * Connects each injected view field of ItemDetail_TitleVariation to its view in a given view tree,
 * and clears them again. The constructor looks up each id under the source view, checks its type
 * and stores it on the target; unbind nulls every field and the stored target.
 * ButterKnife.bind(this, view) in initView reaches this class with the freshly inflated layout as
 * the source.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class ItemDetail_TitleVariation_ViewBinding implements Unbinder {
  /**
   * Widget whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private ItemDetail_TitleVariation target;

  /**
   * Searches the target's own view hierarchy, for when the bound views already sit inside the
   * widget.
   */
  @UiThread
  public ItemDetail_TitleVariation_ViewBinding(ItemDetail_TitleVariation target) {
    this(target, target);
  }

  /**
   * Each lookup throws if the id is missing under source or the view has the wrong type, naming
   * the field in the message.
   */
  @UiThread
  public ItemDetail_TitleVariation_ViewBinding(ItemDetail_TitleVariation target, View source) {
    this.target = target;

    target.txtOriginPrice = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_original_price, "field 'txtOriginPrice'", FontTextView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_title, "field 'mTxtTitle'", FontTextView.class);
    target.tvWholesaleLabel = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_tv_wholesale_label, "field 'tvWholesaleLabel'", FontTextView.class);
    target.mTxtPrice = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_promotion_price, "field 'mTxtPrice'", FontTextView.class);
    target.variationsLabel = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_htv_variations_label, "field 'variationsLabel'", FontTextView.class);
    target.rlVariation1Container = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_rl_variation1_container, "field 'rlVariation1Container'", RelativeLayout.class);
    target.tvVariation1Name = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_variation1_name, "field 'tvVariation1Name'", FontTextView.class);
    target.tvVariation1Number = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_variation1_number, "field 'tvVariation1Number'", FontTextView.class);
    target.rlVariation2Container = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_rl_variation2_container, "field 'rlVariation2Container'", RelativeLayout.class);
    target.tvVariation2Number = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_variation2_number, "field 'tvVariation2Number'", FontTextView.class);
    target.tvVariation2Name = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_variation2_name, "field 'tvVariation2Name'", FontTextView.class);
    target.rlDepositContainer = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_rl_deposit_container, "field 'rlDepositContainer'", RelativeLayout.class);
    target.tvDepositNumber = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_deposit_number, "field 'tvDepositNumber'", FontTextView.class);
    target.tvDepositName = Utils.findRequiredViewAsType(source, R.id.item_market_product_detail_desc_tv_deposit_name, "field 'tvDepositName'", FontTextView.class);
    // Looked up as a plain View, so any view type is accepted for this id.
    target.mGroupVariation = Utils.findRequiredView(source, R.id.item_market_product_detail_desc_group_variation, "field 'mGroupVariation'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetail_TitleVariation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field on the widget is null, so its bind and click methods must
    // not run again until it is bound anew.
    target.txtOriginPrice = null;
    target.mTxtTitle = null;
    target.tvWholesaleLabel = null;
    target.mTxtPrice = null;
    target.variationsLabel = null;
    target.rlVariation1Container = null;
    target.tvVariation1Name = null;
    target.tvVariation1Number = null;
    target.rlVariation2Container = null;
    target.tvVariation2Number = null;
    target.tvVariation2Name = null;
    target.rlDepositContainer = null;
    target.tvDepositNumber = null;
    target.tvDepositName = null;
    target.mGroupVariation = null;
  }
}
