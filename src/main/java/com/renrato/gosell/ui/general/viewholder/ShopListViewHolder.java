package com.renrato.gosell.ui.general.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.ShopModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.List;

/**
 * Row showing a shop with its rating, city, categories and product thumbnails. Tapping the name or
 * avatar opens the shop profile.
 */
public class ShopListViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_shop_category_img_shop)
    RoundedImageViewPlus mImgShop;
    @BindView(R.id.item_shop_category_name)
    FontTextView mTxtName;
    @BindView(R.id.item_shop_category_rating)
    FontTextView mTxtRating;
    @BindView(R.id.item_shop_category_follower)
    FontTextView mTxtFollower;
    @BindView(R.id.item_shop_category_city)
    FontTextView mTxtCity;
    @BindView(R.id.item_shop_category_categories)
    FontTextView mTxtCategories;

    @BindView(R.id.item_shop_category_btn_follow)
    FontTextView btnFollow;

    @BindView(R.id.item_shop_category_btn_following)
    FontTextView btnFollowing;

    @BindView(R.id.item_shop_category_img_product)
    LinearLayout mTxtImageProduct;


    private ShopModel mData;
    /**
     * Set once at construction. The value 15 hides the rating.
     */
    private int shopType;

    public ShopListViewHolder(BaseActivity baseActivity, View itemView, MultipleTypesAdapter.ItemSelected itemSelected, int shopType) {
        super(baseActivity, itemView, itemSelected);
        new LinearLayoutManager(baseActivity).setOrientation(LinearLayoutManager.HORIZONTAL);

        this.shopType = shopType;
    }

    @Override
    public void itemSelected(boolean isSelect) {

    }

    @Override
    public void bindView(IBaseItem data) {
        mData = (ShopModel) ((BaseMarketModel) data).getSingleData();
        // Sets visibility in both branches so a recycled row does not keep the previous state.
        if (shopType == 15) {
            mTxtRating.setVisibility(View.GONE);
        } else {
            mTxtRating.setVisibility(View.VISIBLE);
            mTxtRating.setText(mData.getRatingString());
        }
        mImgShop.loadImage(mData.getStoreImage());
        mTxtName.setText(mData.getName());
        mTxtCity.setText(mData.getCity());
        mTxtCategories.setText(getStrCategories(mData.getCategories()));
        // The follow toggle is local to the row, so a recycled row starts unfollowed again.
        btnFollow.setVisibility(View.VISIBLE);
        btnFollowing.setVisibility(View.GONE);

        // Fills the thumbnail slots already in the layout, in order. Slots beyond the image count
        // become INVISIBLE so spacing is kept, and extra images are ignored.
        if (mData.getImgProduct() != null && mData.getImgProduct().size() > 0) {
            mTxtImageProduct.setVisibility(View.VISIBLE);
            int childCount = mTxtImageProduct.getChildCount();

            for (int i = 0; i < childCount; i++) {
                // Every child of this layout is expected to be a SquareImageView.
                SquareImageView imgProduct = (SquareImageView) mTxtImageProduct.getChildAt(i);
                if (i >= mData.getImgProduct().size()) {
                    imgProduct.setVisibility(View.INVISIBLE);
                } else {
                    imgProduct.setVisibility(View.VISIBLE);
                    imgProduct.loadImage(mData.getImgProduct().get(i));
                }
            }
        } else {
            mTxtImageProduct.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Joins display names with ", ". For example [A, B] builds ", A, B" and then drops the first
     * two characters to give "A, B". An empty list returns "".
     */
    private String getStrCategories(List<TermModel> data) {
        if (data.size() <= 0) {
            return "";
        }
        String result = "";
        for (TermModel item : data) {
            result += ", " + item.getDisplayName();
        }
        return result.substring(2);
    }

    @OnClick(R.id.item_shop_category_btn_follow)
    public void btnFollowClicked() {
        // Ignores repeat taps once it has switched to "following". It only toggles the two buttons
        // locally.
        if (btnFollow.getVisibility() == View.GONE) return;
        btnFollow.setVisibility(View.GONE);
        btnFollowing.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.item_shop_category_name)
    public void shopNameClicked() {
        // Relies on bindView having set mData before any click.
        openShopProfile(mData.getId());
    }

    @OnClick(R.id.item_shop_category_img_shop)
    public void avatarClicked() {
        openShopProfile(mData.getId());
    }

    private void openShopProfile(long shopId) {
        Intent intent = new Intent(mBaseActivity, ModulesShopProfileActivity.class);
        // The profile screen receives the shop id under "Detail_ShopId" and the store type under
        // "StoreType".
        intent.putExtra("Detail_ShopId", shopId);
        intent.putExtra("StoreType", mData.getStoreType());
        mBaseActivity.openOtherActivityWithAnimation(intent);
    }

}
