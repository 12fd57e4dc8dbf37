/*
 * ButterKnife binding for SearchBoxView. The constructor looks up each required child by id and
 * writes it into the target's package-visible fields, and unbind clears those fields and the
 * stored target.
 */
package com.renrato.gosell.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrato.gosell.R;

public class SearchBoxView_ViewBinding implements Unbinder {
    private SearchBoxView target;

    @UiThread
    public SearchBoxView_ViewBinding(SearchBoxView target) {
        // Uses the target itself as the root for the view lookups.
        this(target, target);
    }

    @UiThread
    public SearchBoxView_ViewBinding(SearchBoxView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
        // description goes into the error message.
        target.mBeecowSearchBar = Utils.findRequiredViewAsType(source, R.id.search_box_beecow_search_bar, "field 'mBeecowSearchBar'", GoSellSearchBar.class);
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.search_box_btn_back, "field 'mBtnBack'", ImageView.class);
        target.mBtnProfile = Utils.findRequiredViewAsType(source, R.id.search_box_btn_profile, "field 'mBtnProfile'", RoundedImageViewPlus.class);
        target.emptyView = Utils.findRequiredView(source, R.id.search_box_empty_view, "field 'emptyView'");
        target.mNotificationGroup = Utils.findRequiredViewAsType(source, R.id.search_box_notification_group, "field 'mNotificationGroup'", RelativeLayout.class);
        target.mNotifNumber = Utils.findRequiredView(source, R.id.search_box_notification_number, "field 'mNotifNumber'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchBoxView target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBeecowSearchBar = null;
        target.mBtnBack = null;
        target.mBtnProfile = null;
        target.emptyView = null;
        target.mNotificationGroup = null;
        target.mNotifNumber = null;
    }
}
