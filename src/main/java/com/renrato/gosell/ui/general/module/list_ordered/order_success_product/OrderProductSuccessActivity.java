/*
 * Shows a single product order: its product, price, quantity, delivery contact and address, and
 * order date. The screen runs in one of two modes. If the launching intent carries an "OrderInfo"
 * parcelable, the order is bound at once. Otherwise the screen is in review mode: it builds a
 * presenter from the "OrderId" extra, loads the order, and binds it when onLoadMainContentResponse
 * delivers it. bindingData is the one place that fills the views and sets button visibility, based
 * on mode, order status and whether the signed-in user's store is the seller. Cancelling passes
 * through a confirmation dialog to the presenter, whose outcome comes back through the view
 * callbacks.
 */
package com.renrato.gosell.ui.general.module.list_ordered.order_success_product;

import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.messenger.model.GoSellUser;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.ActionBarBasic;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.modules.tabs.me.beecow_profile.tab_product_order.ProfileProductOrderFragment;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.CountryCityHelper;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.StringUtils;

public class OrderProductSuccessActivity extends BaseActivity implements OrderProductSuccessView {

    @BindView(R.id.activity_order_success_action_bar)
    ActionBarBasic mActionBar;
    @BindView(R.id.activity_order_success_title)
    FontTextView mTitle;
    @BindView(R.id.activity_order_success_product_name)
    FontTextView mProductName;
    @BindView(R.id.activity_order_success_product_price)
    FontTextView mProductPrice;
    @BindView(R.id.activity_order_success_product_quantity)
    FontTextView mProductQuantity;
    @BindView(R.id.activity_order_success_delivery_name)
    FontTextView mDeliveryName;
    @BindView(R.id.activity_order_success_delivery_phone)
    FontTextView mDeliveryPhone;
    @BindView(R.id.activity_order_success_delivery_address)
    FontTextView mDeliveryAddress;
    @BindView(R.id.activity_order_success_delivery_email)
    FontTextView mDeliveryEmail;
    @BindView(R.id.activity_order_success_product_product_image)
    SquareImageView mProductImage;
    @BindView(R.id.activity_order_success_product_price_total)
    FontTextView mProductTotal;
    @BindView(R.id.activity_order_success_product_order_date)
    FontTextView mOrderDate;
    @BindView(R.id.activity_order_success_title_group)
    LinearLayout mGroupTitle;
    @BindView(R.id.activity_order_success_btn_cancel_order)
    FontTextView btnCancelOrder;
    @BindView(R.id.activity_delivery_info_btn_finish)
    FontTextView btnFinish;
    @BindView(R.id.activity_order_success_message_is_cancelled)
    FontTextView mMessageIsCancelled;
    @BindView(R.id.activity_order_success_overlay)
    View mBgOverlay;
    @BindView(R.id.activity_order_success_swipe)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Created only in review mode, so it stays null when the order arrives as an intent extra.
     */
    private OrderProductSuccessPresenterImp mPresenter;
    private OrderModel mOrderInfo;
    /**
     * True when the order must be fetched by id; bindingData uses it to pick between the review
     * layout and the confirmation layout.
     */
    private boolean isReviewOrder = false;

    private String countryCode;
    private String cityName;

    /**
     * Stays 0 when the user has no store; bindingData compares it with the product's seller id.
     */
    private long mBeeCowShopId = 0;

    @Override
    protected void initView() {
        // initData must run before bindingData, because bindingData reads mOrderInfo, countryCode,
        // cityName and isReviewOrder, which initData sets.
        initData();
        initActionBar();
        bindingData();
        updateNotificationCount();
    }

    private void initActionBar() {
        mActionBar.setBackBtnClicked(btnBackClicked);
        mActionBar.setTitle(AppUtils.getString(R.string.beefriend_screen_name_beefriend_detail));
    }

    private void updateNotificationCount() {
        // Lowers the cached market notification count by one without going below zero: 3 becomes
        // 2, and 0 is left unchanged.
        int marketNotiCount = GoSellCacheHelper.getMarketCache().getInt("NotificationCount");
        if (marketNotiCount > 0) {
            // The pre-decrement writes the already reduced value, for example 3 stores 2.
            GoSellCacheHelper.getMarketCache().putInt("NotificationCount", --marketNotiCount);
        }
    }

