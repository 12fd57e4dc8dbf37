/*
 * Shows a fixed three-row list of price sort choices and reports the one picked. The constructor
 * seeds the rows in default, ascending, descending order. Binding picks each row's label from its
 * sort type and its color from the model's selected flag. A click moves the selected flag from the
 * recorded position to the clicked row and passes a lowercase sort key to the listener, which must
 * be set for clicks to do anything.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.SortPriceModel;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeSortPriceAdapter extends RecyclerView.Adapter<HomeSortPriceAdapter.HomeSortPriceViewHolder> {

    private Context mContext;
    private List<SortPriceModel> mData;
    /**
     * Position whose model was last flagged selected; it starts at the first row, so the first
     * click clears row 0's flag before setting the new one.
     */
    private int mCurrentSelectedItemPosition = 0;
    private OnSortPriceSelectedListener mOnSortPriceSelectedListener;

    public enum SortPriceType {
        PRICE_DEFAULT,
        PRICE_ASC,
        PRICE_DESC
    }

    public HomeSortPriceAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<>();
        // Rows store the enum name as a string, and both onBindViewHolder and the click handler
        // compare against those same names.
        mData.add(new SortPriceModel(SortPriceType.PRICE_DEFAULT.toString()));
        mData.add(new SortPriceModel(SortPriceType.PRICE_ASC.toString()));
        mData.add(new SortPriceModel(SortPriceType.PRICE_DESC.toString()));
    }

    @NonNull
    @Override
    public HomeSortPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_sort_price, parent, false);
        return new HomeSortPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSortPriceViewHolder holder, int position) {
        SortPriceModel sortPriceModel = mData.get(position);
        if (SortPriceType.PRICE_DEFAULT.toString().equals(sortPriceModel.getPriceSortType())) {
            holder.tvName.setText(mContext.getString(R.string.home_price_sorting_default));
        } else if (SortPriceType.PRICE_ASC.toString().equals(sortPriceModel.getPriceSortType())) {
            holder.tvName.setText(mContext.getString(R.string.home_price_sorting_asc));
        } else {
            holder.tvName.setText(mContext.getString(R.string.home_price_sorting_desc));
        }

        if (sortPriceModel.isSelected()) {
            holder.tvName.setTextColor(Color.parseColor("#FC776E"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#4A4A4A"));
        }

        // The row index is kept on the container's tag so the click handler reads the position
        // this view was bound with.
        holder.llNameContainer.setTag(position);
        holder.llNameContainer.setOnClickListener(view -> {
            // Without a listener a click changes neither the recorded position nor any selected
            // flag.
            if (mOnSortPriceSelectedListener != null) {
                int position1 = (int) view.getTag();
                unSelectItem(mCurrentSelectedItemPosition);
                mCurrentSelectedItemPosition = position1;
                selectItem(mCurrentSelectedItemPosition);
                // The default row keeps the empty string, so the listener receives "", "asc" or
                // "desc"; for example, clicking row 2 sends "desc".
                String sortPriceType = "";
                if (SortPriceType.PRICE_ASC.toString().equals(mData.get(position1).getPriceSortType())) {
                    sortPriceType = "ASC".toLowerCase();
                } else if (SortPriceType.PRICE_DESC.toString().equals(mData.get(position1).getPriceSortType())) {
                    sortPriceType = "DESC".toLowerCase();
                }

                mOnSortPriceSelectedListener.onPriceSelected(sortPriceType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    private void unSelectItem(int position) {
        // The size check turns a position past the end into a no-op rather than an exception.
        if (mData != null && mData.size() > position) {
            mData.get(position).setSelected(false);
        }
    }

    private void selectItem(int position) {
        if (mData != null && mData.size() > position) {
            mData.get(position).setSelected(true);
        }
    }

    public void setOnSortPriceSelectedListener(OnSortPriceSelectedListener onSortPriceSelectedListener) {
        this.mOnSortPriceSelectedListener = onSortPriceSelectedListener;
    }

    class HomeSortPriceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_sort_ll_name_container)
        LinearLayout llNameContainer;

        @BindView(R.id.item_sort_price_tv_name)
        FontTextView tvName;

        public HomeSortPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSortPriceSelectedListener {
        void onPriceSelected(String sortPriceType);
    }
}
