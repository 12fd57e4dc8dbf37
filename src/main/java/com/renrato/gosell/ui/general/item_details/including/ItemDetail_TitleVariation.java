/*
 * A compound view that inflates the product-detail description layout and shows a product's name,
 * current price, struck-through original price and a summary of its variation groups. bindView
 * must run first, with the host activity and a product, because every later call reads the
 * activity and product it stores. It picks a starting variation, copies that variation's discount
 * and prices into the product, then draws the variation rows and the prices from the product.
 * handleVariationClicked repeats the price copy for a newly chosen variation and redraws the
 * prices. Both paths also publish the choice through ItemDetailsActivity's static
 * selected-variation state, which other screens can read.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.greenfrvr.hashtagview.HashtagView;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.VariationModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ItemDetail_TitleVariation extends LinearLayout {
    private BaseActivity activity;
    /**
     * Variation whose prices are currently shown; set by the default pick in bindView or by
     * handleVariationClicked, and read by the chip selector to preselect a chip.
     */
    private VariationModel variationSelected;
    /**
     * Longest variation name shown in full; longer names are cut to 17 characters plus three dots,
     * so the label is still 20 characters.
     */
    public static final int VARIATION_NAME_LENGTH_MAX = 20;

    private GSProductModel productData;
    /**
     * Set only when the merchant request succeeds, so later binds skip the request; after a
     * failure it stays false and the next bind tries again.
     */
    private boolean alreadyGetVerifiedMerchant = false;
    /**
     * Resolved on each bind: the app's secondary colour resource, replaced by the theme config's
     * secondary colour when a theme config is loaded.
     */
    private int colorSecondaryConfig;

    @BindView(R.id.item_market_product_detail_desc_original_price)
    FontTextView txtOriginPrice;

    @BindView(R.id.item_market_product_detail_desc_title)
    FontTextView mTxtTitle;

    @BindView(R.id.item_market_product_detail_tv_wholesale_label)
    FontTextView tvWholesaleLabel;

    @BindView(R.id.item_market_product_detail_desc_promotion_price)
    FontTextView mTxtPrice;

    @BindView(R.id.item_market_product_detail_desc_htv_variations_label)
    FontTextView variationsLabel;

    @BindView(R.id.item_market_product_detail_desc_rl_variation1_container)
    RelativeLayout rlVariation1Container;
    @BindView(R.id.item_market_product_detail_desc_tv_variation1_name)
    FontTextView tvVariation1Name;
    @BindView(R.id.item_market_product_detail_desc_tv_variation1_number)
    FontTextView tvVariation1Number;

    @BindView(R.id.item_market_product_detail_desc_rl_variation2_container)
    RelativeLayout rlVariation2Container;
    @BindView(R.id.item_market_product_detail_desc_tv_variation2_number)
    FontTextView tvVariation2Number;
    @BindView(R.id.item_market_product_detail_desc_tv_variation2_name)
    FontTextView tvVariation2Name;



    @BindView(R.id.item_market_product_detail_desc_rl_deposit_container)
    RelativeLayout rlDepositContainer;
    @BindView(R.id.item_market_product_detail_desc_tv_deposit_number)
    FontTextView tvDepositNumber;
    @BindView(R.id.item_market_product_detail_desc_tv_deposit_name)
    FontTextView tvDepositName;

    @BindView(R.id.item_market_product_detail_desc_group_variation)
    View mGroupVariation;

    public ItemDetail_TitleVariation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemDetail_TitleVariation(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.item_market_product_detail_desciption, this, false);
        ButterKnife.bind(this, view);
        addView(view);
    }

    /**
     * The theme colour is resolved before the null check, so it is set even for null data; with
     * null data nothing else changes and earlier text stays on screen. The default variation must
     * be picked before bindingGroupPrice, because the pick writes the discount and prices that
     * method formats.
     */
    public void bindView(BaseActivity activity, GSProductModel data) {
        this.activity = activity;
        colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
        if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
            colorSecondaryConfig = GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();
        }
        if (data != null) {
            this.productData = data;
            mTxtTitle.setText(productData.getName());

            // ORs the strike-through flag into the existing paint flags, so other flags survive
            // and repeat binds change nothing.
            txtOriginPrice.setPaintFlags(txtOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            txtOriginPrice.setVisibility(View.VISIBLE);

            getFirstVariationSelected();
            bindingVariation();
            bindingGroupPrice();
        }
    }

    public void showHideWholesale(boolean isShow) {
        if (isShow) {
            tvWholesaleLabel.setVisibility(View.VISIBLE);
        } else {
            tvWholesaleLabel.setVisibility(View.GONE);
        }
    }

    /**
     * With a positive default variation id, picks the variation with that id; otherwise picks the
     * cheapest by new price, keeping the earlier one on ties. Example: new prices 50, 30, 30 with
     * no default give the second item. If a default id matches no variation, the first variation
     * is kept. With no variations, the static selection is cleared and the product's own prices
     * are left alone.
     */
    private void getFirstVariationSelected() {
        if (productData.getLstVariations() != null && productData.getLstVariations().size() > 0) {
            VariationModel model = productData.getLstVariations().get(0);
            for (int i = 0; i < productData.getLstVariations().size(); i++) {
                VariationModel item = productData.getLstVariations().get(i);
                if (productData.getDefaultVariationId() != null && productData.getDefaultVariationId() > 0) {
                    // Subtraction unboxes the default id, so the ids are compared by value.
                    if (productData.getDefaultVariationId() - item.getId() == 0) {
                        model = item;
                        break;
                    }

                } else if (item.getNewPrice() < model.getNewPrice()) {
                    model = item;
                }
            }

            variationSelected = model;
            // Copies the chosen variation's figures into the product, which bindingGroupPrice then
            // formats for display.
            productData.setDiscount(variationSelected.getDiscount().longValue());
            productData.setUnitPrice(variationSelected.getOrgPrice());
            productData.setNewPrice(variationSelected.getNewPrice());

            ItemDetailsActivity.setSelectedVariationModel(variationSelected);
        } else {
            ItemDetailsActivity.selectedVariationModel = null;
        }
    }

    /**
     * Both texts come from the product's own formatted values, not the variation. A discount of
     * zero or less blanks the original price, so the struck-through price only shows for
     * discounted items.
     */
    private void bindingGroupPrice() {
        mTxtPrice.setText(productData.getTotalDueString());
        if (productData.getDiscount() <= 0) {
            txtOriginPrice.setText("");
        } else {
            txtOriginPrice.setText(productData.getUnitPriceString());
        }
    }

    /**
     * Sorts the group keys into rows: the key whose trimmed text equals the fixed marker fills the
     * deposit row, the first two other keys in the map's iteration order fill rows one and two,
     * and any later keys are not shown. Each row shows its key, or the deposit label string, and
     * the count of values under it, so a key holding S, M and L shows 3.
     */
    private void bindingVariation() {
        // Shows up to two variation groups plus the deposit group
        if ((productData.getLstVariations() != null && productData.getLstVariations().size() > 0)) {
            variationsLabel.setText(variationsLabel.getText() + " :");

            Map<String, List<String>> mapVariations =  productData.getGroupVariations();
            List<String> mapKeys = new ArrayList<>(mapVariations.keySet());
            String firstKey = null;
            String secondKey = null;
            String depositKey = null;
            for (String key : mapKeys) {
                if (!"[d3p0s1t]".equals(key.trim())) {
                    if (StringUtils.isEmpty(firstKey)) firstKey = key;
                    else if (StringUtils.isEmpty(secondKey)) secondKey = key;
                } else {
                    depositKey = key;
                }
            }





            if (StringUtils.isEmpty(firstKey)) {
                rlVariation1Container.setVisibility(View.GONE);
            } else {
                rlVariation1Container.setVisibility(View.VISIBLE);
                tvVariation1Name.setText(firstKey);
                String variation1Num = String.valueOf(mapVariations.get(firstKey).size());
                tvVariation1Number.setText(activity.getString(R.string.wholesale_variation_number, variation1Num));
            }

            if (StringUtils.isEmpty(secondKey)) {
                rlVariation2Container.setVisibility(View.GONE);
            } else {
                rlVariation2Container.setVisibility(View.VISIBLE);
                tvVariation2Name.setText(secondKey);
                String variation2Num = String.valueOf(mapVariations.get(secondKey).size());
                tvVariation2Number.setText(activity.getString(R.string.wholesale_variation_number, variation2Num));
            }

            if (StringUtils.isEmpty(depositKey)) {
                rlDepositContainer.setVisibility(View.GONE);
            } else {
                rlDepositContainer.setVisibility(View.VISIBLE);
                tvDepositName.setText(activity.getString(R.string.wholesale_deposit));
                String depositNum = String.valueOf(mapVariations.get(depositKey).size());
                tvDepositNumber.setText(activity.getString(R.string.wholesale_variation_number, depositNum));
            }

            // The whole group is shown whenever variations exist, even if all three rows end up
            // hidden.
            mGroupVariation.setVisibility(View.VISIBLE);

        } else {
            mGroupVariation.setVisibility(View.GONE);
        }

        // Runs for products with and without variations, so the product must always carry an
        // author.
        getVerifiedMerchant(productData.getAuthorModel().getUserId());
    }

    /**
     * Null clicks are ignored. Otherwise repeats the price copy done for the default pick and
     * redraws only the prices, leaving the variation rows untouched. When the host is
     * ItemDetailsActivity, its footer buttons are shown only if the chosen variation is in stock.
     */
    public void handleVariationClicked(VariationModel variation) {
        if (variation == null) return;
        variationSelected = variation;
        ItemDetailsActivity.selectedVariationModel = variationSelected;
        productData.setDiscount(variationSelected.getDiscount().longValue());
        productData.setUnitPrice(variationSelected.getOrgPrice());
        productData.setNewPrice(variationSelected.getNewPrice());
        bindingGroupPrice();

        //check variations have out of stock or not
        if (activity instanceof ItemDetailsActivity && variationSelected != null) {
            boolean haveStock = !variationSelected.isOutOfStock();
            ((ItemDetailsActivity)activity).showFooterButtonContainer(haveStock);
        }
    }

    /**
     * Two-level lookup: finds a top-level term with the given id, then that term's child with
     * childId, and returns the child's display name. A matching parent with no matching child lets
     * the search go on to later parents; returns an empty string when nothing matches.
     */
    private String getDisplayNameCategoryById(List<TermModel> categoryList, long id, long childId) {
        for (TermModel item : categoryList) {
            if(item.getId() == id) {
                List<TermModel> children = item.getChildren();
                for (TermModel child: children){
                    if(child.getId() == childId){
                        return child.getDisplayName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Looks only at top-level terms and returns the display name of the first one with the id, or
     * an empty string when none match.
     */
    private String getDisplayNameCategoryById(List<TermModel> categoryList, long id) {
        String displayName = "";
        for (TermModel item : categoryList) {
            if(item.getId() == id) {
                displayName = item.getDisplayName();
                break;
            }
        }
        return displayName;
    }

    /**
     * Only success is recorded; errors are dropped and leave the flag false. Because the flag is
     * set in onSuccess, binds made before the first reply can each send their own request.
     */
    private void getVerifiedMerchant(long merchantId) {
        if(alreadyGetVerifiedMerchant) {
            return;
        }
        GoSellApi.getMarketService().getVerifiedMerchant(merchantId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<String>>() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        alreadyGetVerifiedMerchant = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Chip label for each variation: names over 20 characters become their first 17 plus "...", so
     * a 25-character name shows as 20 characters; null names are returned unchanged.
     */
    private HashtagView.DataTransform<VariationModel> mVariationModelDataTransform = new HashtagView.DataTransform<VariationModel>() {
        @Override
        public CharSequence prepare(VariationModel item) {
            String name = item.getName();
            if(name!= null && name.length() > VARIATION_NAME_LENGTH_MAX) {
                name = name.substring(0, VARIATION_NAME_LENGTH_MAX - 3) + "...";
            }
            return name;
        }
    };
    /**
     * A chip starts selected when its id equals the current variation's id; with no current
     * variation, no chip is preselected.
     */
    private HashtagView.DataSelector<VariationModel> mVariationModelDataSelector = new HashtagView.DataSelector<VariationModel>() {
        @Override
        public boolean preselect(VariationModel item) {
            boolean isSelected = variationSelected != null && variationSelected.getId() - item.getId() == 0;
            return isSelected;
        }

        //out of stock
        @Override
        public boolean preError(VariationModel item) {
            // Null items are never marked as errors.
            return (item != null && item.isOutOfStock());
        }
    };
}
