/*
 * Wires the banner holder's view field by id when the holder is bound, and clears it again on
 * unbind.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.banner.BannerView;

public class BannerViewHolder_ViewBinding implements Unbinder {
    private BannerViewHolder target;

    @UiThread
    public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
        this.target = target;

        // Throws if the id is absent from the item view or the view found is not a BannerView, so
        // the layout must contain it.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.fragment_market_banner_view, "field 'bannerView'", BannerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerViewHolder target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
    }
}