    private void initData() {
        mOrderInfo = getIntent().getParcelableExtra("OrderInfo");
        GoSellUser user = AppUtils.getGoSellUserCache();
        // Later picks the order-date format in bindingData.
        countryCode = user.getCountryCode();
        // Used for the address line in direct mode; in review mode it is replaced by the fetched
        // order's city.
        cityName = getIntent().getStringExtra("CityName");
        if (user.getBeeCowUserStore() != null) {
            mBeeCowShopId = user.getBeeCowUserStore().getStoreId();
        }
        // No parcelable means the order has to be loaded by id, which switches the screen into
        // review mode.
        if (mOrderInfo == null) {
            isReviewOrder = true;
            // Falls back to 0 when no "OrderId" extra is present.
            long id = getIntent().getLongExtra("OrderId", 0);
            mPresenter = new OrderProductSuccessPresenterImp(new OrderProductSuccessInteractorImp(id));
            mPresenter.attachView(this);
            // Only starts the fetch; the views are filled later, in onLoadMainContentResponse.
            loadMainData();
            // Enable Swipe Refresh Layout
            mRefreshLayout.setEnabled(true);
        } else {
            // Disable Swipe Refresh Layout
            mRefreshLayout.setEnabled(false);
        }

        // A nonzero "NotificationId" asks the presenter to mark that notification read; the
        // outcome arrives in onReadResponse.
        long notificationId = getIntent().getLongExtra("NotificationId", 0);
        if (notificationId != 0) {
            mPresenter.readOrder(notificationId);
        }
    }

    @Override
    public void loadMainData() {
        // The base class's load runs first; the presenter load runs only when a presenter exists,
        // which is only in review mode.
        super.loadMainData();
        if (mPresenter != null) {
            mPresenter.loadMainData();
        }
    }

    @Override
    public void onLoadMainContentResponse(Object response) {
        // Casts the response to OrderModel and takes the city from its delivery info, so the
        // address shows the fetched city and not an intent extra.
        mOrderInfo = (OrderModel) response;
        cityName = mOrderInfo.getDeliveryInfo().getCityName();
        bindingData();
    }

    @Override
    public void onLoadMainContentError() {

    }

