package com.renrato.gosell.theme.home.header.booking;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeHeaderView;
import com.renrato.gosell.theme.home.header.booking.adapter.HeaderBookingImagesCollectionAdapter;
import com.renrato.gosell.theme.home.header.booking.adapter.UpcomingBookingAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeUpComingBookingViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaImage1;
import com.renrato.gosell.ui.general.activity.GeneralFragmentContainerActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.booking.model.ServiceBookingListModel;
import com.renrato.gosell.ui.modules.booking.service_history.service_history_detail.ServiceBookingHistoryDetailActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.GSMobileThemeConfigModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.CircleIndicatorView;
import com.renrato.gosell.ui.widget.CustomCoordinatorLayout;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.LogUtils;

import java.util.List;

/**
 * Booking-theme home header: profile greeting, search bar, an auto-scrolling banner pager with a
 * dot indicator, and a horizontal list of upcoming bookings that is shown only when the list has
 * items.
 */
public class BookingHomeThemeHeaderView extends HomeThemeHeaderView {

    @BindView(R.id.item_theme_home_booking_header_layout_profile)
    RelativeLayout layoutProfile;
    @BindView(R.id.item_theme_home_booking_header_iv_avatar)
    RoundedImageViewPlus ivAvatar;
    @BindView(R.id.item_theme_home_booking_header_tv_hi)
    FontTextView tvHi;
    @BindView(R.id.item_theme_home_booking_header_tv_user_name)
    FontTextView tvUserName;

    @BindView(R.id.theme_booking_header_btn_search)
    FontTextView btnSearch;
    @BindView(R.id.theme_booking_header_layout_search)
    RelativeLayout layoutSearch;
    @BindView(R.id.theme_booking_header_layout_search_background)
    View collapsedSearchBackgroundView;

    @BindView(R.id.item_theme_home_booking_header_top_background)
    RelativeLayout topBackgroundLayout;
    @BindView(R.id.item_theme_home_booking_header_iv_bottom_oval)
    ImageView ivBottomOval;

    @BindView(R.id.item_theme_home_booking_header_vp_images)
    ViewPager vpImages;
    @BindView(R.id.item_theme_home_booking_slider_with_indicator_circle_indicator)
    CircleIndicatorView circleIndicator;

    @BindView(R.id.item_theme_home_booking_header_rlv_upcomming_booking)
    RecyclerView rlvUpcomingBooking;
    @BindView(R.id.item_theme_home_booking_header_ll_upcoming_booking)
    LinearLayout layoutUpcomingBooking;

    private HeaderBookingImagesCollectionAdapter adapter;
    private ThemeSchemaImage1[] data;

    /**
     * Static, so one value is shared by every instance of this header.
     */
    private static boolean isShowNoti = false;

    public BookingHomeThemeHeaderView(BaseActivity activity, CustomCoordinatorLayout mCustomCoordinatorLayout, ThemeComponent component) {
        super(activity, mCustomCoordinatorLayout, component);

        // Set before the banner is built; the flag comes from the base class and is turned off for
        // this header.
        isKeepRefresh = false;

        // The banner is built only when the component carries a ThemeSchemaImage1 array. Otherwise
        // data and adapter stay null, and onTimerTick moves nothing.
        if (component != null && component.getData() instanceof ThemeSchemaImage1[]) {
            data = (ThemeSchemaImage1[]) component.getData();

            loadImagesBannerOnUI();
        }

    }

    /**
     * The ViewModel is scoped to the activity, so it outlives this view. The tag includes hashCode
     * so each header instance gets its own live data entry. With showLoading true, previously
     * loaded data is dropped first so the list refreshes.
     */
    private void loadUpComingBooking(boolean showLoading) {
        HomeUpComingBookingViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeUpComingBookingViewModel.class);
        String tagId = getClass().getSimpleName() + "/loadUpComingBooking/" + hashCode();

        if (showLoading) {
            viewModel.removeUpcomingBookingLoadedData();
        }

