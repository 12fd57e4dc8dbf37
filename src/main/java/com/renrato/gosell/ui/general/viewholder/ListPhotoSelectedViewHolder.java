/*
 * bindView loads the item's photo, and itemSelected shows or hides the tick. Both act on the views
 * that the @BindView fields receive.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

/**
 * A photo (its path or URL) of a pick-photos list; a chosen photo shows a tick.
 */
public class ListPhotoSelectedViewHolder extends BaseViewMultipleHolder {
    @BindView(R.id.item_list_photo_selected_image)
    RoundedImageViewPlus ivPhoto;
    @BindView(R.id.item_list_photo_selected_tick)
    ImageView ivTick;

    public ListPhotoSelectedViewHolder(BaseActivity context, View view, MultipleTypesAdapter.ItemSelected itemSelected) {
        super(context, view, itemSelected);
    }

    @Override
    public void bindView(IBaseItem item) {
        // The item must be a BaseMarketModel whose single data is a String path or URL, or the
        // casts throw ClassCastException.
        ivPhoto.loadImage((String) ((BaseMarketModel) item).getSingleData());
    }

    @Override
    public void itemSelected(boolean isSelected) {
        // GONE hides the tick and also releases its space in the layout.
        ivTick.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
