/*
 * Base row holder for search lists: the constructor keeps the hosting activity and binds the
 * annotated views, and fillData stores the row's model for subclasses to render.
 */
package com.renrato.gosell.ui.general.viewholder.search_v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.BaseSearchModel;

public class BaseSearchViewHolder extends RecyclerView.ViewHolder {

    protected BaseActivity mContext;

    public BaseSearchViewHolder(BaseActivity context, View itemView) {
        super(itemView);
        this.mContext = context;
        // Binding goes by the runtime class, so a subclass's annotated views are already set when
        // its own constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    protected BaseSearchModel mData;

    /**
     * Hàm thực hiện model setup view, hiện lên giao diện
     */
    public void fillData(BaseSearchModel data) {
        this.mData = data;
    }

}
