/*
 * Connects the category holder's view fields by id and routes taps on the see-more layout to
 * onSeeMoreClicked; unbind clears the fields and removes that click listener.
 */
package com.renrato.gosell.ui.general.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class CategoryViewHolder_ViewBinding implements Unbinder {
    private CategoryViewHolder target;

    private View seeMoreView;

    @UiThread
    public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
        this.target = target;

        target.mCategories = Utils.findRequiredViewAsType(source, R.id.fragment_market_grid_categories, "field 'mCategories'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, then castView checks the type,
        // so a missing id or wrong class throws with a message naming both.
        view = Utils.findRequiredView(source, R.id.fragment_market_rl_see_more, "field 'rlSeeMore' and method 'onSeeMoreClicked'");
        target.rlSeeMore = Utils.castView(view, R.id.fragment_market_rl_see_more, "field 'rlSeeMore'", RelativeLayout.class);
        // Kept so unbind can detach the listener after the target reference is cleared.
        seeMoreView = view;
        // DebouncingOnClickListener drops rapid repeat taps, adding to the userCannotTouch guard
        // inside the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSeeMoreClicked();
            }
        });
        target.imgSeeMore = Utils.findRequiredViewAsType(source, R.id.fragment_market_img_see_more, "field 'imgSeeMore'", ImageView.class);
        target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.fragment_market_tv_see_more, "field 'tvSeeMore'", FontTextView.class);
        target.layoutCategory = Utils.findRequiredViewAsType(source, R.id.fragment_market_ln_category, "field 'layoutCategory'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryViewHolder target = this.target;
        // A second unbind throws instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCategories = null;
        target.rlSeeMore = null;
        target.imgSeeMore = null;
        target.tvSeeMore = null;
        target.layoutCategory = null;

        // Removing the listener stops later taps from reaching a holder whose fields are now null.
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
    }
}
