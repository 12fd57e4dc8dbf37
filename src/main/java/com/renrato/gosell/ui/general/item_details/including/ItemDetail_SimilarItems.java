/*
 * Shows a block of similar products as a two-column grid, with an optional banner card in front.
 * Construction inflates the segment layout into this RelativeLayout, binds its three views and
 * keeps the context as the owning activity. Each bindView call rebuilds one shared list from a
 * BaseMarketModel, installs a fresh adapter and grid, and hides the whole block when the list is
 * empty.
 */
package com.renrato.gosell.ui.general.item_details.including;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.adapter.DealProductAdapter;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class ItemDetail_SimilarItems extends RelativeLayout {
  @BindView(R.id.item_market_deal_product_the_same_segment_btn_redirect)
  RelativeLayout btnRedirect;
  @BindView(R.id.item_market_deal_product_the_same_segment_tv_redirect_title)
  FontTextView tvRedirect;
  @BindView(R.id.item_market_deal_product_the_same_segment_rc_list)
  RecyclerView rcList;

  private BaseActivity activity;
  private DealProductAdapter dealProductItemAdapter;

  /**
   * One list instance is reused across bindView calls and cleared first each time, so entries from
   * an earlier model do not carry over.
   */
  private List<GSProductModel> items = new ArrayList<>();

  public ItemDetail_SimilarItems(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public ItemDetail_SimilarItems(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    // Inflated with attachToRoot false and then added by hand, so the layout's root becomes this
    // view's child and ButterKnife resolves the ids inside it.
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.item_market_deal_product_the_same_segment, this, false);
    ButterKnife.bind(this, view);
    addView(view);
    tvRedirect.setText(tvRedirect.getText() + " :");
    // The context must be a BaseActivity or this cast throws ClassCastException; it later serves
    // as the grid's context.
    activity = (BaseActivity) context;
  }

  public void bindView(IBaseItem model) {
    BaseMarketModel baseMarketModel = (BaseMarketModel) model;

    items.clear();
    // A banner becomes a GSProductModel holding only the banner, placed first: a banner plus four
    // products gives the adapter five entries, with the banner at position 0.
    if (baseMarketModel.getBanner() != null) {
      GSProductModel bannerModel = new GSProductModel();
      bannerModel.setBanner(baseMarketModel.getBanner());
      items.add(bannerModel);
    }
    if (baseMarketModel.getDataList() != null) {
      items.addAll(baseMarketModel.getDataList());
    }

    dealProductItemAdapter = new DealProductAdapter();
    dealProductItemAdapter.setData(items);
    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
    rcList.setLayoutManager(layoutManager);
    rcList.setAdapter(dealProductItemAdapter);
    rcList.setHasFixedSize(true);
    rcList.setNestedScrollingEnabled(true);
    // A banner alone keeps the block visible; with neither a banner nor data the block becomes
    // GONE.
    if (items != null && items.size() >= 1) {
      this.setVisibility(VISIBLE);
    } else {
      this.setVisibility(GONE);
    }
  }
}
