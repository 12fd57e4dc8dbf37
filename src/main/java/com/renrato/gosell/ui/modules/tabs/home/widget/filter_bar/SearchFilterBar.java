/*
 * A filter bar that inflates its own layout, lets the user pick a sub-category from a drop-down
 * list and toggle a price sort, and reports each change to an OnFilterChangeListener. Callers
 * supply categories through onLoadCategoriesSuccess or updateCategoryList. Picking a row closes
 * the list, updates the label and fires onFilterChanged with the current category and sort string.
 * The isCategoryListShowing flag is shared by the click handlers and the animations: while the
 * list is open, a tap on the price group only closes it. The listener must be set before any tap
 * or selection, since it is called without a null check.
 */
package com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.MultipleTypesAdapter;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.adapter.MarketCategoryAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.MaxHeightRecyclerView;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterBar extends RelativeLayout {
	/**
	 * These are the strings passed as priceRequest to onFilterChanged. sortPriceSelected holds one
	 * of them, or null until the price group is first tapped.
	 */
	private final String SortPriceRequestAsc = "PRICE_ASC"; // ascending
	private final String SortPriceRequestDesc = "PRICE_DESC"; // descending
	@BindView(R.id.market_search_filter_bar_menu_lv2)
	RelativeLayout mViewMenuLV2;
	@BindView(R.id.market_search_filter_bar_menu_dropdown_category)
	MaxHeightRecyclerView mRecyclerViewSubCategoryLV2;
	@BindView(R.id.market_search_filter_bar_menu_dropdown_group_category)
	View menuDropDownCategory;
	@BindView(R.id.market_search_filter_bar_bg_overlay)
	View bgOverlay;
	@BindView(R.id.market_search_filter_bar_ic_arrow)
	ImageView mImgArrowCategory;
	@BindView(R.id.market_search_filter_bar_ic_arrow_filter_price)
	ImageView mImgFilterPrice;

	@BindView(R.id.market_search_filter_bar_sub_category_name)
	FontTextView tvSubCategoryName;

	@BindView(R.id.market_search_filter_bar_group_subcategory)
	RelativeLayout mGroupSubCategory;
	@BindView(R.id.market_search_filter_bar_group_price)
	RelativeLayout mGroupPrice;

	private Context mContext;
	private List<TermModel> lstDataSubCategoryLV2;
	private MarketCategoryAdapter mAdapterSubCategoryLV2;

	/**
	 * Set true by showSubCategoryLevel2 and false by hideSubCategoryLevel2. It decides whether a
	 * tap opens or closes the list and whether the end of the drop-up hides the views.
	 */
	private boolean isCategoryListShowing = false;
	enum	PRICE_FILTER_TYPE{NONE,ASC,DESC}
	/**
	 * NONE only before the first price tap; after that it alternates between ASC and DESC.
	 */
	private PRICE_FILTER_TYPE mFilterType = PRICE_FILTER_TYPE.NONE;

	/**
	 * Set only when a row of the list is tapped. Loading or updating the list leaves it unchanged,
	 * so onFilterChanged may receive null here.
	 */
	private TermModel mCategorySelected;
	private String sortPriceSelected;

	private OnFilterChangeListener filterChangeListener;

	public void setFilterChangeListener(OnFilterChangeListener filterChangeListener) {
		this.filterChangeListener = filterChangeListener;
	}

	/**
	 * This constructor skips init, so no layout is inflated and every bound field stays null.
	 */
	public SearchFilterBar(Context context) {
		super(context);
	}

	public SearchFilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(attrs);
		}
	}

	public SearchFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			init(attrs);
		}
	}

	private void init(AttributeSet attrs) {
		// Inflated with attachToRoot false so ButterKnife binds against the inflated root, which
		// is then added as the single child of this layout.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.market_search_filter_bar, this, false);
		ButterKnife.bind(this, view);

		addView(view);

		mContext = getContext();

		initView();
	}

	private void initView() {
		initSubCategory();
	}

	private void initSubCategory() {

		// The context is cast to BaseActivity, so the bar must be hosted in one, or a
		// ClassCastException is thrown.
		mAdapterSubCategoryLV2 = new MarketCategoryAdapter((BaseActivity) mContext);
		mAdapterSubCategoryLV2.setItemSelectedListener(categoryLV2Select);
		mRecyclerViewSubCategoryLV2.setAdapter(mAdapterSubCategoryLV2);
		mRecyclerViewSubCategoryLV2.setLayoutManager(new LinearLayoutManager(mContext));
		mRecyclerViewSubCategoryLV2.setTotalLinesVisible(5);
		mRecyclerViewSubCategoryLV2.addItemDecoration(new ListDividerItemDecoration(mContext, R.drawable.market_sub_category_line_devider));

	}

	/**
	 * Sends both values together: a price toggle reports the last picked category, and a category
	 * pick reports the last sort.
	 */
	private void filterOnChange() {
		filterChangeListener.onFilterChanged(mCategorySelected, sortPriceSelected);
	}

	/**
	 * The position indexes lstDataSubCategoryLV2, the same list the adapter rows were built from,
	 * so row n maps to category n.
	 */
	MultipleTypesAdapter.ItemSelected categoryLV2Select = new MultipleTypesAdapter.ItemSelected() {
		@Override
		public void onItemSelected(View view, int position) {
			hideSubCategoryLevel2();
			tvSubCategoryName.setText(lstDataSubCategoryLV2.get(position).getDisplayName());
			mCategorySelected =  lstDataSubCategoryLV2.get(position);
			filterOnChange();
		}
	};


	public void onLoadCategoriesSuccess(List<TermModel> listCategory2) {
		// listCategory2 must not be null. An empty list hides the whole menu and keeps the
		// previous list and adapter data.
		if (listCategory2.size() > 0) {
			lstDataSubCategoryLV2 = listCategory2;
			List<IBaseItem> listItem = new ArrayList<>();
			for (int i = 0; i < listCategory2.size(); i++) {
				// Each category is wrapped one-to-one as a type-7 item, keeping adapter positions
				// aligned with lstDataSubCategoryLV2.
				BaseMarketModel<TermModel> item = new BaseMarketModel<>();
				item.setType(7);
				item.setSingleData(listCategory2.get(i));
				listItem.add(item);
			}
			mAdapterSubCategoryLV2.setData(listItem);
			mAdapterSubCategoryLV2.notifyDataSetChanged();
			// Marks row 0 as selected in the adapter only; the label text and mCategorySelected
			// are not updated.
			mAdapterSubCategoryLV2.setSelectedPosition(0);
			mGroupSubCategory.setVisibility(VISIBLE);
		} else {
			mViewMenuLV2.setVisibility(GONE);
		}
	}

	public void onLoadCategoriesError() {
		mGroupSubCategory.setVisibility(GONE);
	}

	/**
	 * Works like onLoadCategoriesSuccess, but selects selectedPosition and copies that row's name
	 * to the label. selectedPosition must lie in 0..size-1, or the get call throws
	 * IndexOutOfBoundsException.
	 */
	public void updateCategoryList(List<TermModel> listCategory2, int selectedPosition) {
		if (listCategory2.size() > 0) {
			lstDataSubCategoryLV2 = listCategory2;
			List<IBaseItem> listItem = new ArrayList<>();
			for (int i = 0; i < listCategory2.size(); i++) {
				BaseMarketModel<TermModel> item = new BaseMarketModel<>();
				item.setType(7);
				item.setSingleData(listCategory2.get(i));
				listItem.add(item);
			}
			mAdapterSubCategoryLV2.setData(listItem);
			mAdapterSubCategoryLV2.setSelectedPosition(selectedPosition);
			mAdapterSubCategoryLV2.notifyDataSetChanged();
			tvSubCategoryName.setText(this.lstDataSubCategoryLV2.get(selectedPosition).getDisplayName());
			mGroupSubCategory.setVisibility(VISIBLE);
		} else {
			mViewMenuLV2.setVisibility(GONE);
		}
	}

	//==============================================================
	// EVENT
	//==============================================================

	@OnClick(R.id.market_search_filter_bar_bg_overlay)
	public void overlayClicked() {
		// The overlay is visible only while the list is open or closing. Taps during the drop-up
		// are ignored because the flag is already false.
		if (isCategoryListShowing) {
			hideSubCategoryLevel2();
		}
	}

	@OnClick(R.id.market_search_filter_bar_group_subcategory)
	public void allCategoryClicked() {
		if (isCategoryListShowing) {
			hideSubCategoryLevel2();
		} else {
			showSubCategoryLevel2();
		}
		// onFilterClicked fires on both opening and closing.
		filterChangeListener.onFilterClicked();
	}

	@OnClick(R.id.market_search_filter_bar_group_price)
	public void filterPriceNameClicked() {
		// While the list is open, a price tap only closes it: the sort does not change and
		// onFilterClicked is not fired.
		if (isCategoryListShowing) {
			hideSubCategoryLevel2();
		} else {
			toggleFilterPrice();
			filterChangeListener.onFilterClicked();
		}
	}

	private void toggleFilterPrice() {
		// Cycle example: NONE→ASC (up icon), ASC→DESC (down icon), DESC→ASC. The final else
		// handles NONE the same way as DESC.
		if (mFilterType.equals(PRICE_FILTER_TYPE.ASC)) {
			mImgFilterPrice.setImageResource(R.drawable.ic_price_down);
			mFilterType = PRICE_FILTER_TYPE.DESC;
			sortPriceSelected = SortPriceRequestDesc;
		}else if (mFilterType.equals(PRICE_FILTER_TYPE.DESC)){
			mImgFilterPrice.setImageResource(R.drawable.ic_price_up);
			mFilterType = PRICE_FILTER_TYPE.ASC;
			sortPriceSelected = SortPriceRequestAsc;
		} else {
			mImgFilterPrice.setImageResource(R.drawable.ic_price_up);
			mFilterType = PRICE_FILTER_TYPE.ASC;
			sortPriceSelected = SortPriceRequestAsc;
		}
		// Fires on every toggle, even when no category has been picked yet.
		filterOnChange();
	}
	//==============================================================
	// Animation
	//==============================================================

	private void showSubCategoryLevel2() {
		// Dims the price group while the list is open; hideSubCategoryLevel2 restores it to 1.0.
		mGroupPrice.setAlpha(0.5f);
		isCategoryListShowing = true;
		Animation animDropDown = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_down);
		Animation animFade = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
		Animation animArrowExpand = AnimationUtils.loadAnimation(mContext, R.anim.anim_arrow_expand);
		// The views are made visible before their animations start, so the drop-down and fade-in
		// are drawn.
		menuDropDownCategory.setVisibility(VISIBLE);

		bgOverlay.setVisibility(VISIBLE);
		bgOverlay.startAnimation(animFade);
		menuDropDownCategory.startAnimation(animDropDown);
		mImgArrowCategory.startAnimation(animArrowExpand);
	}

	private void hideSubCategoryLevel2() {
		mGroupPrice.setAlpha(1.0f);
		// The flag is cleared when hiding starts, not when the animation ends, so the handlers
		// treat the list as closed at once.
		isCategoryListShowing = false;
		Animation animationDropUp = AnimationUtils.loadAnimation(mContext, R.anim.menu_drop_up);
		animationDropUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The flag is checked again because the list may have been reopened before the
				// drop-up finished; the menu and the overlay then stay visible for the new opening.
				if (!isCategoryListShowing) {
					menuDropDownCategory.setVisibility(GONE);
					bgOverlay.setVisibility(GONE);
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

		Animation animationFade = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
		Animation mAnimationFadeOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_arrow_collapse);

		bgOverlay.startAnimation(animationFade);
		menuDropDownCategory.startAnimation(animationDropUp);
		mImgArrowCategory.startAnimation(mAnimationFadeOut);

	}

	/**
	 * Turns false as soon as hiding begins, before the drop-up animation finishes.
	 */
	public boolean isMenuShow() {
		return isCategoryListShowing;
	}

	/**
	 * Changes only visibility; mFilterType and sortPriceSelected are kept.
	 */
	public void hidePriceFilter() {
		mGroupPrice.setVisibility(GONE);
	}

	public void showPriceFilter(){
		mGroupPrice.setVisibility(VISIBLE);
	}

	/**
	 * priceRequest is PRICE_ASC, PRICE_DESC or null, and categorySelected may be null.
	 * onFilterClicked follows taps on the category group, or on the price group while the list is
	 * closed.
	 */
	public interface OnFilterChangeListener {
		void onFilterChanged(TermModel categorySelected, String priceRequest);
		void onFilterClicked();
	}

}
