package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MainFragmentPagerAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation.PageConfirmationFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method.PageDeliveryMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method.PagePaymentMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmDeliverOrderModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutOrderGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutOrderGroupItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.NonSwipeableViewPager;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Three-step checkout screen: payment method and contact info, then delivery method, then
 * confirmation. The pager order must match the PAGE_ constants, because fillData adds the
 * fragments in that order and every step switch uses the constants as pager indexes.
 */
public class ShoppingCartCheckoutActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String PARAMS_CHECKOUT_RESPONSE = "PARAMS_CHECKOUT_RESPONSE";
    /**
     * Static flag read after this screen closes. It is set to true just before opening the
     * order-completed screen and to false before opening the online payment failed screen, so it
     * reflects the last finished checkout.
     */
    public static boolean isCloseShoppingCartListingBecauseOrderCompleted = false; //true when checkout closed because the order was completed

    public static final int PAGE_PAYMENT_METHOD_AND_ADDRESS = 0;
    public static final int PAGE_DELIVERY_METHOD = 1;
    public static final int PAGE_CONFIRMATION = 2;

    @BindView(R.id.activity_shopping_cart_checkout_toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_shopping_cart_checkout_toolbar_title)
    FontTextView tvToolbarTitle;
    @BindView(R.id.activity_shopping_cart_checkout_btn_next_or_confirm)
    FontTextView btnNextOrConfirm;
    @BindView(R.id.activity_shopping_cart_checkout_tv_total)
    FontTextView tvTotal;
    @BindView(R.id.activity_shopping_cart_checkout_step_pager)
    NonSwipeableViewPager vpStepPager;

    @BindView(R.id.activity_shopping_cart_checkout_cb_checkout)
    ImageView cbCheckout;
    @BindView(R.id.activity_shopping_cart_checkout_label_checkout)
    FontTextView labelCheckout;
    @BindView(R.id.activity_shopping_cart_checkout_cb_delivery_method)
    ImageView cbDeliveryMethod;
    @BindView(R.id.activity_shopping_cart_checkout_label_delivery_method)
    FontTextView labelDeliveryMethod;
    @BindView(R.id.activity_shopping_cart_checkout_cb_confirmation)
    ImageView cbConfirmation;
    @BindView(R.id.activity_shopping_cart_checkout_label_confirmation)
    FontTextView labelConfirmation;
    @BindView(R.id.activity_shopping_cart_checkout_bottom_layout)
    RelativeLayout checkoutBottomLayout;

    private CheckoutResponseModel checkoutResponse;

    private double totalPrice = 0;
    private String currency;

    private MainFragmentPagerAdapter mainFragmentPagerAdapter;
    private PagePaymentMethodFragment pagePaymentMethodFragment;
    private PageDeliveryMethodFragment pageDeliveryMethodFragment;
    private PageConfirmationFragment pageConfirmationFragment;
    private List<Fragment> mFragmentList;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_shopping_cart_checkout;
    }

    @Override
    protected void initView() {
        // Keeps the keyboard hidden when the screen opens, even though the first page holds input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A bad or missing extra is only logged. Execution still reaches fillData, which reads
        // checkoutResponse directly, so a null response fails there rather than here.
        try {
            checkoutResponse = (CheckoutResponseModel) getIntent().getParcelableExtra(PARAMS_CHECKOUT_RESPONSE);
            calculateTotalPriceAndItemCount();
        } catch (Exception e) {
            LogUtils.d("Wrong param PARAMS_CHECKOUT_RESPONSE must be ArrayList<ShoppingCartItem>");
        }
        setupEventHandler();
        fillData();
    }

    @Override
    protected void applyShopThemeMobileConfigs() {
        super.applyShopThemeMobileConfigs();

        toolbar.setBackgroundColor(colorPrimaryConfig);
        checkoutBottomLayout.setBackgroundColor(colorPrimaryConfig);
    }

    /**
     * read the total price and the currency of the first item from the checkout response
     */
    public void calculateTotalPriceAndItemCount() {
        if (checkoutResponse != null) {
            totalPrice = checkoutResponse.getTotalPrice();
            if (checkoutResponse.getOrderGroups() != null
                    && checkoutResponse.getOrderGroups().size() > 0
                    && checkoutResponse.getOrderGroups().get(0).getCheckoutOrderGroupItems() != null
                    && checkoutResponse.getOrderGroups().get(0).getCheckoutOrderGroupItems().size() > 0) {
                currency = checkoutResponse.getOrderGroups().get(0).getCheckoutOrderGroupItems().get(0).getCurrency();
            }
        }
    }

    public void moveToPaymentMethodAndContactInfoStep() {
        vpStepPager.setCurrentItem(PAGE_PAYMENT_METHOD_AND_ADDRESS);
    }

    public void moveToPaymentMethodStep() {
        moveToPaymentMethodAndContactInfoStep();
        pagePaymentMethodFragment.scrollToPaymentMethod();
    }

    public void moveToContactInfoStep() {
        moveToPaymentMethodAndContactInfoStep();
        pagePaymentMethodFragment.scrollToContactInfo();
    }

    public void moveToDeliveryMethodStep() {
        // The pager only advances when the payment page accepts its input. The delivery page is
        // then loaded with that page's info, so the delivery step never runs without payment and
        // contact data.
        if (pagePaymentMethodFragment.isCanBeNextStep()) {
            vpStepPager.setCurrentItem(PAGE_DELIVERY_METHOD);
            pageDeliveryMethodFragment.checkoutDeliveryAndPaymentInfo(pagePaymentMethodFragment.getInfoForNextStep());
        }
    }

    public void moveToConfirmationStep() {
        // Index 1 is PAGE_DELIVERY_METHOD. From any other page the user is sent through the
        // delivery step first, so the confirmation page is always filled from the delivery page.
        if (vpStepPager.getCurrentItem() == 1) {
            if(pageDeliveryMethodFragment.isHasValidShippingPlan()) {
                ArrayList<CheckoutListItemData> dataForConfimation = pageDeliveryMethodFragment.generateDataForConfirm();
                pageConfirmationFragment.updateConfirmationData(dataForConfimation);
                vpStepPager.setCurrentItem(PAGE_CONFIRMATION);
            } else {
                if(PagePaymentMethodFragment.getDeliveryInfo() != null) {
                    GoSellToast.shortMessage(getString(R.string.error_message_shop_does_not_support_ship_to, PagePaymentMethodFragment.getDeliveryInfo().getCityName()));
                } else {
                    GoSellToast.shortMessage(R.string.can_not_get_delivery_info);
                }
            }
        } else {
            moveToDeliveryMethodStep();
        }
    }

    public void moveToOrderCompletedStep() {
        if (checkoutResponse == null) {
            GoSellToast.shortMessage("Confirm Failed!");
            return;
        }
        ArrayList<CheckoutListItemData> data = new ArrayList<>();
        data.addAll(pageConfirmationFragment.getData());

        CheckoutConfirmModel confirmModel = new CheckoutConfirmModel();
        confirmModel.setBcOrderGroupId(checkoutResponse.getId());

        // Rows are read in list order. bcOrderId and note keep the last value seen, so each type
        // 10 row pairs with the type 8 and type 9 rows that came before it. Reordering rows in the
        // confirmation list changes which order a delivery method is attached to.
        long bcOrderId = 0;
        String note = "";
        String paymentMethodName = "";
        DeliveryMethodOrder deliveryMethodOrder;
        // walk the confirmation rows by item type, collecting order id, note and payment method
        for (CheckoutListItemData d : data) {
            if (d.getItemType() == 8) {
                bcOrderId = d.getOrderItem().getBcOrderId();
            }
            if (d.getItemType() == 9) {
                note = d.getNote();
            }
            if (d.getItemType() == 13) {
                paymentMethodName = d.getPaymentMethodName();
            }

            if (d.getItemType() == 10) {
                deliveryMethodOrder = d.getSelectingDeliveryMethodItem();
                CheckoutConfirmDeliverOrderModel checkoutConfirmDeliverOrderModel = new CheckoutConfirmDeliverOrderModel();
                if (deliveryMethodOrder != null) {
                    checkoutConfirmDeliverOrderModel.setBcOrderId(bcOrderId);
                    checkoutConfirmDeliverOrderModel.setDeliveryServiceId(deliveryMethodOrder.getDeliveryServiceId());
                    checkoutConfirmDeliverOrderModel.setFee(deliveryMethodOrder.getFee());
                    checkoutConfirmDeliverOrderModel.setCurrency(deliveryMethodOrder.getCurrency());
                    checkoutConfirmDeliverOrderModel.setNote(note);
                    checkoutConfirmDeliverOrderModel.setDelete(false);
                    confirmModel.getDeliverOrders().add(checkoutConfirmDeliverOrderModel);
                }
            }
        }

        // Orders without a shipping plan are still sent, marked for deletion with no service or
        // fee. For example, ids 5 and 7 produce two entries with delete set to true.
        for(long bcOrderIdHasNoShippingPlan : pageDeliveryMethodFragment.getBcOrderIdHasNoShippingPlan()) {
            CheckoutConfirmDeliverOrderModel checkoutConfirmDeliverOrderModel = new CheckoutConfirmDeliverOrderModel();
            checkoutConfirmDeliverOrderModel.setBcOrderId(bcOrderIdHasNoShippingPlan);
            checkoutConfirmDeliverOrderModel.setDelete(true);
            confirmModel.getDeliverOrders().add(checkoutConfirmDeliverOrderModel);
        }

        // Any payment name other than COD or BANK_TRANSFER goes through online confirmation. This
        // includes an empty name, which happens when no type 13 row is present.
        if ("COD".equals(paymentMethodName)) {
            pageConfirmationFragment.confirmCod(confirmModel);
        } else if ("BANK_TRANSFER".equals(paymentMethodName)) {
            pageConfirmationFragment.confirmBankTransfer(confirmModel);
        } else {
            pageConfirmationFragment.confirmOnline(confirmModel);
        }
    }

    public void openOrderCompletedScreen() {
        // Hands data over through a static list. It is cleared first so rows from an earlier order
        // are never shown again.
        OrderCompletedActivity.mData.clear();
        OrderCompletedActivity.mData.addAll(pageConfirmationFragment.generateDataForOrderCompleted());
        Intent intent = new Intent(ShoppingCartCheckoutActivity.this, OrderCompletedActivity.class);
        // This activity finishes before the next one starts, so going back from the result screen
        // does not return to checkout.
        finish();
        isCloseShoppingCartListingBecauseOrderCompleted = true;
        openOtherActivityWithAnimation(intent);
    }

    public void openOnlinePaymentFailedScreen() {
        OnlinePaymentFailedActivity.mData.clear();
        OnlinePaymentFailedActivity.mData.addAll(pageConfirmationFragment.generateDataForOrderFailed());
        Intent intent = new Intent(ShoppingCartCheckoutActivity.this, OnlinePaymentFailedActivity.class);
        finish();
        isCloseShoppingCartListingBecauseOrderCompleted = false;
        openOtherActivityWithAnimation(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1032 is handled. A cancelled result leaves the user
        // on the confirmation page. The flag defaults to false, so a missing extra counts as a
        // failed payment.
        if(requestCode == 1032 && resultCode == RESULT_OK) {
            boolean isOnlinePaymentSuccess = data.getBooleanExtra("is_VNPay_Success", false);

            if(isOnlinePaymentSuccess) {
                pageConfirmationFragment.finishOnlinePayment(String.valueOf(checkoutResponse.getId()));
            } else {
                openOnlinePaymentFailedScreen();
            }
        }
    }

    /**
     * handler all event
     */
    private void setupEventHandler() {
        toolbar.setNavigationIcon(R.mipmap.ic_action_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnNextOrConfirm.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                // Ignores clicks until the adapter holds all three pages. Without this check, the
                // step methods could run against fragments that do not exist yet.
                if (vpStepPager.getAdapter() == null || vpStepPager.getAdapter().getCount() != 3) {
                    return;
                }
                switch (vpStepPager.getCurrentItem()) {
                    case PAGE_PAYMENT_METHOD_AND_ADDRESS:
                        moveToDeliveryMethodStep();
                        break;
                    case PAGE_DELIVERY_METHOD:
                        moveToConfirmationStep();
                        break;
                    case PAGE_CONFIRMATION:
                        moveToOrderCompletedStep();
                        break;
                    default:
                        break;
                }
            }
        });
        vpStepPager.addOnPageChangeListener(this);
        cbCheckout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToPaymentMethodAndContactInfoStep();
            }
        });
        labelCheckout.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToPaymentMethodAndContactInfoStep();
            }
        });
        cbDeliveryMethod.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToDeliveryMethodStep();
            }
        });
        labelDeliveryMethod.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToDeliveryMethodStep();
            }
        });
        cbConfirmation.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToConfirmationStep();
            }
        });
        labelConfirmation.setOnClickListener(new OnOneClickListener() {
            @Override
            public void onOneClick(View v) {
                moveToConfirmationStep();
            }
        });
    }


    /**
     * show a checkout progress step as checked or unchecked
     */
    private void selectCheckoutProgress(boolean isSelected, ImageView checkboxView, FontTextView labelView) {
        if (isSelected) {
            checkboxView.setImageResource(R.mipmap.ic_shopping_cart_checkout_checked);
            labelView.setTextColor(getResources().getColor(R.color.color_checkout_progress_checked));
            playCheckBoxChangeAnimation(checkboxView);
        } else {
            checkboxView.setImageResource(R.mipmap.ic_shopping_cart_checkout_uncheck);
            labelView.setTextColor(getResources().getColor(R.color.color_checkout_progress_uncheck));
        }
    }

    public void playCheckBoxChangeAnimation(View view) {
        // Both axes grow from half size to full size over 500 ms at the same time. The overshoot
        // of 1.5 makes the icon briefly grow larger than full size before settling.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);

        scaleXAnim.setDuration(500);
        scaleYAnim.setDuration(500);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();
        scaleAnimatorSet.setInterpolator(new OvershootInterpolator(1.5f));
        scaleAnimatorSet.play(scaleXAnim).with(scaleYAnim);

        scaleAnimatorSet.start();
    }

    /**
     * init  and add fragment
     */
    private void fillData() {
        // The fragments are created only once, and the pager adapter is always rebuilt. The static
        // confirmation total is set here before any page can read it.
        if (mFragmentList == null) {
            PageConfirmationFragment.totalPrice = checkoutResponse.getTotalPrice();
            pagePaymentMethodFragment = PagePaymentMethodFragment.newInstance(checkoutResponse);
            pageDeliveryMethodFragment = PageDeliveryMethodFragment.newInstance();
            pageConfirmationFragment = PageConfirmationFragment.newInstance();
            pageDeliveryMethodFragment.provideCheckoutResponseModel(checkoutResponse);
            pageConfirmationFragment.provideCheckoutResponseModel(checkoutResponse);

            mFragmentList = new ArrayList<>();
            mFragmentList.add(pagePaymentMethodFragment);
            mFragmentList.add(pageDeliveryMethodFragment);
            mFragmentList.add(pageConfirmationFragment);
        }
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        vpStepPager.setAdapter(mainFragmentPagerAdapter);
        // With the limit equal to the page count, all three pages stay alive. The step methods
        // call the delivery and confirmation fragments directly, even when those pages are not on
        // screen.
        vpStepPager.setOffscreenPageLimit(mainFragmentPagerAdapter.getCount());
        updateTotalPrice(totalPrice);
    }

    public void updateTotalPrice(double totalPrice) {
        String priceStr = BCNumberFormat.formatPrice(totalPrice) + " " + currency;
        tvTotal.setText(priceStr);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case PAGE_PAYMENT_METHOD_AND_ADDRESS:
                btnNextOrConfirm.setText(R.string.general_next);
                tvToolbarTitle.setText(R.string.title_payment_method);
                break;
            case PAGE_DELIVERY_METHOD:
                btnNextOrConfirm.setText(R.string.general_next);
                tvToolbarTitle.setText(R.string.shopping_cart_label_delivery_method);
                break;
            case PAGE_CONFIRMATION:
                btnNextOrConfirm.setText(R.string.market_text_confirm);
                tvToolbarTitle.setText(R.string.shopping_cart_label_order_confirmation);
                break;
        }

        // Exactly one progress indicator is checked: the one for the selected page.
        if (i == PAGE_PAYMENT_METHOD_AND_ADDRESS) {
            selectCheckoutProgress(true, cbCheckout, labelCheckout);
        } else {
            selectCheckoutProgress(false, cbCheckout, labelCheckout);
        }

        if (i == PAGE_DELIVERY_METHOD) {
            selectCheckoutProgress(true, cbDeliveryMethod, labelDeliveryMethod);
        } else {
            selectCheckoutProgress(false, cbDeliveryMethod, labelDeliveryMethod);
        }

        if (i == PAGE_CONFIRMATION) {
            selectCheckoutProgress(true, cbConfirmation, labelConfirmation);
        } else {
            selectCheckoutProgress(false, cbConfirmation, labelConfirmation);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onBackPressed() {
        // The back button steps back one page instead of leaving. Only on the first page does it
        // cancel the checkout and close the screen.
        if (vpStepPager.getCurrentItem() != PAGE_PAYMENT_METHOD_AND_ADDRESS) {
            if (vpStepPager.getCurrentItem() == PAGE_CONFIRMATION) {
                // copy notes edited on the confirmation page back to the delivery page
                for (CheckoutListItemData item : pageConfirmationFragment.getData()) {
                    if (item.getItemType() == 9) {
                        for (CheckoutListItemData deliveryItem : pageDeliveryMethodFragment.getData()) {
                            if (deliveryItem.getItemType() == 9) {
                                if (deliveryItem.getOrder() != null && item.getOrder() != null
                                        && (item.getOrder().getId() - deliveryItem.getOrder().getId()) == 0) {
                                    deliveryItem.setNote(item.getNote());
                                    break;
                                }
                            }
                        }
                    }
                }
                // copy selected delivery methods back to the delivery page
                for (CheckoutListItemData item : pageConfirmationFragment.getData()) {
                    if (item.getItemType() == 10) {
                        for (CheckoutListItemData deliveryItem : pageDeliveryMethodFragment.getData()) {
                            if (deliveryItem.getItemType() == 10) {
                                if (deliveryItem.getSelectingDeliveryMethodItem() != null
                                        && item.getSelectingDeliveryMethodItem() != null
                                        && (item.getSelectingDeliveryMethodItem().getDeliveryServiceId() - deliveryItem.getSelectingDeliveryMethodItem().getDeliveryServiceId()) == 0) {
                                    deliveryItem.setSelectingDeliveryMethodItem(item.getSelectingDeliveryMethodItem());
                                    break;
                                }
                            }
                        }
                    }
                }
                // The copied values are only shown once the delivery page syncs its UI.
                pageDeliveryMethodFragment.syncDataToUI();
            }
            vpStepPager.setCurrentItem(vpStepPager.getCurrentItem() - 1);
        } else {
            if(pagePaymentMethodFragment != null && checkoutResponse != null) {
                pagePaymentMethodFragment.cancelCheckout();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static confirmation rows so the next checkout starts empty.
        PageConfirmationFragment.mData.clear();
    }
}
