/*
 * A compound view that shows a product's images in a square pager with a circle indicator, and
 * falls back to a placeholder when there are none. The calls must come in order: the constructor
 * inflates and binds the views, initAdapter creates the pager adapter from an activity, and then
 * bindView fills it. If bindView runs with images before initAdapter, the adapter is still null.
 * bindView also colors the indicator from the application's theme config when one exists.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ProductDetailImagePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSquareViewPager;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.CircleIndicatorView;

import java.util.List;

public class ItemDetail_Images extends RelativeLayout {

    @BindView(R.id.item_market_product_detail_images)
    MarketSquareViewPager productImages;

    private BaseActivity activityHolder;
    private ProductDetailImagePagerAdapter adapter;

    @BindView(R.id.item_market_product_detail_circle_indicator)
    CircleIndicatorView circleIndicator;

    @BindView(R.id.item_market_product_detail_image_place_holder)
    SquareImageView mImagePlaceHolder;

    @BindView(R.id.item_market_product_detail_image_icon_beecow_suggest)
    ImageView mIconBeecowSuggest;

    public ItemDetail_Images(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemDetail_Images(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Only inflation and view binding happen here; the adapter waits for initAdapter, because it
     * needs a BaseActivity.
     */
    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_market_product_detail_image, this, false);
        ButterKnife.bind(this, view);
        addView(view);

    }

    /**
     * Each call creates a new adapter and puts it on the pager in place of any earlier one.
     */
    public void initAdapter(BaseActivity activityHolder) {
        this.activityHolder = activityHolder;
        adapter = new ProductDetailImagePagerAdapter(this.activityHolder);
        productImages.setAdapter(adapter);
    }

    public void bindView(GSProductModel product) {

        // Set Theme Config Color
        GSMobileThemeConfigModel themeConfig = GoSellApplication.getInstance().getMobileThemeConfigs();
        // When there is no theme config, the indicator keeps the color it got from the layout.
        if (themeConfig != null) {
            circleIndicator.setCurCircleColor(themeConfig.getColorSecondaryInt());
        }

        // getLstImages must not return null, because its size is read right away.
        List<AmazonImageModel> lstImages = product.getLstImages();
        // An empty list shows the placeholder and hides the pager and the indicator; the suggest
        // icon is left as it was.
        if (lstImages.size() <= 0) {
            mImagePlaceHolder.setVisibility(VISIBLE);
            productImages.setVisibility(GONE);
            circleIndicator.setVisibility(GONE);
        } else {
            adapter.setDatas(lstImages);

            // A single image hides the indicator; with three images, for example, it keeps its
            // current visibility and follows the pager.
            if (lstImages.size() <= 1) {
                circleIndicator.setVisibility(GONE);
            }
            // Show icon Beecow suggest if product is Beecow suggest
            if (product.isBeecowSuggest()) {
                mIconBeecowSuggest.setVisibility(View.VISIBLE);
            } else {
                mIconBeecowSuggest.setVisibility(View.GONE);
            }

            // The indicator is attached after setDatas, so the adapter already holds the images
            // when observation starts.
            circleIndicator.observeViewPager(productImages);
        }
    }
}
