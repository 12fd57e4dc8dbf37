/*
 * Models one level-2 category for the expandable list. It holds the level-2 term, its level-3
 * child terms and an expanded flag, and it hands the children to the expandable adapter through
 * getChildItemList. A child list must be set before the size or index helpers are used.
 */
package com.renrato.gosell.ui.general.viewholder;

import com.renrato.gosell.ui.general.model.TermModel;
import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

public class ListCategoryLV2  implements ExpandableListItem {

    private TermModel mTermsLV2;
    private List<TermModel> mLstTermsLV3;
    private boolean mExpand = false;
    private String name;

    @Override
    public List<?> getChildItemList() {
        return mLstTermsLV3;
    }

    @Override
    public boolean isExpanded() {
        return mExpand;
    }

    @Override
    public void setExpanded(boolean isExpanded) {
        mExpand = isExpanded;
    }


    public ListCategoryLV2() {
    }

    @Override
    public String toString() {
        return "Department{" +
                "mExpand=" + mExpand +
                ", name='" + name + '\'' +
                ", mLstTermsLV3=" + mLstTermsLV3 +
                '}';
    }

    public void setLstTermsLV3(List<TermModel> mTerms) {
        this.mLstTermsLV3 = mTerms;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The position goes straight to the list, so any index outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public TermModel getTermItem(int position) {
        return this.mLstTermsLV3.get(position);
    }

    public String getName() {
        return name;
    }

    /**
     * Zero children counts as empty; the level-2 holder uses this to choose between reporting a
     * final choice and expanding.
     */
    public boolean isEmptyTermItem() {
        return this.mLstTermsLV3.size() <= 0;
    }

    public TermModel getTermsLV2() {
        return mTermsLV2;
    }

    public void setTermsLV2(TermModel termsLV2) {
        this.mTermsLV2 = termsLV2;
    }
}
