/*
 * Shows one bookable service. A view model loads the product and a list of similar services, and
 * the screen fills a collapsing header (image pager, name, price, location count) and a
 * three-section scroll view that stays in step with a tab strip. App bar offset changes become a
 * progress value, from 1 when expanded to 0 when collapsed, which fades the header info out and
 * the title in. When a drag ends, the same value decides whether the bar snaps open or closed.
 * Book now opens booking at once for logged-in users; others go through a login prompt, a
 * guest-checkout dialog shown once, or a login screen whose OK result opens booking.
 */
package com.renrato.gosell.ui.modules.booking.service_detail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.enums.NetworkState;
import com.renrato.gosell.ui.general.model.AmazonImageModel;
import com.renrato.gosell.ui.modules.booking.service_booking.ServiceBookingActivity;
import com.renrato.gosell.ui.modules.booking.service_detail.adapter.ServiceDetailImageAdapter;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts at -1 so that the first reported offset, 0 when the bar is fully expanded, differs
     * from it and is processed.
     */
    private int curOffset = -1;

    @BindView(R.id.activity_service_detail_coordinator_layout)
    CustomCoordinatorLayout coordinatorLayout;
    @BindView(R.id.activity_service_detail_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.activity_service_detail_cl_expanded_header_container)
    ConstraintLayout clExpandedHeaderContainer;

    @BindView(R.id.activity_service_detail_v_header_background)
    View rlCollapsedHeaderContainer;
    @BindView(R.id.activity_service_detail_ab_collapsed_header)
    ActionBarBasic abCollapsedHeader;
    /**
     * Title in the collapsed bar; it is hidden at full expansion and fades in as the header
     * collapses.
     */
    @BindView(R.id.activity_menu_collection_product_action_bar_basic_title)
    TextView actionBarTitle;

    @BindView(R.id.activity_service_detail_vp_images)
    ViewPager vpImages;
    @BindView(R.id.activity_service_detail_layout_general_info)
    LinearLayout layoutGeneralInfo;
    @BindView(R.id.activity_service_detail_tl_header_banner_indicator)
    TabLayout tlHeaderBannerIndicator;

    @BindView(R.id.activity_service_detail_tv_booking_name)
    TextView tvBookingName;
    @BindView(R.id.activity_service_detail_iv_icon_dollar)
    ImageView ivIconDollar;
    @BindView(R.id.activity_service_detail_tv_price)
    TextView tvPrice;
    @BindView(R.id.activity_service_detail_tv_location_number)
    TextView tvLocations;
    @BindView(R.id.activity_service_detail_tab_layout)
    ServiceDetailTabs tabLayout;
    @BindView(R.id.activity_service_detail_description)
    ServiceDetailDescription serviceDetailDescription;
    @BindView(R.id.activity_service_detail_similar_services)
    ServiceDetailSimilarItems serviceDetailSimilarItems;
    @BindView(R.id.activity_service_detail_locations)
    ServiceDetailLocations serviceDetailLocations;
    @BindView(R.id.activity_service_detail_rl_book_now)
    RelativeLayout rlBookNow;
    @BindView(R.id.activity_service_detail_tv_book_now)
    TextView tvBookNow;
    @BindView(R.id.activity_service_detail_nested_scroll_view)
    NestedScrollView nestedScrollView;

    // region Variables
    protected float progress;
    /**
     * True while a touch drag is in progress, so onOffsetChanged recomputes progress even for a
     * repeated offset; cleared once the bar has been snapped.
     */
    protected boolean isKeepRefresh = false;
    /**
     * Section heights cached by the similar-items layout listener; together with separateHeight
     * they map scroll positions to tabs and tabs to scroll positions.
     */
    private int similarServiceHeight;
    private int descHeight;
    private int locationHeight;
    private int separateHeight;
    // endregion

    ServiceDetailViewModel viewModel;
    /**
     * Id of the service to load; it is sent to both view model requests.
     */
    private long itemId;
    /**
     * Null until the view model delivers the product; onBookNowClick ignores taps until then and
     * openServiceBookingActivity passes it on.
     */
    private GSProductModel gsProductModel;
    private boolean isScrolling = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_detail;
    }


    @Override
    protected void initView() {
        // On KitKat and later the window is laid out without screen limits, so the header can draw
        // beneath the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        appBarLayout.setBackgroundColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());

        // region COLLAPSED HEADER
        clExpandedHeaderContainer.setVisibility(View.VISIBLE);
        // Initial state matches a fully expanded header (progress 1): general info opaque,
        // collapsed title invisible.
        rlCollapsedHeaderContainer.setAlpha(1);
        abCollapsedHeader.setVisibility(View.VISIBLE);
        abCollapsedHeader.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        abCollapsedHeader.setBackIcon(R.mipmap.ic_service_detail_back);
        abCollapsedHeader.setBackBtnClicked(v -> onBackPressed());
        abCollapsedHeader.setPadding(0, 0, AppUtils.dpToPixel(30, this), 0);
        layoutGeneralInfo.setAlpha(1);
        actionBarTitle.setAlpha(0);
        // Long service names end with an ellipsis in the collapsed bar.
        actionBarTitle.setEllipsize(TextUtils.TruncateAt.END);
        // endregion
        tvBookNow.getBackground().setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
        // The custom coordinator reports touch phases: a drag start keeps offset updates flowing,
        // and the end of a drag snaps the bar to the nearer state.
        coordinatorLayout.setActionUpListener(new CustomCoordinatorLayout.MotionEventActionListener() {
            @Override
            public void onScrollStart() {
                isKeepRefresh = true;
            }

            @Override
            public void onEndDragging() {
                if (!isScrolling) {
                    toggleAppBarLayout();
                    isKeepRefresh = false;
                }
            }
        });

        // The view model is scoped to this activity, so it outlives configuration changes of the
        // screen.
        viewModel = ViewModelProviders.of(this).get(ServiceDetailViewModel.class);
        // Falls back to id 1 when the launching intent has no "Detail_ItemId" extra.
        itemId = getIntent().getLongExtra("Detail_ItemId", 1);
        appBarLayout.addOnOffsetChangedListener(this);
        // The adapter must exist before loadImages, which casts it, receives data.
        setupImageViewPager();
        // Heights are re-read after every layout of the similar-items section, because the
        // sections grow when their data arrives asynchronously.
        serviceDetailSimilarItems.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                similarServiceHeight = v.getHeight();
                descHeight = serviceDetailDescription.getHeight();
                locationHeight = serviceDetailLocations.getHeight();
            }
        });
        // Gap of 10 dp between sections; it is counted once before the locations section and once
        // more before the similar services.
        separateHeight = AppUtils.dpToPixel(10, getApplicationContext());
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Tabs follow scrolling only once the description is at least 50 px tall. Example with
            // description 400, locations 300 and gap 30: scrollY 350 selects tab 0, scrollY 500
            // selects tab 1 (below 760), and scrollY 800 selects tab 2.
            if (descHeight >= 50) {
                if (scrollY < descHeight) {
                    tabLayout.selectTab(0);
                } else {
                    if (scrollY < descHeight + separateHeight + locationHeight + separateHeight) {
                        tabLayout.selectTab(1);
                    } else {
                        tabLayout.selectTab(2);
                    }
                }
            }
        });
        // Selecting a tab collapses the app bar, then jumps to the top of that section using the
        // same offsets as the scroll listener. Indexes other than 0 to 2 only collapse the bar.
        tabLayout.setTabSelectedListener((index) -> {
            appBarLayout.setExpanded(false);
            if (index == 0) {
                nestedScrollView.scrollTo(0, 0);
            } else if (index == 1) {
                nestedScrollView.scrollTo(0, descHeight + separateHeight);
            } else if (index == 2) {
                nestedScrollView.scrollTo(0, descHeight + separateHeight + locationHeight + separateHeight);
            }
        });

        // The loading dialog shows only while the status is RUNNING; every other status hides it.
        viewModel.getNetworkState().observe(this, networkState -> {
            if (networkState.getStatus() == NetworkState.Status.RUNNING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });


        // Each product emission stores the model for booking and rebinds every header field and
        // section.
        viewModel.getProductModelMutableLiveData().observe(this, gsProductModel -> {
            this.gsProductModel = gsProductModel;
            loadImages(gsProductModel.getLstImages());
            serviceDetailDescription.bindView(gsProductModel.getDescription());
            tvBookingName.setText(gsProductModel.getName());
            ivIconDollar.setColorFilter(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt(), PorterDuff.Mode.SRC_ATOP);
            // The new price is parsed with Double.valueOf, so a non-numeric value throws
            // NumberFormatException; the currency is appended directly after the formatted number.
            tvPrice.setText(BCNumberFormat.formatPrice(Double.valueOf(gsProductModel.getNewPrice())) + gsProductModel.getCurrency());
            abCollapsedHeader.setTitle(gsProductModel.getName());
            // show locations
            if (gsProductModel.getServiceLocationTimeSlots() != null) {
                tvLocations.setVisibility(View.VISIBLE);
                // Only the keys of the location-to-time-slot map are treated as locations, in the
                // map's key iteration order.
                List serviceLocationModelList = new ArrayList<>(gsProductModel.getServiceLocationTimeSlots().keySet());
                serviceDetailLocations.bindView(serviceLocationModelList);
                // With an empty map the label stays visible but its text is left unchanged. Counts
                // above 2 use the locations_number string, and counts of 1 or 2 use
                // location_number.
                if (serviceLocationModelList.size() != 0) {
                    if (serviceLocationModelList.size() > 2) {
                        tvLocations.setText(getString(R.string.service_detail_locations_number, String.valueOf(serviceLocationModelList.size())));
                    } else {
                        tvLocations.setText(getString(R.string.service_detail_location_number, String.valueOf(serviceLocationModelList.size())));
                    }
                }
            } else {
                tvLocations.setVisibility(View.GONE);
            }
        });
        viewModel.getSimilarServiceMutableLiveData().observe(this, similarServiceModels -> serviceDetailSimilarItems.bindView(similarServiceModels));

        // Both requests start after the observers are registered, so their results reach the
        // bindings above.
        viewModel.loadServiceDetail(itemId);
        // Similar services are requested by the shop id from the theme configs together with this
        // item's id.
        viewModel.loadSimilarService(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), itemId);
    }

    /**
     * The guard makes the adapter creation and indicator wiring run only once.
     */
    private void setupImageViewPager() {
        if (vpImages.getAdapter() == null) {
            ServiceDetailImageAdapter adapter = new ServiceDetailImageAdapter(this);
            vpImages.setAdapter(adapter);
            // Linking the indicator to the pager gives it one tab per image page.
            tlHeaderBannerIndicator.setupWithViewPager(vpImages);
            tlHeaderBannerIndicator.setSelectedTabIndicatorColor(GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt());
        }
    }

    private void loadImages(List<AmazonImageModel> lstImages) {
        ((ServiceDetailImageAdapter) vpImages.getAdapter()).setImages(lstImages);
        // After the data set changes, the linked TabLayout rebuilds its tabs, so the custom
        // indicator views must be applied again afterwards.
        vpImages.getAdapter().notifyDataSetChanged();
        setupTabLayoutBannerIndicator();
    }

    private void setupTabLayoutBannerIndicator() {
        tlHeaderBannerIndicator.setPadding(0, 0, 0, 0);
        // Each tab gets a 2 dp high view that is an equal share of the screen width, for example
        // 1080 px / 4 images = 270 px. With zero tabs the loop body never runs, so no division
        // happens.
        for (int i = 0; i < tlHeaderBannerIndicator.getTabCount(); i++) {
            TabLayout.Tab tab = tlHeaderBannerIndicator.getTabAt(i);
            if (tab != null) {
                RelativeLayout view = new RelativeLayout(this);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPixel(2, this));
                params.setMargins(0, 0, 0, 0);
                params.width = AppUtils.getScreenWidth(this) / tlHeaderBannerIndicator.getTabCount();
                view.setLayoutParams(params);
                view.setPadding(0, 0, 0, 0);
                tab.setCustomView(view);
            }
        }
    }

    @Override
    public void loadMainData() {
        super.loadMainData();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Recomputes when the offset moves, or on every callback during a drag.
        if (offset != curOffset || isKeepRefresh) {
            curOffset = offset;
            int toolbarTotalScrollRange = appBarLayout.getTotalScrollRange();
            // Example: scroll range 600 and offset -150 give progress 0.75; offset -600 gives 0,
            // fully collapsed.
            progress = 1.0f - (float) Math.abs(curOffset) / (float) toolbarTotalScrollRange;
            onScrollProgress(progress);
        }
    }

    private void onScrollProgress(float progress) {
        // Above the halfway point the header info is fully shown and the title hidden. Below it,
        // progress 0.25 gives the title alpha 0.5 and the info and indicator alpha 0.25.
        if (progress > 0.5) {
            actionBarTitle.setAlpha(0);
            layoutGeneralInfo.setAlpha(1);
        } else {
            actionBarTitle.setAlpha(1 - progress / 0.5f);
            layoutGeneralInfo.setAlpha(progress / 0.5f / 2);
            tlHeaderBannerIndicator.setAlpha(progress / 0.5f / 2);
        }
    }

    /**
     * Called from the coordinator's end-of-drag callback. Progress of exactly 0.5 counts as open,
     * and the snap is animated.
     */
    public void toggleAppBarLayout() {
        // Snap the app bar fully open or closed depending on the current scroll progress
        if (appBarLayout != null) {
            appBarLayout.setExpanded(progress >= 0.5, true);
        }
    }

    @OnClick(R.id.activity_service_detail_rl_book_now)
    public void onBookNowClick() {
        // Taps before the product has loaded do nothing.
        if (gsProductModel == null) {
            return;
        }
        // Users with no cached account, or with a cached account that is not logged in, go through
        // the login prompt.
        if (AppUtils.getGoSellUserCache() == null || !AppUtils.getGoSellUserCache().isLogged()) {
            showDialogAskToLogin();
        } else {
            openServiceBookingActivity();
        }
    }


    /**
     * Builds the prompt first, then decides whether to show it. Guest checkout counts as allowed
     * only when store info exists and permits it. The login and create-account choices open the
     * same activity with screen_type 0 or 1 under request code 1038, which onActivityResult
     * handles. Cancel does nothing.
     */
    private void showDialogAskToLogin() {
        String message = AppUtils.getString(R.string.market_text_please_login_to_continue);
        AskForLoginOrCreateNewAccountDialogFragment fragment = AskForLoginOrCreateNewAccountDialogFragment.newInstance(message,
                new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isClickBuyNowBtn) {
                        openServiceBookingActivity();
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                        Intent intent = new Intent(ServiceDetailActivity.this, LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 0);
                        intent.putExtra("default_tab", 0);
                        openOtherActivityForResult(intent, 1038);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                        Intent intent = new Intent(ServiceDetailActivity.this, LoginOrCreateAccountActivity.class);
                        intent.putExtra("screen_type", 1);
                        intent.putExtra("default_tab", 0);
                        openOtherActivityForResult(intent, 1038);
                    }

                    @Override
                    public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {
                    }
                });
        boolean isGuestCheckoutAllow =
                GoSellApplication.getInstance().getStoreInfo() != null
                        ? GoSellApplication.getInstance().getStoreInfo().isAllowCheckoutWithoutAccount()
                        : false;

        if (isGuestCheckoutAllow) {
            // The cache flag is set before showing, so the guest-checkout dialog appears at most
            // once per cache. Later taps go straight to booking.
            boolean isDisplayGuestCheckoutDialog = GoSellCacheHelper.getGoSellCache().getBoolean("ALREADY_OPEN_GUEST_CHECKOUT_DIALOG");
            if (!isDisplayGuestCheckoutDialog) {
                GoSellCacheHelper.getGoSellCache().putBoolean("ALREADY_OPEN_GUEST_CHECKOUT_DIALOG", true);
                fragment.setAllowCheckoutWithoutAccount(true);
                fragment.showDialog(getSupportFragmentManager());
            } else {
                openServiceBookingActivity();
            }
        } else {
            // Without guest checkout, the dialog is shown every time and offers no
            // continue-without-account choice.
            fragment.setAllowCheckoutWithoutAccount(false);
            fragment.showDialog(getSupportFragmentManager());
        }
    }

    private void openServiceBookingActivity() {
        Intent intent = new Intent(ServiceDetailActivity.this, ServiceBookingActivity.class);
        // Hands the loaded product to the booking screen under "ITEM_SERVICE".
        intent.putExtra("ITEM_SERVICE", gsProductModel);
        openOtherActivityWithAnimation(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request 1038, the login or create-account flow, opens booking. All
        // other results and codes are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1038:
                openServiceBookingActivity();
                break;

            default:
        }
    }
}
