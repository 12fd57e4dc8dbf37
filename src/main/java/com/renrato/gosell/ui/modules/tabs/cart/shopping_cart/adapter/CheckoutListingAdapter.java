package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.dialog_change_shipping_plan.CheckoutChangeShippingPlanDialogFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.checkout.page_payment_method.PagePaymentMethodFragment;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckoutListItemData;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryInfoModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrder;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DeliveryMethodOrderGroup;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DiscountItem;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.activity_market_shop_profile.ModulesShopProfileActivity;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontEditText;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DateHelper;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckoutListingAdapter extends RecyclerView.Adapter<CheckoutListingAdapter.ItemsHolder> {
    public static final String CHECKOUT_LIST = CheckoutListingAdapter.class.getSimpleName();

    public static final int ITEM_TYPE_TOP_HEADER_GUIDE = 1;
    public static final int ITEM_TYPE_TOP_HEADER_ORDER_COMPLETED = 2;
    public static final int ITEM_TYPE_TOP_HEADER_ORDER_FAILED = 3;
    public static final int ITEM_TYPE_HEADER_GROUP_DEAL_E_VOUCHER = 4;
    public static final int ITEM_TYPE_HEADER_GROUP_DEAL_PAPER_VOUCHER = 5;
    public static final int ITEM_TYPE_HEADER_SHOP_PRODUCT = 6;
    public static final int ITEM_TYPE_GROUP_NOTICE_DEAL_E_VOUCHER = 7;
    public static final int ITEM_TYPE_CHECKOUT_DEAL_PRODUCT_ITEM = 8;
    public static final int ITEM_TYPE_CHECKOUT_NOTE_FOR_SHIPPING = 9;
    public static final int ITEM_TYPE_CHECKOUT_SHIPPING_PLAN = 10;
    public static final int ITEM_TYPE_CHECKOUT_SHIPPING_PLAN_EMPTY = 11;
    public static final int ITEM_TYPE_CHECKOUT_CONTACT_INFO = 12;
    public static final int ITEM_TYPE_CHECKOUT_PAYMENT_METHOD = 13;
    public static final int ITEM_TYPE_ORDER_COMPLETE_BANK_TRANSFER_INFO = 14;

    private RecyclerView mRecyclerView;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private final ArrayList<CheckoutListItemData> mItems = new ArrayList<>();
    private CheckoutListingAdapterListener mListener;

    public interface CheckoutListingAdapterListener {
        void onEditContactInformation();
        void onEditShippingPlan();
        void onEditPaymentMethod();
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list do
     * not show up until updateData is called. The constructor without a FragmentManager leaves the
     * change shipping plan button doing nothing.
     */
    public CheckoutListingAdapter(Context context, RecyclerView recyclerView, FragmentManager fragmentManager, List<CheckoutListItemData> items) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mFragmentManager = fragmentManager;
        this.mItems.addAll(items);
    }

    public CheckoutListingAdapter(Context context, RecyclerView recyclerView, List<CheckoutListItemData> items) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.mItems.addAll(items);
    }

    public void setListener(CheckoutListingAdapterListener listener) {
        this.mListener = listener;
    }

    @Override
    public ItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case ITEM_TYPE_TOP_HEADER_GUIDE: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_top_header_guide, parent, false);
                return new ItemTopHeaderHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_TOP_HEADER_ORDER_COMPLETED: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_order_completed, parent, false);
                return new ItemTopHeaderOrderCompletedHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_TOP_HEADER_ORDER_FAILED: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_order_failed, parent, false);
                return new ItemTopHeaderOrderFailedHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_HEADER_GROUP_DEAL_E_VOUCHER: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_header_group_deal_e_voucher, parent, false);
                return new ItemTopHeaderGroupDealHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_HEADER_GROUP_DEAL_PAPER_VOUCHER: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_header_group_deal_paper_voucher, parent, false);
                return new ItemTopHeaderGroupDealHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_HEADER_SHOP_PRODUCT: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_header_shop, parent, false);
                return new HeaderShopHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_GROUP_NOTICE_DEAL_E_VOUCHER: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_group_notice_deal_e_voucher, parent, false);
                return new ItemCheckoutGroupNoticeDealEVoucherHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_DEAL_PRODUCT_ITEM: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_deal_product_item, parent, false);
                return new ItemDealProductItemHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_NOTE_FOR_SHIPPING: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_note_for_shipping, parent, false);
                return new ItemCheckoutShippingPlanNoteHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_SHIPPING_PLAN: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_shipping_plan, parent, false);
                return new ItemCheckoutShippingPlanHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_SHIPPING_PLAN_EMPTY: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_shipping_plan_empty, parent, false);
                return new ItemCheckoutShippingPlanEmptyHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_CONTACT_INFO: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_contact_information, parent, false);
                return new ItemCheckoutContactInformationHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_CHECKOUT_PAYMENT_METHOD: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_payment_method, parent, false);
                return new ItemCheckoutPaymentMethodHolder(mContext, itemView, this);
            }
            case ITEM_TYPE_ORDER_COMPLETE_BANK_TRANSFER_INFO: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_order_complete_bank_transfer_information, parent, false);
                return new ItemOrderCompleteBankTransferInformationHolder(mContext, itemView, this);
            }
            // Unknown view types fall back to the deal product row layout, so an unexpected type
            // still inflates a product row instead of failing.
            default: {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_checkout_deal_product_item, parent, false);
                return new ItemDealProductItemHolder(mContext, itemView, this);
            }
        }
    }

    @Override
    public void onBindViewHolder(ItemsHolder holder, int position) {
        holder.fillData(mItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is taken directly from each item's type, which must be one of the
        // ITEM_TYPE constants handled in onCreateViewHolder.
        int type = mItems.get(position).getItemType();
        return type;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void removeData() {
        this.mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * This replaces all rows and triggers a full rebind.
     */
    public void updateData(ArrayList<CheckoutListItemData> items) {
        this.mItems.clear();
        this.mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holders are inner classes so they can reach the adapter's listener and fragment manager.
     * fillData must reset every view it may hide, because holders are recycled between rows.
     */
    public abstract class ItemsHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public CheckoutListItemData mData;
        public CheckoutListingAdapter mAdapter;

        public ItemsHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(itemView);
            this.mContext = context;
            this.mAdapter = adapter;
        }

        public abstract void fillData(CheckoutListItemData data);
    }

    public class ItemTopHeaderGroupDealHolder extends ItemsHolder {
        public ItemTopHeaderGroupDealHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
        }
    }

    public class ItemTopHeaderOrderFailedHolder extends ItemsHolder {
        public ItemTopHeaderOrderFailedHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
        }
    }

    public class ItemTopHeaderOrderCompletedHolder extends ItemsHolder {
        public ItemTopHeaderOrderCompletedHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
        }
    }

    public class ItemTopHeaderHolder extends ItemsHolder {
        public FontTextView tvTotalItems;

        public ItemTopHeaderHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
            tvTotalItems = itemView.findViewById(R.id.item_layout_checkout_top_header_guide_tv_total_items);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
        }
    }

    public class HeaderShopHolder extends ItemsHolder {
        public View topSpacing;
        public RelativeLayout rootLayout;
        public FontTextView chatBtn;
        public RoundedImageViewPlus shopAvatar;
        public FontTextView shopName;

        public HeaderShopHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);

            topSpacing = itemView.findViewById(R.id.item_layout_checkout_header_shop_top_spacing);
            rootLayout = itemView.findViewById(R.id.item_layout_checkout_header_shop_root_layout);
            chatBtn = itemView.findViewById(R.id.item_layout_checkout_header_shop_btn_chat);

            shopAvatar = itemView.findViewById(R.id.item_layout_checkout_header_shop_avatar);
            shopName = itemView.findViewById(R.id.item_layout_checkout_header_shop_tv_shop_name);

            chatBtn.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    startChat();
                }
            });

            rootLayout.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    // Opening the shop profile is blocked on the order completed screen. The root
                    // layout is also disabled at creation, so this click only fires once it is
                    // enabled again.
                    if (mData != null && mData.getSeller() != null && !mData.isOnOrderCompletedScreen()) {
                        Intent intent = new Intent(mContext, ModulesShopProfileActivity.class);
                        intent.putExtra("Detail_ShopId", mData.getSeller().getId());
                        ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
                    }
                }
            });

            chatBtn.setVisibility(View.GONE);

            rootLayout.setEnabled(false);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;

            if (mData != null && mData.getSeller() != null) {
                shopName.setText(mData.getSeller().getDisplayName());
                shopAvatar.loadImage(mData.getSeller().getAvatarURL());
            }

            // Position 0 is taken to be a top header, so only shop headers after the second row
            // get top spacing; a shop header at position 0 or 1 is drawn flush.
            // getAdapterPosition() can return NO_POSITION (-1) during layout changes, which also
            // hides the spacing.
            if (getAdapterPosition() > 1) {
                topSpacing.setVisibility(View.VISIBLE);
            } else {
                topSpacing.setVisibility(View.GONE);
            }
        }

        public void startChat() {
            if (mData == null || mData.getSeller() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // The chat is opened with the current user as a USER and the seller as a STORE. The
            // user id is read from the social cache.
            bundle.putString("me_user_id", String.valueOf(GoSellCacheHelper.getSocialCache().getLong("key_uer_id")));
            bundle.putString("me_user_type", "USER");
            bundle.putString("friend_user_id", String.valueOf(mData.getSeller().getId()));
            bundle.putString("friend_user_type", UserType.STORE.name());
            bundle.putString("friend_name", mData.getSeller().getDisplayName());

            if (mData.getSeller().getAvatarURL() != null) {
                // The avatar URL is requested at a scale of 70dp converted to pixels for this
                // device.
                int scaleSize = AppUtils.dpToPixel(70.0F, mContext);
                bundle.putString("friend_avatar", mData.getSeller().getAvatarURL().getFullUrl(scaleSize));
            }

            BaseActivity.startActivity(((BaseActivity) mContext), ChatRoomActivity.class, bundle);
        }
    }

    public class ItemCheckoutGroupNoticeDealEVoucherHolder extends ItemsHolder {
        public FontTextView tvNotice;

        public ItemCheckoutGroupNoticeDealEVoucherHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
            tvNotice = itemView.findViewById(R.id.item_layout_checkout_group_notice_deal_e_voucher_tv_notice);

        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;

            if (mData != null) {

                // The placeholder number only fills the format string. Whenever the real phone
                // number is null, the notice is hidden just below, so the placeholder is never
                // shown.
                String phone = "0123456789";
                if (mData.getPhoneNumberToSendPinSms() != null) {
                    phone = mData.getPhoneNumberToSendPinSms();
                }

                String content = mContext.getString(R.string.we_will_send_voucher_code_by_sms, phone);
                tvNotice.setText(StringUtils.getSpannedText(content));

                // Visibility is only ever set to GONE here and never back to VISIBLE. A recycled
                // holder that once hid the notice stays hidden for later rows.
                if (mData.getPhoneNumberToSendPinSms() == null) {
                    tvNotice.setVisibility(View.GONE);
                }
            }
        }
    }

    public class ItemDealProductItemHolder extends ItemsHolder {
        public RoundedImageViewPlus ivImage;
        public FontTextView tvItemName;
        public FontTextView tvVariation;
        public FontTextView tvItemPrice;
        public FontTextView tvItemDiscountValue;
        public FontTextView tvItemQuantity;
        public FontTextView tvVoucherId;
        public FontTextView tvVoucherCodeOrProductVariation;
        public FontTextView tvVoucherExpirationTime;

        public RelativeLayout rootLayout;
        public long quantity = 1;

        public ItemDealProductItemHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
            rootLayout = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_root_layout);
            ivImage = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_avatar);
            tvItemName = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_item_name);
            tvVariation = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_variation);
            tvItemPrice = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_item_price);
            tvItemDiscountValue = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_discount_value);
            tvItemQuantity = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_quantity);

            tvVoucherId = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_item_voucher_id);
            tvVoucherCodeOrProductVariation = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_item_voucher_id_or_product_variation);
            tvVoucherExpirationTime = itemView.findViewById(R.id.item_layout_checkout_deal_product_item_tv_expiration_time);

            tvVariation.setVisibility(View.GONE);
            tvVoucherId.setVisibility(View.GONE);
            tvVoucherExpirationTime.setVisibility(View.GONE);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;

            if (mData != null && mData.getOrderItem() != null) {
                if (mData.getOrderItem().getImage() != null) {
                    ivImage.loadImage(mData.getOrderItem().getImage());
                }

                tvItemName.setText(mData.getOrderItem().getName());

                if (mData.getOrderItem().getVariationName() != null) {
                    tvVariation.setText(mData.getOrderItem().getVariationName());
                    tvVariation.setVisibility(View.VISIBLE);
                } else {
                    tvVariation.setVisibility(View.GONE);
                }

                // Price of 1 product
                tvItemPrice.setText(mData.getOrderItem().getPriceString());

                // Quantity of products bought of a store
                quantity = mData.getOrderItem().getQuantity();

                // Only the item type "DEAL" takes the voucher layout: voucher code in the shared
                // text view, an expiry line, and a one-line name. Every other type shows its
                // variation name there and allows a two-line name.
                boolean isDealOrPaper = "DEAL".equals(mData.getOrderItem().getItemType());
                if (isDealOrPaper) {

                    if (mData.getVoucherId() != null) {
                        tvVoucherCodeOrProductVariation.setText(mData.getVoucherId().trim());
                        tvVoucherCodeOrProductVariation.setVisibility(View.VISIBLE);

                        if (mData.getExpirationTime() != null) {
                            Date endDate = StringUtils.createDateFromString(mData.getExpirationTime());
                            // The day difference decides the label. More than 1 shows "expires in
                            // N days", exactly 1 shows "expires today", and 0 or negative hides
                            // the line.
                            int affectedDay = StringUtils.getDaysBetween2Dates(new Date(), endDate);
                            if(affectedDay > 1) {
                                tvVoucherExpirationTime.setText(String.format(AppUtils.getString(R.string.text_expiry_in_day), DateHelper.formatDate(affectedDay)));
                                tvVoucherExpirationTime.setVisibility(View.VISIBLE);
                            } else if (affectedDay == 1) {
                                tvVoucherExpirationTime.setText(AppUtils.getString(R.string.text_expiry_today));
                                tvVoucherExpirationTime.setVisibility(View.VISIBLE);
                            } else {
                                tvVoucherExpirationTime.setText("");
                                tvVoucherExpirationTime.setVisibility(View.GONE);
                            }
                        } else {
                            tvVoucherExpirationTime.setText("");
                            tvVoucherExpirationTime.setVisibility(View.GONE);
                        }

                        // Force one of product
                        quantity = 1;


                    } else {
                        tvVoucherCodeOrProductVariation.setText("");
                        tvVoucherCodeOrProductVariation.setVisibility(View.GONE);
                    }

                    tvItemName.setMaxLines(1);
                } else {
                    if (mData.getOrderItem().getVariationName() != null) {
                        tvVoucherCodeOrProductVariation.setText(mData.getOrderItem().getVariationName());
                    } else {
                        tvVoucherCodeOrProductVariation.setText("");
                        tvVoucherCodeOrProductVariation.setVisibility(View.GONE);
                    }

                    tvItemName.setMaxLines(2);
                }

                tvItemName.requestLayout();

                // This writes the possibly forced quantity back into the order item, so the model
                // is changed by binding, not only the view. The per-unit discount below divides by
                // this same value.
                syncQuantityState();

                if (mData.getCouponItem() != null) {
                    if (!"FREE_SHIPPING".equals(mData.getCouponItem().getCouponType())) {
                        tvItemDiscountValue.setVisibility(View.VISIBLE);
                    } else {
                        tvItemDiscountValue.setVisibility(View.GONE);
                    }

                    if (mData != null && quantity > 0 && mData.getOrderItem() != null) {

                        // Discount for 1 product
                        double discountOf1Product = mData.getCouponItem().getPromoAmount() * 1d / quantity;
                        String formatPrice = BCNumberFormat.formatPrice(discountOf1Product) + " " +
                                mData.getOrderItem().getCurrency();
                        tvItemDiscountValue.setText(mData.getCouponItem().getCouponCode() + " (-" + formatPrice + ")");
                    }
                } else {
                    tvItemDiscountValue.setVisibility(View.GONE);
                }
            }

        }

        private void syncQuantityState() {
            mData.getOrderItem().setQuantity(quantity);
            tvItemQuantity.setText(String.valueOf(quantity));
        }

    }

    public class ItemCheckoutShippingPlanEmptyHolder extends ItemsHolder {
        public FontTextView tvError;

        public ItemCheckoutShippingPlanEmptyHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
            tvError = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_empty_tv_error);
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            // The city comes from the delivery info held by the payment method page rather than
            // from the bound item. If that info is null, the text is left unchanged.
            DeliveryInfoModel deliveryInfo = PagePaymentMethodFragment.getDeliveryInfo();
            if (deliveryInfo != null) {
                String city = deliveryInfo.getCityName();

                tvError.setText(AppUtils.getString(R.string.error_message_shop_does_not_support_ship_to, city));
            }
        }
    }

    public class ItemCheckoutContactInformationHolder extends ItemsHolder {
        public FontTextView btnEdit;
        public FontTextView tvDeliveryName;
        public FontTextView tvDeliveryPhone;
        public FontTextView tvDeliveryAddress;

        public ItemCheckoutContactInformationHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);

            btnEdit = itemView.findViewById(R.id.item_layout_checkout_contact_information_btn_edit);
            tvDeliveryName = itemView.findViewById(R.id.item_layout_checkout_contact_information_delivery_name);
            tvDeliveryPhone = itemView.findViewById(R.id.item_layout_checkout_contact_information_delivery_phone);
            tvDeliveryAddress = itemView.findViewById(R.id.item_layout_checkout_contact_information_delivery_address);

            btnEdit.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mListener != null) {
                        mListener.onEditContactInformation();
                    }
                }
            });
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
            if (mData != null && mData.getContactInformation() != null) {
                // Fill contact information
                tvDeliveryName.setText(mData.getContactInformation().getContactName());
                tvDeliveryPhone.setText(mData.getContactInformation().getPhoneNumber());

                // The ward is left out when it is an empty string, while district and city are
                // always appended. This gives "address, ward, district, city" or "address,
                // district, city".
                String displayAddress = mData.getContactInformation().getAddress()
                        + (mData.getContactInformation().getWardName().equals("") ?
                        "" : ", " + mData.getContactInformation().getWardName())
                        + ", " + mData.getContactInformation().getDistrictName()
                        + ", " + mData.getContactInformation().getCityName();
                tvDeliveryAddress.setText(displayAddress);

            }

            if (mData != null && mData.isShowButtonEdit()) {
                btnEdit.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
            }
        }
    }

    public class ItemCheckoutShippingPlanHolder extends ItemsHolder {
        public RelativeLayout btnChangeShippingPlan;
        public FontTextView tvShippingPlanText;
        public FontTextView tvShippingPlanFee;
        public FontTextView tvShippingPlanOriginalFee;
        public RelativeLayout rlDetail;
        public RelativeLayout rlDiscountCouponFreeShip;
        public FontTextView tvDiscountCouponFreeShip;
        public LinearLayout llSelfDelivery;
        public LinearLayout llEditLayout;
        public FontTextView tvShippingBrief;

        private List<DeliveryMethodOrderGroup> deliveryMethodOrderGroups = new ArrayList<>();
        private DeliveryMethodOrder selectingDeliveryMethodOrder;

        public ItemCheckoutShippingPlanHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);

            btnChangeShippingPlan = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_btn_change_shipping_plan);
            tvShippingPlanText = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_tv_plan_text);
            tvShippingPlanFee = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_tv_plan_fee);
            tvShippingPlanOriginalFee = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_tv_plan_original_fee);
            rlDetail = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_rl_detail);
            rlDiscountCouponFreeShip = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_rl_discount_coupon_freeship);
            tvDiscountCouponFreeShip = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_tv_discount_coupon_freeship);
            llSelfDelivery = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_rl_shop_self_delivery);
            llEditLayout = itemView.findViewById(R.id.item_layout_checkout_shipping_plan_ll_edit_layout);
            tvShippingBrief = itemView.findViewById(R.id.item_layout_checkout_note_for_shipping_tv_shipping_brief);

            btnChangeShippingPlan.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mFragmentManager != null) {
                        CheckoutChangeShippingPlanDialogFragment
                                .newInstance(deliveryMethodOrderGroups, selectingDeliveryMethodOrder, mShippingPlanChosenListener)
                                .showDialog(mFragmentManager);
                    }
                }
            });
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;
            // The group list is copied into the holder's own list, so the change-plan dialog reads
            // the groups of the row last bound to this holder. A null group list from the data
            // throws here.
            this.deliveryMethodOrderGroups.clear();
            this.deliveryMethodOrderGroups.addAll(mData.getDeliveryMethodOrderGroups());
            this.selectingDeliveryMethodOrder = mData.getSelectingDeliveryMethodItem();
            fillShippingPlan();
            if (mData != null && mData.isOnOrderCompletedScreen()) {
                llEditLayout.setVisibility(View.GONE);
                tvShippingBrief.setVisibility(View.VISIBLE);
            } else {
                llEditLayout.setVisibility(View.VISIBLE);
                tvShippingBrief.setVisibility(View.GONE);
            }

            if(mData != null) {
                showDiscountCouponFreeShip(mData.isFreeShippingDiscount(), mData.getDiscountCouponCode());
            }
        }

        /**
         * After a choice in the dialog, the selection is stored back into the bound item's data.
         * This keeps the choice when the row is rebound, and the listener then lets the screen
         * recompute totals.
         */
        CheckoutChangeShippingPlanDialogFragment.DialogShippingPlanChosenListener mShippingPlanChosenListener = new CheckoutChangeShippingPlanDialogFragment.DialogShippingPlanChosenListener() {
            @Override
            public void onNewShippingPlanChosen(DeliveryMethodOrder selectedDeliveryMethodOrder) {
                selectingDeliveryMethodOrder = selectedDeliveryMethodOrder;
                mData.setSelectingDeliveryMethodItem(selectingDeliveryMethodOrder);
                fillShippingPlan();
                if (mListener != null) {
                    mListener.onEditShippingPlan();
                }
            }
        };

        public void fillShippingPlan() {
            // Details are shown only when there is at least one delivery group and a selected
            // method. Otherwise the detail row is hidden and the change button is left enabled.
            if (mData != null && this.deliveryMethodOrderGroups != null && this.deliveryMethodOrderGroups.size() > 0 && selectingDeliveryMethodOrder != null) {
                rlDetail.setVisibility(View.VISIBLE);

                String currency = mData.getOrder().getCurrency();

                Double fee = selectingDeliveryMethodOrder.getFee();
                String priceStr = BCNumberFormat.formatPrice(fee) + " " + currency;
                tvShippingPlanFee.setText(priceStr);

                Double originalFee = selectingDeliveryMethodOrder.getOriginalFee();
                String originalFeeStr = BCNumberFormat.formatPrice(originalFee) + " " + currency;
                tvShippingPlanOriginalFee.setText(originalFeeStr);
                // The original fee is shown, as a struck price, only when the charged fee is
                // lower. Both fees are Double and unboxed here, so a null fee throws.
                if (fee < originalFee) {
                    tvShippingPlanOriginalFee.setVisibility(View.VISIBLE);
                } else {
                    tvShippingPlanOriginalFee.setVisibility(View.GONE);
                }

                String providerName = selectingDeliveryMethodOrder.getProviderName();
                Long deliveryTime = selectingDeliveryMethodOrder.getDeliveryTime();
                String deliveryTimeUnit = selectingDeliveryMethodOrder.getDeliveryTimeUnit();

                // A plan with no delivery time or no time unit shows, for shop self delivery, a text
                // from its service name, and for any other provider its name alone.
                if (deliveryTime != null && deliveryTimeUnit != null) {

                    String shippingTime = selectingDeliveryMethodOrder.getDisplayDeliveryTime();
                    tvShippingPlanText.setText(providerName + " \"" + shippingTime + "\"");

                    rlDetail.setVisibility(View.VISIBLE);
                    llSelfDelivery.setVisibility(View.GONE);
                    btnChangeShippingPlan.setEnabled(true);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    llSelfDelivery.setVisibility(View.GONE);
                    btnChangeShippingPlan.setEnabled(true);

                    if ("selfdelivery".equals(selectingDeliveryMethodOrder.getProviderName())) {
                        if ("INSIDE_CITY_SELF_DELIVERY".equals(selectingDeliveryMethodOrder.getServiceName())) {
                            tvShippingPlanText.setText(mContext.getString(R.string.self_delivery_inside_city));
                            tvShippingPlanOriginalFee.setVisibility(View.GONE);
                        } else {
                            tvShippingPlanText.setText(mContext.getString(R.string.self_delivery_outside_city));
                            tvShippingPlanOriginalFee.setVisibility(View.GONE);
                        }

                    } else {
                        tvShippingPlanText.setText(providerName);
                    }
                }

            } else {
                rlDetail.setVisibility(View.GONE);

                if (selectingDeliveryMethodOrder == null) {
                    rlDetail.setVisibility(View.GONE);
                    llSelfDelivery.setVisibility(View.GONE);
                    btnChangeShippingPlan.setEnabled(true);
                }
            }

            String briefShipping = mContext.getString(R.string.shopping_cart_checkout_shipping_plan_paper_voucher_brief);
            // The brief defaults to the paper voucher text and switches to the product text only
            // when the order type is "PRODUCT".
            if (mData.getOderType() != null && "PRODUCT".equals(mData.getOderType())) {
                briefShipping = mContext.getString(R.string.shopping_cart_checkout_shipping_plan_product_brief);
            }
            tvShippingBrief.setText(briefShipping);

        }

        /**
         * A free shipping coupon replaces the fee text with the coupon code and a free ship label.
         * Without one, the fee text is shown again.
         */
        public void showDiscountCouponFreeShip(boolean show, String message) {
            if (show) {
                rlDiscountCouponFreeShip.setVisibility(View.VISIBLE);
                tvShippingPlanFee.setVisibility(View.GONE);

                tvDiscountCouponFreeShip.setText(message + " (" + mContext.getString(R.string.title_freeship_count) + ")");
            } else {
                rlDiscountCouponFreeShip.setVisibility(View.GONE);
                tvShippingPlanFee.setVisibility(View.VISIBLE);
            }
        }
    }

    public class ItemCheckoutShippingPlanNoteHolder extends ItemsHolder {
        public FontTextView btnEdit;
        public FontTextView tvUserNote;
        public FontEditText etUserNote;

        public ItemCheckoutShippingPlanNoteHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);
            btnEdit = itemView.findViewById(R.id.item_layout_checkout_note_for_shipping_btn_edit);
            tvUserNote = itemView.findViewById(R.id.item_layout_checkout_note_for_shipping_tv_user_note);
            etUserNote = itemView.findViewById(R.id.item_layout_checkout_note_for_shipping_et_user_note);

            btnEdit.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    tvUserNote.setVisibility(View.GONE);
                    etUserNote.setVisibility(View.VISIBLE);

                    etUserNote.requestFocus();
                    etUserNote.setSelection(etUserNote.getText().length());
                }
            });

            etUserNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke is written straight into the bound item's note, so the note
                    // lives in the adapter's data. It is not held in the view.
                    mData.setNote(s.toString());
                    if (mData.getNote() != null) {
                        tvUserNote.setText(mData.getNote());
                    } else {
                        tvUserNote.setText("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            // Focus is cleared before the new data is bound and before setText runs. The text
            // watcher still fires on setText and writes the same note back into the newly bound
            // item.
            etUserNote.clearFocus();
            this.mData = data;
            if (mData != null) {
                if (mData.getNote() != null) {
                    etUserNote.setText(mData.getNote());
                    tvUserNote.setText(mData.getNote());
                } else {
                    etUserNote.setText("");
                    tvUserNote.setText("");
                }

                if (mData.isShowButtonEdit()) {
                    btnEdit.setVisibility(View.VISIBLE);
                } else {
                    btnEdit.setVisibility(View.GONE);
                }

                // On the order completed screen the note is read only and hidden when empty. On
                // every other screen the editable field is shown.
                if (mData.isOnOrderCompletedScreen()) {
                    tvUserNote.setVisibility(View.VISIBLE);
                    etUserNote.setVisibility(View.GONE);
                    if(tvUserNote.getText().length() <= 0) {
                        tvUserNote.setVisibility(View.GONE);
                    } else {
                        tvUserNote.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvUserNote.setVisibility(View.GONE);
                    etUserNote.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public class ItemCheckoutPaymentMethodHolder extends ItemsHolder {
        public FontTextView btnEdit;
        public RelativeLayout rlTotal;
        public FontTextView tvTotal;
        public RelativeLayout rlTotalDiscount;
        public FontTextView tvTotalDiscount;
        public RelativeLayout rlShoppingFee;
        public FontTextView tvShoppingFee;
        public RelativeLayout rlMethod;
        public ImageView ivMethod;
        public FontTextView tvMethod;
        public RelativeLayout rlStatus;
        public FontTextView tvStatus;

        public ItemCheckoutPaymentMethodHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);

            btnEdit = itemView.findViewById(R.id.item_layout_checkout_payment_method_btn_edit);
            rlTotal = itemView.findViewById(R.id.item_layout_checkout_payment_method_rl_total);
            tvTotal = itemView.findViewById(R.id.item_layout_checkout_payment_method_tv_total);

            rlTotalDiscount = itemView.findViewById(R.id.item_layout_checkout_payment_method_rl_total_discount);
            tvTotalDiscount = itemView.findViewById(R.id.item_layout_checkout_payment_method_tv_total_discount);

            rlShoppingFee = itemView.findViewById(R.id.item_layout_checkout_payment_method_rl_shipping_fee);
            tvShoppingFee = itemView.findViewById(R.id.item_layout_checkout_payment_method_tv_shipping_fee);
            rlMethod = itemView.findViewById(R.id.item_layout_checkout_payment_method_rl_payment_method);
            tvMethod = itemView.findViewById(R.id.item_layout_checkout_payment_method_tv_method);
            ivMethod = itemView.findViewById(R.id.item_layout_checkout_payment_method_iv_method);
            rlStatus = itemView.findViewById(R.id.item_layout_checkout_payment_method_rl_status);
            tvStatus = itemView.findViewById(R.id.item_layout_checkout_payment_method_tv_status);

            btnEdit.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mListener != null) {
                        mListener.onEditPaymentMethod();
                    }
                }
            });
        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;

            if (data != null && mData.getTotalPrice() != null) {
                tvTotal.setText(mData.getTotalPrice());
            }

            if (data != null && mData.getShippingFee() != null) {
                tvShoppingFee.setText(mData.getShippingFee());
            }

            if (data != null && mData.getPaymentMethodName() != null) {
                if ("VISA".equals(mData.getPaymentMethodName())) {
                    tvMethod.setText(mContext.getString(R.string.text_credit_debit_card));

                    if (mData.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_processing_payment));
                    }
                    ivMethod.setImageResource(R.mipmap.ic_payment_credit);
                } else if ("ATM".equals(mData.getPaymentMethodName())) {
                    tvMethod.setText(mContext.getString(R.string.text_local_atm_card));

                    if (mData.isPaid()) {
                        tvStatus.setText(mContext.getString(R.string.text_status_paid));
                    } else {
                        tvStatus.setText(mContext.getString(R.string.text_status_processing_payment));
                    }
                    ivMethod.setImageResource(R.mipmap.ic_payment_atm);
                } else if ("COD".equals(mData.getPaymentMethodName())) {
                    tvMethod.setText(mContext.getString(R.string.text_cash_on_delivery));
                    tvStatus.setText(mContext.getString(R.string.text_status_not_paid));
                    ivMethod.setImageResource(R.mipmap.ic_payment_cod);
                } else if ("BANK_TRANSFER".equals(mData.getPaymentMethodName())) {
                    tvMethod.setText(mContext.getString(R.string.text_bank_transfer));
                    tvStatus.setText(mContext.getString(R.string.text_status_not_paid));
                    ivMethod.setImageResource(R.mipmap.ic_payment_bank_transfer);
                }
            }

            // The failed screen forces the "not paid" status. An explicit status from the data,
            // set just below, still takes precedence over it.
            if(mData.isOnOrderFailedScreen()) {
                tvStatus.setText(mContext.getString(R.string.text_status_not_paid));
            }

            if (data != null && mData.getStatus() != null) {
                tvStatus.setText(mData.getStatus());
            }

            if (this.mData != null && this.mData.isShowButtonEdit()) {
                btnEdit.setVisibility(View.VISIBLE);
                ivMethod.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
                ivMethod.setVisibility(View.GONE);
            }

            // Totals, shipping fee and status appear only on the order completed screen, and the
            // method row is always shown.
            if (this.mData != null && this.mData.isOnOrderCompletedScreen()) {
                rlTotal.setVisibility(View.VISIBLE);
                rlShoppingFee.setVisibility(View.VISIBLE);
                rlMethod.setVisibility(View.VISIBLE);
                rlStatus.setVisibility(View.VISIBLE);
            } else {
                rlTotal.setVisibility(View.GONE);
                rlShoppingFee.setVisibility(View.GONE);
                rlMethod.setVisibility(View.VISIBLE);
                rlStatus.setVisibility(View.GONE);
            }

            // This runs after the completed-screen block, so the hide shipping fee flag alone
            // decides whether the shipping fee row is shown.
            if(mData != null && mData.isHideShippingFee()) {
                rlShoppingFee.setVisibility(View.GONE);
            } else {
                rlShoppingFee.setVisibility(View.VISIBLE);
            }

            if(data != null && mData.getTotalDiscountAmount() != null) {
                tvTotalDiscount.setText(mData.getTotalDiscountAmount());
                rlTotalDiscount.setVisibility(View.VISIBLE);
            } else {
                rlTotalDiscount.setVisibility(View.GONE);
            }
        }
    }

    public class ItemOrderCompleteBankTransferInformationHolder extends ItemsHolder {
        public FontTextView tvOrder;
        public FontTextView tvAccountName;
        public FontTextView tvContent;
        public FontTextView tvAccountNumber;
        public FontTextView tvBankName;
        public FontTextView tvBranchName;

        public ItemOrderCompleteBankTransferInformationHolder(Context context, View itemView, CheckoutListingAdapter adapter) {
            super(context, itemView, adapter);

            tvOrder = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_tv_order);
            tvAccountName = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_tv_account_name);
            tvAccountNumber = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_delivery_tv_account_number);
            tvBankName = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_delivery_tv_bank_name);
            tvBranchName = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_tv_branch_name);
            tvContent = itemView.findViewById(R.id.item_layout_order_complete_bank_transfer_information_tv_content);

        }

        @Override
        public void fillData(CheckoutListItemData data) {
            this.mData = data;

            if (this.mData != null && this.mData.getStoreBankAccount() != null) {
                String order = mContext.getString(R.string.order_complete_order_format, mData.getStoreBankAccount().getBcOrderId());
                tvOrder.setText(order);

                // The transfer content is the order id and the contact phone joined by " - ". It
                // relies on contact information being present whenever a bank account is.
                String content = mData.getStoreBankAccount().getBcOrderId() + " - " + mData.getContactInformation().getPhoneNumber();
                tvContent.setText(content);

                tvAccountName.setText(mData.getStoreBankAccount().getNameHolder());
                tvAccountNumber.setText(mData.getStoreBankAccount().getAccountNumber());
                tvBankName.setText(mData.getStoreBankAccount().getBankName());
                tvBranchName.setText(mData.getStoreBankAccount().getBranchName());
            }
        }
    }

    public void fillDiscountCoupons(List<DiscountItem> discountItemList) {

    }

    public void fillDiscountFreeShip() {

    }

}
