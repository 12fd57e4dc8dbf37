package com.renrato.gosell.ui.general.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.CountryPhoneCodeModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.CountryPhoneCodeMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter is used to list the country phone codes and support for choosing
 * the country phone code better.
 */

public class ChooseCountryPhoneCodeItemsAdapter extends RecyclerView.Adapter<ChooseCountryPhoneCodeItemsAdapter.ItemChooseItemsHolder> implements SectionIndexer {

    //=============================================================
    //  Interface
    //=============================================================

    public interface ChooseItemsAdapterItemSelectedListener {
        void onChooseItemsAdapterItemSelected(int position, CountryPhoneCodeModel itemSelected);
        void onAdapterSizeChanged(int size);
    }

    //=============================================================
    //  Members
    //=============================================================
    private CountryPhoneCodeModel mItemSelected;

    private ChooseItemsAdapterItemSelectedListener mListener;

    /**
     * Master copy of every code given to the constructor; mItems is always rebuilt from it, so
     * searches and exclusions never lose entries for good.
     */
    private final List<CountryPhoneCodeModel> mItemsFull = new ArrayList<>();
    private final List<CountryPhoneCodeModel> mItems = new ArrayList<>();
    /**
     * Remembered exclusion list, so the no-argument removeExcessItems() and every search can drop
     * the same codes again.
     */
    private final List<String> mExcessItems = new ArrayList<>();

    /**
     * Rebuilt by each getSections() call; getPositionForSection() reads it, so it stays null until
     * getSections() has run.
     */
    private ArrayList<Integer> mSectionPositions;

    /////////////////////////////////////////////////
    // Declare the component
    private Context mContext;

    //=============================================================
    //  Init & Destroy
    //=============================================================

    public ChooseCountryPhoneCodeItemsAdapter(Context context, List<CountryPhoneCodeModel> countryCodeList) {
        /////////////////////////////////////////////////
        // Declare the component
        this.mContext = context;

        mItems.addAll(countryCodeList);
        mItemsFull.addAll(countryCodeList);
    }

