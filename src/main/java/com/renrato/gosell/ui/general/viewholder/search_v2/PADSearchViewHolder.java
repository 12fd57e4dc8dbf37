package com.renrato.gosell.ui.general.viewholder.search_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.viewholder.IBaseSimpleItem;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.BaseSearchModel;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.PADSearchModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.modules.tabs.home.widget.countdownview.CountdownView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one search result as either a deal/product card or, through bindBanner, a banner image;
 * the two layouts toggle each other's visibility.
 */
public class PADSearchViewHolder extends BaseSearchViewHolder implements View.OnClickListener {
    private Context mContext;

    public PADSearchViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
        this.mContext = context;
        // Strikes through the original price once per holder; the flag stays set across rebinds
        // because it is OR-ed into the existing paint flags.
        tvUnitPrice.setPaintFlags(tvUnitPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        itemView.setOnClickListener(this);
    }

    public LinearLayout getItemRootView() {
        return itemRootView;
    }

    /**
     * 86,400,000 ms; the cast to long before multiplying keeps the product in long arithmetic.
     */
    private static final long MILLISECOND_PER_DAY = (long) 1000 * 3600 * 24;
    private static final int VOUCHER_LEFT = 0, COUNTDOWN = 1, BOTH = 2;
    /**
     * Wall-clock time when the countdown value was captured, so elapsed time can be subtracted
     * when the view attaches later.
     */
    private long sysCurrentMilliSecond;
    private long currentMilliSecond;

    @BindView(R.id.adapter_hot_deal_item_root)
    LinearLayout itemRootView;
    @BindView(R.id.adapter_hot_deal_item_thumb)
    SquareImageView ivThum;
    @BindView(R.id.adapter_hot_deal_item_hour_glass)
    ImageView ivHourGlass;
    @BindView(R.id.adapter_hot_deal_item_countdown)
    CountdownView countdownView;
    @BindView(R.id.adapter_hot_deal_item_name)
    FontTextView tvDealName;
    @BindView(R.id.adapter_hot_deal_item_vouchers)
    FontTextView tvVouchers;
    @BindView(R.id.adapter_hot_deal_item_original_price)
    FontTextView tvUnitPrice;
    @BindView(R.id.adapter_hot_deal_item_promotion_price)
    FontTextView tvtotalDue;
    @BindView(R.id.adapter_hot_deal_item_likes)
    FontTextView tvLikes;
    @BindView(R.id.adapter_hot_deal_item_comments)
    FontTextView tvComments;
    @BindView(R.id.adapter_hot_deal_item_sold)
    FontTextView tvSold;
    @BindView(R.id.adapter_hot_deal_item_percent)
    FontTextView tvDealPercent;
    @BindView(R.id.adapter_hot_deal_item_days)
    FontTextView tvDays;
    @BindView(R.id.adapter_hot_deal_item_view_count_down)
    RelativeLayout viewCountDown;

    @BindView(R.id.adapter_hot_deal_item_icon_beecow_suggest)
    ImageView mIconBeecowSuggest;

    @BindView(R.id.adapter_hot_deal_item_border_beecow_suggest)
    ImageView mBorderBeecowSuggest;

    @BindView(R.id.adapter_hot_deal_item_img_freeship)
    ImageView mIconFreeShip;

    private MultipleTypesAdapter.ItemSelected mItemSelectedListener;
    private List<GSProductModel> mItems = new ArrayList<>();

    @BindView(R.id.adapter_hot_deal_item_rivBanner)
    RoundedImageViewPlus rivBanner;

    private GSProductModel productModel;

    private int itemWidth = 0, itemHeight = 0;


    @Override
    public void fillData(BaseSearchModel data) {
        super.fillData(data);
        if (data == null) {
            return;
        }

        // Assumes the model passed in is a PADSearchModel; any other subclass throws
        // ClassCastException.
        this.productModel = ((PADSearchModel) data).getProductModel();
        // Reset the banner/card toggle because a recycled holder may last have been used for a
        // banner.
        rivBanner.setVisibility(View.GONE);
        itemRootView.setVisibility(View.VISIBLE);

        // Sizes stay 0 in the shown code, so this override only applies once both are set
        // positive.
        if (itemWidth > 0 && itemHeight > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            itemRootView.setLayoutParams(params);
        }

        // Throws NullPointerException if the item type is null; any value other than "DEAL" is
        // bound as a product.
        if (productModel.getItemType().equals("DEAL")) {
            bindDeal();
        } else {
            bindProduct();
        }

        if (productModel.isFreeShip()) {
            mIconFreeShip.setVisibility(View.VISIBLE);
        } else {
            mIconFreeShip.setVisibility(View.GONE);
        }
    }

