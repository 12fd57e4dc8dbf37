/*
 * Builds the jewelry-theme home header: it colours the app bar with the theme's primary colour,
 * wires the search, phone and Facebook buttons, fades the search button as the header scrolls, and
 * loads the shop logo from store info. The four view fields are filled by
 * JewelryHomeThemeHeaderView_ViewBinding from the layout that getLayoutId names. The click
 * handlers read store info from the application at click time, not when the header is built, so
 * they see whatever info is current.
 */
package com.renrato.gosell.theme.home.header.jewelry;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeHeaderView;
import com.renrato.gosell.theme.schema.ThemeSchemaHeader1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSUrl;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.ui.widget.FontTextView;

public class JewelryHomeThemeHeaderView extends HomeThemeHeaderView {

    /**
     * Holds the component payload only when it is a ThemeSchemaHeader1 array; otherwise it stays
     * null.
     */
    private ThemeSchemaHeader1[] data;

    @BindView(R.id.them_jewelry_header_iv_shop_log)
    ImageView ivShopLogo;

    @BindView(R.id.them_jewelry_header_btn_search)
    FontTextView btnSearch;

    @BindView(R.id.them_jewelry_header_btn_phone)
    ImageView btnPhone;

    @BindView(R.id.them_jewelry_header_btn_facebook)
    ImageView btnFacebook;


    public JewelryHomeThemeHeaderView(BaseActivity baseActivity, CustomCoordinatorLayout mCoordinatorParentLayout, ThemeComponent themeComponent) {
        super(baseActivity, mCoordinatorParentLayout, themeComponent);

        // instanceof is false for a null payload, so a missing or differently typed payload leaves
        // data null instead of throwing ClassCastException.
        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaHeader1[]) {
            data = (ThemeSchemaHeader1[]) themeComponent.getData();
        }
    }

    @Override
    protected void initView() {
        // All listener wiring sits inside this check, so when the app bar is null the three
        // buttons get no click handlers at all.
        if (mAppBarLayout != null) {
            int primaryColor = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();
            mAppBarLayout.setBackgroundColor(primaryColor);

            btnSearch.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    // Launches the combined search screen through the base activity's animated
                    // launcher.
                    mBaseActivity.openOtherActivityWithAnimation(new Intent(mBaseActivity, CombineSearchActivity.class));
                }
            });

            btnPhone.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    GSStoreInfoModel storeInfoModel = GoSellApplication.getInstance().getStoreInfo();
                    // With no store info or no contact number, the tap does nothing.
                    if (storeInfoModel != null && storeInfoModel.getContactNumber() != null) {
                        // If no app can handle the dial intent, the exception is swallowed and the
                        // tap has no visible effect.
                        try {
                            // ACTION_DIAL only opens the dialer with the number filled in, for
                            // example "tel:" followed by the stored number; it does not place the
                            // call.
                            Intent phoneActionIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storeInfoModel.getContactNumber()));
                            mBaseActivity.startActivity(phoneActionIntent);
                        } catch (ActivityNotFoundException ignore) {

                        }
                    }
                }
            });

            btnFacebook.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    GSStoreInfoModel storeInfoModel = GoSellApplication.getInstance().getStoreInfo();
                    if (storeInfoModel != null && storeInfoModel.getUrls() != null) {
                        // Only the first URL whose type equals "FACEBOOK" exactly, case included,
                        // is opened; the break stops the search there, and with no match nothing
                        // happens.
                        for (GSUrl gsUrl : storeInfoModel.getUrls()) {
                            if ("FACEBOOK".equals(gsUrl.getUrlType())) {
                                mBaseActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(gsUrl.getUrlValue())));
                                break;
                            }
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onScrollProgress(float slideOffset) {
        // The offset is used directly as alpha, so 0 makes the button invisible, 1 makes it fully
        // opaque and 0.5 shows it half transparent.
        btnSearch.setAlpha(slideOffset);
    }

    /**
     * This header has no timed behaviour.
     */
    @Override
    protected void onTimerTick() {

    }

    @Override
    public void updateInfo(GSStoreInfoModel data) {
        // A null store info leaves the current logo in place.
        if (data != null) {
            AmazonImageModel shopLog = data.getGSLogos().getShopLogo();
            // Uses the application context, so the load is not tied to the activity's lifecycle;
            // dontTransform and dontAnimate show the image unscaled by Glide and without a
            // fade-in.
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
        // This layout must contain all four ids looked up by the binding class, or binding fails.
        return R.layout.theme_jewelry_header;
    }
}
