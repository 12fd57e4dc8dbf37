package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.CheckoutListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.CheckoutSessionExpiredDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.OnlinePaymentFailedActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method.PagePaymentMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutConfirmModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ConfirmOnlineResponse;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrderGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DiscountItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrderItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.order_complete.OrderCompletedActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.vnpay.WebViewVnPayActivity;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;
import com.renrato.gosell.utils.AppEventHelper;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PageConfirmationFragment extends BaseFragment implements PageConfirmationView, CheckoutListingAdapter.CheckoutListingAdapterListener {
    //region AdapterDataLists
    public static final ArrayList<CheckoutListItemData> mData = new ArrayList<>();
    /**
     * Static base price without shipping. onEditShippingPlan adds shipping to it.
     * generateDataForOrderCompleted overwrites it with the server total whenever the response has
     * orders.
     */
    public static double totalPrice = 0;
    //endregion

    @BindView(R.id.fragment_page_shopping_cart_confirmation_rc_list)
    RecyclerView rcList;


    //region presenters
    private PageConfirmationPresenterImp presenter;
    //endregion

    //region adapters
    private ShoppingCartListingItemDecorator itemDecorator;
    private CheckoutListingAdapter adapter;
    //endregion


    //region metadatas
    private LinearLayoutManager mLinearLayoutManager;
    private CheckoutResponseModel mCheckoutResponse;

    private UpdateDeliveryInfoResponseModel orderCompletedData = new UpdateDeliveryInfoResponseModel();

    private long totalShippingFee = 0;

    private Double totalDiscountAmount = 0.0;

    private boolean isHideFreeShip = true;

    private long completedTotalShippingFee = 0;
    //endregion

    public PageConfirmationFragment() {
        // Required empty public constructor
    }

    public static PageConfirmationFragment newInstance() {
        return new PageConfirmationFragment();
    }


    //region baseMethods
    @Override
    protected int getContentViewId() {
        return R.layout.fragment_page_shopping_cart_confirmation;
    }

    @Override
    public boolean onFragmentBackPress() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    protected void initView(View view) {
        // The presenter has to exist and be attached before any confirm call can reach the server.
        presenter = new PageConfirmationPresenterImp(new PageConfirmationInteractorImp());
        presenter.attachView(this);
        setupEventHandler();
        fillData();
    }

    private void fillData() {
        adapter = new CheckoutListingAdapter(getContext(), rcList, getChildFragmentManager(), mData);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcList.setLayoutManager(mLinearLayoutManager);
        rcList.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached so presenter callbacks stop reaching a view that has been torn down.
        if (presenter != null)
            presenter.detachView();
    }
    //endregion


    //region eventHandlers
    private void setupEventHandler() {

    }

    //endregion


    //region CheckoutListingAdapterListener

    @Override
    public void onEditShippingPlan() {
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
            // Copied before the loop so the activity gets the base price plus the fees of the
            // shipping plans currently selected.
            double totalPrincasdasdce = totalPrice;
            // Reset on every edit so that choosing a plan again replaces the old fee instead of
            // adding to it. For example, plans of 15000 and 20000 with a base of 100000 give
            // 135000.
            totalShippingFee = 0;
            for (int i = 0; i < mData.size(); i++) {
                // Only shipping-plan rows (type 10) with a selected method count; rows without a
                // selection add nothing.
                if (mData.get(i).getItemType() == 10 && mData.get(i).getSelectingDeliveryMethodItem() != null) {
                    totalShippingFee += mData.get(i).getSelectingDeliveryMethodItem().getFee();
                }
            }
            ((ShoppingCartCheckoutActivity) mActivity).updateTotalPrice(totalPrincasdasdce + totalShippingFee);
        }
    }

    @Override
    public void onEditPaymentMethod() {
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity)
            ((ShoppingCartCheckoutActivity) mActivity).moveToPaymentMethodStep();
    }

    @Override
    public void onEditContactInformation() {
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity)
            ((ShoppingCartCheckoutActivity) mActivity).moveToContactInfoStep();
    }

    public ArrayList<CheckoutListItemData> getData() {
        return mData;
    }

    /**
     * Builds the list for the failed-payment screen. The rows come from mData, so the flags set
     * below change the same objects the confirmation list shows. It also clears the stored
     * purchase result so no completed order is reported.
     */
    public ArrayList<CheckoutListItemData> generateDataForOrderFailed() {
        OrderCompletedActivity.purchaseResult = null;
        ArrayList<CheckoutListItemData> orderFailedDataList = new ArrayList<>();
        // A header row (type 3) goes first, ahead of the copied checkout rows.
        orderFailedDataList.add(new CheckoutListItemData(3));
        orderFailedDataList.addAll(mData);

        long totalShippingFee = 0;
        double totalPrice = 0;
        String currency = "";

        // The totals are running sums in list order. A payment-detail row (type 13) therefore
        // shows only the items and fees that come before it. For example, 2 × 50000 plus a fee of
        // 15000 gives a total of 115000 and shipping of 15000.
        for (int i = 0; i < orderFailedDataList.size(); i++) {
            orderFailedDataList.get(i).setShowButtonEdit(false);
            orderFailedDataList.get(i).setOnOrderCompletedScreen(true);
            if (orderFailedDataList.get(i).getItemType() == 8) {
                // Each product row (type 8) adds quantity × price. Currency is taken from the last
                // product row seen, and it stays empty if there are none.
                totalPrice += orderFailedDataList.get(i).getOrderItem().getQuantity() * orderFailedDataList.get(i).getOrderItem().getPrice();
                currency = orderFailedDataList.get(i).getOrderItem().getCurrency();
            }
            if (orderFailedDataList.get(i).getItemType() == 10 && orderFailedDataList.get(i).getSelectingDeliveryMethodItem() != null) {
                // A type 10 row has no selected delivery method when none of its plans has a fee.
                totalShippingFee += orderFailedDataList.get(i).getSelectingDeliveryMethodItem().getFee();
            }
            if (orderFailedDataList.get(i).getItemType() == 13) {
                orderFailedDataList.get(i).setTotalPrice(BCNumberFormat.formatPrice(totalPrice + totalShippingFee) + " " + currency);
                orderFailedDataList.get(i).setShippingFee(BCNumberFormat.formatPrice(totalShippingFee) + " " + currency);
                orderFailedDataList.get(i).setOnOrderFailedScreen(true);
            }
        }

        // drop the e-voucher footers from the failed-order list
        for (int i = orderFailedDataList.size() - 1; i >= 0; i--) {
            if (orderFailedDataList.get(i).getItemType() == 7) {
                orderFailedDataList.remove(i);
            }
        }
        return orderFailedDataList;
    }

    /**
     * Builds the order-completed list from orderCompletedData. The row order is: header, optional
     * bank account, the rows for each order, contact information, then payment detail.
     */
    public ArrayList<CheckoutListItemData> generateDataForOrderCompleted() {
        ArrayList<CheckoutListItemData> orderCompletedDataList = new ArrayList<>();
        // Both totals are reset so that calling this again does not add the same fees and
        // discounts twice. isHideFreeShip is not reset here; it only ever moves from true to
        // false.
        completedTotalShippingFee = 0;
        totalDiscountAmount = 0.0;
        orderCompletedDataList.add(new CheckoutListItemData(2));

        // The bank-account row is added only when the first order has items. It always uses the
        // first order's bank info, even when there are several orders.
        if ("BANK_TRANSFER".equalsIgnoreCase(orderCompletedData.getPaymentMethod())) {
            CheckoutListItemData bankAccount = new CheckoutListItemData(14);
            bankAccount.setContactInformation(PagePaymentMethodFragment.getDeliveryInfo());
            if (orderCompletedData.getOrders().size() > 0 && orderCompletedData.getOrders().get(0).getOrderItems().size() > 0) {
                bankAccount.setStoreBankAccount(orderCompletedData.getOrders().get(0).getOrderBankInfo());
                orderCompletedDataList.add(bankAccount);
            }
        }
        //region extractAndAddAllDataItems
        if (orderCompletedData != null && orderCompletedData.getOrders() != null) {
            // Replaces the static base price with the server's total for the completed order.
            totalPrice = orderCompletedData.getTotalPrice();
            for (int i = 0; i < orderCompletedData.getOrders().size(); i++) {

                UpdateDeliveryInfoOrder currentOrder = orderCompletedData.getOrders().get(i);

                if (currentOrder != null) {
                    String orderType = currentOrder.getType();
                    // Coupon and wholesale amounts from every non-null order count toward the
                    // discount total, including orders with no items that add no rows below.
                    if (currentOrder.getGsOrderCoupons() != null) {
                        for (DiscountItem coupon : currentOrder.getGsOrderCoupons()) {
                            totalDiscountAmount += coupon.getPromoAmount();
                        }
                    }
                    if (currentOrder.getGsOrderWholesales() != null) {
                        for (DiscountItem wholesale : currentOrder.getGsOrderWholesales()) {
                            totalDiscountAmount += wholesale.getPromoAmount();
                        }
                    }
                    //region extractCouponOrder
                    if (currentOrder.getItemCount() > 0) {
                        // E-vouchers get a voucher header (type 4), their items, and a footer
                        // (type 7) that holds the phone number for the PIN SMS. They get no note
                        // or shipping row.
                        if ("E_VOUCHER".equals(orderType)) {
                            isHideFreeShip = false;
                            orderCompletedDataList.add(new CheckoutListItemData(4));
                            extractDealProductOrderItem(orderCompletedDataList, currentOrder);
                            CheckoutListItemData footer = new CheckoutListItemData(7);
                            footer.setShowButtonEdit(false);
                            if (currentOrder.getDeliveryInfo() != null) {
                                footer.setPhoneNumberToSendPinSms(currentOrder.getDeliveryInfo().getPhoneNumber());
                            }

                            orderCompletedDataList.add(footer);
                        } else if ("PAPER_VOUCHER".equals(orderType)) {
                            isHideFreeShip = false;
                            orderCompletedDataList.add(new CheckoutListItemData(5));
                            extractDealProductOrderItem(orderCompletedDataList, currentOrder);
                            generateNoteItem(orderCompletedDataList, currentOrder);
                            generateShippingPlan(orderCompletedDataList, currentOrder);
                        } else if ("PRODUCT".equals(orderType)) {
                            // Product orders start with a seller row (type 6) before their items,
                            // note and shipping plan.
                            CheckoutListItemData sellerItem = new CheckoutListItemData(6);
                            sellerItem.setSeller(currentOrder.getSeller());
                            orderCompletedDataList.add(sellerItem);
                            extractDealProductOrderItem(orderCompletedDataList, currentOrder);
                            generateNoteItem(orderCompletedDataList, currentOrder);
                            generateShippingPlan(orderCompletedDataList, currentOrder);
                        }
                    }
                    //endregion
                }
            }
        }
        //endregion
        generateContactInformation(orderCompletedDataList);
        generatePaymentDetail(orderCompletedDataList);
        return orderCompletedDataList;
    }

    /**
     * Adds product rows (type 8) for one order. An item with vouchers gets one row per voucher,
     * each with its own code and expiry. An item without vouchers gets a single row with no
     * voucher id.
     */
    private void extractDealProductOrderItem(ArrayList<CheckoutListItemData> orderCompletedDataList, UpdateDeliveryInfoOrder currentOrder) {
        if (currentOrder.getOrderItems() != null) {
            for (int j = 0; j < currentOrder.getOrderItems().size(); j++) {
                UpdateDeliveryInfoOrderItem orderItem = currentOrder.getOrderItems().get(j);
                if (orderItem != null) {
                    // vouchers
                    if (orderItem.getVouchers() != null && orderItem.getVouchers().size() > 0) {
                        for (int k = 0; k < orderItem.getVouchers().size(); k++) {
                            CheckoutListItemData orderItemData = new CheckoutListItemData(8);
                            orderItemData.setOrderItem(orderItem);
                            orderItemData.setShowButtonEdit(false);
                            orderItemData.setOnOrderCompletedScreen(true);
                            orderItemData.setVoucherId(orderItem.getVouchers().get(k).getCode());
                            orderItemData.setExpirationTime(orderItem.getVouchers().get(k).getExpiredDate());
                            if (currentOrder != null && currentOrder.getGsOrderCoupons() != null) {
                                for (DiscountItem coupon : currentOrder.getGsOrderCoupons()) {
                                    // A coupon applies when its item id matches and it either
                                    // names no model (id 0 or below) or names this item's model,
                                    // and its amount is positive. If several coupons match, the
                                    // last one in the list is kept.
                                    if ((coupon.getItemId() - orderItem.getItemId()) == 0 && (coupon.getModelId() <= 0 || (coupon.getModelId() - orderItem.getModelId()) == 0) && coupon.getPromoAmount() > 0) {
                                        orderItemData.setCouponItem(coupon);
                                    }
                                }
                            }
                            orderCompletedDataList.add(orderItemData);

                        }
                    } else {
                        CheckoutListItemData orderItemData = new CheckoutListItemData(8);
                        orderItemData.setOrderItem(orderItem);
                        orderItemData.setShowButtonEdit(false);
                        orderItemData.setOnOrderCompletedScreen(true);
                        // The voucher id is cleared explicitly so the row is not shown as a
                        // voucher.
                        orderItemData.setVoucherId(null);
                        if (currentOrder != null && currentOrder.getGsOrderCoupons() != null) {
                            for (DiscountItem coupon : currentOrder.getGsOrderCoupons()) {
                                if ((coupon.getItemId() - orderItem.getItemId()) == 0 && (coupon.getModelId() <= 0 || (coupon.getModelId() - orderItem.getModelId()) == 0) && coupon.getPromoAmount() > 0) {
                                    orderItemData.setCouponItem(coupon);
                                }
                            }
                        }
                        orderCompletedDataList.add(orderItemData);
                    }

                }
            }
        }

    }

    /**
     * Adds the note row (type 9) for an order. The order itself is attached so the row can read
     * more than the note.
     */
    private void generateNoteItem(ArrayList<CheckoutListItemData> orderCompletedDataList, UpdateDeliveryInfoOrder currentOrder) {
        CheckoutListItemData noteItem = new CheckoutListItemData(9);
        noteItem.setShowButtonEdit(false);
        noteItem.setOrder(currentOrder);
        noteItem.setNote(currentOrder.getNote());
        noteItem.setShowButtonEdit(false);
        noteItem.setOnOrderCompletedScreen(true);
        orderCompletedDataList.add(noteItem);
    }

    /**
     * Adds the shipping-plan row (type 10). The first delivery method of the first group is
     * preselected when one exists.
     */
    private void generateShippingPlan(ArrayList<CheckoutListItemData> orderCompletedDataList, UpdateDeliveryInfoOrder currentOrder) {
        CheckoutListItemData shippingPlanItem = new CheckoutListItemData(10);
        shippingPlanItem.setOrder(currentOrder);
        if (currentOrder.getDeliveryOrderGroups() != null && currentOrder.getDeliveryOrderGroups().size() > 0) {
            shippingPlanItem.setDeliveryMethodOrderGroups(currentOrder.getDeliveryOrderGroups());
            List<DeliveryMethodOrderGroup> deliveryOrderGroups = currentOrder.getDeliveryOrderGroups();
            if (deliveryOrderGroups != null && deliveryOrderGroups.size() > 0) {
                List<DeliveryMethodOrder> deliveryOrders = deliveryOrderGroups.get(0).getDeliveryOrders();
                if (deliveryOrders != null && deliveryOrders.size() > 0) {
                    shippingPlanItem.setSelectingDeliveryMethodItem(deliveryOrders.get(0));
                }
            }
        }
        // Self-delivery orders add no fee and do not reveal the shipping line. A free-shipping
        // order counts as 0, so a fee of 20000 with free shipping adds nothing.
        if (currentOrder.getDeliveryOrder() != null && !"selfdelivery".equals(currentOrder.getDeliveryOrder().getServiceName())) {
            isHideFreeShip = false;
            completedTotalShippingFee += currentOrder.getDeliveryOrder().getFreeShipping() ? 0 : currentOrder.getDeliveryOrder().getFee();
        }

        shippingPlanItem.setShowButtonEdit(false);
        shippingPlanItem.setOnOrderCompletedScreen(true);
        shippingPlanItem.setOderType(currentOrder.getType());
        // The free-shipping flag and coupon code are set only when the order has coupons. The code
        // shown is that of the first coupon.
        if( currentOrder != null && currentOrder.getGsOrderCoupons() != null && currentOrder.getGsOrderCoupons().size() > 0 ) {
        	shippingPlanItem.setIsFreeShipping(currentOrder.getFreeShipping());
		    shippingPlanItem.setDiscountCouponCode(currentOrder.getGsOrderCoupons().get(0).getCouponCode());
	    }
        orderCompletedDataList.add(shippingPlanItem);
    }

    /**
     * Contact details come from the payment-method step's stored delivery info, not from the order
     * response.
     */
    private void generateContactInformation(ArrayList<CheckoutListItemData> orderCompletedDataList) {
        CheckoutListItemData checkoutInfoItem = new CheckoutListItemData(12);
        checkoutInfoItem.setContactInformation(PagePaymentMethodFragment.getDeliveryInfo());
        orderCompletedDataList.add(checkoutInfoItem);
    }

    /**
     * Must run last: it reads completedTotalShippingFee, totalDiscountAmount and isHideFreeShip,
     * which the order rows accumulate.
     */
    private void generatePaymentDetail(ArrayList<CheckoutListItemData> orderCompletedDataList) {
        CheckoutListItemData paymentDetailItem = new CheckoutListItemData(13);
        // The total shown is the server total, not a sum of the rows.
        paymentDetailItem.setTotalPrice(BCNumberFormat.formatPrice(orderCompletedData.getTotalPrice()) + " " + orderCompletedData.getCurrency());
        if (orderCompletedData != null & orderCompletedData.getEarnBcoin() != null && orderCompletedData.getEarnBcoin() > 0) {
            paymentDetailItem.setEarnBcoin(String.format(AppUtils.getString(R.string.beecoin_point), orderCompletedData.getEarnBcoin()));
        }
        paymentDetailItem.setShippingFee(BCNumberFormat.formatPrice(completedTotalShippingFee) + " " + orderCompletedData.getCurrency());
        paymentDetailItem.setHideShippingFee(isHideFreeShip);
        paymentDetailItem.setPaymentMethodName(orderCompletedData.getPaymentMethod());
        paymentDetailItem.setShowButtonEdit(false);
        paymentDetailItem.setOnOrderCompletedScreen(true);
        paymentDetailItem.setPaid(orderCompletedData.getPaid());
        // The discount is shown as a negative amount, so 30000 in coupons is displayed as -30000.
        // Setting it to null hides the discount line.
        if (totalDiscountAmount > 0) {
            paymentDetailItem.setTotalDiscountCouponAmount(BCNumberFormat.formatPrice(-totalDiscountAmount) + " " + orderCompletedData.getCurrency());
        }else {
            paymentDetailItem.setTotalDiscountCouponAmount(null);
        }
        orderCompletedDataList.add(paymentDetailItem);
    }
    //endregion

    //region mainMethods
    public void confirmCod(CheckoutConfirmModel data) {
        // These confirm calls do nothing until initView has created the presenter.
        if (presenter != null) {
            presenter.checkoutConfirmCod(data);
        }
    }

    public void confirmBankTransfer(CheckoutConfirmModel data) {
        if (presenter != null) {
            presenter.checkoutConfirmBankTransfer(data);
        }
    }

    public void confirmOnline(CheckoutConfirmModel data) {
        if (presenter != null) {
            presenter.checkoutConfirmOnline(data);
        }
    }

    public void finishOnlinePayment(String orderCode) {
        if (presenter != null) {
            presenter.finisOnlinePayment(orderCode);
        }
    }

    //endregion


    //region PageConfirmationView

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void onConfirmCodSuccess(UpdateDeliveryInfoResponseModel response) {
        // Stored before opening the completed screen so that screen can build its rows from this
        // response.
        orderCompletedData = response;
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
            ((ShoppingCartCheckoutActivity) mActivity).openOrderCompletedScreen();
            // The purchase event is logged with the value completedTotalShippingFee holds at this
            // moment, which is set by generateDataForOrderCompleted.
            AppEventHelper.getInstance().eCommercePurchase(response, completedTotalShippingFee);
        }
        // Published even when the host is not the checkout activity.
        OrderCompletedActivity.purchaseResult = orderCompletedData;
    }

    @Override
    public void onConfirmCodFailed(RestError restError) {
        // For code 400, an expired order or a disallowed status change shows the session-expired
        // dialog. Any other error shows a generic toast.
        if (restError != null && restError.getCode() == 400) {
            if (restError.getMessage().contains("error.order.expired") || restError.getMessage().contains("error.order.status.nextValueNotAllowed")) {
                if( mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity ) {
                    CheckoutSessionExpiredDialogFragment.newInstance(mActivity).showDialog(getChildFragmentManager());
                }
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        }
    }

    @Override
    public void onConfirmBankTransferSuccess(UpdateDeliveryInfoResponseModel response) {
        orderCompletedData = response;
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
            ((ShoppingCartCheckoutActivity) mActivity).openOrderCompletedScreen();
            AppEventHelper.getInstance().eCommercePurchase(response, completedTotalShippingFee);
        }
        OrderCompletedActivity.purchaseResult = orderCompletedData;
    }

    @Override
    public void onConfirmBankTransferFailed(RestError restError) {
        if (restError != null && restError.getCode() == 400) {
            if (restError.getMessage().contains("error.order.expired") || restError.getMessage().contains("error.order.status.nextValueNotAllowed")) {
                if( mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity ) {
                    CheckoutSessionExpiredDialogFragment.newInstance(mActivity).showDialog(getChildFragmentManager());
                }
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        }
    }

    @Override
    public void onFinishOnlinePaymentSuccess(UpdateDeliveryInfoResponseModel response) {
        orderCompletedData = response;
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
            ((ShoppingCartCheckoutActivity) mActivity).openOrderCompletedScreen();
            AppEventHelper.getInstance().eCommercePurchase(response, completedTotalShippingFee);
        }
        OrderCompletedActivity.purchaseResult = orderCompletedData;
    }

    @Override
    public void onFinishOnlinePaymentFailed(RestError restError) {
        if (restError != null && restError.getCode() == 400) {
            if (restError.getMessage().contains("error.order.expired") || restError.getMessage().contains("error.order.status.nextValueNotAllowed")) {
                if( mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity ) {
                    CheckoutSessionExpiredDialogFragment.newInstance(mActivity).showDialog(getChildFragmentManager());
                }
            } else if (restError.getMessage().contains("error.order.paid.notPaid")) {
                OnlinePaymentFailedActivity.mData.clear();
                OnlinePaymentFailedActivity.mData.addAll(generateDataForOrderFailed());

                Intent orderFailedIntent = new Intent(mActivity, OnlinePaymentFailedActivity.class);
                // Set before finishing so that closing checkout is not treated as a completed
                // order.
                ShoppingCartCheckoutActivity.isCloseShoppingCartListingBecauseOrderCompleted = false;
                mActivity.finish();
                mActivity.openOtherActivityWithAnimation(orderFailedIntent);
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        }
    }

    @Override
    public void onConfirmOnlineSuccess(ConfirmOnlineResponse response) {
        if (response != null && mActivity != null) {
            if (!StringUtils.isEmpty(response.getUrl())) {
                Intent intent = new Intent(mActivity, WebViewVnPayActivity.class);
                intent.putExtra("WebviewUrl", response.getUrl());
                // The payment page is opened for a result, which comes back with request code
                // 1032.
                mActivity.openOtherActivityForResult(intent, 1032);
            }
        }
    }

    @Override
    public void onConfirmOnlineFailed(RestError restError) {
        if (restError != null && restError.getCode() == 400) {
            if (restError.getMessage().contains("error.order.expired") || restError.getMessage().contains("error.order.status.nextValueNotAllowed")) {
                if( mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity ) {
                    CheckoutSessionExpiredDialogFragment.newInstance(mActivity).showDialog(getChildFragmentManager());
                }
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        }
    }

    //endregion

    //region callFromOtherLayers

    public void updateConfirmationData(ArrayList<CheckoutListItemData> data) {
        // clear() runs before addAll, so passing mData itself as data would leave the list empty.
        mData.clear();
        mData.addAll(data);
        if (mData != null) {
            for (CheckoutListItemData dataItem : mData) {
                // Contact rows (type 12) are refreshed with the latest delivery info from the
                // payment-method step.
                if (dataItem.getType() == 12) {
                    dataItem.setContactInformation(PagePaymentMethodFragment.getDeliveryInfo());
                }
            }
        }
        // Creates a new adapter each time so the list is rebound to the updated shared data.
        fillData();
    }

    public void provideCheckoutResponseModel(CheckoutResponseModel response) {
        mCheckoutResponse = response;
    }


    //endregion
}