        viewModel.addUpcomingBookingLiveData(tagId);
        viewModel.getMyUpComingBooking(tagId);

        // A new observer is attached on every call, each one owned by the activity lifecycle. A
        // null or empty result hides the whole section rather than showing an empty strip.
        viewModel.getUpcomingBookingLiveData(tagId).observe(mBaseActivity, serviceBookingListModels -> {
            if (serviceBookingListModels == null || serviceBookingListModels.size() == 0) {
                // Ẩn layout hiển thị danh sách upcoming booking vì ko có dữ liệu
                layoutUpcomingBooking.setVisibility(View.GONE);
            } else {
                layoutUpcomingBooking.setVisibility(View.VISIBLE);
                showUpComingBookingListOnUI(serviceBookingListModels);
            }
        });

    }

    /**
     * The adapter, layout manager and item decoration are created only on the first call. Doing
     * that again would stack another decoration on every refresh. Later calls only swap the data.
     */
    private void showUpComingBookingListOnUI(List<ServiceBookingListModel> dataSource) {

        if (rlvUpcomingBooking.getAdapter() == null) {
            UpcomingBookingAdapter adapter = new UpcomingBookingAdapter(AppUtils.getScreenWidth(mBaseActivity));
            adapter.setListener(model -> handleUpcomingBookingItemClick(model));
            rlvUpcomingBooking.setAdapter(adapter);

            // set LayoutManager
            LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayout.HORIZONTAL, false);
            rlvUpcomingBooking.setLayoutManager(layoutManager);

            rlvUpcomingBooking.setHasFixedSize(true);

            // 8 * 4 = 32 dp of horizontal spacing between items, converted to pixels for the
            // current density.
            int horizontalDecoration = AppUtils.dpToPixel(8 * 4,mBaseActivity);
            int verticalDecoration = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration(horizontalDecoration, verticalDecoration);
            rlvUpcomingBooking.addItemDecoration(horizontalDividerItemDecoration);
        }

        ((UpcomingBookingAdapter) rlvUpcomingBooking.getAdapter()).setData(dataSource);
        rlvUpcomingBooking.getAdapter().notifyDataSetChanged();
    }

    private void handleUpcomingBookingItemClick(ServiceBookingListModel model) {
        // A null item has no booking id to open, so the click is ignored.
        if (model == null) {
            return;
        }
        Intent intent = new Intent(mBaseActivity, ServiceBookingHistoryDetailActivity.class);
        intent.putExtra("BOOKING_ID", model.getBookingId());
        mBaseActivity.openOtherActivityWithAnimation(intent);
    }

    @Override
    protected void initView() {

        // Everything here, including starting the banner timer, runs only when the app bar layout
        // exists.
        if (mAppBarLayout != null) {

            int mainColor = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimaryInt();

            topBackgroundLayout.setBackgroundColor(mainColor);
            ivBottomOval.setColorFilter(mainColor, PorterDuff.Mode.SRC_ATOP);
            mAppBarLayout.setBackgroundColor(Color.WHITE);

            collapsedSearchBackgroundView.setBackgroundColor(mainColor);
            // The collapsed search background starts fully transparent. onScrollProgress sets its
            // alpha afterwards.
            collapsedSearchBackgroundView.setAlpha(0);

            // Search button
            btnSearch.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    Intent intent = new Intent(mBaseActivity, CombineSearchActivity.class);
                    mBaseActivity.openOtherActivityWithAnimation(intent);
                }
            });

            // open profile
            ivAvatar.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    Intent intent = new Intent(mBaseActivity, GeneralFragmentContainerActivity.class);
                    intent.putExtra("action_when_open", 0);
                    mBaseActivity.openOtherActivityWithAnimation(intent);
                }
            });

            // banner slide auto delay: 3000ms (~3 giay)
            bannerAutoScrollTimerPeriod = 3000;
            startBannerAutoScrollTimer();
        }
    }

    @Override
    public void updateInfo(GSStoreInfoModel response) {
        // Do nothing here
    }

    /**
     * Only the edges of the 0..1 scroll range are mapped to alpha. From 0.9 to 1 the search
     * background fades out: 0.95 gives p = 0.5, so alpha 0.5, and 1.0 gives alpha 0. Below 0.2 the
     * profile block fades in: 0.1 gives alpha 0.5. Outside these ranges both views are fully
     * opaque.
     */
    @Override
    protected void onScrollProgress(float percent) {
        LogUtils.d("onScrollProgress: " + percent + " | layoutSearch.height: " + layoutSearch.getLayoutParams().height);
        if (percent >= 0.9f) {
            float p = percent - 0.9f;
            p = p / 0.1f;
            collapsedSearchBackgroundView.setAlpha(1 - p);
        } else {
            collapsedSearchBackgroundView.setAlpha(1);
        }

        if (percent < 0.2f) {
            float p = percent / 0.2f;
            layoutProfile.setAlpha(p);
        } else {
            layoutProfile.setAlpha(1);
        }
    }

    /**
     * Moves the banner forward one page and wraps back to the first page after the last: with
     * count 3, page 2 goes to 0. An empty or missing banner does nothing.
     */
    @Override
    protected void onTimerTick() {
        int currentIndex = vpImages.getCurrentItem();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0){
            if (++currentIndex >= count) currentIndex = 0;
            vpImages.setCurrentItem(currentIndex);
        }
    }

    @Override
    public void updateUserInfo(GoSellUser user) {

        // The default avatar is set first so a stale image from a previous user never remains
        // while the new one loads or when logged out.
        ivAvatar.setImageResource(R.mipmap.ic_avatar_default_unisex);

        if (user.isLogged()) {

            ivAvatar.loadImage(user.getAvatar());

            tvHi.setVisibility(View.VISIBLE);

            tvUserName.setText(user.getDisplayName() + "!");
            ivAvatar.setVisibility(View.VISIBLE);
        } else {
            // Ẩn nội dung [Hi]
            tvHi.setVisibility(View.GONE);

            // Hiện nội dung hello user
            tvUserName.setText(R.string.theme_booking_home_guide_label_hello);

            // Ẩn avatar
            ivAvatar.setVisibility(View.GONE);

            // Không hiển thị upcoming booking lên UI
            layoutUpcomingBooking.setVisibility(View.GONE);
        }

        // Hiển thị thông tin upcoming booking
        loadUpComingBooking(true);

    }

    private void loadImagesBannerOnUI() {
        // The banner keeps a 375:174 width-to-height ratio. A 1080 px wide screen gives 1080 * 174
        // / 375 = 501 px, using integer division.
        int height = AppUtils.getScreenWidth(mBaseActivity) * 174 / 375;
        vpImages.getLayoutParams().height = height;

        adapter = new HeaderBookingImagesCollectionAdapter(mBaseActivity, data);
        adapter.setListener(item -> handleItemClick(item));
        vpImages.setAdapter(adapter);


        GSMobileThemeConfigModel configModel = GoSellApplication.getInstance().getMobileThemeConfigs();

        // The indicator colours are applied only when the theme config is present; otherwise the
        // indicator keeps its own defaults.
        if (configModel != null) {
            circleIndicator.setCircleColor(Color.parseColor("#FFAAAAAA"));
            circleIndicator.setCurCircleColor(configModel.getColorPrimaryInt());
        }

        // With no images the indicator is hidden and never attached to the pager.
        if (data.length <= 0) {
            circleIndicator.setVisibility(View.GONE);
        } else {
            circleIndicator.observeViewPager(vpImages);
        }
    }

    private void handleItemClick(ThemeSchemaImage1 item) {
        if (item == null) {
            return;
        }

        // The banner item's link code, target value and title are passed on to the shared redirect
        // handler.
        String actionCode = item.getDataLinkTo1();
        String actionTarget = item.getDataLinkTo1Value();
        String name = item.getDataTitle1();

        GoSellActionRedirectCenter.getInstance(mBaseActivity).clickWithDestination(name, actionCode, actionTarget);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.theme_booking_header;
    }

}
