/*
 * Base RecyclerView adapter for rows of mixed kinds. Each item's getType() serves as its view
 * type, and a subclass turns that type into a holder through getViewHolder. The adapter keeps the
 * rows and a single selected position. Taps arrive through the ItemSelected callback built in
 * onCreateViewHolder, which moves the highlight and then calls the outside listener. Each bind
 * gives the holder the adapter, its position, its item, whether it is selected and whether it is
 * the last row.
 */
package com.renrato.gosell.ui.general.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.BaseViewMultipleHolder;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;

import java.util.ArrayList;
import java.util.List;

public abstract class MultipleTypesAdapter extends RecyclerView.Adapter<BaseViewMultipleHolder> {
	
	protected final List<IBaseItem> mData = new ArrayList<>();
	protected final BaseActivity baseActivity;
	protected ItemSelected mItemSelectedListener;
	/**
	 * NO_POSITION means no row is highlighted; setData with a list and clearSelected reset it to
	 * this.
	 */
	private int selectedPosition = RecyclerView.NO_POSITION;
	
	public MultipleTypesAdapter(final BaseActivity baseActivity) {
		this.baseActivity = baseActivity;
	}
	
	public MultipleTypesAdapter(BaseActivity baseActivity, List<IBaseItem> data) {
		this.baseActivity = baseActivity;
		this.mData.addAll(data);
	}
	
	/**
	 * Neither setData overload notifies the RecyclerView, so the caller must call a notify method
	 * afterwards.
	 */
	public void setData(List<IBaseItem> data) {
		mData.clear();
		mData.addAll(data);
		selectedPosition = RecyclerView.NO_POSITION;
	}
	
	public void setData(IBaseItem data) {
		mData.add(data);
	}
	
	public void appendItem(final IBaseItem hotKeyword) {
		
		mData.add(hotKeyword);
		notifyDataSetChanged();
	}
	
	public void updateItem(final IBaseItem item, final int position) {
		
		mData.set(position, item);
		notifyItemChanged(position);
	}
	
	public void insertItem(final IBaseItem item, final int position) {
		
		mData.add(position, item);
		notifyItemInserted(position);
	}
	
	public void appendItem(final IBaseItem itemAppended, final int position) {
		
		mData.add(position, itemAppended);
		notifyItemChanged(position, 1);
	}
	
	/**
	 * Removing and adding at the same index swaps the item while keeping the list size, and the
	 * swap is reported as a change with payload 1.
	 */
	public void replaceData(final IBaseItem itemReplaced, final int position) {
		
		mData.remove(position);
		mData.add(position, itemReplaced);
		notifyItemChanged(position, 1);
	}
	
	/**
	 * Redrawing every row refreshes the positions and the last-row flag of the rows after the
	 * removed one.
	 */
	public void removeItem(final int position) {
		mData.remove(position);
		notifyDataSetChanged();
	}
	
	public void addMoreData(List<IBaseItem> othersRecord) {
		
		if (mData == null) {
			setData(othersRecord);
			return;
		}
		
		// The appended rows are inserted after the old ones: with 10 old rows and 3 new ones, rows
		// 10 to 12 are inserted.
		int positionStart = mData.size();
		
		mData.addAll(othersRecord);
		
		notifyItemRangeInserted(positionStart, othersRecord.size());
	}
	
	public List<IBaseItem> getData() { return mData; }
	
	@Override public BaseViewMultipleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		final ItemSelected itemSelected = new ItemSelected() {
			@Override public void onItemSelected(final View view, final int position) {
				
				// With no outside listener, taps do nothing, and the highlight does not move
				// either.
				if (mItemSelectedListener == null)
					return;
				
				// The old row is rebound first so it loses its highlight; for example, going from
				// row 2 to row 5 rebinds both rows, and only row 5 then binds as selected.
				notifyItemChanged(selectedPosition);
				selectedPosition = position;
				notifyItemChanged(selectedPosition);
				mItemSelectedListener.onItemSelected(view, position);
			}
		};
		
		BaseViewMultipleHolder baseViewMultipleHolder = getViewHolder(baseActivity, parent, viewType, itemSelected);
		
		// A null holder from the subclass is replaced by an empty view whose bind does nothing, so
		// an unknown type shows a blank row.
		if (baseViewMultipleHolder == null)
			return new BaseViewMultipleHolder(baseActivity, new View(baseActivity), itemSelected) { @Override public void bindView(final IBaseItem item) {} };
		
		return baseViewMultipleHolder;
	}
	
	protected abstract BaseViewMultipleHolder getViewHolder(BaseActivity baseActivity, final ViewGroup parent, final int viewType, final ItemSelected itemSelected);
	
	@Override public void onBindViewHolder(BaseViewMultipleHolder holder, int position) {
		if (holder != null) {
			holder.setAdapter(this);
			holder.setPosition(position);
			holder.bindView(mData.get(position));
			holder.itemSelected(selectedPosition == position);
			// The last-row flag is worked out at bind time; with 8 rows, only position 7 gets
			// true, and a row only updates the flag when it is rebound.
			holder.lastItem(position == mData.size() - 1);
		}
	}
	
	@Override public int getItemCount() { return mData.size(); }
	@Override public int getItemViewType(final int position) { return mData.get(position).getType(); }
	
	/**
	 * Positions past the end return null, but a negative position still throws from the list.
	 */
	public IBaseItem getItem(final int position) {
		if (mData.size() <= position)
			return null;
		return mData.get(position);
	}
	
	public interface ItemSelected {
		
		void onItemSelected(final View view, final int position);
	}
	
	public ItemSelected getItemSelectedListener() { return mItemSelectedListener; }
	public void setItemSelectedListener(final ItemSelected itemSelectedListener) { mItemSelectedListener = itemSelectedListener; }
	
	public void clearSelected() { selectedPosition = RecyclerView.NO_POSITION; }
	/**
	 * Neither clearSelected nor setSelectedPosition redraws rows; the highlight changes only when
	 * the affected rows are rebound.
	 */
	public void setSelectedPosition(final int selectedPosition) { this.selectedPosition = selectedPosition; }
}
