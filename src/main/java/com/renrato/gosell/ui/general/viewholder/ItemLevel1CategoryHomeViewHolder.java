/*
 * Shows a level-1 category row on the home screen. bindView writes the name in capitals and tints
 * it with the app theme's primary color, but only when the item's single data is a
 * GSHomeFeaturedLevel1Category. The two views it uses are filled in by
 * ItemLevel1CategoryHomeViewHolder_ViewBinding.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSHomeFeaturedLevel1Category;

public class ItemLevel1CategoryHomeViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_level1_category_home_tv_name)
    TextView tvCategoryName;
    @BindView(R.id.item_level1_category_home_v_bottom_line_divider)
    View vBottomLineDivider;

    public ItemLevel1CategoryHomeViewHolder(BaseActivity baseActivity, @NonNull View itemView) {
        super(baseActivity, itemView);
    }

    public ItemLevel1CategoryHomeViewHolder(BaseActivity baseActivity, @NonNull View itemView, MultipleTypesAdapter.ItemSelected selected) {
        super(baseActivity, itemView, selected);
    }

    public ItemLevel1CategoryHomeViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The cast assumes every item reaching this holder is a BaseMarketModel; anything else
        // throws ClassCastException. Null or other single data leaves the views as they were.
        BaseMarketModel baseMarketModel = (BaseMarketModel) item;
        if (baseMarketModel.getSingleData() != null && baseMarketModel.getSingleData() instanceof GSHomeFeaturedLevel1Category) {
            GSHomeFeaturedLevel1Category level1Category = (GSHomeFeaturedLevel1Category) baseMarketModel.getSingleData();
            tvCategoryName.setText(level1Category.getDisplayName().toUpperCase());
            if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
                String primaryColor = GoSellApplication.getInstance().getMobileThemeConfigs().getColorPrimary();
                if (primaryColor != null) {
                    // The theme color may arrive with or without a '#', so "FF5722" becomes
                    // "#FF5722"; Color.parseColor throws IllegalArgumentException for text it
                    // cannot read. With no theme config or no primary color, the text keeps its
                    // layout color.
                    if (!primaryColor.contains("#")) {
                        tvCategoryName.setTextColor(Color.parseColor("#" + primaryColor));
                    } else {
                        tvCategoryName.setTextColor(Color.parseColor(primaryColor));
                    }
                }
            }
            // The divider is put on a software layer each time a category is bound.
            vBottomLineDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
