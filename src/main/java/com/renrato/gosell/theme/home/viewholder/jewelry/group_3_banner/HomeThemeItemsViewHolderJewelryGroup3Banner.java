package com.renrato.gosell.theme.home.viewholder.jewelry.group_3_banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

/**
 * Home theme row with a left container and three banner images; each banner opens its own link
 * when tapped.
 */
public class HomeThemeItemsViewHolderJewelryGroup3Banner extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_jewelry_group_3_banner;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_rl_banner1_container)
    RelativeLayout rlBanner1;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_iv_banner1)
    RoundedImageViewPlus ivBanner1;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_rl_banner2_container)
    RelativeLayout rlBanner2;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_iv_banner2)
    RoundedImageViewPlus ivBanner2;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_rl_banner3_container)
    RelativeLayout rlBanner3;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_iv_banner3)
    RoundedImageViewPlus ivBanner3;

    @BindView(R.id.item_theme_home_jewelry_group_3_banner_cl_left_container)
    ConstraintLayout clLeftContainer;

    private ThemeSchemaImage1[] data;

    public HomeThemeItemsViewHolderJewelryGroup3Banner(BaseActivity activity, View itemView, HomeThemeAdapter adapter, int layoutId) {
        super(activity, itemView, adapter, layoutId);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(ThemeComponent model) {
        // Only an array of ThemeSchemaImage1 is bound; a null model or any other data leaves the
        // views as they were.
        if (model == null || !(model.getData() instanceof ThemeSchemaImage1[])) {
            return;
        }
        this.data = (ThemeSchemaImage1[]) model.getData();

        // Once the left container has a width, set its height to 43% of it
        this.clLeftContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = clLeftContainer.getLayoutParams();
                int containerWidth = clLeftContainer.getWidth();
                if (containerWidth > 0) {
                    layoutParams.height = (int) (containerWidth * 0.43);
                    clLeftContainer.setLayoutParams(layoutParams);
                    // Removed right after the height is set, so later layout passes do not resize
                    // the container again.
                    clLeftContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Banners are filled by index, so up to three entries are used and any beyond that are
        // ignored. Fewer entries leave the remaining banners with their earlier image and click
        // handler.
        if (this.data.length > 0) {
            Glide.with(this.mBaseActivity)
                    .load(this.data[0].getDataImage1())
                    .placeholder(R.drawable.place_holder_default_image)
                    .dontTransform()
                    .dontAnimate()
                    .into(this.ivBanner1);
            rlBanner1.setOnClickListener(v -> {
                // The lambda reads this.data when tapped, so a later bind with new data changes
                // where an existing handler goes.
                GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(this.data[0].getDataTitle1(), this.data[0].getDataLinkTo1(), this.data[0].getDataLinkTo1Value());
            });
        }

        if (this.data.length > 1) {
            Glide.with(this.mBaseActivity)
                    .load(this.data[1].getDataImage1())
                    .placeholder(R.drawable.place_holder_default_image)
                    .dontTransform()
                    .dontAnimate()
                    .into(this.ivBanner2);
            rlBanner2.setOnClickListener(v -> {
                GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(this.data[1].getDataTitle1(), this.data[1].getDataLinkTo1(), this.data[1].getDataLinkTo1Value());
            });
        }

        if (this.data.length > 2) {
            Glide.with(this.mBaseActivity)
                    .load(this.data[2].getDataImage1())
                    .placeholder(R.drawable.place_holder_default_image)
                    .dontTransform()
                    .dontAnimate()
                    .into(this.ivBanner3);
            rlBanner3.setOnClickListener(v -> {
                GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(this.data[2].getDataTitle1(), this.data[2].getDataLinkTo1(), this.data[2].getDataLinkTo1Value());
            });
        }

    }
}
