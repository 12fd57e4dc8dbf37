/*
 * Attaches a SearchSuggestionAdapter.KeywordViewHolder to its row view. The constructor looks up
 * the keyword and category text views and stores them in the holder's fields. It also finds the
 * row layout and attaches a debounced click listener to it that calls itemClicked. unbind undoes
 * this, and it can run only once.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.FontTextView;

public class SearchSuggestionAdapter$KeywordViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionAdapter.KeywordViewHolder target;

  private View keywordLayoutView;

  @UiThread
  public SearchSuggestionAdapter$KeywordViewHolder_ViewBinding(
      final SearchSuggestionAdapter.KeywordViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTxtKeyword = Utils.findRequiredViewAsType(source, R.id.item_search_suggestion_keyword_text, "field 'mTxtKeyword'", FontTextView.class);
    target.mTxtCategory = Utils.findRequiredViewAsType(source, R.id.item_search_suggestion_keyword_category, "field 'mTxtCategory'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.item_search_suggestion_keyword_layout, "method 'itemClicked'");
    // The layout is kept here so that unbind can detach its listener later.
    keywordLayoutView = view;
    // DebouncingOnClickListener passes clicks to doClick, which forwards them to itemClicked on
    // the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.itemClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSuggestionAdapter.KeywordViewHolder target = this.target;
    // Setting target to null first makes it the guard: a second unbind finds null and throws
    // instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtKeyword = null;
    target.mTxtCategory = null;

    keywordLayoutView.setOnClickListener(null);
    keywordLayoutView = null;
  }
}
