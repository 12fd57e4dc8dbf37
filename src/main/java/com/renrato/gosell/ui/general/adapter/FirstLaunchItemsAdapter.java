/*
 * Shows first-launch choices as rows, each with a title, an optional flag image and a check mark
 * on the selected item. Rows match the selected item by code, not by identity. The adapter copies
 * the given items into its own list and keeps the selection in one field. It redraws every row
 * whenever the selection changes, whether from a row tap, selectItem or clearSelection. A tap
 * passes the row position and the current selection to the listener, if one is set, even when the
 * tapped item was already selected.
 */
package com.renrato.gosell.ui.general.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.firstlaunch.FirstLaunchItemModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;
import com.renrato.gosell.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstLaunchItemsAdapter extends RecyclerView.Adapter<FirstLaunchItemsAdapter.ItemChooseItemsHolder> {
	
	/**
	 * The adapter's own list, so later edits to the caller's list only show after
	 * refreshWithNewData.
	 */
	private final List<FirstLaunchItemModel> mItems = new ArrayList<FirstLaunchItemModel>();
	private FirstLaunchItemsAdapterItemSelectedListener mListener;
	private Context mContext;
	/**
	 * Null means no row is checked; because rows match by code, this can be an object that is not
	 * in mItems.
	 */
	private FirstLaunchItemModel mItemSelected;
	
	public FirstLaunchItemsAdapter(final Context context, final List<FirstLaunchItemModel> items, final FirstLaunchItemModel itemSelected) {
		mContext = context;
		mItems.addAll(items);
		mItemSelected = itemSelected;
	}
	
	public void setListener(FirstLaunchItemsAdapterItemSelectedListener listener) {
		mListener = listener;
	}
	
	@Override public ItemChooseItemsHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_launch_list, parent, false);
		// The holder gets the context passed to the adapter, not the parent's context.
		return new ItemChooseItemsHolder(mContext, itemView);
	}
	
	@Override public void onBindViewHolder(final ItemChooseItemsHolder holder, final int position) {
		
		final FirstLaunchItemModel firstLaunchItem = mItems.get(position);
		
		holder.tvTitle.setText(firstLaunchItem.getTitle());
		
		// Matching by code keeps the check mark on the right row after refreshWithNewData brings
		// in new objects with the same codes.
		if (mItemSelected != null && firstLaunchItem.getCode().equals(mItemSelected.getCode())) {
			holder.ivSelect.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the check mark's space in the layout, while a missing flag uses GONE
			// and frees its space.
			holder.ivSelect.setVisibility(View.INVISIBLE);
		}
		
		if (! StringUtils.isEmpty(firstLaunchItem.getIconFlagUrl())) {
			
			holder.ivFlag.setVisibility(View.VISIBLE);
			holder.ivFlag.loadImage(firstLaunchItem.getIconFlagUrl());
			
		} else
			holder.ivFlag.setVisibility(View.GONE);
		
		// The tag carries this row's item, so the click handler reads the item the view shows at
		// click time.
		holder.itemView.setTag(firstLaunchItem);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				FirstLaunchItemModel firstLaunchItemTag = (FirstLaunchItemModel) v.getTag();
				
				// Only a different code replaces the selection and redraws all rows; tapping the
				// row that is already checked keeps the old object and skips the redraw.
				if (mItemSelected == null || mItemSelected != null && !firstLaunchItemTag.getCode().equals(mItemSelected.getCode())) {
					mItemSelected = firstLaunchItemTag;
					notifyDataSetChanged();
				}
				
				// The position is the one captured when this row was bound.
				if (mListener != null)
					mListener.onFirstLaunchItemsAdapterItemSelected(position, mItemSelected);
			}
		});
	}
	
	@Override public int getItemCount() { return mItems.size(); }
	
	public void clearSelection() {
		mItemSelected = null;
		notifyDataSetChanged();
	}
	
	public void selectItem(FirstLaunchItemModel firstLaunchItem) {
		mItemSelected = firstLaunchItem;
		notifyDataSetChanged();
	}
	
	public FirstLaunchItemModel getSelectingItem() {
		
		// Returns the object from the current list whose code matches the selection, or null when
		// nothing is selected or no item has that code.
		for (int i = 0; i < mItems.size(); i++)
			if (mItemSelected != null && mItems.get(i).getCode().equals(mItemSelected.getCode()))
				return mItems.get(i);
		
		return null;
	}
	
	/**
	 * The selection is kept, so the check mark comes back if the new list holds an item with the
	 * same code.
	 */
	public void refreshWithNewData(List<FirstLaunchItemModel> items) {
		mItems.clear();
		mItems.addAll(items);
		notifyDataSetChanged();
	}
	
	public interface FirstLaunchItemsAdapterItemSelectedListener {
		
		void onFirstLaunchItemsAdapterItemSelected(final int position, final FirstLaunchItemModel item);
	}
	
	public static class ItemChooseItemsHolder extends RecyclerView.ViewHolder {
		
		public Context mContext;
		public RoundedImageViewPlus ivFlag;
		public FontTextView tvTitle;
		public ImageView ivSelect;
		
		public ItemChooseItemsHolder(final Context context, final View itemView) {
			
			super(itemView);
			
			mContext = context;
			
			ivFlag = itemView.findViewById(R.id.item_first_launch_list_iv_flag);
			ivSelect = itemView.findViewById(R.id.item_first_launch_list_iv_checked);
			tvTitle = itemView.findViewById(R.id.item_first_launch_list_tv_title);
		}
	}
}
