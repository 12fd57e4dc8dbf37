/*
 * Assigns SearchFilterBar's view fields from views found under a source view, and routes clicks on
 * three of them to the bar's handlers through debouncing listeners. Each lookup throws, naming the
 * field, if a required view is missing or has the wrong type. The three click views are kept so
 * unbind can detach their listeners and clear every field it set.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.FontTextView;

public class SearchFilterBar_ViewBinding implements Unbinder {
	private SearchFilterBar target;

	private View bgOverlayClickView;
	private View groupSubCategoryClickView;
	private View groupPriceClickView;

	@UiThread
	public SearchFilterBar_ViewBinding(SearchFilterBar target) {
		// Uses the bar itself as the root under which views are looked up.
		this(target, target);
	}

	@UiThread
	public SearchFilterBar_ViewBinding(final SearchFilterBar target, View source) {
		this.target = target;

		target.mViewMenuLV2 = Utils.findRequiredViewAsType(source, R.id.market_search_filter_bar_menu_lv2, "field 'mViewMenuLV2'", RelativeLayout.class);
		target.mRecyclerViewSubCategoryLV2 = Utils.findRequiredViewAsType(source, R.id.market_search_filter_bar_menu_dropdown_category, "field 'mRecyclerViewSubCategoryLV2'", MaxHeightRecyclerView.class);
		target.menuDropDownCategory = Utils.findRequiredView(source, R.id.market_search_filter_bar_menu_dropdown_group_category, "field 'menuDropDownCategory'");
		View view;
		// One lookup supplies both the bgOverlay field and the view whose clicks call
		// overlayClicked.
		view = Utils.findRequiredView(source, R.id.market_search_filter_bar_bg_overlay, "field 'bgOverlay' and method 'overlayClicked'");
		target.bgOverlay = view;
		bgOverlayClickView = view;
		// DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open and
		// close the list at once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.overlayClicked();
			}
		});

		target.mImgArrowCategory = Utils.findRequiredViewAsType(source, R.id.market_search_filter_bar_ic_arrow, "field 'mImgArrowCategory'", ImageView.class);
		target.mImgFilterPrice = Utils.findRequiredViewAsType(source,  R.id.market_search_filter_bar_ic_arrow_filter_price, "field 'mImgFilterPrice'", ImageView.class);
		target.tvSubCategoryName = Utils.findRequiredViewAsType(source, R.id.market_search_filter_bar_sub_category_name, "field 'tvSubCategoryName'", FontTextView.class);
		view = Utils.findRequiredView(source, R.id.market_search_filter_bar_group_subcategory, "field 'mGroupSubCategory' and method 'allCategoryClicked'");
		// The view is found once and then cast, so the same instance backs both the field and the
		// click binding.
		target.mGroupSubCategory = Utils.castView(view, R.id.market_search_filter_bar_group_subcategory, "field 'mGroupSubCategory'", RelativeLayout.class);

		groupSubCategoryClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.allCategoryClicked();
			}
		});

		view = Utils.findRequiredView(source, R.id.market_search_filter_bar_group_price, "field 'mGroupPrice' and method 'filterPriceNameClicked'");
		target.mGroupPrice = Utils.castView(view, R.id.market_search_filter_bar_group_price, "field 'mGroupPrice'", RelativeLayout.class);
		groupPriceClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.filterPriceNameClicked();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchFilterBar target = this.target;
		// Clearing target first makes a second unbind throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, any use of these fields by the bar throws NullPointerException.
		target.mViewMenuLV2 = null;
		target.mRecyclerViewSubCategoryLV2 = null;
		target.menuDropDownCategory = null;
		target.bgOverlay = null;
		target.mImgArrowCategory = null;
		target.mImgFilterPrice = null;
		target.tvSubCategoryName = null;
		target.mGroupSubCategory = null;
		target.mGroupPrice = null;


		// Removing the listeners drops the views' references to the bar's handlers.
		bgOverlayClickView.setOnClickListener(null);
		bgOverlayClickView = null;
		groupSubCategoryClickView.setOnClickListener(null);
		groupSubCategoryClickView = null;
		groupPriceClickView.setOnClickListener(null);
		groupPriceClickView = null;
	}
}
