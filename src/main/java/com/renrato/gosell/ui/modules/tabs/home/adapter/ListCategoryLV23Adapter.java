/*
 * Feeds an expandable category list with two row kinds: second-level categories as parents and
 * their third-level terms as children. setData wraps each given term in a ListCategoryLV2 carrying
 * its children, and expands the one whose id matches the stored level-2 selection. getItemViewType
 * and getItemView then map each item to a holder. The selection setters should run before setData
 * and before holders are created, since both read the stored selections only at that moment.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import androidx.annotation.NonNull;

import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.general.viewholder.ListCategoryLV2;
import com.renrato.gosell.ui.general.viewholder.ListCategoryLV2ViewHolder;
import com.renrato.gosell.ui.general.viewholder.ListCategoryLV3ViewHolder;
import com.zaihuishou.expandablerecycleradapter.adapter.BaseExpandableAdapter;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class ListCategoryLV23Adapter extends BaseExpandableAdapter {

    /**
     * These codes are what getItemViewType returns and getItemView switches on; -1 marks any other
     * item class.
     */
    private final int ITEM_TYPE_LV2 = 1;
    private final int ITEM_TYPE_LV3 = 2;
    private OnSubCategoryItemSelected listener;

    private TermModel mItemSelectedLV3;
    private TermModel mItemSelectedLV2;


    public ListCategoryLV23Adapter(List data) {
        super(data);
    }

    @NonNull
    @Override
    public AbstractAdapterItem<Object> getItemView(Object type) {
        switch ((int) type) {
            case ITEM_TYPE_LV2:
                return new ListCategoryLV2ViewHolder(listener, mItemSelectedLV2);
            case ITEM_TYPE_LV3:
                return new ListCategoryLV3ViewHolder(listener, mItemSelectedLV3);
            default:
                // The -1 code for unrecognized items reaches this branch and yields null.
                return null;
        }
    }

    @Override
    public Object getItemViewType(Object t) {
        if (t instanceof ListCategoryLV2) {
            return ITEM_TYPE_LV2;
        } else if (t instanceof TermModel) {
            return ITEM_TYPE_LV3;
        }
        return -1;
    }

    public void setData(List<TermModel> termModels) {
        List<Object> lst = new ArrayList<>();
        // termModels must not be null; an empty list produces an adapter with no rows.
        for (int i = 0; i < termModels.size(); i++) {
            ListCategoryLV2 categoryLV2 = new ListCategoryLV2();
            categoryLV2.setName(termModels.get(i).getDisplayName());
            categoryLV2.setTermsLV2(termModels.get(i));
            categoryLV2.setLstTermsLV3(termModels.get(i).getChildren());
            // Only the term whose id equals the stored level-2 selection starts expanded; with no
            // selection stored, every category starts collapsed.
            if (mItemSelectedLV2 != null && mItemSelectedLV2.getId() == termModels.get(i).getId())
                categoryLV2.setExpanded(true);
            else categoryLV2.setExpanded(false);
            lst.add(categoryLV2);
        }

        updateData(lst);
    }

    public void setListener(OnSubCategoryItemSelected listener) {
        this.listener = listener;
    }

    public interface OnSubCategoryItemSelected {
        void onSubCategorySelectedLV3(TermModel model);
        void onSubCategorySelectedLV2(TermModel model, int position);
    }

    public void setItemSelectedLV3(TermModel item) {
        mItemSelectedLV3 = item;
    }

    public void setItemSelectedLV2(TermModel item) {
        mItemSelectedLV2 = item;
    }
}
