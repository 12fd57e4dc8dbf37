package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.countdownview.CountdownView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

/**
 * Shows a deal's remaining time, vouchers left and sold count, or a sold-out or expired label once
 * the deal has ended.
 */
public class ProductDetailCountDownViewHolder extends BaseViewMultipleHolder {

    /**
     * 86,400,000 ms. The operands are int, but the product still fits below Integer.MAX_VALUE.
     */
    private static final long MILISECOND_PER_DAY = 1000 * 60 * 60 * 24;//ms
    private static final int VOUCHER_LEFT = 0;
    @BindView(R.id.item_market_product_detail_count_down_days)
    FontTextView tvDays;
    @BindView(R.id.item_market_product_detail_count_down_vouchers)
    FontTextView tvVouchers;
    @BindView(R.id.item_market_product_detail_count_down_sold)
    FontTextView tvSold;
    @BindView(R.id.item_market_product_detail_count_down_countdown)
    CountdownView countdownView;
    @BindView(R.id.item_market_product_detail_count_down_hour_glass)
    ImageView ivHourGlass;
    @BindView(R.id.item_market_product_detail_count_down_sold_view)
    RelativeLayout mViewSold;
    @BindView(R.id.item_market_product_detail_count_down_dot)
    ImageView mDot;

    /**
     * Remaining time captured at bind, together with the wall clock at that moment, so the
     * countdown can subtract the time spent before the view is attached.
     */
    private long currentMiliSecond = 0;
    private long sysCurrentMiliSecond;


    public ProductDetailCountDownViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
    }

    @Override
    public void bindView(IBaseItem data) {
        GSProductModel model = (GSProductModel) ((BaseMarketModel) data).getSingleData();
        // Business products never show a countdown; they only get a sold-out or expired label. A
        // negative total item count is skipped by the sold-out check.
        if (model.getItemType().equals("BUSINESS_PRODUCT")) {
            //Business item
            hideAllCountDown();
            if (model.getTotalItem() >= 0 && model.getTotalItem() == model.getSold()) {
                tvVouchers.setText(AppUtils.getString(R.string.market_sold_out));
            } else if (model.getRemainTime() == 0) {
                tvVouchers.setText(AppUtils.getString(R.string.market_expired));
            }
            mViewSold.setVisibility(View.GONE);
        } else {
            // Sold out needs a positive total as well, so deals with no item limit (total 0 or
            // less) never read as sold out.
            if (model.getVoucherLeft() <= 0 && model.getTotalItem() > 0) {
                //sold out
                dealSoldOut();
                mViewSold.setVisibility(View.GONE);
            } else if (model.getRemainTime() == 0) {
                //expired
                dealExpried();
                mViewSold.setVisibility(View.GONE);
            } else {
                //count down & vouchers & sold
                if (!StringUtils.isEmpty(model.getExpiredDate()) && model.getRemainTime() > -1) {
                    //More than one day left: show the number of days, otherwise run the countdown
                    int days = getDays(model.getRemainTime());
                    // getDays rounds up, so anything above exactly one day shows a day count; one
                    // day or less runs the live countdown.
                    if (days > 1) {
                        countdownView.setVisibility(View.GONE);
                        tvDays.setVisibility(View.VISIBLE);
                        tvDays.setText(String.valueOf(days) + " " + AppUtils.getString(R.string.general_unit_days));

                    } else {
                        countdownView.setVisibility(View.VISIBLE);
                        tvDays.setVisibility(View.GONE);
                        sysCurrentMiliSecond = System.currentTimeMillis();
                        currentMiliSecond = model.getRemainTime();
                    }
                    ivHourGlass.setVisibility(View.VISIBLE);
                } else {
                    countdownView.setVisibility(View.GONE);
                    tvDays.setVisibility(View.GONE);
                    ivHourGlass.setVisibility(View.GONE);
                }

                if (model.getSold() <= 0 && model.getPreSoldItem() <= 0) {
                    mViewSold.setVisibility(View.GONE);
                } else {
                    mViewSold.setVisibility(View.VISIBLE);
                    tvSold.setText(model.getSoldStringFormatOnly());
                }


                // The voucher count appears only for deals with a limit and 50 or fewer left; the
                // dot separator appears only when the hourglass is also shown.
                if (model.getTotalItem() > 0) {
                    if(model.getVoucherLeft() <= 50) {
                        tvVouchers.setVisibility(View.VISIBLE);
                        tvVouchers.setText(model.getVoucherLeftString());

                        if (ivHourGlass.getVisibility() == View.GONE) {
                            mDot.setVisibility(View.GONE);
                        } else {
                            mDot.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tvVouchers.setVisibility(View.GONE);
                        mDot.setVisibility(View.GONE);
                    }
                } else {
                    tvVouchers.setVisibility(View.GONE);
                    mDot.setVisibility(View.GONE);
                    mViewSold.setVisibility(View.GONE);
                }

                // Starting in onViewAttachedToWindow subtracts the time elapsed since bind: for
                // example, 60,000 ms remaining bound 2,000 ms before attach starts at 58,000 ms.
                // The countdown pauses on detach.
                if (countdownView.getVisibility() != View.GONE) {
                    countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            countdownView.start(currentMiliSecond - (System.currentTimeMillis() - sysCurrentMiliSecond));
                            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    dealExpried();
                                }
                            });
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            countdownView.pause();
                        }
                    });
                }
            }
        }
    }


    private void dealExpried() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_expired));
    }

    private void dealSoldOut() {
        hideAllCountDown();
        tvVouchers.setText(AppUtils.getString(R.string.market_sold_out));
    }

    private void hideAllCountDown() {
        ivHourGlass.setVisibility(View.GONE);
        countdownView.setVisibility(View.GONE);
        tvDays.setVisibility(View.GONE);
    }

    /**
     * Ceiling division. 1 ms gives 1 day and 86,400,001 ms gives 2 days, while exactly 86,400,000
     * ms gives 1 day. Zero or negative input gives 0.
     */
    private int getDays(long milisecond) {
        if (milisecond <= 0) {
            return 0;
        }
        return (milisecond % MILISECOND_PER_DAY == 0 ? 0 : 1) + (int) (milisecond / MILISECOND_PER_DAY);
    }

}
