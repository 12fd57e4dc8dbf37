/*
 * Renders a level-2 category row in the expandable category list and routes taps on it.
 * onBindViews binds the views once and installs the click handler. onUpdateViews stores the row's
 * ListCategoryLV2 and redraws its name and icon. The click handler and onExpansionToggled both
 * read that stored item, so an update must come before either runs. The constructor's listener
 * receives every selection, and the constructor's term decides which row shows a tick instead of
 * an arrow.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.adapter.ListCategoryLV23Adapter;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;
import com.zaihuishou.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

public class ListCategoryLV2ViewHolder extends AbstractExpandableAdapterItem {
    @BindView(R.id.item_list_category_root)
    LinearLayout mRootView;
    @BindView(R.id.item_list_category_name)
    FontTextView mTxtName;
    @BindView(R.id.item_list_category_arrow)
    ImageView mImgArrow;

    /**
     * Model of the row last passed to onUpdateViews; it stays null until then.
     */
    private ListCategoryLV2 mCurrentItem;
    private ListCategoryLV23Adapter.OnSubCategoryItemSelected mListener;

    private boolean isExpand;
    /**
     * Currently selected term, given at construction; null means no row gets the tick or skips its
     * animation.
     */
    private TermModel mItemSelected;

    public ListCategoryLV2ViewHolder(ListCategoryLV23Adapter.OnSubCategoryItemSelected itemSelected, TermModel selected) {
        this.mListener = itemSelected;
        this.mItemSelected = selected;
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // The selected category keeps its tick icon, so its arrow is not animated
        if (this.mItemSelected != null && this.mItemSelected.getId() == mCurrentItem.getTermsLV2().getId()) {
            return;
        }

        if (expanded) {
            animationExpand();
        } else {
            animationCollapse();
        }
    }

    @Override
    public void onBindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // The arrow starts rotated 90 degrees; onUpdateViews sets 0 only for the ticked row.
        mImgArrow.setRotation(90);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The level-2 choice is always reported with this row's index. A row with no
                // children is also reported as a final level-3 choice; otherwise the tap expands
                // or collapses its children.
                mListener.onSubCategorySelectedLV2(mCurrentItem.getTermsLV2(), getItemIndex());
                if (mCurrentItem.isEmptyTermItem()) {
                    mListener.onSubCategorySelectedLV3(mCurrentItem.getTermsLV2());
                } else {
                    doExpandOrUnexpand();
                }
            }
        });
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int positionInAdapter) {
        super.onUpdateViews(model, positionInAdapter);
        ListCategoryLV2 item = (ListCategoryLV2) model;
        mTxtName.setText(item.getName());
        mCurrentItem = item;
        mImgArrow.setImageDrawable(AppUtils.getResource().getDrawable(R.drawable.ic_arrow_right));
        // The tick replaces the arrow only when this row's term has the selected id and the row
        // has no children, e.g. selected id 7 on a childless row whose term id is 7.
        if (this.mItemSelected != null && this.mItemSelected.getId() == item.getTermsLV2().getId()
                && item.isEmptyTermItem()) {
            mImgArrow.setRotation(0);
            mImgArrow.setImageDrawable(AppUtils.getResource().getDrawable(R.drawable.ic_lang_ticked));
        }
    }

    private void animationExpand() {
        Animation anim = AnimationUtils.loadAnimation(GoSellApplication.getInstance(), R.anim.anim_arrow_expand);
        mImgArrow.startAnimation(anim);
    }

    private void animationCollapse() {
        Animation anim = AnimationUtils.loadAnimation(GoSellApplication.getInstance(), R.anim.anim_arrow_collapse);
        mImgArrow.startAnimation(anim);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_category;
    }
}
