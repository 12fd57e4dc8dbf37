/*
 * Shows the signed-in user's shopping cart as a grouped list and drives item edits, deletes,
 * coupon checks, wholesale discount checks and checkout through a presenter that answers through
 * the ShoppingCartListingView callbacks here. initView wires the action bar, scroll and animation
 * handlers and the adapter, then asks the presenter to load the cart when a user cache exists.
 * onLoadMyShoppingCartSuccess flattens the model into mData and builds a fresh adapter over it.
 * Each successful load, edit or delete then starts a wholesale check, and that result decides
 * whether the coupon box is shown and the typed coupon is sent again. Two fields shared by these
 * callbacks, checkCouponSuccess and applyWholesaleDiscount, decide whether totals include the
 * coupon and whether the coupon code goes out with checkout.
 */
package com.renrato.gosell.ui.modules.tabs.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;
import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.fb_retargeting.FacebookRetargeting;
import com.renrato.gosell.rest.response.BCErrorResponse;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.MainActivity;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.dialog.ConfirmationDialog;
import com.renrato.gosell.ui.general.event.UpdateShopLogoEvent;
import com.renrato.gosell.ui.modules.messenger.model.event.LogoutEvent;
import com.renrato.gosell.ui.modules.profile.account.login.AskForLoginOrCreateNewAccountDialogFragment;
import com.renrato.gosell.ui.modules.profile.account.login.LoginOrCreateAccountActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.ShoppingCartListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation.PageConfirmationFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.ShoppingCartRestErrorExtractor;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponVM;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemsModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.GetProductWholeSaleRequestModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.MyShoppingCartModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartItemGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartListItemData;
import com.renrato.gosell.ui.modules.tabs.home.model.FreeShippingModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSStoreInfoModel;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.NoInternetConnectionView;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.LogUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainTabCartFragment extends BaseFragment implements ShoppingCartListingView, SwipeRefreshLayout.OnRefreshListener, ShoppingCartListingAdapter.ShoppingCartListingAdapterListener {

    /**
     * Intent extra key. Its mere presence in a RESULT_OK result makes onActivityResult reload the
     * cart through onRefresh.
     */
    public static final String NEED_TO_REFRESH = "NEED_TO_REFRESH";
    /**
     * Extra keys read in onActivityResult for request code 1034. They set the buy-now ids that the
     * next fillData passes to the adapter.
     */
    public static final String BUY_NOW_ITEM_ID = "BUY_NOW_ITEM_ID";
    public static final String BUY_NOW_VARIATION_MODEL_ID = "BUY_NOW_VARIATION_MODEL_ID";

    /**
     * The fields below are bound by ButterKnife from the layout ids. They are null until binding,
     * which is why several callbacks null-check views such as emptyLayout, swipeRefreshLayout and
     * mActionBarHome before using them.
     */
    @BindView(R.id.fragment_main_tab_cart_action_bar)
    HomeActionBar mActionBarHome;

    @BindView(R.id.fragment_main_tab_cart_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fragment_main_tab_cart_rc_list)
    RecyclerView rcList;

    @BindView(R.id.fragment_main_tab_cart_empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.fragment_main_tab_cart_group_checkout_price)
    RelativeLayout groupCheckoutPrice;

    @BindView(R.id.fragment_main_tab_cart_btn_checkout)
    FontTextView btnCheckout;

    @BindView(R.id.fragment_main_tab_cart_tv_total)
    FontTextView tvTotal;

    @BindView(R.id.fragment_main_tab_cart_no_internet_connection_view)
    NoInternetConnectionView noInternetConnectionView;

    /**
     * Bottom checkout panel that the scroll listener slides in and out. Its measured height also
     * feeds the list decorator built in fillData.
     */
    @BindView(R.id.fragment_main_tab_cart_layout_checkout)
    LinearLayout rlLayoutCheckout;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code_input)
    FontEditText etDiscountCode;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code_btn_apply)
    FontTextView btnApplyDiscountCode;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code_btn_clear_code)
    ImageView btnClearDiscountCode;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code)
    RelativeLayout layoutDiscountCodeGroup;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code_freeship)
    LinearLayout groupDiscountFreeShip;

    @BindView(R.id.fragment_main_tab_cart_group_apply_discount_code_label_error)
    FontTextView txtApplyDiscountError;

    private ShoppingCartListingAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Flat row list handed to each new adapter in fillData. It is cleared and refilled in place
     * rather than replaced, which keeps the field final.
     */
    private final ArrayList<ShoppingCartListItemData> mData = new ArrayList<>();

    /**
     * Last cart received from the presenter. The edit, delete and total-update callbacks patch its
     * item count and total instead of reloading it.
     */
    private MyShoppingCartModel mMyShoppingCartModel;

    private ShoppingCartListingPresenterImp presenter;
    private ShoppingCartListingItemDecorator itemDecorator;

    /**
     * Bottom inset in pixels for the item decorator: the checkout panel height plus 52dp. It is
     * measured after the panel's first layout.
     */
    private int llLayoutCheckoutHeight = 0;

    /**
     * -1 means no buy-now item. newInstance stores only positive ids, and onRefresh resets both
     * ids to -1.
     */
    private long buyNowItemId = -1;
    private long buyNowVariationModelId = -1;
    /**
     * Suffix appended to the formatted total. While rows are generated it is overwritten by each
     * item's currency, so the last item read decides it.
     */
    private String currency = "\u0111";

    private Animation animBottomFeaturesExit;
    private Animation animBottomFeaturesEnter;
    /**
     * True while either bottom-panel animation runs. The scroll handlers read it so a new slide
     * does not start over a running one.
     */
    private AtomicBoolean bottomFeaturesAnimating = new AtomicBoolean(false);

    /**
     * Last coupon the server accepted, or null. When non-null, totals are recomputed with the
     * coupon, and checkout sends its code unless wholesale is active. It is cleared on resume,
     * when the field is emptied and on coupon errors.
     */
    private CheckCouponResponseModel checkCouponSuccess;
    /**
     * Set when the last wholesale check returned items. While it is true, checkout sends no
     * coupon.
     */
    private boolean applyWholesaleDiscount = false;

    /**
     * Emptying the code field resets all coupon state and reloads the cart, so prices drop back to
     * their undiscounted values. Typing anything only reveals the clear button.
     */
    private TextWatcher onDiscountCodeChanged = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() == 0) {
                btnClearDiscountCode.setVisibility(View.INVISIBLE);
                txtApplyDiscountError.setVisibility(View.GONE);
                groupDiscountFreeShip.setVisibility(View.GONE);
                checkCouponSuccess = null;
                // The reload replaces the coupon-priced rows now that checkCouponSuccess is null.
                onRefresh();
            } else {
                btnClearDiscountCode.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Creates the fragment with optional buy-now ids. Zero or negative ids keep the -1 default;
     * for example, newInstance(0, 42) leaves the item id at -1 and stores 42 as the variation id.
     */
    public static MainTabCartFragment newInstance(long buyNowItemId, long buyNowVariationModelId) {
        MainTabCartFragment mainTabCartFragment = new MainTabCartFragment();
        if (buyNowItemId > 0) {
            mainTabCartFragment.buyNowItemId = buyNowItemId;
        }
        if (buyNowVariationModelId > 0) {
            mainTabCartFragment.buyNowVariationModelId = buyNowVariationModelId;
        }
        return mainTabCartFragment;
    }

    /**
     * Runs once the views are bound. The adapter is built in fillData before the presenter exists,
     * and the presenter is attached before any cart request so results can reach this view.
     */
    @Override
    protected void initView(View v) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initActionBar();
        setupEventHandler();
        fillData();
        presenter = new ShoppingCartListingPresenterImp(new ShoppingCartListingInteractorImp());
        presenter.attachView(this);

        // With a cached user, the price bar and coupon box stay hidden until the load result
        // decides what to show. Without a cached user, the empty state is shown and no request is
        // made.
        if (AppUtils.getGoSellUserCache() != null) {
            groupCheckoutPrice.setVisibility(View.GONE);
            layoutDiscountCodeGroup.setVisibility(View.GONE);
            presenter.loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            groupCheckoutPrice.setVisibility(View.GONE);
            layoutDiscountCodeGroup.setVisibility(View.GONE);
            rcList.setVisibility(View.GONE);
        }

        intApplyDiscountCode();
    }

    /**
     * Wires the coupon input. The clear button empties the field, which the watcher turns into a
     * coupon reset and reload. The apply button hides the keyboard and sends the code.
     */
    private void intApplyDiscountCode() {
        btnClearDiscountCode.setVisibility(View.INVISIBLE);
        btnClearDiscountCode.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                etDiscountCode.setText("");
            }
        });
        etDiscountCode.addTextChangedListener(onDiscountCodeChanged);
        btnApplyDiscountCode.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                hideKeyboard();
                checkDiscountCouponCode();
            }
        });
    }

    /**
     * Sends the typed coupon for the item ids the adapter reports. It is also called after
     * wholesale results to check the coupon again. The error and free-ship labels are hidden even
     * when nothing is sent.
     */
    private void checkDiscountCouponCode() {
        if (presenter != null && adapter != null && etDiscountCode.getText().length() > 0) {
            CheckCouponVM checkCouponVM = new CheckCouponVM();
            checkCouponVM.setShopCartItemIdList(adapter.getCheckCouponItemIds());
            checkCouponVM.setCoupon(etDiscountCode.getText().toString());
            checkCouponVM.setPlatform("ANDROID");
            checkCouponVM.setLangKey(AppUtils.getGoSellUserCache().getLangKey());
            checkCouponVM.setStoreId(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
            // No request and no loading dialog when the adapter reports no coupon item ids. The
            // dialog is closed only by the coupon callbacks, so it opens only when a request goes
            // out.
            if (checkCouponVM.getShopCartItemIdList().size() > 0) {
                showLoadingDialog();
                presenter.checkCouponCode(checkCouponVM);
            }
        }
        txtApplyDiscountError.setVisibility(View.GONE);
        groupDiscountFreeShip.setVisibility(View.GONE);
    }

    /**
     * Asks the presenter for wholesale prices on the adapter's checkout items. The answer arrives
     * in onCheckWholesaleDiscountSuccess, RestError or Fail, which choose between wholesale and
     * coupon pricing.
     */
    private void checkWholesaleDiscount() {
        if (adapter != null) {
            GetProductWholeSaleRequestModel getProductWholeSaleRequestModel = new GetProductWholeSaleRequestModel();
            getProductWholeSaleRequestModel.setCartItemVMs(adapter.getCheckoutItems());
            presenter.checkWholesaleDiscount(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), getProductWholeSaleRequestModel);
        }
    }

    /**
     * Undoes the EventBus registration and presenter attachment made in initView, before the base
     * class destroys the fragment.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Each return to the screen clears the confirmation page's shared static data and drops any
     * accepted coupon. The cart is reloaded here only when the host is MainActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        PageConfirmationFragment.mData.clear();
        checkCouponSuccess = null;
        if (mActivity instanceof MainActivity) {
            onRefresh();
        }
    }

    /**
     * Shared by swipe refresh, the emptied coupon field, onResume and NEED_TO_REFRESH results. It
     * resets the buy-now ids first, so the adapter built by the next fillData has no buy-now
     * position to scroll to.
     */
    @Override
    public void onRefresh() {
        buyNowItemId = -1;
        buyNowVariationModelId = -1;
        if (adapter != null) {
            adapter.removeBuyNowPos();
        }
        if (presenter != null) {
            presenter.loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
        }
    }

    public ShoppingCartListingPresenterImp getPresenter() {
        return presenter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_tab_cart;
    }

    /**
     * The action bar depends on the host. Inside ShoppingCartListingActivity it gets a title with
     * a back button and no status-bar height; elsewhere it gets a centered title and status-bar
     * height.
     */
    private void initActionBar() {

        mActionBarHome.showLogo();
        mActionBarHome.disableProfileButton();
        mActionBarHome.setActivity((BaseActivity) getActivity());
        mActionBarHome.applyShopThemeMobileConfigs();
        mActionBarHome.hideButtonSearch();

        groupCheckoutPrice.setBackgroundColor(colorPrimaryConfig);

        if (mActivity instanceof ShoppingCartListingActivity) {
            mActionBarHome.setupHeightWithNoStatusBar();
            mActionBarHome.showTitleAndBackButton(getString(R.string.activity_shopping_cart_listing_title));
            mActionBarHome.setBackButtonClick(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mActivity != null) {
                        mActivity.onBackPressed();
                    }
                }
            });
        } else {
            mActionBarHome.setupHeightWithStatusBar();
            mActionBarHome.showCenterTitle(getString(R.string.activity_shopping_cart_listing_title));
        }
    }

    /**
     * Builds a new adapter over mData with the current buy-now ids and listener. It runs again
     * after every successful load so the rebuilt rows and the buy-now position take effect.
     */
    private void fillData() {
        adapter = new ShoppingCartListingAdapter(mActivity, rcList, mData, buyNowItemId, buyNowVariationModelId);
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        rcList.setLayoutManager(mLinearLayoutManager);
        rcList.setAdapter(adapter);
        // Waits for the checkout panel's next layout to learn its real height. It then swaps in a
        // decorator built from 10dp spacing and that height. The listener removes itself, so each
        // fillData measures once.
        rlLayoutCheckout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                if (itemDecorator != null) {
                    rcList.removeItemDecoration(itemDecorator);
                }
                // For example, if dpToPixel(52) returns 104 and the panel is 120px high, the inset
                // is 224px.
                llLayoutCheckoutHeight = rlLayoutCheckout.getHeight() + AppUtils.dpToPixel(52, v.getContext());
                int horizontalSpaceHeight = AppUtils.dpToPixel(10, v.getContext());
                itemDecorator = new ShoppingCartListingItemDecorator(0, horizontalSpaceHeight, llLayoutCheckoutHeight);
                rcList.addItemDecoration(itemDecorator);
                rlLayoutCheckout.removeOnLayoutChangeListener(this);
            }
        });
        adapter.setListener(this);

        // A non-negative position means the buy-now item is in the list, so the list scrolls to
        // it.
        if (adapter.getBuyNowPos() >= 0) {
            rcList.scrollToPosition(adapter.getBuyNowPos());
        }

        // Re-scan coupon...
        if (checkCouponSuccess != null) {
            // true makes the adapter compute totals with the accepted coupon, false without it.
            // The same choice recurs after edits, deletes and wholesale results.
            adapter.calculateTotalPriceAndItemCount(true);
        } else {
            adapter.calculateTotalPriceAndItemCount(false);
        }
    }

    /**
     * Installs swipe refresh, the scroll-driven slide of the checkout panel, both panel
     * animations, the checkout click and the no-connection retry.
     */
    private void setupEventHandler() {
        swipeRefreshLayout.setOnRefreshListener(this);

        // At the list end the panel is brought in. Elsewhere, scrolling down hides it and
        // scrolling up shows it, but only when no animation is running.
        rcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set true on positive dy and false otherwise. It is read only by the log lines in
            // onScrollStateChanged.
            boolean isScrollingUp;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getItemCount() - 1 is the last row. For example, with 8 rows, seeing position 7
                // counts as reaching the end.
                if (mLinearLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    if (rlLayoutCheckout.getVisibility() != View.VISIBLE) {
                        rlLayoutCheckout.startAnimation(animBottomFeaturesEnter);
                    }
                } else {
                    if (!bottomFeaturesAnimating.get()) {
                        if (dy > 0) { // scroll down
                            isScrollingUp = true;
                            if (rlLayoutCheckout.getVisibility() == View.VISIBLE) {
                                rlLayoutCheckout.startAnimation(animBottomFeaturesExit);
                            }
                        } else { // scroll up
                            isScrollingUp = false;
                            // Only GONE starts the enter animation, which matches the state the
                            // exit animation leaves on its end.
                            if (rlLayoutCheckout.getVisibility() == View.GONE) {
                                rlLayoutCheckout.startAnimation(animBottomFeaturesEnter);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_SETTLING) { // 2
                    LogUtils.d("SCROLLING - SCROLL_STATE_FLING | isScrollingUp = " + isScrollingUp);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) { // 1
                    LogUtils.d("SCROLLING - SCROLL_STATE_TOUCH_SCROLL | isScrollingUp = " + isScrollingUp);
                } else { // 0
                    LogUtils.d("SCROLLING - SCROLL_STATE_IDLE | isScrollingUp = " + isScrollingUp + " | visibility = " + rlLayoutCheckout.getVisibility());
                    // When scrolling stops at the list end, a check runs after 200 ms. It re-reads
                    // the panel's visibility and the animating flag at that moment before sliding
                    // the panel in.
                    if (mLinearLayoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                        rlLayoutCheckout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // rlLayoutCheckout is null-checked again because the runnable
                                    // runs later. Any exception there is ignored.
                                    if (rlLayoutCheckout != null && rlLayoutCheckout.getVisibility() != View.VISIBLE && !bottomFeaturesAnimating.get()) {
                                        rlLayoutCheckout.startAnimation(animBottomFeaturesEnter);
                                    }
                                } catch (Exception ignore) {

                                }
                            }
                        }, 200);
                    }
                }
            }
        });

        // The exit animation raises the flag on start and hides the panel only on its end, so the
        // panel stays visible while it slides out.
        animBottomFeaturesExit = AnimationUtils.loadAnimation(mActivity, R.anim.anim_beefriend_dating_profile_exit);
        animBottomFeaturesExit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottomFeaturesAnimating.set(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlLayoutCheckout.setVisibility(View.GONE);
                bottomFeaturesAnimating.set(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                bottomFeaturesAnimating.set(true);
            }
        });

        // The enter animation makes the panel visible on start so it can be seen sliding in. Its
        // end clears the flag.
        animBottomFeaturesEnter = AnimationUtils.loadAnimation(mActivity, R.anim.anim_beefriend_dating_profile_enter);
        animBottomFeaturesEnter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                rlLayoutCheckout.setVisibility(View.VISIBLE);
                bottomFeaturesAnimating.set(true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomFeaturesAnimating.set(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                bottomFeaturesAnimating.set(true);
            }
        });

        // Builds the checkout request from the adapter's checkout items. Both labels are hidden
        // before the request goes out.
        btnCheckout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {


                if (presenter != null) {
                    txtApplyDiscountError.setVisibility(View.GONE);
                    groupDiscountFreeShip.setVisibility(View.GONE);

                    EditShoppingCartItemsModel editShoppingCartItemsModel = new EditShoppingCartItemsModel();
                    editShoppingCartItemsModel.setEditShoppingCartItemModels(adapter.getCheckoutItems());
                    List<String> couponCodes = new ArrayList<>();
                    // The coupon code goes along only when a coupon was accepted and no wholesale
                    // discount is active. For example, with an accepted coupon and wholesale
                    // applied, coupons are set to null and the coupon is dropped.
                    if (!applyWholesaleDiscount && checkCouponSuccess != null) {
                        couponCodes.add(checkCouponSuccess.getCouponCode());
                        editShoppingCartItemsModel.setCoupons(couponCodes);
                    } else {
                        editShoppingCartItemsModel.setCoupons(null);
                    }
                    editShoppingCartItemsModel.setPlatform("ANDROID");
                    editShoppingCartItemsModel.setLangKey(AppUtils.getGoSellUserCache().getLangKey());
                    editShoppingCartItemsModel.setStoreId(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
                    presenter.checkoutShoppingCart(editShoppingCartItemsModel);
                    // The loading dialog is closed by onCheckoutShoppingCartSuccess, RestError or
                    // Fail.
                    showLoadingDialog();
                    // Facebook retargeting - initiated checkout
                    int totalQuantity = 0;
                    List<EditShoppingCartItemModel> itemModels = editShoppingCartItemsModel.getEditShoppingCartItemModels();

                    // Sums the quantities being checked out; for example, items with quantities 2
                    // and 3 give 5.
                    for (EditShoppingCartItemModel itemModel : itemModels) {
                        totalQuantity += itemModel.getQuantity();
                    }

                    String itemsJson = presenter.convertCheckoutItemsToJson(itemModels);

                    // Reports the initiated checkout to the Facebook retargeting helper with the
                    // cart id, the item JSON built by the presenter, the summed quantity and the
                    // cart's total price in VND.
                    FacebookRetargeting.getInstance().logInitiatedCheckoutEvent(
                        getActivity(),
                        mMyShoppingCartModel.getId().toString(),
                        "product",
                        itemsJson,
                        totalQuantity,
                        false,
                        "VND",
                        mMyShoppingCartModel.getTotalPrice()
                    );
                }
            }
        });

        // The no-connection view retries automatically, and its retry callback repeats the cart
        // load.
        noInternetConnectionView.setAutoRetry(true);
        noInternetConnectionView.setListener(new NoInternetConnectionView.NoInternetConnectionViewListener() {
            @Override
            public void onNoInternetConnectionViewRetry() {
                presenter.loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
            }
        });
    }

    /**
     * Flattens the cart into typed rows: 0 is the header carrying the item count, 1 is each seller
     * group and 2 is each item. For example, two groups with 2 and 1 items give 1 + (1 + 2) + (1 +
     * 1) = 6 rows. When there is no model or the count is not positive, mData is just emptied.
     */
    private void generateShoppingCartListData() {
        if (mMyShoppingCartModel != null && mMyShoppingCartModel.getItemCount() > 0) {
            mData.clear();
            ShoppingCartListItemData shoppingCartListItemData = new ShoppingCartListItemData(0);
            shoppingCartListItemData.setItemCount(mMyShoppingCartModel.getItemCount());
            mData.add(shoppingCartListItemData);

            List<ShoppingCartItemGroup> shoppingCartItemGroups = mMyShoppingCartModel.getShopCartItemGroups();
            if (shoppingCartItemGroups != null && !shoppingCartItemGroups.isEmpty()) {
                for (int i = 0; i < shoppingCartItemGroups.size(); i++) {
                    ShoppingCartListItemData itemData = new ShoppingCartListItemData(1);
                    itemData.setShopData(mMyShoppingCartModel.getShopCartItemGroups().get(i).getShoppingCartSeller());
                    mData.add(itemData);

                    // free ship
                    FreeShippingModel freeShipping = shoppingCartItemGroups.get(i).getFreeShippingModel();
                    // getEnable is read only when a free-shipping model exists; the text is built
                    // from the same model.
                    boolean isEnableFreeShip = freeShipping != null && freeShipping.getEnable();
                    String freeShipConditions = StringUtils.getFreeShippingContent(mActivity, freeShipping, false);

                    List<ShoppingCartItem> shoppingCartItems = shoppingCartItemGroups.get(i).getShopCartItems();

                    if (shoppingCartItems != null) {
                        for (int j = 0; j < shoppingCartItems.size(); j++) {
                            // The group row takes its shop type from the group's first item.
                            if (j == 0) {
                                itemData.setShopType(shoppingCartItems.get(j).getItemType());
                            }
                            ShoppingCartListItemData data = new ShoppingCartListItemData(2);
                            // Overwritten for every item, so the total shows the currency of the
                            // last item read.
                            currency = shoppingCartItems.get(j).getCurrency();
                            data.setCartData(shoppingCartItems.get(j));
                            data.setItemId(shoppingCartItems.get(j).getId());
                            // free ship
                            if (j == shoppingCartItems.size() - 1) {
                                data.setLastItemOfShop(true);
                                data.setFreeShipping(isEnableFreeShip);
                                data.setFreeShippingContent(freeShipConditions);
                            }
                            mData.add(data);
                        }
                    }
                }
            }
            // The total shown comes from the server model, not from adding up rows.
            updateTotalPrice(mMyShoppingCartModel.getTotalPrice());
        } else {
            mData.clear();
        }
    }

    /**
     * Adapter callback for an item change. The presenter answers with onEditCartItemSuccess or one
     * of the onEditCartItemFail overloads, and each of these closes the loading dialog.
     */
    @Override
    public void onShoppingCartListEditCartItem(EditShoppingCartItemModel shoppingCartItem, ShoppingCartListItemData itemData) {
        if (presenter != null) {
            showLoadingDialog();
            presenter.editCartItem(shoppingCartItem, itemData);
        }
    }

    /**
     * Called by the presenter around loads. The null check covers calls that arrive before the
     * views are bound.
     */
    @Override
    public void showRefreshLoading(boolean show) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(show);
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 1034 brings buy-now ids and then reloads the
     * cart for a logged-in user or shows the empty state. Separately, any result carrying
     * NEED_TO_REFRESH triggers onRefresh, which resets the buy-now ids just read back to -1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent in) {
        super.onActivityResult(requestCode, resultCode, in);

        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 1034 && in != null) {
            if (in.hasExtra(BUY_NOW_ITEM_ID)) {
                buyNowItemId = in.getExtras().getLong(BUY_NOW_ITEM_ID);
            }
            if (in.hasExtra(BUY_NOW_VARIATION_MODEL_ID)) {
                buyNowVariationModelId = in.getExtras().getLong(BUY_NOW_VARIATION_MODEL_ID);
            }
            if(AppUtils.getGoSellUserCache().isLogged()) {
                presenter.loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                groupCheckoutPrice.setVisibility(View.GONE);
                layoutDiscountCodeGroup.setVisibility(View.GONE);
                rcList.setVisibility(View.GONE);
            }
        }
        if (in != null && in.hasExtra(NEED_TO_REFRESH)) {
            onRefresh();
        }
    }

    private ArrayList<Long> generateListItemIdForCoupon() {
        ArrayList<Long> items = new ArrayList<>();
        if (adapter.getItemCount() > 0) {
            for (EditShoppingCartItemModel editShoppingCartItemModel : adapter.getCheckoutItems()) {
                items.add(editShoppingCartItemModel.getId());
            }
        }
        return items;
    }

    /**
     * Negative totals are shown as 0; for example, -5 becomes the formatted zero followed by the
     * currency. Checkout is enabled only when the adapter has selected items, and the button's
     * background switches with it.
     */
    private void updateTotalPrice(double totalPrice) {
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        String priceRaw = BCNumberFormat.formatPrice(totalPrice) + " " + currency;
        tvTotal.setText(priceRaw);

        boolean enabled = adapter != null && adapter.getSelectedItemCount() > 0;
        btnCheckout.setEnabled(enabled);
        if (enabled) {
            btnCheckout.setBackgroundResource(R.drawable.selector_round_button_background_green_r4);
        } else {
            btnCheckout.setBackgroundResource(R.drawable.selector_round_button_background_light_green_r4);
        }
    }

    /**
     * If there are changes to shopping cart, they will be shown on the screen
     */
    @Override
    public void onUpdateTotalPrice(double totalPrice, long canUseCount, long itemCount, List<Long> routes) {
        // Nothing happens before the first load, because there is no cached model to patch.
        if (mMyShoppingCartModel != null) {
            mMyShoppingCartModel.setItemCount(itemCount);
            mMyShoppingCartModel.setTotalPrice(totalPrice);

            updateTotalPrice(mMyShoppingCartModel.getTotalPrice());

            // A positive count updates the header row and badge and shows the list. A count of 0
            // switches to the empty state and also hides the coupon box.
            if (itemCount > 0) {
                adapter.updateFirstItem(itemCount);
                updateTabCardBadge((int) itemCount);
                emptyLayout.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.VISIBLE);
                rcList.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                layoutDiscountCodeGroup.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.GONE);
                rcList.setVisibility(View.GONE);
            }
            // canUseCount above zero enables the apply-coupon button; 0 greys it out even when
            // items exist.
            if (canUseCount > 0) {
                btnApplyDiscountCode.setEnabled(true);
                btnApplyDiscountCode.setBackgroundResource(R.drawable.selector_apply_discount_code_round_r2);
            } else {
                btnApplyDiscountCode.setEnabled(false);
                btnApplyDiscountCode.setBackgroundResource(R.drawable.selector_apply_discount_code_round_r2_disabled);
            }
        }
    }

    /**
     * A checkbox change re-runs the wholesale check on the adapter's current checkout items.
     */
    @Override
    public void onShoppingCartCheckBoxClicked() {
        checkWholesaleDiscount();
    }

    /**
     * Wholesale and coupon are exclusive on screen. When applied, the coupon box and free-ship
     * note are hidden; otherwise the coupon box shows again, and the free-ship note is left as it
     * was.
     */
    public void handleWholesaleApplied(boolean applied) {
        if (applied) {
            // Hide "Apply Coupon"
            layoutDiscountCodeGroup.setVisibility(View.GONE);
            groupDiscountFreeShip.setVisibility(View.GONE);
        } else {
            // Show "Apply Coupon"
            layoutDiscountCodeGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMyShoppingCartSuccess(MyShoppingCartModel myShoppingCartModel) {
        if (myShoppingCartModel != null) {
            // Compares the group lists by reference. When the incoming model carries the same list
            // object as the cached one, nothing is rebuilt and no wholesale check starts.
            if (mMyShoppingCartModel != null && mMyShoppingCartModel.getShopCartItemGroups() == myShoppingCartModel.getShopCartItemGroups()){
                return;
            }
            mMyShoppingCartModel = myShoppingCartModel;
            if (mMyShoppingCartModel.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.VISIBLE);
                rcList.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                layoutDiscountCodeGroup.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.GONE);
                rcList.setVisibility(View.GONE);
            }
            // The old adapter rows and mData are dropped, the rows are regenerated, and fillData
            // builds a fresh adapter and decorator over them.
            adapter.removeData();
            mData.clear();
            generateShoppingCartListData();
            fillData();

            updateTabCardBadge(mMyShoppingCartModel.getItemCount().intValue());

            // Every successful load re-checks wholesale, which in turn decides whether the coupon
            // is shown and checked again.
            checkWholesaleDiscount();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layoutDiscountCodeGroup.setVisibility(View.GONE);
            groupCheckoutPrice.setVisibility(View.GONE);
            rcList.setVisibility(View.GONE);

            updateTabCardBadge(0);
        }
    }

    /**
     * The badge exists only on MainActivity; other hosts ignore the count.
     */
    private void updateTabCardBadge(int itemCount) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).showShoppingCartBadge(itemCount);
        }
    }

    /**
     * With network available the server message is toasted. Without it, the no-connection view is
     * shown, and its retry reloads the cart.
     */
    @Override
    public void onLoadMyShoppingCartFail(String mess) {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            noInternetConnectionView.setVisibility(View.GONE);
            GoSellToast.shortMessage(mess);
        } else {
            noInternetConnectionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the edited row as error-free and checked, then copies the server's count and total
     * into the cached model. The header, badge and total are refreshed from it. Wholesale is
     * re-checked even when the model is null.
     */
    @Override
    public void onEditCartItemSuccess(MyShoppingCartModel model, ShoppingCartListItemData cartData) {
        hideLoadingDialog();
        if (model != null) {
            cartData.setError(null);
            cartData.setChecked(true);
            adapter.updateCartItem(cartData);
            mMyShoppingCartModel.setItemCount(model.getItemCount());
            mMyShoppingCartModel.setTotalPrice(model.getTotalPrice());
            adapter.updateFirstItem(mMyShoppingCartModel.getItemCount());
            updateTabCardBadge(mMyShoppingCartModel.getItemCount().intValue());
            updateTotalPrice(mMyShoppingCartModel.getTotalPrice());
        }

        checkWholesaleDiscount();
    }

    /**
     * Plain failure: the row is redrawn from the data the adapter passed in and the message is
     * toasted.
     */
    @Override
    public void onEditCartItemFail(String mess, ShoppingCartListItemData data) {
        hideLoadingDialog();
        adapter.updateCartItem(data);
        GoSellToast.shortMessage(mess);
    }

    /**
     * Server errors are mapped to per-item checkout errors shown in the list. Totals are then
     * recomputed with or without the accepted coupon.
     */
    @Override
    public void onEditCartItemFail(RestError restError, ShoppingCartListItemData data) {
        hideLoadingDialog();
        adapter.updateCartItem(data);
        if (restError != null) {
            // Catch SERVICE ERROR
            ShoppingCartRestErrorExtractor restErrorExtractor = new ShoppingCartRestErrorExtractor(restError);
            adapter.showErrors(restErrorExtractor.getCheckoutErrors());
            // Re-scan coupon...
            if (checkCouponSuccess != null) {
                adapter.calculateTotalPriceAndItemCount(true);
            } else {
                adapter.calculateTotalPriceAndItemCount(false);
            }
        }
    }

    /**
     * Adapter callback for a delete. It is ignored when there is no presenter or no row.
     */
    @Override
    public void onShoppingCartListDeleteCartItem(ShoppingCartListItemData itemData) {
        if (presenter != null && itemData != null) {
            showLoadingDialog();
            presenter.deleteCartItem(itemData);
        }
    }

    @Override
    public void onDeleteCartItemSuccess(MyShoppingCartModel model, ShoppingCartListItemData itemData) {
        // The row is removed locally before the count and total are patched from the server model.
        hideLoadingDialog();
        adapter.deleteItem(itemData);
        if (model != null) {
            mMyShoppingCartModel.setItemCount(model.getItemCount());
            mMyShoppingCartModel.setTotalPrice(model.getTotalPrice());
            adapter.updateFirstItem(mMyShoppingCartModel.getItemCount());
            // Unlike the edit path, the badge here uses the number of the adapter's checkout items
            // rather than the server's item count.
            updateTabCardBadge(adapter.getCheckoutItems().size());
            updateTotalPrice(mMyShoppingCartModel.getTotalPrice());
            if (mMyShoppingCartModel.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.VISIBLE);
                rcList.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                layoutDiscountCodeGroup.setVisibility(View.GONE);
                groupCheckoutPrice.setVisibility(View.GONE);
                rcList.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layoutDiscountCodeGroup.setVisibility(View.GONE);
            groupCheckoutPrice.setVisibility(View.GONE);
            rcList.setVisibility(View.GONE);
        }
        // Re-scan coupon...
        if (checkCouponSuccess != null) {
            adapter.calculateTotalPriceAndItemCount(true);
        } else {
            adapter.calculateTotalPriceAndItemCount(false);
        }
        // Refresh the list shortly after the deletion
        Handler handler = new Handler();
        // After 300 ms on the handler's thread, all rows are re-rendered and wholesale is
        // re-checked. Any exception is only logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    adapter.notifyDataSetChanged();
                    checkWholesaleDiscount();
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, 300);
    }

    @Override
    public void onDeleteCartItemFail(String mess) {
        hideLoadingDialog();
        GoSellToast.shortMessage(mess);
    }

    /**
     * Continues to the checkout screen only when the server offers at least one payment option;
     * otherwise a warning dialog is shown.
     */
    @Override
    public void onCheckoutShoppingCartSuccess(CheckoutResponseModel responseModel) {
        hideLoadingDialog();
        if (responseModel.getPaymentOptions() != null && responseModel.getPaymentOptions().size() > 0) {
            // AppEventHelper - begin_checkout
            AppEventHelper.getInstance().beginCheckOut(responseModel);

            // clear coupon
            etDiscountCode.removeTextChangedListener(onDiscountCodeChanged);
            // The watcher is detached around this call, so emptying the field does not trigger its
            // coupon reset and cart reload while the checkout screen opens.
            etDiscountCode.setText("");
            etDiscountCode.addTextChangedListener(onDiscountCodeChanged);

            Intent intent = new Intent(mActivity, ShoppingCartCheckoutActivity.class);
            // The whole response travels to the checkout activity as an extra under
            // PARAMS_CHECKOUT_RESPONSE.
            intent.putExtra("PARAMS_CHECKOUT_RESPONSE", responseModel);
            mActivity.openOtherActivityWithAnimation(intent);

        } else {
            showWarningHasNoPaymentMethod();
        }
    }

    /**
     * Single-button dialog whose button only dismisses it. When the checkout items mix deposit and
     * normal products, the message switches to the remove-deposit variant.
     */
    private void showWarningHasNoPaymentMethod() {
        String confirmDialogTitle = getString(R.string.checkout_shopping_cart_no_payment_method_title);
        String confirmDialogMessage = getString(R.string.checkout_shopping_cart_no_payment_method_mesage);
        String confirmDialogCancelButton;
        if (containBothNormalAndDepositProduct()) {
            confirmDialogMessage = getString(R.string.checkout_shopping_cart_no_payment_method_mesage_remove_deposit);
        }
        confirmDialogCancelButton = getString(R.string.btn_ok);
        final ConfirmationDialog dialog = ConfirmationDialog.getInstance(confirmDialogTitle, confirmDialogMessage, confirmDialogCancelButton);
        dialog.setListener(new ConfirmationDialog.ConfirmationDialogListener() {

            @Override
            public void onSingleActionClick() {
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show(getChildFragmentManager(), "HasNoPaymentMethodDialog");
    }

    /**
     * True only when the checkout items include at least one deposit and one normal product. An
     * empty list gives false.
     */
    private boolean containBothNormalAndDepositProduct() {
        boolean hasNormalProduct = false;
        boolean hasDepositProduct = false;
        for (EditShoppingCartItemModel model : adapter.getCheckoutItems()) {
            if (model.isDepositProduct()) {
                hasDepositProduct = true;
            } else {
                hasNormalProduct = true;
            }
        }

        return hasNormalProduct && hasDepositProduct;
    }

    /**
     * Item-level errors go to the list. Otherwise, 500 shows a generic toast, and 403 turns off
     * checkout without an account in the cached store info and asks the user to log in. Every code
     * other than 403 toasts the server message, so 500 shows two toasts.
     */
    @Override
    public void onCheckoutShoppingCartRestError(RestError restError) {
        hideLoadingDialog();
        if (restError != null) {
            ShoppingCartRestErrorExtractor restErrorExtractor = new ShoppingCartRestErrorExtractor(restError);
            if (restErrorExtractor.getCheckoutErrors().size() > 0) {
                adapter.showErrors(restErrorExtractor.getCheckoutErrors());
            } else {
                if (restError.getCode() == 500) {
                    GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
                }
                if (restError.getCode() == 403) {
                    GSStoreInfoModel gsStoreInfoModel = GoSellApplication.getInstance().getStoreInfo();
                    if (gsStoreInfoModel != null) {
                        gsStoreInfoModel.setAllowCheckoutWithoutAccount(false);
                        GoSellApplication.getInstance().setGStoreInfoModel(gsStoreInfoModel);
                    }
                    showDialogAskToLogin();
                } else {
                    GoSellToast.shortMessage(restErrorExtractor.getRestError().getMessage());
                }
            }
            // After any non-null rest error, totals are recomputed without the coupon.
            adapter.calculateTotalPriceAndItemCount(false);
        }
    }

    @Override
    public void onCheckoutShoppingCartFail(String mess) {
        hideLoadingDialog();
        GoSellToast.shortMessage(mess);
    }

    /**
     * Stores the accepted coupon. A FREE_SHIPPING coupon only shows the free-ship note. Other
     * types are marked in the list, and totals are recomputed with the coupon after 100 ms on the
     * handler's thread.
     */
    @Override
    public void onCheckCouponCodeSuccess(final CheckCouponResponseModel response) {
        hideLoadingDialog();

        checkCouponSuccess = response;
        // free shipping coupon
        if ("FREE_SHIPPING".equals(response.getCouponType())) {
            groupDiscountFreeShip.setVisibility(View.VISIBLE);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.showCouponApplied(response);
                    adapter.calculateTotalPriceAndItemCount(true);
                }
            }, 100);
        }
        txtApplyDiscountError.setVisibility(View.GONE);
    }

    /**
     * Drops the coupon and recomputes totals without it. The error message is parsed with Gson as
     * a JSON body into BCErrorResponse; if parsing fails, only a log entry is written and no error
     * label appears.
     */
    @Override
    public void onCheckCouponCodeRestError(RestError restError) {
        checkCouponSuccess = null;
        hideLoadingDialog();

        if (adapter != null) {
            adapter.removeCouponApplied();
            adapter.calculateTotalPriceAndItemCount(false);
        }
        try {
            Gson gson = new Gson();
            BCErrorResponse response = gson.fromJson(restError.getMessage(), BCErrorResponse.class);
            txtApplyDiscountError.setText(response.getMessage());
            txtApplyDiscountError.setVisibility(View.VISIBLE);
            groupDiscountFreeShip.setVisibility(View.GONE);
        } catch (Exception ex) {
            LogUtils.e(ex.toString());
        }
    }

    /**
     * Plain failure drops the coupon and toasts the message, without touching the list.
     */
    @Override
    public void onCheckCouponCodeFail(String mess) {
        checkCouponSuccess = null;
        hideLoadingDialog();
        GoSellToast.shortMessage(mess);
    }

    /**
     * A non-empty wholesale list wins over any coupon. Coupon and old wholesale marks are removed,
     * the new marks are shown, totals are computed without the coupon, and the coupon box is
     * hidden. An empty or null list clears wholesale, restores the coupon box, re-applies an
     * accepted coupon and sends the typed code again.
     */
    @Override
    public void onCheckWholesaleDiscountSuccess(List<WholesaleItem> wholesaleItems) {
        hideLoadingDialog();
        if (wholesaleItems != null && wholesaleItems.size() > 0) {
            if (adapter != null) {
                adapter.removeCouponApplied();
                adapter.removeWholesaleApplied();
                adapter.showWholeSaleDiscountApplied(wholesaleItems);
                adapter.calculateTotalPriceAndItemCount(false);
                handleWholesaleApplied(true);
                applyWholesaleDiscount = true;
            } else {
                applyWholesaleDiscount = false;
            }
        } else {
            adapter.removeWholesaleApplied();
            handleWholesaleApplied(false);
            applyWholesaleDiscount = false;
            // Show Coupon
            if (adapter != null) {
                if (checkCouponSuccess != null) {
                    adapter.showCouponApplied(checkCouponSuccess);
                    adapter.calculateTotalPriceAndItemCount(true);
                } else {
                    adapter.calculateTotalPriceAndItemCount(false);
                }
            }
            // Re-scanning coupon
            checkDiscountCouponCode();
        }
    }

    /**
     * An error falls back like an empty wholesale answer: the coupon box is shown, the typed code
     * is checked again, and totals are recomputed with the accepted coupon if there is one.
     */
    @Override
    public void onCheckWholesaleDiscountRestError(RestError restError) {
        hideLoadingDialog();

        adapter.removeWholesaleApplied();
        handleWholesaleApplied(false);
        // Re-scanning coupon
        checkDiscountCouponCode();
        applyWholesaleDiscount = false;
        if (adapter != null) {
            if (checkCouponSuccess != null) {
                adapter.calculateTotalPriceAndItemCount(true);
            } else {
                adapter.calculateTotalPriceAndItemCount(false);
            }
        }
    }


    /**
     * A plain failure follows the same fallback as the rest error: wholesale is cleared and the
     * coupon state is restored.
     */
    @Override
    public void onCheckWholesaleDiscountFail(String mess) {
        hideLoadingDialog();

        adapter.removeWholesaleApplied();
        handleWholesaleApplied(false);
        checkDiscountCouponCode();
        applyWholesaleDiscount = false;
        if (adapter != null) {
            if (checkCouponSuccess != null) {
                adapter.calculateTotalPriceAndItemCount(true);
            } else {
                adapter.calculateTotalPriceAndItemCount(false);
            }
        }
    }

    /**
     * Both action buttons open LoginOrCreateAccountActivity, with screen_type 0 for login and 1
     * for account creation and default_tab 0. Inside ShoppingCartListingActivity they first flag
     * that the login came from the guest cart. Cancel and continue-without-account do nothing.
     */
    private void showDialogAskToLogin() {
        AskForLoginOrCreateNewAccountDialogFragment askForLoginOrCreateNewAccountDialogFragment = AskForLoginOrCreateNewAccountDialogFragment.newInstance(AppUtils.getString(R.string.market_text_please_login_to_continue), new AskForLoginOrCreateNewAccountDialogFragment.AskForLoginOrCreateNewAccountDialogListener() {
            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnLoginClicked() {
                Intent in = new Intent(getContext(), LoginOrCreateAccountActivity.class);
                in.putExtra("screen_type", 0);
                in.putExtra("default_tab", 0);
                if (getActivity() instanceof ShoppingCartListingActivity) {
                    ((ShoppingCartListingActivity) getActivity()).setLoginFromGuestShoppingCart(true);
                }
                ((BaseActivity) getContext()).openOtherActivityWithAnimation(in);
            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnCreateNewAccountClicked() {
                Intent in = new Intent(getContext(), LoginOrCreateAccountActivity.class);
                in.putExtra("screen_type", 1);
                in.putExtra("default_tab", 0);
                if (getActivity() instanceof ShoppingCartListingActivity) {
                    ((ShoppingCartListingActivity) getActivity()).setLoginFromGuestShoppingCart(true);
                }
                ((BaseActivity) getContext()).openOtherActivityWithAnimation(in);
            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnCancelClicked() {

            }

            @Override
            public void onAskForLoginOrCreateNewAccountDialogBtnContinueWithoutAccount(boolean isRequestLogin) {

            }
        });
        askForLoginOrCreateNewAccountDialogFragment.showDialog(getChildFragmentManager());
    }

    /**
     * Delivered on the main thread. It updates the action-bar logo once the bar is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateShopLogoEvent(UpdateShopLogoEvent event) {
        if (event != null && mActionBarHome != null) {
            mActionBarHome.updateShopLogo(event.shopLogo);
        }
    }

    /**
     * Delivered on the main thread. It acts only once the views are bound, checked through
     * emptyLayout, and then calls refreshData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogInEvent(LoginEvent event) {
        if (event != null && emptyLayout != null) {
            refreshData();
        }
    }

    /**
     * Delivered on the main thread. A logout reloads the cart for the current shop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogoutEvent event) {
        if (event != null){
            presenter.loadMyShoppingCart(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId());
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    /**
     * Hides the soft keyboard opened by the coupon field before the coupon is sent.
     */
    public void hideKeyboard() {
        AppUtils.hideKeyboard(etDiscountCode);
    }
}
