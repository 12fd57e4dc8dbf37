/*
 * Shows product models in a RecyclerView as cards, in either a grid or a list layout, and opens a
 * detail screen when one is tapped. The adapter keeps its own list mItems, which the constructor,
 * setData, addMoreData and clearData change; each of those data changes refreshes every row.
 * mViewType picks one layout for all rows at once. setItemSize can force a fixed card size, which
 * is applied during bind and again after it. Each holder fills its views from one model per bind,
 * and on click it picks a detail activity by the model's item type, using the context saved when
 * views are created.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.item_details.ItemDetailsActivity;
import com.renrato.gosell.ui.general.viewholder.BaseSimpleViewHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseSimpleItem;
import com.renrato.gosell.ui.modules.booking.service_detail.ServiceDetailActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.SquareImageView;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class DealProductAdapter extends RecyclerView.Adapter<DealProductAdapter.ItemViewHolder> {
    public static final int VIEW_TYPE_LIST = 0;
    public static final int VIEW_TYPE_GRID = 1;
    /**
     * Starts empty and is replaced only by a new empty list in clearData; getData hands out this
     * live list, so callers that edit it must notify the adapter themselves.
     */
    private List<GSProductModel> mItems = new ArrayList<>();
    private MultipleTypesAdapter.ItemSelected mItemSelectedListener;
    /**
     * Set in onCreateViewHolder and used by onClick, which builds intents with it and casts it to
     * BaseActivity, so the parent's context must be a BaseActivity.
     */
    private Context mContext;
    /**
     * Zero keeps the layout's own size; only when both are positive does the root get fixed
     * RelativeLayout params, e.g. 300 by 400 pixels.
     */
    private int itemWidth = 0, itemHeight = 0;
    private int mViewType = VIEW_TYPE_GRID;

    public DealProductAdapter() {
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list object
     * are not seen here.
     */
    public DealProductAdapter(List<GSProductModel> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    public List<GSProductModel> getData() {
        return mItems;
    }

    public void setData(List<GSProductModel> items) {
        mItems.clear();
        notifyDataSetChanged();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current items and refreshes all rows, not only the new range.
     */
    public void addMoreData(List<GSProductModel> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so a new type affects all rows at once.
        return mViewType;
    }

    /**
     * Does not notify, so rows already on screen keep their old layout until the adapter is
     * refreshed.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public int getViewType() {
        return this.mViewType;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_deal_item, parent, false);
        // VIEW_TYPE_LIST gets the list layout; any other value, VIEW_TYPE_GRID included, gets the
        // grid card.
        if (viewType == VIEW_TYPE_LIST) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_deal_item_list_view, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_deal_item, parent, false);

        }

        mContext = parent.getContext();
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The content description is the item type followed by the position, e.g. a SERVICE item
        // in the fourth row reads "SERVICE 3".
        holder.itemView.setContentDescription(mItems.get(position).getItemType() + " " + position);
        holder.bind(mItems.get(position));
        // bind has already applied this size; it is set again here on the root after bind returns.
        if (itemWidth > 0 && itemHeight > 0) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            holder.getItemRootView().setLayoutParams(params);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position, List<Object> payloads) {
        // Payloads are ignored: the base implementation calls the two-argument onBindViewHolder
        // above.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    public MultipleTypesAdapter.ItemSelected getItemSelectedListener() {
        return mItemSelectedListener;
    }

    public void setItemSelectedListener(MultipleTypesAdapter.ItemSelected itemSelectedListener) {
        this.mItemSelectedListener = itemSelectedListener;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size - 1.
     */
    public GSProductModel getDataItem(int position) {
        return mItems.get(position);
    }

    /**
     * Replaces the list object instead of emptying it, so a list taken earlier from getData keeps
     * its old items.
     */
    public void clearData() {
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified; the size takes effect on the next bind, and a zero in either value
     * keeps the layout's size.
     */
    public void setItemSize(int width, int height) {
        this.itemWidth = width;
        this.itemHeight = height;
    }

    public class ItemViewHolder extends BaseSimpleViewHolder implements View.OnClickListener {
        @BindView(R.id.adapter_hot_deal_item_thumb)
        SquareImageView ivThum;

        @BindView(R.id.adapter_hot_deal_item_name)
        FontTextView tvDealName;

        @BindView(R.id.adapter_hot_deal_item_original_price)
        FontTextView tvUnitPrice;

        @BindView(R.id.adapter_hot_deal_item_promotion_price)
        FontTextView tvtotalDue;

        @BindView(R.id.adapter_hot_deal_item_percent)
        FontTextView tvDealPercent;

        @BindView(R.id.adapter_hot_deal_item_root)
        LinearLayout itemRootView;

        /**
         * Set by bind and read by onClick to choose the screen and the id to pass.
         */
        private GSProductModel productModel;

        public LinearLayout getItemRootView() {
            return itemRootView;
        }

        public ItemViewHolder(View itemView) {
            // tvUnitPrice is used on the next line, so the annotated views must already be bound
            // when super returns.
            super(itemView);
            // The strike-through is set once per holder and stays across rebinds, marking the
            // original price.
            tvUnitPrice.setPaintFlags(tvUnitPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(IBaseSimpleItem item) {
            // Throws ClassCastException for any item that is not a GSProductModel.
            productModel = (GSProductModel) item;
            itemRootView.setVisibility(View.VISIBLE);

            if (itemWidth > 0 && itemHeight > 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                itemRootView.setLayoutParams(params);
            }

            bindProduct();
        }

        private void bindProduct() {
            ivThum.loadImage(productModel.getThumb());

            tvDealName.setText(productModel.getName());
            tvtotalDue.setText(productModel.getTotalDueString());
            // The item type sets price visibility: BUSINESS_PRODUCT shows both views,
            // NORMAL_PRODUCT hides both, and any other type keeps whatever a recycled holder
            // showed last.
            if (productModel.getItemType().equals("BUSINESS_PRODUCT")) {
                tvDealPercent.setVisibility(View.VISIBLE);
                tvUnitPrice.setVisibility(View.VISIBLE);
            } else if (productModel.getItemType().equals("NORMAL_PRODUCT")) {
                tvDealPercent.setVisibility(View.GONE);
                tvUnitPrice.setVisibility(View.GONE);
            }
            // The discount then overrides the badge: zero or less hides it and empties the
            // original price, while a positive discount shows it, even for NORMAL_PRODUCT, with a
            // minus sign in front of the discount string.
            if (productModel.getDiscount() <= 0) {

                tvDealPercent.setVisibility(View.GONE);

                tvUnitPrice.setText("");
            } else {
                tvDealPercent.setVisibility(View.VISIBLE);
                tvUnitPrice.setText(productModel.getUnitPriceString());
                tvDealPercent.setText("-" + productModel.getDiscountString());
            }

            // Sold out is checked before expiry: a total of 5 with 5 sold takes the first branch
            // even when remaining time is 0, and a negative total skips that branch.
            if (productModel.getTotalItem() >= 0 && productModel.getTotalItem() == productModel.getSold()) {
                productSoldOut();
            } else if (productModel.getRemainTime() == 0) {
                productExprired();
            }

        }

        private void productExprired() {
        }

        private void productSoldOut() {
        }

        @Override
        public void onClick(View view) {
            // SERVICE items open the service detail screen; any other type, including a null one,
            // opens the item detail screen. Both pass the item id and the class name of the
            // context.
            if ("SERVICE".equals(productModel.getItemType())) {
                Intent intent = new Intent(mContext, ServiceDetailActivity.class);
                intent.putExtra("Detail_ItemId", productModel.getId());
                intent.putExtra("From", mContext.getClass().toString());
                ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
            } else {
                Intent intent = new Intent(mContext, ItemDetailsActivity.class);
                intent.putExtra("Detail_ItemId", productModel.getId());
                intent.putExtra("From", mContext.getClass().toString());
                ((BaseActivity) mContext).openOtherActivityWithAnimation(intent);
            }
        }
    }
}
