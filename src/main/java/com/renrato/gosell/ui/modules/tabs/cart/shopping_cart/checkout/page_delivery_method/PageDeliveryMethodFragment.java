package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_delivery_method;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.response.RestError;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter.CheckoutListingAdapter;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.CheckoutSessionExpiredDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.ShoppingCartCheckoutActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_confirmation.PageConfirmationFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method.PagePaymentMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutDeliveryAndPaymentInfoPostModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrderGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DiscountItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoOrderItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.UpdateDeliveryInfoResponseModel;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.ui.widget.ShoppingCartListingItemDecorator;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Checkout step that lists each order with its items, note and cheapest shipping plan, and feeds
 * totals and confirmation rows to the checkout activity.
 */
public class PageDeliveryMethodFragment extends BaseFragment implements PageDeliveryMethodView, CheckoutListingAdapter.CheckoutListingAdapterListener {
    @BindView(R.id.fragment_page_shopping_cart_delivery_method_rc_list)
    RecyclerView rcList;
    private CheckoutDeliveryAndPaymentInfoPostModel lastInfo;

    private CheckoutListingAdapter adapter;
    private ShoppingCartListingItemDecorator itemDecorator;
    private final ArrayList<CheckoutListItemData> mData = new ArrayList<>();

    private PageDeliveryMethodPresenterImp presenter;

    private CheckoutResponseModel mCheckoutResponse;
    private UpdateDeliveryInfoResponseModel mUpdateDeliveryInfoResponseModel;

    private LinearLayoutManager mLinearLayoutManager;
    private double totalPrice;
    private final ArrayList<Long> bcOrderIdHasNoShippingPlans = new ArrayList<>();

    public static PageDeliveryMethodFragment newInstance() {
        return new PageDeliveryMethodFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_page_shopping_cart_delivery_method;
    }

    @Override
    protected void initView(View rootView) {
        presenter = new PageDeliveryMethodPresenterImp(new PageDeliveryMethodInteractorImp());
        presenter.attachView(this);

        setupEventHandler();
        fillData();
    }

    public void checkoutDeliveryAndPaymentInfo(CheckoutDeliveryAndPaymentInfoPostModel data) {
        if (data != null) {
            // Skips the request when the posted info equals the last one sent; lastInfo is reset
            // on failure so the same data can be retried.
            if (!AppUtils.compareTwoObjects(data, lastInfo)) {
                // keep only the note items of the confirmation page
                if (PageConfirmationFragment.mData != null) {
                    // Walks backwards so removing an entry does not shift the indices still to be
                    // visited; only type 9 note rows survive, for generateNoteItem to reuse.
                    for (int i = PageConfirmationFragment.mData.size() - 1; i >= 0; i--) {
                        if (PageConfirmationFragment.mData.get(i).getItemType() != 9) {
                            PageConfirmationFragment.mData.remove(i);
                        }
                    }
                }
                lastInfo = data;
                presenter.checkoutDeliveryInfo(data);
            }
        }
    }

    private void fillData() {
        adapter = new CheckoutListingAdapter(getContext(), rcList, getChildFragmentManager(), mData);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rcList.setLayoutManager(mLinearLayoutManager);
        rcList.setAdapter(adapter);

        adapter.setListener(this);
    }

    private void setupEventHandler() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public boolean onFragmentBackPress() {
        return false;
    }

    @Override
    public void onEditContactInformation() {

    }

    @Override
    public void onEditPaymentMethod() {

    }

