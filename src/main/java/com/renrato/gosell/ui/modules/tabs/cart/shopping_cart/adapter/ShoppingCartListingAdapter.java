package com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.firebase.UserType;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.modules.messenger.chat.message.chatroom.ChatRoomActivity;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutError;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemDeleted;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemExpireDate;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemNotFound;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemOutOfStock;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorItemQuantityInvalid;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.error.CheckoutErrorStoreNotFound;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.CheckCouponResponseModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.DiscountItem;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.EditShoppingCartItemModel;
import com.renrato.gosell.ui.modules.tabs.cart.shopping_cart.model.ShoppingCartListItemData;
import com.renrato.gosell.ui.modules.tabs.home.model.WholesaleItem;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.HomeActionBar;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.BCNumberFormat;
import com.renrato.gosell.utils.DialogFactory;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a flat cart list that mixes three row kinds: a top header at position
 * 0, then each shop header followed by that shop's cart items. Many methods find an item's shop
 * header by walking upward from the item, and find the shop's items by walking down from the
 * header until the first non-cart row, so this ordering must be kept.
 */
public class ShoppingCartListingAdapter extends RecyclerView.Adapter<ShoppingCartListingAdapter.ItemsHolder> {

    public static final String SHOPPING_CARD_LIST = ShoppingCartListingAdapter.class.getSimpleName();

    public static final int ITEM_TYPE_TOP_HEADER = 0;
    public static final int ITEM_TYPE_SHOP_HEADER = 1;
    public static final int ITEM_TYPE_CART_ITEM = 2;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private final ArrayList<ShoppingCartListItemData> mItems = new ArrayList<>();
    private ShoppingCartListingAdapterListener mListener;
    private int buyNowPos = -1;


    /**
     * Copies the list into the adapter's own ArrayList, so later removals change mItems and not
     * the caller's list. When quickPurchaseItemId is positive, every row is unchecked first and
     * only the matched "buy now" row is checked again.
     */
    public ShoppingCartListingAdapter(Context context, RecyclerView recyclerView, List<ShoppingCartListItemData> list, long quickPurchaseItemId, long quickPurchaseModelId) {
        mContext = context;
        mRecyclerView = recyclerView;
        mItems.addAll(list);

        if(quickPurchaseItemId > 0){
            for (int i = 0; i < mItems.size(); i++) {
                mItems.get(i).setChecked(false);
                // Check quickPurchaseItemId with shopping cart's item id
                if(mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM && mItems.get(i).getCartData().getItemId() - quickPurchaseItemId == 0L){
                    // A "DEAL" item is matched by item id alone and its model id is ignored. With
                    // several matches, the last one in the list wins.
                    if("DEAL".equals(mItems.get(i).getCartData().getItemType())){
                        buyNowPos = i;
                    }else{
                        // check quickPurchaseModelId with shopping cart's model id if buy a item with variation model
                        if((mItems.get(i).getCartData().getModelId() - quickPurchaseModelId == 0L) || quickPurchaseModelId <= 0){
                            buyNowPos = i;
                        }
                    }
                }
            }
            // toggleCartItemCheckBox ignores position 0, so a match on the top header position is
            // never checked.
            if(buyNowPos >= 0){
                toggleCartItemCheckBox(true, buyNowPos);
            }
        }
    }

    public int getBuyNowPos() {
        return buyNowPos;
    }

    public void removeBuyNowPos() {
        this.buyNowPos = -1;
    }

    public void setListener(ShoppingCartListingAdapterListener listener) {
        mListener = listener;
    }


