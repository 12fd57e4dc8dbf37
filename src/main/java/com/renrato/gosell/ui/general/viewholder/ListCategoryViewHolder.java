/*
 * Shows a category term in a row of a multi-type adapter, with a flag set at construction choosing
 * the icon. In full three-level mode every row shows a right arrow. Otherwise the row shows a
 * tick, visible only when the term is marked selected.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;

class ListCategoryViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_list_category_name)
    FontTextView mTxtName;
    @BindView(R.id.item_list_category_arrow)
    ImageView mImgArrow;

    private final boolean isFull3Level;

    public ListCategoryViewHolder(BaseActivity baseActivity, @NonNull View itemView, MultipleTypesAdapter.ItemSelected itemSelected,
                                  boolean full3Level) {
        super(baseActivity, itemView, itemSelected);
        this.isFull3Level = full3Level;
    }

    @Override
    public void bindView(IBaseItem item) {
        // Assumes the item is a BaseMarketModel whose single data is a TermModel; any other type
        // throws ClassCastException.
        BaseMarketModel media = (BaseMarketModel) item;
        TermModel mTermsLV2 = (TermModel) media.getSingleData();
        mTxtName.setText(mTermsLV2.getDisplayName());
        if (isFull3Level) {
            mImgArrow.setVisibility(View.VISIBLE);
            mImgArrow.setImageResource(R.drawable.ic_arrow_right);
        } else {
            // Visibility is set in both branches, so recycled rows do not carry over an earlier
            // tick.
            mImgArrow.setImageResource(R.drawable.ic_lang_ticked);
            if (mTermsLV2.isSelected()) {
                mImgArrow.setVisibility(View.VISIBLE);
            } else {
                mImgArrow.setVisibility(View.GONE);
            }
        }
    }
}
