/*
 * Search-list row that shows an indeterminate progress spinner, with its wrapper set to the screen
 * width less 8dp when hosted by CombineSearchActivity.
 */
package com.renrato.gosell.ui.general.viewholder.search_v2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.search_v2.BaseSearchModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.search.CombineSearchActivity;
import com.renrato.gosell.utils.AppUtils;

public class ProgressBarSearchViewHolder extends BaseSearchViewHolder {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.ln_progress_bar)
    LinearLayout lnWrapper;

    public ProgressBarSearchViewHolder(BaseActivity mContext, View itemView) {
        super(mContext, itemView);
        if (mContext instanceof CombineSearchActivity) {
            // The width is in pixels: with SCREEN_WIDTH 1080 and dpToPixel giving 24, the wrapper
            // becomes 1056, and requestLayout makes the new width take effect.
            lnWrapper.getLayoutParams().width = BaseActivity.SCREEN_WIDTH - AppUtils.dpToPixel(8.0F, mContext);
            lnWrapper.requestLayout();
        }
    }

    @Override
    public void fillData(BaseSearchModel data) {
        super.fillData(data);
        // The model is stored but not read; the spinner is set to indeterminate on each bind.
        progressBar.setIndeterminate(true);
    }

}
