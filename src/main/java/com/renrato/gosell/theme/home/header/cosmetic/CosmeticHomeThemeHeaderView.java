package com.renrato.gosell.theme.home.header.cosmetic;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeHeaderView;
import com.renrato.gosell.theme.home.header.cosmetic.adapter.HeaderCosmeticImagesCollectionAdapter;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.CornerRoundedRelativeLayout;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

/**
 * Home header for the cosmetic theme: an auto-scrolling image slider with a dot indicator, a
 * search button, and a white bottom strip whose height and corner radius follow the collapse
 * progress.
 */
public class CosmeticHomeThemeHeaderView extends HomeThemeHeaderView {

    @BindView(R.id.theme_cosmetic_header_btn_search)
    FontTextView btnSearch;

    @BindView(R.id.theme_cosmetic_header_layout_search_background)
    View collapsedSearchBackgroundView;

    @BindView(R.id.item_theme_home_cosmetic_slider_with_indicator_vp_images)
    ViewPager vpImages;

    @BindView(R.id.item_theme_home_cosmetic_slider_with_indicator_circle_indicator)
    CircleIndicatorView circleIndicator;

    @BindView(R.id.theme_cosmetic_header_layout_white_bottom_view)
    CornerRoundedRelativeLayout bottomWhiteView;
    private float maxCornerRadius;

    private HeaderCosmeticImagesCollectionAdapter adapter;
    private ThemeSchemaImage1[] data;


    public CosmeticHomeThemeHeaderView(BaseActivity mBaseActivity, CustomCoordinatorLayout coordinatorLayout, ThemeComponent themeComponent) {
        super(mBaseActivity, coordinatorLayout, themeComponent);

        // The header opts out of keep-refresh by clearing this flag before any of its own setup
        // runs.
        isKeepRefresh = false;

        // Upper bound for the strip's top corner radius, 11 dp converted to pixels;
        // onScrollProgress scales it down.
        maxCornerRadius = AppUtils.dpToPixel(11,mBaseActivity);

        // The slider is built only when the component's data is an image array; otherwise adapter
        // stays null and a timer tick moves nothing.
        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaImage1[]) {
            this.data = (ThemeSchemaImage1[]) themeComponent.getData();
            showImagesCollection();
        }
    }

    @Override
    protected void initView() {
        if (mAppBarLayout != null) {
            int primaryColor = GoSellApplication.getInstance()
                    .getMobileThemeConfigs()
                    .getColorPrimaryInt();
            mAppBarLayout.setBackgroundColor(primaryColor);

            collapsedSearchBackgroundView.setBackgroundColor(primaryColor);
            // Starts fully transparent; onScrollProgress raises its alpha as progress drops below
            // 0.5.
            collapsedSearchBackgroundView.setAlpha(0);

            btnSearch.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    mBaseActivity.openOtherActivityWithAnimation(new Intent(mBaseActivity, CombineSearchActivity.class));
                }
            });


            // The auto-scroll interval is set before the timer starts, so the first period is
            // already 3000 ms.
            this.bannerAutoScrollTimerPeriod = 3000;

            startBannerAutoScrollTimer();
        }
    }

    @Override
    protected void onScrollProgress(float progress) {
        // Above 0.5 everything is held at its end state: indicator opaque, search background
        // hidden, strip 20 dp high with full corners.
        if(progress>0.5 )
        {
            circleIndicator.setAlpha(1);
            collapsedSearchBackgroundView.setAlpha(0);
            int height=AppUtils.dpToPixel(20,mBaseActivity);
            LinearLayout.LayoutParams layoutParams=  new LinearLayout.LayoutParams(AppUtils.getScreenWidth(mBaseActivity),height);
            bottomWhiteView.setLayoutParams(layoutParams);
            bottomWhiteView.roundCorners(maxCornerRadius,maxCornerRadius,0,0);
        }
        else
        {
            // Maps progress 0..0.5 onto 0..1, e.g. progress 0.25 gives value 0.5, so a 20 dp strip
            // is 10 dp high and the radius is 5.5 dp.
            float value=progress/0.5f;
            circleIndicator.setAlpha(value);
            collapsedSearchBackgroundView.setAlpha(1-value);
            int height=(int)(AppUtils.dpToPixel(20,mBaseActivity) * value);
            LinearLayout.LayoutParams layoutParams=  new LinearLayout.LayoutParams(AppUtils.getScreenWidth(mBaseActivity),height);
            bottomWhiteView.setLayoutParams(layoutParams);
            float realCornerRadius=value*maxCornerRadius;
            bottomWhiteView.roundCorners(realCornerRadius,realCornerRadius,0,0);
        }

    }

    @Override
    public void updateInfo(GSStoreInfoModel storeInfoModel) {

    }

    @Override
    public void updateUserInfo(GoSellUser user) {

    }

    @Override
    protected void onTimerTick() {
        // Advances one page and wraps to 0 after the last one; with no pages, nothing moves.
        int currentItem = vpImages.getCurrentItem();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            currentItem++;
            if (currentItem >= count) {
                currentItem = 0;
            }
            vpImages.setCurrentItem(currentItem);
        }
    }

    private void showImagesCollection() {
        loadImagesBannerOnUI();

    }

    private void loadImagesBannerOnUI() {
        adapter = new HeaderCosmeticImagesCollectionAdapter(mBaseActivity, data);

        adapter.setListener(image -> handleItemClick(image));

        vpImages.setAdapter(adapter);

        // With a finite adapter count, ViewPager clamps this index to the last page, so the slider
        // opens on the final image.
        vpImages.setCurrentItem(Integer.MAX_VALUE / 2);

        GSMobileThemeConfigModel mobileThemeConfigModel = GoSellApplication.getInstance().getMobileThemeConfigs();
        if (mobileThemeConfigModel != null) {
            circleIndicator.setCircleColor(Color.WHITE);
            circleIndicator.setCurCircleColor(mobileThemeConfigModel.getColorPrimaryInt());
        }

        // The indicator observes the pager only when there is at least one image; otherwise it is
        // hidden.
        if (data.length > 0) {
            circleIndicator.observeViewPager(vpImages);
        } else {
            circleIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * A null image is ignored; otherwise its title and link fields go to the redirect center.
     */
    private void handleItemClick(ThemeSchemaImage1 image) {
        if (image == null) {
            return;
        }

        String destination = image.getDataTitle1();
        String actionType  = image.getDataLinkTo1();
        String actionValue = image.getDataLinkTo1Value();

        // handling action redirects
        GoSellActionRedirectCenter.getInstance(mBaseActivity)
                .clickWithDestination(destination, actionType, actionValue);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.theme_cosmetic_header;
    }
}
