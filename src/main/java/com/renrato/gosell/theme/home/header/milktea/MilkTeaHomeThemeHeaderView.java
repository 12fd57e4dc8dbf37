package com.renrato.gosell.theme.home.header.milktea;

import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeHeaderView;
import com.renrato.gosell.theme.schema.ThemeSchemaHeader1;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

public class MilkTeaHomeThemeHeaderView extends HomeThemeHeaderView {

    private ThemeSchemaImage1[] data;

    @BindView(R.id.theme_milktea_header_iv_shop_logo)
    ImageView ivShopLogo;

    @BindView(R.id.theme_milktea_header_iv_icon_search)
    RoundedImageViewPlus ivIconSearch;

    public MilkTeaHomeThemeHeaderView(BaseActivity baseActivity, CustomCoordinatorLayout mCoordinatorParentLayout, ThemeComponent themeComponent) {
        super(baseActivity, mCoordinatorParentLayout, themeComponent);

        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaImage1[]) {
            data = (ThemeSchemaImage1[]) themeComponent.getData();
        }
    }

    /**
     * All of these hooks are empty, so this header responds to no scroll, timer or user changes,
     * and its search icon has no click handling.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void onScrollProgress(float slideOffset) {

    }

    @Override
    protected void onTimerTick() {

    }

    @Override
    public void updateInfo(GSStoreInfoModel data) {
        // A null model leaves the current logo in place; a non-null model is expected to carry
        // logos and a shop logo.
        if (data != null) {
            AmazonImageModel shopLog = data.getGSLogos().getShopLogo();
            Glide.with(GoSellApplication.getInstance())
                    .load(shopLog.getFullUrl())
                    .dontTransform()
                    .dontAnimate()
                    .into(ivShopLogo);
        }
    }

    @Override
    public void updateUserInfo(GoSellUser data) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.theme_milktea_header;
    }
}
