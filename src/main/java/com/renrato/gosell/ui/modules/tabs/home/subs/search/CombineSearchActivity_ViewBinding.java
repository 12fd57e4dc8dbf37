/*
 * Binds the search screen's views into fields of CombineSearchActivity and later clears them. The
 * one-argument constructor searches under the activity window's decor view, and the two-argument
 * one searches under any given root view. Each field is assigned from its layout id through a
 * typed required lookup. unbind releases the activity and nulls every field it set, so it can
 * succeed only once per binding.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.greenfrvr.hashtagview.HashtagView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.widget.filter_bar.SearchFilterBar;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;

public class CombineSearchActivity_ViewBinding implements Unbinder {
  private CombineSearchActivity target;

  @UiThread
  public CombineSearchActivity_ViewBinding(CombineSearchActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be inflated when this
    // runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CombineSearchActivity_ViewBinding(CombineSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name is what appears in that error message.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", GoSellSearchBar.class);
    target.mFilterBar = Utils.findRequiredViewAsType(source, R.id.search_filter_bar, "field 'mFilterBar'", SearchFilterBar.class);
    target.mFlMainContent = Utils.findRequiredViewAsType(source, R.id.fl_main_content, "field 'mFlMainContent'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_search_combine, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRvSearchResults = Utils.findRequiredViewAsType(source, R.id.rv_search_results, "field 'mRvSearchResults'", RecyclerView.class);
    target.mRvSearchSuggestion = Utils.findRequiredViewAsType(source, R.id.activity_search_combine_suggestion_list_suggestion, "field 'mRvSearchSuggestion'", RecyclerView.class);
    target.mHashTagWrapper = Utils.findRequiredViewAsType(source, R.id.rl_hash_tag_wrapper, "field 'mHashTagWrapper'", RelativeLayout.class);
    target.mLayoutSuggestion = Utils.findRequiredViewAsType(source, R.id.activity_search_combine_suggestion_layout, "field 'mLayoutSuggestion'", RelativeLayout.class);
    target.mHashTagView = Utils.findRequiredViewAsType(source, R.id.hash_tag_search_history, "field 'mHashTagView'", HashtagView.class);
    target.mBtnClearAllHashTags = Utils.findRequiredViewAsType(source, R.id.btn_clear_all_hash_tag, "field 'mBtnClearAllHashTags'", ImageView.class);
    target.mTvNoResultsFound = Utils.findRequiredViewAsType(source, R.id.tv_no_results_found, "field 'mTvNoResultsFound'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CombineSearchActivity target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling fields is what makes the guard above trip on any later
    // call.
    this.target = null;

    target.mSearchBar = null;
    target.mFilterBar = null;
    target.mFlMainContent = null;
    target.mRefreshLayout = null;
    target.mRvSearchResults = null;
    target.mRvSearchSuggestion = null;
    target.mHashTagWrapper = null;
    target.mLayoutSuggestion = null;
    target.mHashTagView = null;
    target.mBtnClearAllHashTags = null;
    target.mTvNoResultsFound = null;
  }
}
