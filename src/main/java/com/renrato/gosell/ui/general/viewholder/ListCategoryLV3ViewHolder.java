/*
 * Renders a level-3 category row under the level-2 rows. onBindViews binds the views, sets the
 * tick image, installs the click handler and indents the row. onUpdateViews stores the row's
 * TermModel, shows its name and shows the tick only for the selected term. A tap reports the
 * stored term to the listener as a level-3 choice.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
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

public class ListCategoryLV3ViewHolder extends AbstractExpandableAdapterItem {

    @BindView(R.id.item_list_category_root)
    LinearLayout mRootView;
    @BindView(R.id.item_list_category_name)
    FontTextView mTxtName;
    @BindView(R.id.item_list_category_arrow)
    ImageView mImgArrow;

    private TermModel mCurrentItem;
    private ListCategoryLV23Adapter.OnSubCategoryItemSelected mListener;
    /**
     * Fixed at construction; null keeps the tick hidden on every row.
     */
    private final TermModel mItemSelected;

    public ListCategoryLV3ViewHolder(ListCategoryLV23Adapter.OnSubCategoryItemSelected itemSelected, TermModel valueSelected) {
        this.mListener = itemSelected;
        this.mItemSelected = valueSelected;
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onBindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        mImgArrow.setImageDrawable(AppUtils.getResource().getDrawable(R.drawable.ic_lang_ticked));
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mCurrentItem, so the row must have been updated before a tap reaches it.
                mListener.onSubCategorySelectedLV3(mCurrentItem);
            }
        });
        // 55 dp of left padding, converted to pixels for the device, sets these rows apart from
        // level-2 rows, which use the same layout without it.
        mRootView.setPadding(AppUtils.dpToPixel(55f, GoSellApplication.getInstance()), 0, 0, 0);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int positionInAdapter) {
        super.onUpdateViews(model, positionInAdapter);
        mCurrentItem = (TermModel) model;
        mTxtName.setText(mCurrentItem.getDisplayName());
        // Visibility is set in both branches, so a recycled row never keeps the tick of the item
        // it showed before. Ids decide the match: selected id 12 shows the tick only on the row
        // whose term id is 12.
        if (mItemSelected != null && mItemSelected.getId() == mCurrentItem.getId()) {
            mImgArrow.setVisibility(View.VISIBLE);
        } else {
            mImgArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_category;
    }
}
