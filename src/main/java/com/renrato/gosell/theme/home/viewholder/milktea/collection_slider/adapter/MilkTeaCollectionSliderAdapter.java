/*
 * Supplies the pages of a product slider, each showing one product's square image, name and price.
 * When a discount applies, the undiscounted price is shown struck through. Page size is worked out
 * once in the constructor from the screen width and reused for every page. getView inflates a
 * fresh layout for each position and binds the adapter's own fields to it. Taps on a page's image
 * go to whatever listener is set at the time of the tap.
 */
package com.renrato.gosell.theme.home.viewholder.milktea.collection_slider.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.RecyclingPagerAdapter;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.List;

public class MilkTeaCollectionSliderAdapter extends RecyclingPagerAdapter{

    private ItemClickListener listener;
    private BaseActivity mBaseActivity;
    private List<GSProductModel> data;
    private int horizontalSpace = 0;
    private int screenWidth;
    private int imageWidth;
    private int imageHeight;

    /**
     * Layout Params
     */
    private ConstraintLayout.LayoutParams imageParams;

    @BindView(R.id.item_milktea_collection_slider_iv_image)
    RoundedImageViewPlus ivImage;
    @BindView(R.id.item_milktea_collection_slider_tv_name)
    FontTextView tvName;
    @BindView(R.id.item_milktea_collection_slider_tv_original_price)
    FontTextView tvOriginalPrice;
    @BindView(R.id.item_milktea_collection_slider_tv_new_price)
    FontTextView tvNewPrice;

    public MilkTeaCollectionSliderAdapter(BaseActivity baseActivity, List<GSProductModel> data) {
        this.mBaseActivity = baseActivity;
        this.data = data;
        this.horizontalSpace = AppUtils.dpToPixel(11, mBaseActivity);
        this.screenWidth = AppUtils.getScreenWidth(mBaseActivity);
        // The image is scaled by 218 out of 375 of the screen width, and multiplying before
        // dividing keeps integer precision: a 1080 px screen gives 1080*218/375 = 627 px. The
        // height equals the width, so the image is square.
        this.imageWidth = screenWidth * 218/375;
        this.imageHeight = imageWidth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.item_milktea_collection_slider, container, false);
        // Binding points the shared fields at this newly inflated page, so they refer only to the
        // latest page and all setup must finish within this call.
        ButterKnife.bind(this, view);
        final GSProductModel gsProductModel = data.get(position);
        tvName.getLayoutParams().width = imageWidth;
        tvName.setText(gsProductModel.getName());
        tvNewPrice.setText(BCNumberFormat.formatPrice(Double.valueOf(gsProductModel.getNewPrice())) + " " + gsProductModel.getCurrency());
        // A discount of zero or less hides the original price; otherwise the unit price appears
        // struck through beside the new price.
        if (gsProductModel.getDiscount() <= 0) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText(BCNumberFormat.formatPrice(Double.valueOf(gsProductModel.getUnitPrice())) + " " + gsProductModel.getCurrency());
            tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ivImage.getLayoutParams().width = imageWidth;
        ivImage.getLayoutParams().height = imageHeight;
        // This requires at least one image, with the first being an AmazonImageModel, or the
        // lookup or cast fails.
        ivImage.loadImage(((AmazonImageModel) gsProductModel.getLstImages().get(0)).getFullUrl());
        ivImage.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // The listener is read at tap time, so one set after the pages were built still
                // gets clicks; with none set, taps do nothing.
                if (listener != null) {
                    listener.OnClick(gsProductModel);
                }
            }
        });
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getView or getPageTitle for a
        // position.
        return data == null ? 0 : data.size();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void OnClick(GSProductModel fragmentHotItemHolderModel);
    }

}
