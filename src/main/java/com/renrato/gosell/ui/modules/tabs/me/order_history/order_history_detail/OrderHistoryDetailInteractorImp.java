package com.renrato.gosell.ui.modules.tabs.me.order_history.order_history_detail;

import com.renrato.gosell.R;
import com.renrato.gosell.rest.GoSellApi;
import com.renrato.gosell.rx.RxFunctions;
import com.renrato.gosell.ui.general.enums.OrderType;
import com.renrato.gosell.ui.modules.tabs.home.model.DeliveryOrder;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderDetailModel;
import com.renrato.gosell.ui.modules.tabs.home.model.OrderItem;
import com.renrato.gosell.ui.modules.tabs.home.model.VoucherModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BankTransferOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.BaseOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DealOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.DescOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.HeaderOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.NoteOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.PaymentOrderHistoryModel;
import com.renrato.gosell.ui.modules.tabs.home.model.order_history.ProdOrderHistoryModel;
import com.renrato.gosell.ui.widget.GoSellToast;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Fetches, cancels and marks order details read through the REST services, turning a fetched order
 * into the flat list of rows the detail screen shows.
 */
public class OrderHistoryDetailInteractorImp implements OrderHistoryDetailInteractor {

    @Override
    public void cancelOrderImp(long orderId, OnCancelOrderListener listener) {
        GoSellApi.getGoSellService().cancelOrder(orderId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(new DisposableSingleObserver<Response<OrderDetailModel>>() {
                    @Override
                    public void onSuccess(Response<OrderDetailModel> orderDetailModelResponse) {
                        // A null response, a non-2xx status and an empty body all count as
                        // failure, and each shows the cannot-cancel toast before the listener is
                        // told.
                        if (orderDetailModelResponse == null || !orderDetailModelResponse.isSuccessful() || orderDetailModelResponse.body() == null) {
                            GoSellToast.longMessage(R.string.toast_cannot_cancel_order);
                            listener.onError();
                            return;
                        }
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure reaches the listener without the toast, unlike a
                        // rejected response.
                        listener.onError();
                    }
                });
    }

    @Override
    public void loadOrderDataImp(long orderId, OnLoadOrderData listener) {
        // The conversion runs inside the chain, so a runtime exception thrown by convertData ends
        // up in onError rather than crashing the caller.
        GoSellApi.getMarketService().getMyOrder(orderId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .map(this::convertData)
                .subscribe(new DisposableSingleObserver<List<BaseOrderHistoryModel>>() {
                    @Override
                    public void onSuccess(List<BaseOrderHistoryModel> baseOrderHistoryModels) {
                        // convertData always returns a list, possibly empty, so the error branch
                        // here is reached only through onError.
                        if (baseOrderHistoryModels != null) {
                            listener.onSuccess(baseOrderHistoryModels);
                        } else {
                            listener.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError();
                    }
                });
    }

    @Override
    public void readOrder(OnReadOrder listener, String orderId) {
        DisposableSingleObserver observer = new DisposableSingleObserver<Response<String>>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.isSuccessful() && response.body() != null) {
                    listener.onReadSuccess();

                } else {
                    // A 400 reply and every other failure end the same way, with onReadError.
                    if (response != null && response.code() == 400) {
                        listener.onReadError();

                    } else {
                        listener.onReadError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                listener.onReadError();
            }

        };

        GoSellApi.getMarketService()
                .markOneAsRead(orderId)
                .compose(RxFunctions.applyIOSchedulersSingle())
                .subscribe(observer);
    }

    /**
     * Builds the rows in display order; the first constructor argument is the row's view type (3
     * description, 10 bank transfer, 7 separator, 1 product, 2 deal, 0 header, 5 note, 6 payment,
     * 9 cancel). An empty body yields an empty list.
     */
    private List<BaseOrderHistoryModel> convertData(Response<OrderDetailModel> response) {
        OrderDetailModel orderModel = response.body();
        List<BaseOrderHistoryModel> items = new ArrayList<>();

        if (orderModel != null) {
            String trackingCode = null;
            String deliveryStatus = "";
            String providerName = "";
            double feeDelivery = 0;

            String statusChangeDate = orderModel.getStatusUpdatedDate();
            String createdDate = orderModel.getCreatedDate();
            String orderType = orderModel.getType();

            boolean isSelfDelivery = false;
            DeliveryOrder deliveryOrder = orderModel.getDeliveryOrder();
            if (deliveryOrder != null) {
                trackingCode = deliveryOrder.getTrackingCode();

                String provider = deliveryOrder.getProviderName();
                // The "selfdelivery" provider is shown as the localised self-delivery label and
                // flags the order so later rows can tell self-delivery apart.
                if ("selfdelivery".equals(provider)) {
                    providerName = AppUtils.getString(R.string.text_shop_self_delivery);
                    isSelfDelivery = true;
                } else {
                    providerName = deliveryOrder.getProviderName();
                }

                String status = deliveryOrder.getStatus();
                String statusSuccessful = "DELIVERED";


                // Only a DELIVERED delivery replaces the order's status date with the delivery's
                // own date; other delivery states keep the order date.
                if (statusSuccessful.equals(status)) {
                    statusChangeDate = deliveryOrder.getStatusUpdatedDate();
                }
                deliveryStatus = deliveryOrder.getStatus();

                feeDelivery = deliveryOrder.getFee();
            }

            String orderStatus = orderModel.getStatus();

            String description = null;
            boolean isSeller = false;
            // A rejected order with a system note gets a fixed text for that note, and any note
            // not listed falls to the generic rejected-by-system text. Without a system note the
            // seller's note is used and isSeller is set.
            if ("REJECTED".equals(orderStatus)) {
                String systemNote = orderModel.getSystemNote();
                if (systemNote != null && !systemNote.isEmpty()) {
                    switch (systemNote) {

                        case "delivery.pickup.failed":
                            description = AppUtils.getString(R.string.text_content_status_rejected_cannot_pickup);
                            break;

                        case "delivery.failed.return":
                            description = AppUtils.getString(R.string.text_content_status_rejected_refuse_to_receive);
                            break;

                        default:
                            description = AppUtils.getString(R.string.text_content_status_rejected_by_system);
                            break;
                    }
                } else {
                    description = orderModel.getSellerNote();
                    isSeller = true;
                }
            }

            // The description row is added first, so it stays at the top whatever the order type.
            DescOrderHistoryModel descItem = new DescOrderHistoryModel(3, String.valueOf(orderModel.getId()), orderModel.getStatus(), providerName, StringUtils.reformatDateTimeShoppingCartString(statusChangeDate), deliveryStatus, description, isSeller, isSelfDelivery);

            items.add(descItem);
            if ("BANK_TRANSFER".equalsIgnoreCase(orderModel.getPaymentMethod())) {
                // Without a delivery order or its delivery info the row has no phone number.
                items.add(new BankTransferOrderHistoryModel(10, String.valueOf(orderModel.getId()), deliveryOrder != null && deliveryOrder.getDeliveryInfo() != null ? deliveryOrder.getDeliveryInfo().getPhoneNumber() : null, orderModel.getOrderBankInfo(), orderModel.isPaid()));
            }
            // A type-7 row with no data is a separator, and one also follows each product row.
            items.add(new BaseOrderHistoryModel(7, null));

            BaseOrderHistoryModel baseItem;
            if (OrderType.PRODUCT.toString().equals(orderType)) {
                for (OrderItem OrderItem : orderModel.getOrderItems()) {
                    String url = OrderItem.getImage() != null ? OrderItem.getImage().getFullUrl() : "";
                    // Like the bank-transfer row, this reads the delivery order's status directly,
                    // so product orders need a delivery order here.
                    baseItem = new ProdOrderHistoryModel(1, String.valueOf(orderModel.getId()), String.valueOf(OrderItem.getItemId()), OrderItem.getName(), url, BCNumberFormat.formatPrice(OrderItem.getPrice()), String.valueOf(OrderItem.getQuantity()), OrderItem.getCurrency(), OrderItem.getModelName(), String.valueOf(OrderItem.getModelId()), orderModel.getStatus(), orderModel.getDeliveryOrder().getStatus(), 0);
                    items.add(baseItem);
                    items.add(new BaseOrderHistoryModel(7, null));
                }
            } else {
                for (OrderItem orderItem : orderModel.getOrderItems()) {
                    List<VoucherModel> vouchers = orderItem.getVoucherItems();
                    // When an item has vouchers, each voucher becomes its own deal row and shares
                    // the item's quantity; otherwise one row is built from the item with no
                    // status, code or expiry.
                    if (vouchers != null && !vouchers.isEmpty()) {
                        for (VoucherModel voucherModel : vouchers) {
                            String url = voucherModel.getImageUrl() != null ? voucherModel.getImageUrl().getFullUrl() : "";
                            items.add(new DealOrderHistoryModel(2, String.valueOf(orderModel.getId()), String.valueOf(voucherModel.getItemId()),
                                    voucherModel.getName(), voucherModel.getStatus(), url, voucherModel.getCode(),
                                    BCNumberFormat.formatPrice(voucherModel.getNewPrice()), String.valueOf(orderItem.getQuantity()),
                                    voucherModel.getExpiredDate(), voucherModel.getCurrency()));

                        }
                    } else {
                        String voucherImgUrl = orderItem.getImage() != null ? orderItem.getImage().getFullUrl() : "";
                        items.add(new DealOrderHistoryModel(2, String.valueOf(orderModel.getId()), String.valueOf(orderItem.getItemId()),
                                orderItem.getName(), null, voucherImgUrl, null,
                                BCNumberFormat.formatPrice(orderItem.getPrice()), String.valueOf(orderItem.getQuantity()), null, orderItem.getCurrency()));
                    }
                }
            }

            // The header row is added after the item rows, not at the front of the list.
            HeaderOrderHistoryModel headerItem = new HeaderOrderHistoryModel(0, String.valueOf(orderModel.getId()), trackingCode, orderModel.getStatus(), orderType, createdDate, StringUtils.reformatDateString(statusChangeDate), deliveryStatus, description, isSeller, orderModel.isPaid());
            items.add(headerItem);

            items.add(new NoteOrderHistoryModel(5, String.valueOf(orderModel.getId()), orderModel.getNote()));
            // When the order has no currency, the localised Vietnam currency string is used in its
            // place.
            String paymentCurrency = orderModel.getCurrency() == null ? AppUtils.getString(R.string.currency_vietnam) : orderModel.getCurrency();
            PaymentOrderHistoryModel paymentItem = new PaymentOrderHistoryModel(6, String.valueOf(orderModel.getId()), orderModel.getTotalPrice(), orderModel.getDiscountAmount(), feeDelivery, providerName, orderModel.getPaymentMethod(), paymentCurrency, orderModel.isPaid(), isSelfDelivery);
            items.add(paymentItem);

            // The cancel row (type 9) is appended only while the order is still ORDERED.
            if ("ORDERED".equals(orderModel.getStatus())) {
                BaseOrderHistoryModel cancelModel = new BaseOrderHistoryModel(9, null);
                items.add(cancelModel);
            }
        }

        return items;
    }
}
