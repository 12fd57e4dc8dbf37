package com.renrato.gosell.theme.home;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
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

    // The live data that the last bind observed; its key holds the holder's hash, so only this
    // holder observes it.
    private LiveData<?> mObservedLiveData;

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

    /**
     * Observes a bind's live data with the activity as owner, after removing the observer of the
     * previous bind, so a rebound holder keeps one observer.
     */
    protected <T> void observeForBind(LiveData<T> liveData, Observer<? super T> observer) {
        if (mObservedLiveData != null) mObservedLiveData.removeObservers(mBaseActivity);
        mObservedLiveData = liveData;
        liveData.observe(mBaseActivity, observer);
    }

}
