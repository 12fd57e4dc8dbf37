package com.renrato.gosell.theme.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.ui.general.base.BaseActivity;

/**
 * Base holder for home theme items; binds views with ButterKnife and keeps the adapter and view
 * type for subclasses.
 */
public abstract class HomeThemeItemsViewHolder extends RecyclerView.ViewHolder {

    protected HomeThemeAdapter mAdapter;
    protected int mViewType;
    protected BaseActivity mBaseActivity;

    public HomeThemeItemsViewHolder(BaseActivity baseActivity, View itemView, HomeThemeAdapter homeThemeAdapter, int viewType) {
        super(itemView);
        this.mBaseActivity = baseActivity;
        this.mAdapter = homeThemeAdapter;
        this.mViewType = viewType;

        ButterKnife.bind(this, itemView);
    }

    /**
     * Called on every bind, so a recycled holder must reset all of its state from the given
     * component.
     */
    abstract public void onBindView(ThemeComponent themeComponent);

}
