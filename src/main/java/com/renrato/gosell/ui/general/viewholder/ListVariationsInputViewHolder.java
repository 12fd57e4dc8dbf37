/*
 * Fills the name text of one variation row from the item's single data, through the view bound by
 * @BindView.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.FontTextView;

/**
 * One variation value of a variations list.
 */
public class ListVariationsInputViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_variation_input_post_product_name)
    FontTextView tvName;

    public ListVariationsInputViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The item must be a BaseMarketModel whose single data is a String, or the casts throw
        // ClassCastException.
        tvName.setText((String) ((BaseMarketModel) item).getSingleData());
    }
}
