/*
 * Shows a product's images in a swipeable pager with a dot indicator, or a placeholder when the
 * product has no images. The constructor creates one pager adapter per holder and attaches it
 * once. bindView then only swaps the adapter's data, toggles visibility and links the indicator to
 * the pager.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ProductDetailImagePagerAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MarketSquareViewPager;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.CircleIndicatorView;

import java.util.List;

public class ProductDetailImageViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_market_product_detail_images)
    MarketSquareViewPager productImages;
    @BindView(R.id.item_market_product_detail_circle_indicator)
    CircleIndicatorView circleIndicator;
    @BindView(R.id.item_market_product_detail_image_place_holder)
    SquareImageView mImagePlaceHolder;
    @BindView(R.id.item_market_product_detail_image_icon_beecow_suggest)
    ImageView mIconBeecowSuggest;
    private ProductDetailImagePagerAdapter adapter;

    public ProductDetailImageViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        // This runs after super returns and uses productImages, so the @BindView fields must
        // already be filled by then, or the next line throws.
        adapter = new ProductDetailImagePagerAdapter(mBaseActivity);
        productImages.setAdapter(adapter);
    }

    @Override
    public void bindView(IBaseItem data) {
        // Expects a BaseMarketModel whose single data is a GSProductModel; any other type throws
        // ClassCastException.
        GSProductModel model = (GSProductModel) ((BaseMarketModel) data).getSingleData();
        List<AmazonImageModel> lsImagesModels = model.getLstImages();
        if (lsImagesModels.size() > 0) {
            adapter.setDatas(lsImagesModels);
            // With one image there is nothing to page through, so the indicator is hidden. With
            // three images it stays as it is and tracks the pager.
            if (lsImagesModels.size() <= 1) {
                circleIndicator.setVisibility(View.GONE);
            }
            
            if (model.isBeecowSuggest()) {
                mIconBeecowSuggest.setVisibility(View.VISIBLE);
            } else {
                mIconBeecowSuggest.setVisibility(View.GONE);
            }

            circleIndicator.observeViewPager(productImages);
        } else {
            mImagePlaceHolder.setVisibility(View.VISIBLE);
            productImages.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.GONE);
        }
    }

}