    private void bindingData() {
        // In review mode initView calls this before the response arrives, so the early return
        // skips binding until onLoadMainContentResponse calls it again.
        if (mOrderInfo == null) return;
        mProductImage.loadImage(mOrderInfo.getProduct().getItemImage());
        mProductName.setText(mOrderInfo.getProduct().getName());
        mProductPrice.setText(mOrderInfo.getProduct().getTotalDueString());
        mProductQuantity.setText(String.valueOf(mOrderInfo.getProduct().getQuantity()));
        mProductTotal.setText(mOrderInfo.getProduct().getTotalPriceString());
        // An empty name, phone or email shows "-" in its place.
        mDeliveryName.setText(StringUtils.isEmpty(mOrderInfo.getDeliveryInfo().getName()) ? "-" : mOrderInfo.getDeliveryInfo().getName());
        mDeliveryPhone.setText(StringUtils.isEmpty(mOrderInfo.getDeliveryInfo().getPhoneNumber()) ? "-" : mOrderInfo.getDeliveryInfo().getPhoneNumber());
        mDeliveryEmail.setText(StringUtils.isEmpty(mOrderInfo.getDeliveryInfo().getEmail()) ? "-" : mOrderInfo.getDeliveryInfo().getEmail());
        // Joins the address parts with ", ". The unit and postal code appear only when non-empty,
        // and the country comes from the location code. For example, unit "5", address "12 Main
        // St", city "X", country "Y" and an empty postal code give "5, 12 Main St, X, Y".
        String addressString = (!StringUtils.isEmpty(mOrderInfo.getDeliveryInfo().getUnit()) ? mOrderInfo.getDeliveryInfo().getUnit() + ", " : "")
                + mOrderInfo.getDeliveryInfo().getAddress() + ", "
                + cityName + ", "
                + CountryCityHelper.locationCode2CountryString(mOrderInfo.getDeliveryInfo().getLocationCode())
                + (StringUtils.isEmpty(mOrderInfo.getDeliveryInfo().getPostalCode()) ? "" : ", " + mOrderInfo.getDeliveryInfo().getPostalCode());
        mDeliveryAddress.setText(addressString);

        // Users with country code VN get a day-first date; everyone else gets a year-first date.
        if (countryCode.equalsIgnoreCase("VN")) {
            mOrderDate.setText(DateHelper.formatDateToDateTime(mOrderInfo.getCreateAtMilisecond(), "dd/MM/yyyy 'at' kk:mm"));
        } else {
            mOrderDate.setText(DateHelper.formatDateToDateTime(mOrderInfo.getCreateAtMilisecond(), "yyyy-MM-dd 'at' kk:mm"));
        }

        // Review mode hides the confirmation title and the finish button and shows the back
        // button.
        if (isReviewOrder) {
            mGroupTitle.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            mActionBar.setVisibleBackBtn(View.VISIBLE);
            mActionBar.setTitle(AppUtils.getString(R.string.beefriend_screen_name_beefriend_detail));
            // A cancelled or rejected order hides the cancel button and shows the cancelled
            // message over an overlay.
            if (mOrderInfo.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.CANCELLED.toString())
                    || mOrderInfo.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.REJECTED.toString())) {
                btnCancelOrder.setVisibility(View.GONE);
                mMessageIsCancelled.setVisibility(View.VISIBLE);
                mBgOverlay.setVisibility(View.VISIBLE);
            } else if(mOrderInfo.getStatus().equalsIgnoreCase(ProfileProductOrderFragment.PRODUCT_FILTER.ORDERED.toString())){
                // When the user's store sells this product, the finish button is reused as a
                // "confirm with buyer" button and cancel is hidden. A user with no store has shop
                // id 0, which matches only a seller id of 0.
                if (mBeeCowShopId == (mOrderInfo.getProduct().getSellerId())) {
                    btnFinish.setVisibility(View.VISIBLE);
                    btnFinish.setText(AppUtils.getString(R.string.text_confirm_with_buyer));
                    btnCancelOrder.setVisibility(View.GONE);
                } else {
                    if (mOrderInfo.isCancelable()) {
                        btnCancelOrder.setVisibility(View.VISIBLE);
                        mMessageIsCancelled.setVisibility(View.GONE);
                        mBgOverlay.setVisibility(View.GONE);
                    } else {
                        btnCancelOrder.setVisibility(View.GONE);
                        mMessageIsCancelled.setVisibility(View.GONE);
                        mBgOverlay.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Confirmation mode names the shop in the title, shows only the finish button, and
            // hides back navigation.
            mGroupTitle.setVisibility(View.VISIBLE);
            mTitle.setText(String.format(AppUtils.getString(R.string.market_text_shop_will_response), mOrderInfo.getProduct().getAuthorModel().getDisplayName()));
            btnCancelOrder.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
            mActionBar.setTitle(AppUtils.getString(R.string.market_text_confirmation));
            mActionBar.setVisibleBackBtn(View.GONE);
        }
    }

    @Override
    public int getLayoutNoInternetConnection() {
        return R.id.activity_order_success_no_internet;
    }

    /**
     * Handles the toolbar back button click
     */
    private View.OnClickListener btnBackClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads only the most recent task. If this screen is the only activity in it,
            // MainActivity is started first so that closing this screen leaves the user in the
            // app.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(1);

            if (taskList.get(0).numActivities <= 1) {
                Intent intent = new Intent(OrderProductSuccessActivity.this, MainActivity.class);
                startActivity(intent);
            }
            finishActivityWithAnimation();
        }
    };

    @Override
    public void onBackPressed() {
        // System back takes the same path as the toolbar button; mTitle is passed only because
        // onClick needs a view argument.
        btnBackClicked.onClick(mTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Detaches only when a presenter was created, which is review mode only.
        if (mPresenter != null) mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_product_success;
    }

    @OnClick(R.id.activity_delivery_info_btn_finish)
    public void btnFinishClicked() {
        finishActivityWithAnimation();
    }

    @OnClick(R.id.activity_order_success_btn_cancel_order)
    public void btnCancelOrderClicked() {
        // The cancel button is shown only in review mode, where mPresenter exists. Confirming
        // sends the order id to the presenter; the result comes back through onCancelOrderSuccess,
        // onCancelOrderError or onCannotCancel.
        DialogFactory.newInstance(this).setCancelable()
                .setTitle(AppUtils.getString(R.string.btn_cancel_order))
                .setMessage(AppUtils.getString(R.string.message_cancel_order))
                .setPositiveButton(AppUtils.getString(R.string.market_text_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.cancelOrder(mOrderInfo.getId());
                    }
                }).setNegativeButton(AppUtils.getString(R.string.item_text_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    public void onCancelOrderSuccess() {
        // RESULT_OK tells the caller the order changed before this screen closes.
        setResult(RESULT_OK);
        finishActivityWithAnimation();
    }

    @Override
    public void onCancelOrderError() {

    }

    @Override
    public void onCannotCancel() {
        // Tells the user the order can no longer be cancelled; pressing OK closes the screen.
        DialogFactory.newInstance(this).setCancelable()
                .setTitle(AppUtils.getString(R.string.title_cannot_cancel_order))
                .setMessage(AppUtils.getString(R.string.message_cannot_cancel_order))
                .setPositiveButton(AppUtils.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishActivityWithAnimation();
                    }
                }).show();
    }

    @Override
    public void onReadResponse(boolean isSuccess) {
        // Reports to the caller whether marking the notification read succeeded.
        setResult(isSuccess ? RESULT_OK : RESULT_CANCELED);
    }

    @Override
    public void onShowLoadingProgress() {
        // The refresh layout is enabled only while a load shows its spinner and is disabled again
        // when loading ends.
        mRefreshLayout.setEnabled(true);
        mRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onHideLoadingProgress() {
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    @OnClick(R.id.activity_order_success_product_group)
    public void openProductDetail() {
        // Taps on the product are ignored until an order is bound; after that they open the
        // product's detail screen by item id.
        if (mOrderInfo == null) return;
        Intent intent = new Intent(this, ItemDetailsActivity.class);
        intent.putExtra("Detail_ItemId", mOrderInfo.getProduct().getItemId());
        openOtherActivityWithAnimation(intent);
    }
}