    /**
     * Resets mItems to the full list, then drops one entry per given code. A null or empty list
     * keeps the previous exclusions stored, yet this call still shows every item.
     */
    public void removeExcessItems(List<String> excessItems) {
        mItems.clear();
        mItems.addAll(mItemsFull);
        if (excessItems != null && excessItems.size() > 0) {
            mExcessItems.clear();
            mExcessItems.addAll(excessItems);
            for (String itemId : excessItems) {
                // Only the last matching entry is removed for each code; a code listed twice in
                // the source leaves one copy in the list.
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    // getCode() must not be null here, or this throws.
                    if (mItems.get(i).getCode().equals(itemId)) {
                        mItems.remove(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reapplies the stored exclusions to a fresh copy of the full list; doSearch() relies on this
     * to start from an unfiltered base.
     */
    public void removeExcessItems() {
        mItems.clear();
        mItems.addAll(mItemsFull);
        if (mExcessItems != null && mExcessItems.size() > 0) {
            for (String itemId : mExcessItems) {
                for (int i = mItems.size() - 1; i >= 0; i--) {
                    if (mItems.get(i).getCode().equals(itemId)) {
                        mItems.remove(i);
                        break;
                    }
                }
            }
        }
    }

    public void setListener(ChooseItemsAdapterItemSelectedListener listener) {
        this.mListener = listener;
    }

    //=============================================================
    //  Override Methods
    //=============================================================

    //*************************************************************
    // Public methods of override RecyclerView
    //*************************************************************

    /**
     * This method returns our custom {@link ItemChooseItemsHolder}
     * for each item in our list view.
     * <p>
     * It is called by the {@link RecyclerView} when a ViewHolder is created.
     */
    @Override
    public ItemChooseItemsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The LayoutInflater is responsible for converting the item
        // layout into a fully initialized View.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choose_country_code_list, parent, false);
        return new ItemChooseItemsHolder(mContext, itemView);
    }

    /**
     * This method updates the contents of the {@link ItemChooseItemsHolder#itemView}
     * to reflect the item at the given position.
     * <p>
     * RecyclerView calls this method whenever the item at the
     * {@code position} changes.
     */
    @Override
    public void onBindViewHolder(final ItemChooseItemsHolder holder, final int position) {
        // Get the data model for this position
        final CountryPhoneCodeModel item = mItems.get(position);
        // The names are swapped: the code goes into tvCode and the country name into tvTitle.
        final String itemTitle = item.getCode();
        final String itemContent = item.getCountryName();

        holder.tvTitle.setText(itemContent);
        holder.tvCode.setText(itemTitle);

        // Set the Tag, so we can get back the item on the click listener
        holder.itemView.setTag(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Get the item in the tag of the holder
                final CountryPhoneCodeModel item = (CountryPhoneCodeModel) view.getTag();
                // Remember the selected item
                mItemSelected = item;

                // Update the state of selection items
                updateSelectionItems();

                // Return the selected item to callback
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onChooseItemsAdapterItemSelected(position, item);
                        }
                    }
                }, 250);
            }
        });
    }

    //=============================================================
    //  Private Methods
    //=============================================================

    /**
     * Update the state of the selection items.
     */
    private void updateSelectionItems() {
        notifyDataSetChanged();
    }

    /**
     * This method returns the entire number of items in our collection.
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public CountryPhoneCodeModel getItemSelected() {
        return mItemSelected;
    }

    public void setItemSelected(CountryPhoneCodeModel itemSelected) {
        this.mItemSelected = itemSelected;
    }

    /**
     * Gets the item by position.
     *
     * @return the item when the item position is valid.
     * Otherwise return the default country phone code.
     */
    public CountryPhoneCodeModel getItemAt(int position) {
        // Out of range, including any position on an empty list, gives the mapper's result for a
        // null country code instead of throwing.
        if (position >= 0 && position < mItems.size()) {
            return mItems.get(position);
        } else {
            return CountryPhoneCodeMapper.getCountryPhoneCodeByCountryCode(null);
        }
    }

    /**
     * Gets the item by its code.
     *
     * @return the item when an item with the code exists.
     * Otherwise return the default country phone code.
     */
    public CountryPhoneCodeModel getItemById(String itemId) {
        for (CountryPhoneCodeModel item : mItems) {
            if (TextUtils.equals(item.getCode(), itemId)) {
                return item;
            }
        }
        // No match, including a null itemId, gives the same fallback as getItemAt().
        return CountryPhoneCodeMapper.getCountryPhoneCodeByCountryCode(null);
    }

    /**
     * Find the index of the item with the given code.
     *
     * @return the index when the item is found.
     * Otherwise return a default first item position.
     */
    public int findIndexByCode(String itemCode) {
        for (int i = 0; i < mItems.size(); i++) {
            // Unlike getItemById(), this uses equals() on getCode(), so a null code on an item
            // throws. A miss returns 0, the same as a real match on the first row.
            if (mItems.get(i).getCode().equals(itemCode)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Filters by a case-insensitive substring match on country name plus code. For example, key
     * "84" matches an entry whose code is "+84". A null or empty key shows the full list minus
     * exclusions.
     */
    public void doSearch(String key) {
        removeExcessItems();

        if (key != null && !"".equals(key)) {
            for (int i = mItems.size() - 1; i >= 0; i--) {
                String itemTitle = mItems.get(i).getCountryName() + mItems.get(i).getCode();
                if (!itemTitle.toUpperCase().contains(key.toUpperCase())) {
                    mItems.remove(i);
                }
            }
        }

        notifyDataSetChanged();

        // Fire an event for the change of adapter size
        if (mListener != null) {
            // Reports the filtered count, which is 0 when nothing matches, so the caller can react
            // to an empty result.
            mListener.onAdapterSizeChanged(getItemCount());
        }
    }

    //=============================================================
    //  ViewHolder: ItemChooseItemsHolder
    //=============================================================

    /**
     * The ItemChooseItemsHolder objects represent a view included in the list view.
     * The objects are used by the adapter to display the right views,
     * and update them when they need to be refreshed.
     */
    public static class ItemChooseItemsHolder extends RecyclerView.ViewHolder {

        //**************************************************************************
        // Define the component
        //**************************************************************************

        public FontTextView tvCode;
        public FontTextView tvTitle;
        public Context mContext;

        //**************************************************************************
        // Constructor
        //**************************************************************************

        public ItemChooseItemsHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            tvTitle = (FontTextView) itemView.findViewById(R.id.item_choose_country_code_list_tv_title);
            tvCode = (FontTextView) itemView.findViewById(R.id.item_choose_country_code_list_tv_code);
        }
    }

    //=============================================================
    //  Override Methods
    //=============================================================

    public String getSectionCharacterAt(int idx) {

        // Stays empty for an index out of range or a missing or empty country name.
        String selector = "";

        if (idx >= 0 && idx < getItemCount()) {
            if(mItems.get(idx).getCountryName() != null && mItems.get(idx).getCountryName().length() > 0) {
                selector = "" + mItems.get(idx).getCountryName().charAt(0);
            }
        }
        return selector;
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<String>();
        // The first row always opens a "#" section, and rows 1 to 3 join it. Letter sections start
        // from row 4, each at the first row with a new upper-cased initial. For example, names at
        // rows 4, 5 and 6 starting A, A and B give sections "#", "A" and "B" at positions 0, 4 and
        // 6.
        mSectionPositions = new ArrayList<Integer>();
        int size = mItems.size();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                mSectionPositions.add(0);
                sections.add("#");
            } else if (i < 4) {
                // Items 1 to 3 belong to the "#" section
                continue;
            } else {
                // Throws on an empty country name; getSectionCharacterAt() guards for that, but
                // this does not.
                String selector = mItems.get(i).getCountryName().charAt(0) + "";
                selector = selector.toUpperCase();
                // contains() on a list makes this quadratic in the number of sections, which is
                // fine because there are at most one per initial letter.
                if (!sections.contains(selector)) {
                    sections.add(selector);
                    mSectionPositions.add(i);
                }
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex must be below the number of sections from the latest getSections() call.
        return (int) mSectionPositions.get(sectionIndex);
    }

    /**
     * True only for a fixed set of four codes. The position must be valid in the current mItems.
     */
    public boolean insidePopularSection(int position) {
        if("+95".equals(mItems.get(position).getCode())) {
            return true;
        }

        if("+84".equals(mItems.get(position).getCode())) {
            return true;
        }

        if("+886".equals(mItems.get(position).getCode())) {
            return true;
        }

        if("+86".equals(mItems.get(position).getCode())) {
            return true;
        }

        return false;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Every position maps to section 0, so a fast-scroll indicator will always show "#".
        return 0;
    }

}