    @Override
    public ShoppingCartListingAdapter.ItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_TYPE_TOP_HEADER: {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_shopping_cart_top_header_item, parent, false);
                return new ItemTopHeaderHolder(mContext, view, this);
            }
            case ITEM_TYPE_SHOP_HEADER: {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_shopping_cart_header_shop, parent, false);
                return new HeaderShopHolder(mContext, view, this);
            }
            case ITEM_TYPE_CART_ITEM:
            default: {
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_shopping_cart_item, parent, false);
                return new ItemCartItemHolder(mContext, view, this);
            }
        }
    }

    @Override
    public void onBindViewHolder(ShoppingCartListingAdapter.ItemsHolder holder, int position) {
        holder.fillData(mItems.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void removeData() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Updates only the top header's count. It rebinds the visible holder directly instead of
     * calling notifyItemChanged, which would rebind through the adapter. When the row is off
     * screen, the new count is shown at its next bind.
     */
    public void updateFirstItem(Long value) {
        if (mItems.size() > 0 && mItems.get(0).getItemType() == ITEM_TYPE_TOP_HEADER) {
            mItems.get(0).setItemCount(value);
            ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (holder != null) {
                ItemTopHeaderHolder itemTopHeaderHolder = (ItemTopHeaderHolder) holder;
                itemTopHeaderHolder.fillData(mItems.get(0));
            }
        }
    }

    /**
     * Attaches checkout errors to matching cart items and unchecks them. Each matched error is
     * removed from the caller's list, so the caller can see afterwards which errors had no row.
     * Passing null clears the error on every row.
     */
    public void showErrors(List<CheckoutError> errors) {
        int topErrorPos = -1;

        for (int i = 0; i < mItems.size(); i++) {
            // Header rows, and every row when errors is null, have their error cleared. Cart rows
            // that match no error keep their old error.
            if (errors != null && mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                for (CheckoutError error : errors) {
                    // Check shopping cart's Item Id with checkout error Item Id
                    // and check shopping cart's Model Id with checkout error Model Id if buy a item with variation model
                    if ((error.getItemId() - mItems.get(i).getCartData().getItemId() == 0L) && (error.getModelId() <= 0L || error.getModelId() - mItems.get(i).getCartData().getModelId() == 0L)) {

                        if (topErrorPos == -1) {
                            topErrorPos = i;
                        }

                        // If error exists, update error for item data and update item view
                        mItems.get(i).setError(error);
                        // Update view holder if exists
                        ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView .findViewHolderForAdapterPosition(i);
                        // The instanceof check is always true once holder is non-null, so only the
                        // null test decides between rebinding directly and calling
                        // notifyItemChanged.
                        if (holder != null && holder instanceof ItemsHolder) {
                            ((ShoppingCartListingAdapter.ItemsHolder) holder).fillError(error);
                        }else {
                            notifyItemChanged(i);
                        }
                        // Unchecks the row. Because mItems is mutated for each match, the header
                        // check state is recomputed on each call.
                        toggleCartItemCheckBox(false, i);

                        // Remove error if the error data is added
                        errors.remove(error);
                        break;
                    }
                }
            } else {
                // Remove error if it is exists
                mItems.get(i).setError(null);
            }
        }
        if (topErrorPos != -1) {
            // Scroll to top of error
            mRecyclerView.scrollToPosition(topErrorPos);
        }
    }

    /**
     * Applies coupon discount lines to checked cart items only. The coupon code and type from the
     * response are copied onto each matched DiscountItem before it is stored on the row. When data
     * is non-null, getCouponItems() must not return null.
     */
    public void showCouponApplied(CheckCouponResponseModel data) {
        int topErrorPos = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (data != null && mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM && mItems.get(i).isChecked()) {
                // Only the first discount item that matches a row is applied to it.
                for (DiscountItem discountItem : data.getCouponItems()) {
                    // Check shopping cart's Item Id with Discount Item Id
                    // and check shopping cart's Model Id with Discount Model Id if buy a item with variation model
                    if ((discountItem.getItemId() - mItems.get(i).getCartData().getItemId() == 0L) && (discountItem.getModelId() <= 0L || discountItem.getModelId() - mItems.get(i).getCartData().getModelId() == 0L)) {

                        if (topErrorPos == -1) {
                            topErrorPos = i;
                        }

                        // Add coupon code for discount item
                        discountItem.setCouponCode(data.getCouponCode());
                        discountItem.setCouponType(data.getCouponType());

                        // Show Discount value for shopping cart item
                        mItems.get(i).setCoupon(discountItem);
                        // Update view holder if exists
                        ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null && holder instanceof ItemCartItemHolder) {
                            ItemCartItemHolder itemCartItemHolder = (ItemCartItemHolder) holder;
                            itemCartItemHolder.fillCoupon(discountItem);
                        }else {
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
        if (topErrorPos != -1) {
            // Scroll to top of error
            mRecyclerView.scrollToPosition(topErrorPos);
        }
    }

    /**
     * Stores the matching wholesale tier on checked cart items. A row model id of exactly -1
     * matches any variation id, while other values must be equal. This differs from the
     * zero-or-less rule used for coupons and errors.
     */
    public void showWholeSaleDiscountApplied(List<WholesaleItem> wholeSaleItems) {
        int topErrorPos = -1;
        for (int i = 0; i < mItems.size(); i++) {
            if (wholeSaleItems != null && mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                for (WholesaleItem wholesaleItem : wholeSaleItems) {
                    // Check shopping cart's Item Id with wholesale Item Id
                    // and check shopping cart's Model Id with wholesale Model Id if buy a item with variation model
                    if (mItems.get(i).isChecked() && ((wholesaleItem.getItemId() == mItems.get(i).getCartData().getItemId().longValue())
                                && (mItems.get(i).getCartData().getModelId().longValue() == -1L || wholesaleItem.getVariationId() == mItems.get(i).getCartData().getModelId().longValue()))) {

                        if (topErrorPos == -1) {
                            topErrorPos = i;
                        }

                        // Show Discount value for shopping cart item
                        mItems.get(i).setWholesaleItem(wholesaleItem);
                        // Update view holder if exists
                        ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null && holder instanceof ItemCartItemHolder) {
                            ItemCartItemHolder itemCartItemHolder = (ItemCartItemHolder) holder;
                            itemCartItemHolder.fillWholeSale(wholesaleItem);
                        }else {
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
        if (topErrorPos != -1) {
            // Scroll to top of error
            mRecyclerView.scrollToPosition(topErrorPos);
        }
    }

    /**
     * Clears coupon data from every cart row and then rebinds the whole list.
     */
    public void removeCouponApplied() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                mItems.get(i).setCoupon(null);
            }
        }
        notifyDataSetChanged();
    }

    public void removeWholesaleApplied() {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                mItems.get(i).setWholesaleItem(null);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the last cart row that matches by item id and model id, searching backwards. When
     * that row was the last item of its shop, the shop header goes with it, or the previous row
     * inherits the last-item flag and the free-shipping data. Any exception is logged and
     * swallowed, so a failed delete leaves the list as it was at the moment of failure.
     */
    public void deleteItem(ShoppingCartListItemData item) {
        try {
            boolean isAllChecked = true;
            int deletedPos = -1;


            int itemSize = mItems.size();
            for (int i = itemSize - 1; i >= 0; i--) {
                // Check Item Id between mItems and input item params
                // and check Model Id between mItems and input item params if not empty
                if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM
                        && mItems.get(i).getCartData().getItemId() - item.getCartData().getItemId() == 0L
                        &&(mItems.get(i).getCartData().getModelId() <= 0L || mItems.get(i).getCartData().getModelId()  - item.getCartData().getModelId() == 0L)
                        ) {

                    // The free-shipping values are read before the removal, because afterwards the
                    // row is gone and they pass to the new last item.
                    if (isLastItemOfShop(i)) {
                        boolean isFreeShipping = mItems.get(i).isFreeShipping();
                        String freeShippingContent = mItems.get(i).getFreeShippingContent();
                        // Remove both item and header if item is last item of shop
                        mItems.remove(i);
                        notifyItemRemoved(i);

                        // Remove header if there are not any item under it
                        if (mItems.get(i - 1).getItemType() == ITEM_TYPE_SHOP_HEADER) {
                            mItems.remove(i - 1);
                            notifyItemRemoved(i - 1);
                        } else {
                            // Set new flag of last item if above don't have any header
                            mItems.get(i - 1).setLastItemOfShop(true);
                            mItems.get(i - 1).setFreeShipping(isFreeShipping);
                            mItems.get(i - 1).setFreeShippingContent(freeShippingContent);
                        }
                    } else {
                        mItems.remove(i);
                        notifyItemRemoved(i);
                    }
                    deletedPos = i;
                    break;
                }
            }

            // Refresh the check state of the header above the deleted item
            if (deletedPos >= 0 && mItems.size() > 1) {
                // Find header position, falling back to the position above the deleted item
                int headerPos = deletedPos - 1;
                // The loop stops before index 0, so the top header is never taken as a shop
                // header. If no shop header is found, headerPos stays at the row above the deleted
                // one.
                for (int i = deletedPos - 1; i > 0; i--) {
                    if (mItems.get(i).getItemType() == ITEM_TYPE_SHOP_HEADER) {
                        headerPos = i;
                        break;
                    }
                }
                if (headerPos >= 0) {
                    // Check to see all item is checked or not
                    for (int i = headerPos + 1; i < mItems.size(); i++) {
                        if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                            if (!mItems.get(i).isChecked()) {
                                isAllChecked = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Update header check state if it is different from new check result
                    if (isAllChecked != mItems.get(headerPos).isChecked()) {
                        mItems.get(headerPos).setChecked(isAllChecked);
                        ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(headerPos);
                        if (holder != null && holder instanceof HeaderShopHolder) {
                            ((HeaderShopHolder) holder).updateCheckState(isAllChecked);
                        }else {
                            notifyItemChanged(headerPos);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Replaces the matching cart row with the given object, searching backwards, and then
     * recomputes the owning shop header's checked state from the rows that now follow it.
     */
    public void updateCartItem(ShoppingCartListItemData item) {
        boolean isAllChecked = true;
        int topItemPos = -1;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                // Check Item Id between mItems and input item params
                // and check Model Id between mItems and input item params if not empty
                if (mItems.get(i).getCartData().getItemId() - item.getCartData().getItemId() == 0L
                        && (mItems.get(i).getCartData().getModelId() <= 0L || mItems.get(i).getCartData().getModelId() - item.getCartData().getModelId() == 0L)) {

                    topItemPos = i;
                    // Replace Old cart item new cart item
                    mItems.set(topItemPos, item);
                    notifyItemChanged(topItemPos);
                    break;
                }
            }
        }

        if (topItemPos >= 0 && mItems.size() > 1) {

            // Find header position, falling back to the position above the item
            int headerPos = topItemPos - 1;
            for (int i = topItemPos - 1; i > 0; i--) {
                if (mItems.get(i).getItemType() == ITEM_TYPE_SHOP_HEADER) {
                    headerPos = i;
                    break;
                }
            }

            if (headerPos >= 0) {

                // Check to see all item is checked or not
                for (int i = headerPos + 1; i < mItems.size(); i++) {
                    if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                        if (!mItems.get(i).isChecked()) {
                            isAllChecked = false;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // Update header check state if it is different from new check result
                if (isAllChecked != mItems.get(headerPos).isChecked()) {
                    mItems.get(headerPos).setChecked(isAllChecked);
                    ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(headerPos);
                    if (holder != null && holder instanceof HeaderShopHolder) {
                        ((HeaderShopHolder) holder).updateCheckState(isAllChecked);
                    }else {
                        notifyItemChanged(headerPos);
                    }
                }
            }
        }
    }

    /**
     * Sets the checked state of one row and keeps the shop header consistent, then notifies the
     * listener. Position 0, the top header, and out-of-range positions are ignored. For a cart
     * row, the header becomes checked only when all of its items are checked. For a shop header,
     * the state cascades to its items that have no error.
     */
    public void toggleCartItemCheckBox(boolean isChecked, int pos) {
        // Avoid out of bound fatal error
        if (pos <= 0 || pos >= mItems.size()) {
            return;
        }
        ShoppingCartListItemData shoppingCartListItemData = mItems.get(pos);
        if (shoppingCartListItemData.getItemType() != ITEM_TYPE_SHOP_HEADER) {
            // If item is shopping cart item
            // Update item check state
            if (mItems.get(pos).getError() == null) {
                shoppingCartListItemData.setChecked(isChecked);
            }
            // This runs whatever the error, so the guarded call above has no extra effect: rows
            // with errors are also set to the requested state.
            mItems.get(pos).setChecked(isChecked);
            // Find header position, falling back to the position above the item
            int headerPos = pos - 1;
            // The same upward search as in deleteItem: with no shop header found, headerPos stays
            // at pos - 1.
            for (int i = pos - 1; i > 0; i--) {
                if (mItems.get(i).getItemType() == ITEM_TYPE_SHOP_HEADER) {
                    headerPos = i;
                    break;
                }
            }
            // Check to see all item is checked or not
            boolean isAllChecked = true;
            for (int i = headerPos + 1; i < mItems.size(); i++) {
                if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                    if (!mItems.get(i).isChecked()) {
                        isAllChecked = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Update header check state if it is different from new check result
            if (isAllChecked != mItems.get(headerPos).isChecked()) {
                mItems.get(headerPos).setChecked(isAllChecked);
                ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(headerPos);
                if (holder != null && holder instanceof HeaderShopHolder) {
                    ((HeaderShopHolder) holder).updateCheckState(isAllChecked);
                }else {
                    notifyItemChanged(headerPos);
                }
            }
        } else {
            // If Item is shopping cart header,
            // it is available to check state for all item under it if item is available.
            boolean hasError = false;
            // Rows that have an error keep their state, and they force the header to unchecked
            // even when the user asked to check all.
            for (int i = pos + 1; i < mItems.size(); i++) {
                if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                    if (mItems.get(i).getError() != null) {
                        hasError = true;
                    }
                    if (isChecked != mItems.get(i).isChecked() && mItems.get(i).getError() == null) {
                        mItems.get(i).setChecked(isChecked);
                        ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                        if (holder != null) {
                            ((ShoppingCartListingAdapter.ItemsHolder) holder).updateCheckState(isChecked);
                        }else{
                            mItems.get(i).setChecked(isChecked);
                            notifyItemChanged(i);
                        }
                    }
                } else {
                    break;
                }
            }

            if (hasError) {
                isChecked = false;
            }
            shoppingCartListItemData.setChecked(isChecked);
            ShoppingCartListingAdapter.ItemsHolder holder = (ShoppingCartListingAdapter.ItemsHolder) mRecyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null && holder instanceof HeaderShopHolder) {
                ((HeaderShopHolder) holder).updateCheckState(isChecked);
            }
        }
        if (mListener != null) {
            mListener.onShoppingCartCheckBoxClicked();
        }
    }

    /**
     * Totals the checked cart rows and reports them through the listener. Only one discount kind
     * is subtracted per call: the coupon promo when isPriceWithCoupon is true, otherwise the
     * wholesale discount. Each discount is a whole-line amount clamped at zero. Example: price
     * 50,000 × quantity 3 = 150,000, less a 20,000 promo = 130,000. A promo of 200,000 gives 0,
     * not a negative value.
     */
    public void calculateTotalPriceAndItemCount(boolean isPriceWithCoupon) {
        if (mListener == null) {
            return;
        }
        long itemCount = 0, itemCountTotal = 0;
        double totalPrice = 0;
        List<Long> shopIdList = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM) {
                itemCount++;
                if (mItems.get(i).isChecked()) {
                    itemCountTotal++;
                    // The list is named shopIdList but is filled from each row's getItemId(), one
                    // entry for each checked row, so duplicates are possible.
                    shopIdList.add(mItems.get(i).getItemId());
                    if (mItems.get(i).getCartData() != null) {
                        double itemPrice = 0;
                        // Both getPrice and getQuantity are unboxed here, so a null price or
                        // quantity throws.
                        itemPrice = mItems.get(i).getCartData().getPrice() * mItems.get(i).getCartData().getQuantity();
                        if (isPriceWithCoupon) {
                            if (mItems.get(i).getCouponItem() != null) {
                                if (itemPrice > mItems.get(i).getCouponItem().getPromoAmount()) {
                                    itemPrice -= mItems.get(i).getCouponItem().getPromoAmount();
                                } else {
                                    itemPrice = 0;
                                }
                            }
                        }else{
                            if (mItems.get(i).getWholesaleItem() != null) {
                                if (itemPrice > mItems.get(i).getWholesaleItem().getDiscountAmount()) {
                                    itemPrice -= mItems.get(i).getWholesaleItem().getDiscountAmount();
                                } else {
                                    itemPrice = 0;
                                }
                            }
                        }
                        totalPrice += itemPrice;
                    }
                }
            }
        }
        if (mListener != null) {
            mListener.onUpdateTotalPrice(totalPrice, itemCountTotal, itemCount, shopIdList);
        }
    }

    /**
     * Counts checked cart rows that carry no checkout error.
     */
    public int getSelectedItemCount() {
        ArrayList<EditShoppingCartItemModel> items = new ArrayList<>();
        int totalItemCount = 0;
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM && mItems.get(i).isChecked() && mItems.get(i).getError() == null) {
                totalItemCount++;
            }
        }
        return totalItemCount;
    }

    /**
     * Builds the checkout payload from the checked cart rows. Rows with an error are not filtered
     * out here. A model id is set only when it is positive.
     */
    public ArrayList<EditShoppingCartItemModel> getCheckoutItems() {
        ArrayList<EditShoppingCartItemModel> items = new ArrayList<>();
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemType() == ITEM_TYPE_CART_ITEM && mItems.get(i).isChecked() && mItems.get(i).getCartData() != null) {
                EditShoppingCartItemModel model = new EditShoppingCartItemModel();
                model.setChecked(true);
                model.setItemId(mItems.get(i).getCartData().getItemId());
                model.setShopCartItemId(mItems.get(i).getCartData().getId());
                model.setId(mItems.get(i).getItemId());
                model.setQuantity(mItems.get(i).getCartData().getQuantity());
                if (mItems.get(i).getCartData().getModelId() > 0) {
                    model.setModelId(mItems.get(i).getCartData().getModelId());
                }
                model.setItemPrice(mItems.get(i).getCartData().getPrice());
                model.setIsDepositProduct(mItems.get(i).getCartData().isDeposit());
                items.add(model);
            }
        }
        return items;
    }

    /**
     * Returns the cart-entry ids (getCartData().getId()) of the same rows that getCheckoutItems
     * selects.
     */
    public ArrayList<Long> getCheckCouponItemIds() {
        ArrayList<EditShoppingCartItemModel> items = getCheckoutItems();
        ArrayList<Long> ids = new ArrayList<>();
        for (EditShoppingCartItemModel model : items) {
            ids.add(model.getShopCartItemId());
        }
        return ids;
    }

    /**
     * A row is the last of its shop when the next row is not a cart item, or when it is the final
     * row of the list at a position above 1.
     */
    private boolean isLastItemOfShop(int pos) {
        return (pos > 1 && pos + 1 >= mItems.size())
                || (pos + 1 < mItems.size() && mItems.get(pos + 1).getItemType() != ITEM_TYPE_CART_ITEM);
    }

    public interface ShoppingCartListingAdapterListener {
        void onUpdateTotalPrice(double totalPrice, long itemCountTotal, long itemCount, List<Long> shopIdList);
        void onShoppingCartListDeleteCartItem(ShoppingCartListItemData data);
        void onShoppingCartCheckBoxClicked();
        void onShoppingCartListEditCartItem(EditShoppingCartItemModel model, ShoppingCartListItemData item);
    }


    public static class ItemTopHeaderHolder extends ShoppingCartListingAdapter.ItemsHolder {
        public FontTextView tvTotalItems;
        public long total;

        public ItemTopHeaderHolder(Context context, View itemView, ShoppingCartListingAdapter adapter) {
            super(context, itemView, adapter);
            tvTotalItems = itemView.findViewById(R.id.layout_shopping_cart_top_header_item_tv_total_items);
        }

        @Override
        public void fillData(ShoppingCartListItemData data) {
            this.mData = data;
            if (mData != null) {
                updateTotalItems(data.getItemCount());
            }
        }

        @Override
        public void updateCheckState(boolean isChecked) {
            // Do Nothing
        }

        @Override
        public void fillError(CheckoutError error) {
            this.mError = error;
        }

        public void updateTotalItems(long count) {

            this.total = count;
            String value;
            String valueReplace;
            if (total > 1) {
                value = mContext.getString(R.string.shopping_cart_total_items_full, total);
                valueReplace = mContext.getString(R.string.shopping_cart_total_items, total);
            } else {
                value = mContext.getString(R.string.shopping_cart_total_item_full, total);
                valueReplace = mContext.getString(R.string.shopping_cart_total_item, total);
            }
            SpannableStringBuilder sb = new SpannableStringBuilder(value);
            // Bolds the count segment of the full sentence. indexOf returning -1 when the short
            // string is missing from the long one would make setSpan throw, so the two string
            // resources must stay consistent.
            sb.setSpan(new StyleSpan(Typeface.BOLD), value.indexOf(valueReplace), value.indexOf(valueReplace) + valueReplace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTotalItems.setText(sb);
        }
    }

    public static class HeaderShopHolder extends ShoppingCartListingAdapter.ItemsHolder {

        public FontTextView chatBtn;
        public FontTextView shopName;
        public RoundedImageViewPlus shopAvatar;
        public AppCompatImageView checkButton;
        public RelativeLayout rootLayout;
        public View topSpacing;

        public HeaderShopHolder(Context context, View itemView, ShoppingCartListingAdapter adapter) {
            super(context, itemView, adapter);
            topSpacing = itemView.findViewById(R.id.layout_shopping_cart_header_shop_top_spacing);
            rootLayout = itemView.findViewById(R.id.layout_shopping_cart_header_shop_root_layout);
            chatBtn = itemView.findViewById(R.id.layout_shopping_cart_header_shop_btn_chat);
            shopAvatar = itemView.findViewById(R.id.layout_shopping_cart_header_shop_avatar);
            shopName = itemView.findViewById(R.id.layout_shopping_cart_header_shop_tv_shop_name);
            checkButton = itemView.findViewById(R.id.layout_shopping_cart_header_shop_btn_select_all);
            checkButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View view) {
                    // The toggle flips the header's own checked flag, and the adapter cascades the
                    // new value to the shop's items.
                    mAdapter.toggleCartItemCheckBox(!mData.isChecked(), getAdapterPosition());
                }
            });

            chatBtn.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    startChat();
                }
            });
        }

        @Override
        public void fillError(CheckoutError mError) {
            this.mError = mError;
        }

        @Override
        public void fillData(ShoppingCartListItemData mData) {
            this.mData = mData;
            if (this.mData != null) {
                shopName.setText(mData.getShopData().getDisplayName());
                shopAvatar.loadImage(HomeActionBar.shopLogoImage);
                // Visibility is only set to GONE and never reset to VISIBLE, so a recycled holder
                // keeps the chat button hidden after binding a "DEAL" shop.
                if("DEAL".equals(this.mData.getShopType())){
                    chatBtn.setVisibility(View.GONE);
                }
                syncCheckState();
            }
            // Positions 0 and 1 are the top header and the first shop header, so the spacing above
            // the first shop is hidden.
            if (getAdapterPosition() <= 1) {
                topSpacing.setVisibility(View.GONE);
            } else {
                topSpacing.setVisibility(View.VISIBLE);
            }
        }


        private void syncCheckState() {
            if (mData != null && mData.isChecked()) {
                checkButton.setImageResource(R.mipmap.ic_general_checked);
            } else {
                checkButton.setImageResource(R.mipmap.ic_general_unchecked);
            }
            playCheckBoxChangeAnimation();
        }

        public void playCheckBoxChangeAnimation() {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(checkButton, "scaleX", 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(checkButton, "scaleY", 0.2f, 1f);
            scaleX.setDuration(500);
            scaleY.setDuration(500);

            AnimatorSet scaleDown = new AnimatorSet();
            scaleDown.setInterpolator(new OvershootInterpolator());
            scaleDown.play(scaleX).with(scaleY);
            scaleDown.start();
        }

        @Override
        public void updateCheckState(boolean isChecked) {
            if (mData != null){
                mData.setChecked(isChecked);
                syncCheckState();
            }
        }

        public void startChat() {
            if(this.mData != null && this.mData.getShopData()!=null){
                Bundle bundle = new Bundle();

                // The cached user id is passed as a string and becomes "null" when no value is
                // cached.
                Long userId = GoSellCacheHelper.getSocialCache().getLong("key_uer_id");

                bundle.putString("me_user_id", String.valueOf(userId));
                bundle.putString("me_user_type", "USER");

                bundle.putString("friend_user_id", String.valueOf(this.mData.getShopData().getId()));
                bundle.putString("friend_user_type", UserType.STORE.name());

                bundle.putString("friend_name", this.mData.getShopData().getDisplayName());
                if(this.mData.getShopData().getAvatarURL() != null){
                    // The avatar is requested at 70dp converted to pixels for the current screen
                    // density.
                    int imageSize = AppUtils.dpToPixel(70.0F, mContext);
                    bundle.putString("friend_avatar", this.mData.getShopData().getAvatarURL().getFullUrl(imageSize));
                }
                BaseActivity.startActivity((BaseActivity) this.mContext, ChatRoomActivity.class, bundle);
            }
        }
    }

    public static class ItemCartItemHolder extends ShoppingCartListingAdapter.ItemsHolder {

        /**
         * Upper bound of the quantity popup: the choices run from minQuantity to 999. A
         * minQuantity above 999 leaves the list empty.
         */
        public static final int MAX_QUANTITY = 999;


        public RoundedImageViewPlus ivImage;
        public FontTextView tvItemName;
        public FontTextView tvItemPrice;
        public FontTextView tvItemError;
        public FontTextView tvItemQuantity;
        public FontTextView tvModelVariation;
        private FontTextView tvFreeShippingContent;
        public FontTextView tvDiscountValue;
        public AppCompatImageView deleteButton;
        public AppCompatImageView checkButton;
        public LinearLayout rootLayout;
        public RelativeLayout spinnerQuantity;
        public RelativeLayout spinnerModelVariation;

        ArrayList<String> quantityArray = new ArrayList<>();
        public int quantity = 1, minQuantity = 1;
        private ListPopupWindow listPopup;

        public ItemCartItemHolder(Context context, View itemView, ShoppingCartListingAdapter adapter) {
            super(context, itemView, adapter);
            rootLayout = itemView.findViewById(R.id.layout_shopping_cart_item_root_layout);
            checkButton = itemView.findViewById(R.id.layout_shopping_cart_item_btn_select_all);
            deleteButton = itemView.findViewById(R.id.layout_shopping_cart_item_btn_delete_item);
            ivImage = itemView.findViewById(R.id.layout_shopping_cart_item_avatar);
            tvItemName = itemView.findViewById(R.id.layout_shopping_cart_item_tv_item_name);
            tvItemPrice = itemView.findViewById(R.id.layout_shopping_cart_item_tv_item_price);
            tvItemError = itemView.findViewById(R.id.layout_shopping_cart_item_tv_item_error);
            tvItemQuantity = itemView.findViewById(R.id.layout_shopping_cart_item_quantity);
            tvDiscountValue = itemView.findViewById(R.id.layout_shopping_cart_item_tv_item_discount_value);
            spinnerQuantity = itemView.findViewById(R.id.layout_shopping_cart_item_select_quantity_spinner);
            spinnerModelVariation = itemView.findViewById(R.id.layout_shopping_cart_item_select_model_variation_spinner);
            tvModelVariation = itemView.findViewById(R.id.layout_shopping_cart_item_model_variation);
            tvFreeShippingContent = itemView.findViewById(R.id.tv_free_shipping_content);

            deleteButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    askingForDelete();
                }
            });
            checkButton.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View view) {
                    // The row's flag is flipped first, and the adapter then receives the new value
                    // so it can update the shop header.
                    mData.toggleCheck();
                    syncCheckState();
                    mAdapter.toggleCartItemCheckBox(mData.isChecked(), getAdapterPosition());
                }
            });
            itemView.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View v) {
                    if (mData != null) {
                        Intent intent = new Intent(mContext, ItemDetailsActivity.class);
                        intent.putExtra("Detail_ItemId", mData.getCartData().getItemId());
                        intent.putExtra("Detail_VariationModeId", mData.getCartData().getModelId());
                        intent.putExtra("From", ShoppingCartListingAdapter.class.getSimpleName());
                        ((BaseActivity) mContext).openOtherActivityForResult(intent, 1034);
                    }
                }
            });
        }

        /**
         * The binding order matters. Coupon and wholesale both write the same discount view and
         * price text, so the wholesale call can overwrite the coupon display. syncCheckState,
         * called last, hides the discount view when the row is unchecked.
         */
        @Override
        public void fillData(ShoppingCartListItemData data) {
            this.mData = data;
            if (mData != null) {

                if (mData.getCartData() != null) {
                    // When the quantity is null, the holder keeps the value from its previous
                    // bind, and syncQuantityState then writes that value back into the cart data.
                    if (mData.getCartData().getQuantity() != null) {
                        this.quantity = mData.getCartData().getQuantity().intValue();
                    }
                    if (mData.getCartData().getMinQuantity() != null) {
                        this.minQuantity = mData.getCartData().getMinQuantity().intValue();
                    }else{
                        this.minQuantity = 1;
                    }
                    tvItemQuantity.setText(String.valueOf(this.quantity));
                    tvItemName.setText(mData.getCartData().getName());
                    tvItemPrice.setText(mData.getCartData().getPriceString());
                    if (mData.getCartData().getImage() != null) {
                        ivImage.loadImage(mData.getCartData().getImage());
                    }
                    if (mData.getCartData().getModelName() != null) {
                        spinnerModelVariation.setVisibility(View.VISIBLE);
                        tvModelVariation.setText(mData.getCartData().getModelName());
                    } else {
                        spinnerModelVariation.setVisibility(View.GONE);
                    }
                    fillCoupon(mData.getCouponItem());
                    fillWholeSale(mData.getWholesaleItem());
                    fillError(mData.getError());
                    initialPopupList();
                    syncQuantityState();
                    syncCheckState();
                }
            }
        }

        /**
         * Shows a per-unit coupon discount: the promo amount covers the whole line, so it is
         * divided by the quantity. Example: a promo of 30,000 on quantity 3 shows -10,000 per
         * unit, and a unit price of 50,000 becomes 40,000. A per-unit discount that reaches or
         * exceeds the price shows 0.
         */
        public void fillCoupon(DiscountItem couponItem) {
            this.mCouponItem = couponItem;
            if (this.mCouponItem != null) {
                String valueText;
                tvDiscountValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_discount_value, 0, 0, 0);
                // Free-shipping coupons have no price reduction to show, so the discount line is
                // hidden for them. The price text is still recomputed below.
                if(!"FREE_SHIPPING".equals(mCouponItem.getCouponType())) {
                    tvDiscountValue.setVisibility(View.VISIBLE);
                }else {
                    tvDiscountValue.setVisibility(View.GONE);
                }
                if (mData != null && quantity > 0 && mData.getCartData() != null) {
                    double promoAmount = 1.0 * mCouponItem.getPromoAmount();
                    Double discountItemPromoAmount = promoAmount / ((double) quantity);
                    valueText = BCNumberFormat.formatPrice(discountItemPromoAmount) + " " + mData.getCartData().getCurrency();

                    tvDiscountValue.setText(mCouponItem.getCouponCode() + " (-" +  valueText + ")");
                    if (mData.isChecked()) {
                        double price = mData.getCartData().getPrice();
                        if (price - discountItemPromoAmount > 0) {
                            price = price - discountItemPromoAmount;
                        } else {
                            price = 0;
                        }
                        tvItemPrice.setText(BCNumberFormat.formatPrice(price) + mData.getCartData().getCurrency());
                    } else {
                        tvItemPrice.setText(mData.getCartData().getPriceString());
                    }
                }

            } else {
                tvDiscountValue.setVisibility(View.GONE);
            }
        }

        /**
         * Shows the wholesale tier and the discounted unit price. A "PERCENTAGE" value is a
         * percent of the unit price, and any other type is a fixed amount per unit. Example: 10%
         * on 50,000 gives 45,000, while a fixed 60,000 on 50,000 clamps to 0.
         */
        public void fillWholeSale(WholesaleItem wholesaleItem) {
            this.mWholesaleItem = wholesaleItem;
            if (this.mWholesaleItem != null) {
                String valueText;
                tvDiscountValue.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_wholesale_shoppingcart, 0, 0, 0);
                tvDiscountValue.setVisibility(View.VISIBLE);
                if (mData != null && quantity > 0 && mData.getCartData() != null) {

                    if("PERCENTAGE".equals(wholesaleItem.getType())){
                        valueText = wholesaleItem.getWholesaleValue() + "%";
                    }else{
                        valueText = BCNumberFormat.formatPrice(wholesaleItem.getWholesaleValue())  + mData.getCartData().getCurrency();
                    }
                    final String wholeSaleValueFull = mContext.getString(R.string.wholesale_product_price_off,  valueText);
                    String wholeSaleValue = wholeSaleValueFull + " " + mContext.getString(R.string.wholesale_deposit_minimum_quantity,  String.valueOf(wholesaleItem.getMinQuantity()));

                    SpannableStringBuilder sb = new SpannableStringBuilder(wholeSaleValue);
                    int spanStart = wholeSaleValue.indexOf(wholeSaleValueFull);
                    int spanEnd = spanStart + wholeSaleValueFull.length();
                    // The bold span is applied only when the headline is found within the full
                    // text, which avoids an invalid span range.
                    if(spanStart < 0 || spanEnd > wholeSaleValue.length()){
                    }else {
                        sb.setSpan(new StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvDiscountValue.setText(sb);

                    if (mData.isChecked()) {
                        double price = mData.getCartData().getPrice();
                        double promoPrice;
                        if("PERCENTAGE".equals(wholesaleItem.getType())){
                            promoPrice = price - mData.getCartData().getPrice() * wholesaleItem.getWholesaleValue() / 100;
                        }else {
                            promoPrice = price - wholesaleItem.getWholesaleValue();
                        }
                        if (promoPrice < 0) {
                            promoPrice = 0;
                        }
                        tvItemPrice.setText(BCNumberFormat.formatPrice(promoPrice) + " " + mData.getCartData().getCurrency());
                    } else {
                        tvItemPrice.setText(mData.getCartData().getPriceString());
                    }
                }

            } else {
                tvDiscountValue.setVisibility(View.GONE);
            }
        }

        /**
         * A non-null error greys out the row, disables the quantity selector and the check button,
         * shows a type-specific message, and forces the row unchecked. Out-of-stock and
         * invalid-quantity errors enable the quantity selector again so the user can correct the
         * amount. A null error restores the normal look.
         */
        @Override
        public void fillError(CheckoutError error) {

            this.mError = error;
            if (mData != null && this.mError != null) {
                // The error is also written into the row data, so the adapter sees it in
                // getSelectedItemCount and when toggling.
                mData.setError(this.mError);
                rootLayout.setBackgroundColor(0xFFB2BEC3);
                tvItemError.setVisibility(View.GONE);
                spinnerQuantity.setEnabled(false);
                checkButton.setEnabled(false);

                if (mData.getError() instanceof CheckoutErrorItemExpireDate) {

                    //Hết hạn sử dụng
                    tvItemError.setVisibility(View.VISIBLE);
                    tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_expired));


                } else if (mData.getError() instanceof CheckoutErrorItemDeleted) {

                    //Sản phẩm đã xóa
                    tvItemError.setVisibility(View.VISIBLE);
                    tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_deleted));

                } else if (mData.getError() instanceof CheckoutErrorItemOutOfStock) {

                    //Hết hàng
                    CheckoutErrorItemOutOfStock outOfStockError = (CheckoutErrorItemOutOfStock) mData.getError();
                    tvItemError.setVisibility(View.VISIBLE);
                    final long remainQuantity = outOfStockError.getRemainingQuantity();
                    if (remainQuantity <= 0) {
                        tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_out_of_stock));
                    } else {
                        tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_out_of_stock_remain, String.valueOf(remainQuantity)));
                    }

                    spinnerQuantity.setEnabled(true);

                } else if (mData.getError() instanceof CheckoutErrorItemNotFound) {

                    tvItemError.setVisibility(View.VISIBLE);
                    tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_item_not_found));
                } else if (mData.getError() instanceof CheckoutErrorItemQuantityInvalid) {

                    //Cần mua < số tồn min && max > số tồn max
                    spinnerQuantity.setEnabled(true);
                    tvItemError.setVisibility(View.VISIBLE);
                    CheckoutErrorItemQuantityInvalid quantityError = (CheckoutErrorItemQuantityInvalid) mData.getError();

                    // When the quantity is within both bounds, no text is set, so the message from
                    // the previous bind stays visible.
                    if (quantityError.getQuantity() < quantityError.getMinQuantity()) {
                        tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_item_min_quantity_invalid, quantityError.getMinQuantity()));
                    } else if (quantityError.getQuantity() > quantityError.getMaxQuantity()) {
                        tvItemError.setText(mContext.getString(R.string.shopping_cart_checkout_item_error_item_max_quantity_invalid, quantityError.getMaxQuantity()));
                    }
                } else if (mData.getError() instanceof CheckoutErrorStoreNotFound) {

                    //No Error handle here

                }
                updateCheckState(false);
            } else {
                rootLayout.setBackgroundColor(0xFFFFFFFF);
                tvItemError.setVisibility(View.GONE);
                tvItemError.setText("");
                spinnerQuantity.setEnabled(true);
                checkButton.setEnabled(true);
            }
        }


        /**
         * Writes the holder's quantity back into the cart data, so the totals and the checkout
         * payload use the value that was picked.
         */
        private void syncQuantityState() {
            mData.getCartData().setQuantity((long) quantity);
            final String valueText = String.valueOf(quantity);
            tvItemQuantity.setText(valueText);
        }

        public void syncCheckState() {

            if (mData != null && mData.isChecked()) {
                checkButton.setImageResource(R.mipmap.ic_general_checked);
            } else {
                checkButton.setImageResource(R.mipmap.ic_general_unchecked);
                tvDiscountValue.setVisibility(View.GONE);
            }
            playCheckBoxChangeAnimation();
        }

        public void playCheckBoxChangeAnimation() {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(checkButton, "scaleX", 0.2f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(checkButton, "scaleY", 0.2f, 1f);
            scaleX.setDuration(500);
            scaleY.setDuration(500);

            AnimatorSet scaleDown = new AnimatorSet();
            scaleDown.setInterpolator(new OvershootInterpolator());
            scaleDown.play(scaleX).with(scaleY);
            scaleDown.start();
        }

        @Override
        public void updateCheckState(boolean isChecked) {
            if (mData != null){
                mData.setChecked(isChecked);
                syncCheckState();
            }
        }


        /**
         * Rebuilds the quantity choices on every bind, since minQuantity can differ per item. A
         * new popup window is created each time.
         */
        private void initialPopupList() {
            spinnerQuantity.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View view) {
                    showListMenu(view);
                }
            });
            quantityArray.clear();
            // Add quantity array from min quantity to MAX_QUANTITY
            if(minQuantity <= MAX_QUANTITY){
                int quantity = minQuantity;
                while (quantity <= MAX_QUANTITY) {
                    quantityArray.add(String.valueOf(quantity));
                    quantity ++;
                }
            }
            listPopup = new ListPopupWindow(mContext);
        }

        private void showListMenu(View anchor) {
            if (!listPopup.isShowing()) {
                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, android.R.layout.simple_list_item_1, quantityArray);
                listPopup.setAnchorView(anchor);
                listPopup.setAdapter(arrayAdapter);
                listPopup.setWidth(AppUtils.dpToPixel(68, mContext));
                listPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        listPopup.dismiss();
                        // Choice index 0 corresponds to minQuantity. Example: with minQuantity 5,
                        // index 2 is quantity 7.
                        quantity = position + minQuantity;
                        if (mAdapter.mListener != null) {
                            // The listener is notified before syncQuantityState writes the new
                            // quantity into the cart data.
                            mAdapter.mListener.onShoppingCartListEditCartItem(new EditShoppingCartItemModel(mData.getCartData().getItemId(), mData.getCartData().getModelId(),  Long.valueOf(quantity)), mData);
                        }
                        syncQuantityState();

                    }
                });
                listPopup.show();
                try{
                    // Scrolls to the current quantity minus 1, which matches the choice list only
                    // when minQuantity is 1. A parse failure is ignored.
                    listPopup.getListView().smoothScrollToPosition(Integer.parseInt(tvItemQuantity.getText().toString()) - 1);
                }catch (Exception e){
                }
            } else {
                listPopup.dismiss();
            }
        }

        /**
         * The delete request goes to the listener only after confirmation. The row itself is
         * removed later through deleteItem.
         */
        private void askingForDelete() {
            DialogFactory.newInstance(mContext)
                    .setTitle(mContext.getString(R.string.dialog_title_confirm))
                    .setMessage(mContext.getString(R.string.dialog_delete_cart_item_message, mData.getCartData().getName()))
                    .setNegativeButton(mContext.getString(R.string.dialog_button_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    })
                    .setPositiveButton(mContext.getString(R.string.market_text_delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            if (mAdapter.mListener != null) {
                                mAdapter.mListener.onShoppingCartListDeleteCartItem(mData);
                            }
                        }
                    })
                    .setCancelable(false)
                    .show();
        }


    }

    /**
     * Base holder for all three row types. mData is shared with the adapter's list, so setChecked
     * and setError calls made through a holder change the adapter's state directly.
     */
    public abstract static class ItemsHolder extends RecyclerView.ViewHolder {

        public ShoppingCartListItemData mData;
        public DiscountItem mCouponItem;
        public WholesaleItem mWholesaleItem;
        public CheckoutError mError;

        public Context mContext;
        public ShoppingCartListingAdapter mAdapter;

        public ItemsHolder(Context context, View itemView, ShoppingCartListingAdapter adapter) {
            super(itemView);
            mContext = context;
            mAdapter = adapter;
        }

        public abstract void fillData(ShoppingCartListItemData data);

        public abstract void updateCheckState(boolean isChecked);


        public abstract void fillError(CheckoutError error);
    }
}