    @Override
    public void onEditShippingPlan() {
        if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
            long totalShippingFee = 0;
            Double newTotalPrice = totalPrice;
            boolean isBcHasNoShippingPlan = false;
            // walk backwards so fees of orders without a shipping plan are skipped up to their header
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).getItemType() == 11) {
                    isBcHasNoShippingPlan = true;
                    continue;
                }

                if (isBcHasNoShippingPlan && (mData.get(i).getItemType() == 5 || mData.get(i).getItemType() == 6)) {
                    isBcHasNoShippingPlan = false;
                }
                if (!isBcHasNoShippingPlan && mData.get(i).getItemType() == 10 && mData.get(i).getSelectingDeliveryMethodItem() != null) {
                    // Fees are truncated to whole units before summing, e.g. fees 15.7 and 20.2
                    // add up to 35, not 35.9.
                    totalShippingFee = (long) (totalShippingFee + mData.get(i).getSelectingDeliveryMethodItem().getFee());
                }
            }
            // totalPrice is the server total taken in generateListData; the shipping fees are
            // added on top of it here.
            newTotalPrice += totalShippingFee;
            ((ShoppingCartCheckoutActivity) mActivity).updateTotalPrice(newTotalPrice);
        }
    }

    /**
     * Rebuilds mData from the last server response. Orders that are null or have zero items add no
     * rows; unknown order types are skipped.
     */
    private void generateListData() {
        mData.clear();
        if (mUpdateDeliveryInfoResponseModel != null && mUpdateDeliveryInfoResponseModel.getOrders() != null) {
            // Ids are gathered only when the response has orders; otherwise the previous list is
            // kept.
            bcOrderIdHasNoShippingPlans.clear();
            totalPrice = mUpdateDeliveryInfoResponseModel.getTotalPrice();
            for (int i = 0; i < mUpdateDeliveryInfoResponseModel.getOrders().size(); i++) {
                UpdateDeliveryInfoOrder o = mUpdateDeliveryInfoResponseModel.getOrders().get(i);
                if (o != null) {
                    String oderType = o.getType();
                    if (o.getItemCount() > 0) {
                        if ("E_VOUCHER".equals(oderType)) {
                            mData.add(new CheckoutListItemData(4));
                            extractDealProductOrderItem(o, true);

                            CheckoutListItemData i7 = new CheckoutListItemData(7);
                            i7.setShowButtonEdit(false);
                            if (o.getDeliveryInfo() != null) {
                                i7.setPhoneNumberToSendPinSms(o.getDeliveryInfo().getPhoneNumber());
                            }
                            mData.add(i7);
                        } else if ("PAPER_VOUCHER".equals(oderType)) {
                            mData.add(new CheckoutListItemData(5));
                            extractDealProductOrderItem(o, false);

                            // Order without delivery groups: a type 11 marker goes after its
                            // items, and the first item's bcOrderId is recorded so the caller can
                            // report it.
                            if (o.getDeliveryOrderGroups() == null || o.getDeliveryOrderGroups().size() <= 0) {
                                mData.add(new CheckoutListItemData(11));
                                if (o.getOrderItems() != null && o.getOrderItems().size() > 0) {
                                    bcOrderIdHasNoShippingPlans.add(o.getOrderItems().get(0).getBcOrderId());
                                }
                            } else {
                                generateNoteItem(o);
                                generateShippingPlan(o);
                            }
                        } else if ("PRODUCT".equals(oderType)) {
                            CheckoutListItemData data = new CheckoutListItemData(6);
                            data.setSeller(o.getSeller());
                            mData.add(data);

                            extractDealProductOrderItem(o, false);

                            if (o.getDeliveryOrderGroups() == null || o.getDeliveryOrderGroups().size() <= 0) {
                                mData.add(new CheckoutListItemData(11));
                                if (o.getOrderItems() != null && o.getOrderItems().size() > 0) {
                                    bcOrderIdHasNoShippingPlans.add(o.getOrderItems().get(0).getBcOrderId());
                                }
                            } else {
                                generateNoteItem(o);
                                generateShippingPlan(o);
                            }
                        }
                    }
                }
            }
        }
    }

    private void extractDealProductOrderItem(UpdateDeliveryInfoOrder o, boolean isEVoucher) {
        if (o.getOrderItems() != null) {
            for (int j = 0; j < o.getOrderItems().size(); j++) {
                UpdateDeliveryInfoOrderItem i = o.getOrderItems().get(j);
                if (i != null) {
                    CheckoutListItemData i2 = new CheckoutListItemData(8);
                    i2.setOrderItem(i);
                    i2.setEVoucher(isEVoucher);

                    // A coupon matches an item by item id, and by model id unless the coupon's
                    // model id is zero or negative, which matches any model. When several coupons
                    // match, the last one with a positive promo amount wins.
                    if (o != null && o.getGsOrderCoupons() != null) {
                        for (DiscountItem c : o.getGsOrderCoupons()) {
                            if ((c.getItemId() - i.getItemId()) == 0 && (c.getModelId() <= 0 || (c.getModelId() - i.getModelId()) == 0)) {
                                if (c.getPromoAmount() > 0) {
                                    i2.setCouponItem(c);
                                }
                            }
                        }
                    }


                    mData.add(i2);
                }
            }
        }
    }

    /**
     * Builds the note row; a note already entered on the confirmation page for the same order id
     * replaces the server note.
     */
    private void generateNoteItem(UpdateDeliveryInfoOrder o) {
        //get local note if have
        CheckoutListItemData i6 = new CheckoutListItemData(9);
        i6.setShowButtonEdit(false);
        i6.setOrder(o);
        i6.setNote(o.getNote());
        if (PageConfirmationFragment.mData != null) {
            for (CheckoutListItemData i : PageConfirmationFragment.mData) {
                if (i.getItemType() == 9) {
                    if ((i.getOrder().getId() - i6.getOrder().getId()) == 0) {
                        i6.setNote(i.getNote());
                        break;
                    }
                }
            }
        }

        mData.add(i6);
    }

    private void generateShippingPlan(UpdateDeliveryInfoOrder o) {
        CheckoutListItemData i5 = new CheckoutListItemData(10);
        i5.setOrder(o);
        if (o.getDeliveryOrderGroups() != null && o.getDeliveryOrderGroups().size() > 0) {
            i5.setDeliveryMethodOrderGroups(o.getDeliveryOrderGroups());

            // The sentinel fee of Double.MAX_VALUE lets the first plan with a fee win. If no plan
            // has a fee, nothing is selected and the user picks a plan with the change button.
            DeliveryMethodOrder selectingOrder = new DeliveryMethodOrder();
            selectingOrder.setFee(Double.MAX_VALUE);
            for (DeliveryMethodOrderGroup deliveryMethodOrderGroup : o.getDeliveryOrderGroups()) {
                if (deliveryMethodOrderGroup.getDeliveryOrders() != null) {
                    for (DeliveryMethodOrder deliveryOrder : deliveryMethodOrderGroup.getDeliveryOrders()) {
                        // Every plan is deselected first so only the cheapest one ends up flagged.
                        deliveryOrder.setSelected(false);
                        if (deliveryOrder.getFee() != null && selectingOrder.getFee() != null) {
                            if (deliveryOrder.getFee() < selectingOrder.getFee()) {
                                selectingOrder = deliveryOrder;
                            }
                        }
                    }
                }
            }

            if (selectingOrder.getFee() < Double.MAX_VALUE) {
                selectingOrder.setSelected(true);
                i5.setSelectingDeliveryMethodItem(selectingOrder);
            }
        }
        if (PageConfirmationFragment.mData != null) {
            for (CheckoutListItemData i : PageConfirmationFragment.mData) {
                // A plan chosen earlier on the confirmation page with the same delivery service id
                // replaces the cheapest default.
                if (i.getItemType() == 10 && i.getSelectingDeliveryMethodItem() != null && i5.getSelectingDeliveryMethodItem() != null) {
                    if ((i.getSelectingDeliveryMethodItem().getDeliveryServiceId() - i5.getSelectingDeliveryMethodItem().getDeliveryServiceId()) == 0) {
                        i5.setSelectingDeliveryMethodItem(i.getSelectingDeliveryMethodItem());
                        break;
                    }
                }
            }
        }

        i5.setOderType(o.getType());
        // Free shipping and the coupon code are taken only when the order has coupons, and the
        // code comes from the first coupon only.
        if (o != null && o.getGsOrderCoupons() != null && o.getGsOrderCoupons().size() > 0) {
            i5.setIsFreeShipping(o.getFreeShipping());
            i5.setDiscountCouponCode(o.getGsOrderCoupons().get(0).getCouponCode());
        }
        mData.add(i5);
    }

    /**
     * Copies the delivery rows, appends contact (type 12) and payment (type 13) rows, turns on
     * edit buttons, and then removes orders that have no shipping plan.
     */
    public ArrayList<CheckoutListItemData> generateDataForConfirm() {

        ArrayList<CheckoutListItemData> data = new ArrayList<>();
        data.addAll(mData);

        if (mUpdateDeliveryInfoResponseModel != null && mUpdateDeliveryInfoResponseModel.getOrders() != null) {

            CheckoutListItemData i2 = new CheckoutListItemData(12);
            if (mUpdateDeliveryInfoResponseModel.getOrders().size() > 0) {
                i2.setContactInformation(PagePaymentMethodFragment.getDeliveryInfo());
            }
            data.add(i2);

            CheckoutListItemData i3 = new CheckoutListItemData(13);
            i3.setHideShippingFee(true);
            if (mUpdateDeliveryInfoResponseModel.getOrders().size() > 0) {
                i3.setPaymentMethodName(mUpdateDeliveryInfoResponseModel.getOrders().get(0).getPaymentMethod());
            }
            data.add(i3);
        }

        for (CheckoutListItemData i : data) {
            i.setShowButtonEdit(true);
        }

        // drop orders without a shipping plan, from the marker back to their header
        boolean isBcHasNoShippingPlan = false;
        // Backwards walk as in onEditShippingPlan, but here the type 11 marker, every row above it
        // and the type 5 or 6 header are all removed; removing at i keeps the indices still to be
        // visited unchanged.
        for (int i = data.size() - 1; i >= 0; i--) {
            if (data.get(i).getItemType() == 11) {
                isBcHasNoShippingPlan = true;
            }

            if (isBcHasNoShippingPlan && (data.get(i).getItemType() == 5 || data.get(i).getItemType() == 6)) {
                isBcHasNoShippingPlan = false;
                data.remove(i);
            }
            if (isBcHasNoShippingPlan) {
                data.remove(i);
            }
        }

        return data;
    }

    /**
     * True when at least one row is an e-voucher header (type 4) or a shipping plan (type 10), so
     * an order can go ahead.
     */
    public boolean isHasValidShippingPlan() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getItemType() == 4) {
                return true;
            }
            if (mData.get(i).getItemType() == 10) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<Long> getBcOrderIdHasNoShippingPlan() {
        return bcOrderIdHasNoShippingPlans;
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void checkoutDeliveryInfoSuccess(UpdateDeliveryInfoResponseModel data) {
        mUpdateDeliveryInfoResponseModel = data;
        generateListData();
        fillData();
        // Runs after the list is rebuilt, so the total reflects the cheapest plans just chosen.
        onEditShippingPlan(); // Calculate total price again to update it
    }

    @Override
    public void checkoutDeliveryInfoFailed(RestError e) {
        // Cleared so that posting the same info again repeats the request.
        lastInfo = null;
        if (e != null && e.getCode() == 500) {
            // A 500 about updating delivery info means the address cannot be served; the user is
            // sent back to the payment step and told which city is unsupported.
            if (e.getMessage().contains("error.order.updateDeliveryInfo")) {
                if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
                    ((ShoppingCartCheckoutActivity) mActivity).moveToPaymentMethodStep();
                    if (PagePaymentMethodFragment.getDeliveryInfo() != null) {
                        GoSellToast.shortMessage(getString(R.string.error_message_shop_does_not_support_ship_to, PagePaymentMethodFragment.getDeliveryInfo().getCityName()));
                    } else {
                        GoSellToast.shortMessage(R.string.checkout_error_can_not_getting_delivery_info);
                    }
                }
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else if (e != null && e.getCode() == 400) {
            // An expired or no-longer-advanceable order ends the checkout session through a dialog
            // instead of a toast.
            if (e.getMessage().contains("error.order.expired") || e.getMessage().contains("error.order.status.nextValueNotAllowed")) {
                if (mActivity != null && mActivity instanceof ShoppingCartCheckoutActivity) {
                    CheckoutSessionExpiredDialogFragment.newInstance(mActivity).showDialog(getChildFragmentManager());
                }
            } else {
                GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
            }
        } else {
            GoSellToast.shortMessage(R.string.error_toast_something_went_wrong);
        }
    }

    // -------------- PUBLIC METHODS --------------
    public ArrayList<CheckoutListItemData> getData() { return mData; }

    public void syncDataToUI() {
        adapter.updateData(mData);
    }

    public void provideCheckoutResponseModel(CheckoutResponseModel data) {
        mCheckoutResponse = data;
    }
}
