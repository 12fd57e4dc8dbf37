/*
 * Base pager adapter that reports five copies of its items to the pager and folds each requested
 * position back onto a real item index before asking the subclass for that view.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.banner;

import android.view.View;
import android.view.ViewGroup;

import com.renrato.gosell.ui.modules.tabs.home.model.GSBannerModel;

import java.util.List;

public abstract class InfinitePagerAdapter extends RecyclingPagerAdapter {

    public abstract void setDataList(List<GSBannerModel> data);

    @Override
    public final int getCount() {
        // items are repeated so the pager can keep scrolling past the end
        return getItemCount() * 5;
    }

    public abstract int getItemCount();

    @Override
    @Deprecated
    protected View getViewInternal(int position, View view, ViewGroup container) {
        int count = getItemCount();
        if (count == 0) {
            return null;
        }

        // With 3 items the pager sees 15 pages, and position 7 maps to 7 % 3 = 1.
        int actualPosition = position % count;

        return getView(actualPosition, view, container);
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        return null;
    }
}
