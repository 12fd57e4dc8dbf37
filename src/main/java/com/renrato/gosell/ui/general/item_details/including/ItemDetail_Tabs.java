/*
 * Draws a header of three tabs, each a label over an underline bar, with one tab highlighted at a
 * time. The highlight colour is read once when the view is built: from the application's theme
 * configs when present, otherwise from the colorSecondary resource. The first tab starts selected.
 * selectTab only changes the visuals; a tab tap calls selectTab and then reports the index, 0 to
 * 2, to the listener. setTabSelectedListener must be called before any tab can be tapped, because
 * the click handlers call the listener without a null check.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.FontHelper;

/**
 * Tabs shown in the item detail view.
 */
public class ItemDetail_Tabs extends RelativeLayout {

  @BindView(R.id.product_detail_content_include_tabs_text_1)
  FontTextView mText1;
  @BindView(R.id.product_detail_content_include_tabs_text_2)
  FontTextView mText2;
  @BindView(R.id.product_detail_content_include_tabs_text_3)
  FontTextView mText3;
  @BindView(R.id.product_detail_content_include_tabs_bottom_bar_1)
  View bottomBar1;
  @BindView(R.id.product_detail_content_include_tabs_bottom_bar_2)
  View bottomBar2;
  @BindView(R.id.product_detail_content_include_tabs_bottom_bar_3)
  View bottomBar3;

  private TabSelected tabSelectedListener;
  /**
   * Highlight colour for the selected bar and label; it is fixed at construction, so later theme
   * changes do not reach it.
   */
  private int colorSecondaryConfig;

  public ItemDetail_Tabs(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public ItemDetail_Tabs(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.product_detail_content_include_tabs, this, false);
    ButterKnife.bind(this, view);
    addView(view);
    colorSecondaryConfig = getResources().getColor(R.color.colorSecondary);
    if (GoSellApplication.getInstance().getMobileThemeConfigs() != null) {
      colorSecondaryConfig =
          GoSellApplication.getInstance().getMobileThemeConfigs().getColorSecondaryInt();
    }
    // Same visual state as selectTab(0), so the first tab is highlighted before any tap.
    setBarSelected(bottomBar1, true);
    setBarSelected(bottomBar2, false);
    setBarSelected(bottomBar3, false);
    setTextSelected(mText1, true);
    setTextSelected(mText2, false);
    setTextSelected(mText3, false);
  }

  /**
   * Index 0, 1 or 2 selects that tab; any other value leaves the current look unchanged.
   */
  public void selectTab(int tab) {
    if (tab == 0) {
      setBarSelected(bottomBar1, true);
      setBarSelected(bottomBar2, false);
      setBarSelected(bottomBar3, false);
      setTextSelected(mText1, true);
      setTextSelected(mText2, false);
      setTextSelected(mText3, false);
    } else if (tab == 1) {
      setBarSelected(bottomBar1, false);
      setBarSelected(bottomBar2, true);
      setBarSelected(bottomBar3, false);
      setTextSelected(mText1, false);
      setTextSelected(mText2, true);
      setTextSelected(mText3, false);
    } else if (tab == 2) {
      setBarSelected(bottomBar1, false);
      setBarSelected(bottomBar2, false);
      setBarSelected(bottomBar3, true);
      setTextSelected(mText1, false);
      setTextSelected(mText2, false);
      setTextSelected(mText3, true);
    }
  }

  /**
   * An unselected bar is GONE rather than recoloured, so only the selected tab shows an underline.
   */
  private void setBarSelected(View view, boolean isSelected) {
    if (isSelected) {
      view.setVisibility(VISIBLE);
      view.setBackgroundColor(colorSecondaryConfig);
    } else {
      view.setVisibility(GONE);
    }
  }

  /**
   * A selected label switches to the semibold face and the highlight colour; an unselected one
   * goes back to regular and the unselected colour.
   */
  private void setTextSelected(FontTextView textView, boolean isSelected) {
    if (isSelected) {
      textView.setTypeface(FontHelper.getInstance().getTypeface("semibold"));
      textView.setTextColor(colorSecondaryConfig);
    } else {
      textView.setTypeface(FontHelper.getInstance().getTypeface("regular"));
      textView.setTextColor(getResources().getColor(R.color.home_tab_headline_text_unselected));
    }
  }

  /**
   * Bound on the tab's container, not its label. The visuals update before the listener runs, so
   * they change even if the listener call throws.
   */
  @OnClick(R.id.product_detail_content_include_tabs_1)
  public void tab1Clicked(View view) {
    selectTab(0);
    tabSelectedListener.onTabSelected(0);
  }

  @OnClick(R.id.product_detail_content_include_tabs_2)
  public void tab2Clicked(View view) {
    selectTab(1);
    tabSelectedListener.onTabSelected(1);
  }

  @OnClick(R.id.product_detail_content_include_tabs_3)
  public void tab3Clicked(View view) {
    selectTab(2);
    tabSelectedListener.onTabSelected(2);
  }

  /**
   * Holds a single listener; a new call replaces the previous one.
   */
  public void setTabSelectedListener(TabSelected listener) {
    tabSelectedListener = listener;
  }

  public interface TabSelected {
    void onTabSelected(int index);
  }
}