    private void bindDeal() {

        viewCountDown.setVisibility(View.VISIBLE);
        // Sold out is checked before expiry, so a deal that is both shows "sold out". Requiring a
        // positive total keeps items with no stock limit out of this branch.
        if (productModel.getVoucherLeft() <= 0 && productModel.getTotalItem() > 0)
            dealSoldOut();
        else if (productModel.getRemainTime() == 0) {
            dealExpried();
        } else {
            if (!StringUtils.isEmpty(productModel.getExpiredDate())) {
                // A negative remaining time hides every timer widget instead of counting down.
                if (productModel.getRemainTime() > -1) {
                    int days = getDays(productModel.getRemainTime());
                    // More than one day left shows a rounded-up day count; one day or less shows
                    // the live countdown. For example, 90,000,000 ms is 2 days after rounding up.
                    if (days > 1) {
                        countdownView.setVisibility(View.GONE);
                        tvDays.setVisibility(View.VISIBLE);
                        tvDays.setText(String.valueOf(days) + " " + AppUtils.getString(R.string.general_unit_days));
                    } else {
                        countdownView.setVisibility(View.VISIBLE);
                        tvDays.setVisibility(View.GONE);
                        sysCurrentMilliSecond = System.currentTimeMillis();
                        currentMilliSecond = productModel.getRemainTime();
                    }
                    ivHourGlass.setVisibility(View.VISIBLE);
                } else {
                    countdownView.setVisibility(View.GONE);
                    tvDays.setVisibility(View.GONE);
                    ivHourGlass.setVisibility(View.GONE);
                }
            } else {
                countdownView.setVisibility(View.GONE);
                tvDays.setVisibility(View.GONE);
                ivHourGlass.setVisibility(View.GONE);
            }
            // The voucher count only appears when stock is limited and 50 or fewer remain.
            if (productModel.getTotalItem() > 0 && productModel.getVoucherLeft() <= 50) {
                tvVouchers.setVisibility(View.VISIBLE);
                tvVouchers.setText(productModel.getVoucherLeftString());

                // The dot separator only makes sense when the hourglass and timer sit beside it.
                if (ivHourGlass.getVisibility() == View.GONE) {
                    tvVouchers.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } else {
                    Drawable img = mContext.getResources().getDrawable(R.drawable.dot_white);
                    tvVouchers.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
                }

            } else {
                tvVouchers.setVisibility(View.GONE);
            }

            // Starting on attach lets the timer use time elapsed since binding. Example: 60,000 ms
            // captured, attached 5,000 ms later, so it starts at 55,000. Each bind adds another
            // listener to the same view.
            if (countdownView.getVisibility() != View.GONE) {
                countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                        countdownView.start(currentMilliSecond - (System.currentTimeMillis() - sysCurrentMilliSecond));
                        countdownView.setContentDescription(PADSearchViewHolder.this.getTimeString(currentMilliSecond - (System.currentTimeMillis() - sysCurrentMilliSecond)));

                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                dealExpried();
                            }
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Pausing on detach stops ticking off screen; the next attach restarts
                        // from the recomputed remaining time.
                        countdownView.pause();
                    }
                });
            }


        }
        ivThum.loadImage(productModel.getThumb());
        tvDealName.setText(productModel.getName());
        tvtotalDue.setText(productModel.getTotalDueString());
        tvUnitPrice.setText(productModel.getUnitPriceString());
        // The discount is truncated toward zero, so 12.9 shows as "12%".
        tvDealPercent.setText(String.valueOf((int) productModel.getDiscount()) + "%");
    }

    private void openCategory(long productCategoryId){
    }

    private void bindProduct() {

        ivThum.loadImage(productModel.getThumb());
        tvDealName.setText(productModel.getName());
        tvtotalDue.setText(productModel.getTotalDueString());

        // Item types other than these two leave the previous visibility of the percent and price
        // in place; the discount check below overrides the percent view anyway.
        if (productModel.getItemType().equals("BUSINESS_PRODUCT")) {
            tvDealPercent.setVisibility(View.VISIBLE);
            tvUnitPrice.setVisibility(View.VISIBLE);
        } else if (productModel.getItemType().equals("NORMAL_PRODUCT")) {
            tvDealPercent.setVisibility(View.GONE);
            tvUnitPrice.setVisibility(View.GONE);
        }


        if (productModel.getDiscount() <= 0) {
            tvDealPercent.setVisibility(View.GONE);
            tvUnitPrice.setText("");
        } else {
            tvDealPercent.setVisibility(View.VISIBLE);
            tvUnitPrice.setText(productModel.getUnitPriceString());
            tvDealPercent.setText("-" + productModel.getDiscountString());
        }

        // A total of 0 with 0 sold also counts as sold out; negative totals never do.
        if (productModel.getTotalItem() >= 0 && (productModel.getTotalItem() == productModel.getSold())) {
            viewCountDown.setVisibility(View.VISIBLE);
            productSoldOut();
        } else if (productModel.getRemainTime() == 0) {
            viewCountDown.setVisibility(View.VISIBLE);
            productExprired();
        } else {
            viewCountDown.setVisibility(View.GONE);
        }

        if (productModel.isBeecowSuggest()) {
            mIconBeecowSuggest.setVisibility(View.VISIBLE);
            mBorderBeecowSuggest.setVisibility(View.VISIBLE);
        } else {
            mIconBeecowSuggest.setVisibility(View.GONE);
            mBorderBeecowSuggest.setVisibility(View.GONE);
        }
    }


    /**
     * The item is cast to GSProductModel; with no banner the method returns without changing
     * visibility.
     */
    public void bindBanner(IBaseSimpleItem baseItem) {

        this.productModel = (GSProductModel) baseItem;

        if (productModel.getBanner() == null) {
            return;
        }

        rivBanner.setVisibility(View.VISIBLE);
        itemRootView.setVisibility(View.GONE);

        if (itemWidth > 0 && itemHeight > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            rivBanner.setLayoutParams(params);
        }

        rivBanner.loadImageFitCenter(productModel.getBanner().getAmazonImage());
        rivBanner.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View view) {
                // Re-checked at click time because the holder may have been rebound to another
                // model since the listener was set.
                if (productModel != null && productModel.getBanner() != null) {
                    bannerClicked(productModel.getBanner());
                }
            }
        });
    }

    private void bannerClicked(GSBannerModel banner) {
        // CATEGORY, PRODUCT and STORE values must parse as a long or NumberFormatException is
        // thrown; unknown types do nothing.
        if (banner.getRedirectType().equalsIgnoreCase("CATEGORY")) {
            openCategory(Long.parseLong(banner.getRedirectValue()));

        } else if (banner.getRedirectType().equalsIgnoreCase("PRODUCT")) {
            Intent intent = new Intent(mContext, ItemDetailsActivity.class);
            intent.putExtra("Detail_ItemId", Long.parseLong(banner.getRedirectValue()));
            intent.putExtra("From", mContext.getClass().toString());
            ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);

        } else if (banner.getRedirectType().equalsIgnoreCase("STORE")) {
            Intent intent = new Intent(mContext, ModulesShopProfileActivity.class);
            intent.putExtra("Detail_ShopId", Long.parseLong(banner.getRedirectValue()));
            ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);

        } else if (banner.getRedirectType().equalsIgnoreCase("WEB")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(banner.getRedirectValue()));
            ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
        }
    }

    private void productExprired() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_expired));
    }

    private void dealExpried() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_expired));
    }

    private void dealSoldOut() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_sold_out));
    }

    private void productSoldOut() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_sold_out));
    }

    /**
     * Every terminal state reuses the voucher label for its status text, with the dot removed.
     */
    private void hideAllCountDown() {
        ivHourGlass.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        tvDays.setVisibility(View.GONE);
        tvVouchers.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tvVouchers.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Written constant-first so a null item type falls through to the item details screen;
        // productModel itself must be bound before a click.
        if ("SERVICE".equals(productModel.getItemType())) {
            Intent intent = new Intent(mContext, ServiceDetailActivity.class);
            intent.putExtra("Detail_ItemId", productModel.getId());
            intent.putExtra("From", mContext.getClass().toString());
            ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
        } else {
            Intent intent = new Intent(mContext, ItemDetailsActivity.class);
            intent.putExtra("Detail_ItemId", productModel.getId());
            intent.putExtra("From", mContext.getClass().toString());
            ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
        }
    }

    private int getDays(long milisecond) {
        // Anything under one full day returns 0, which the caller treats as the countdown case.
        if (milisecond < MILLISECOND_PER_DAY)
            return 0;
        return (int) ((milisecond / MILLISECOND_PER_DAY) + (milisecond % MILLISECOND_PER_DAY != 0 ? 1 : 0));
    }


    // formats a duration as HH:mm:ss
    private String getTimeString(long millisecond) {
        // Hours are not wrapped at 24, so 90,061,000 ms formats as "25:01:01".
        int hours = (int) (millisecond / 3600000);
        int minutes = (int) ((millisecond % 3600000) / (1000 * 60));
        int seconds = (int) ((millisecond % (1000 * 60)) / 1000);
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

}
