/*
 * Shows a full-screen list of choosable items inside a fragment, with a title toolbar and an
 * optional search bar that filters the adapter as the user types. Callers configure it through
 * showFragment, which sets the flags, title, adapter and listener before committing a replace
 * transaction. initView later copies those values into the views. The auto-dismiss flag must be
 * set before the adapter, because setChooseItemsAdapter reads it once to decide whether to install
 * a listener that goes back on the first pick. When the fragment handles back, onFragmentBackPress
 * hands the adapter's selected id set to the listener.
 */
package com.renrato.gosell.ui.general.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.ChooseItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.general.model.ChooseItemModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.GoSellSearchBar;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;

import java.util.HashSet;

public class ChooseItemsListFragment extends BaseFragment {
  public static final String TAG = "ChooseItemsListFragment";

  @BindView(R.id.fragment_choose_items_list_toolbar)
  Toolbar toolbar;
  @BindView(R.id.fragment_choose_items_list_tv_title)
  FontTextView tvTitle;
  @BindView(R.id.fragment_choose_items_list_btn_search)
  ImageButton btnSearch;
  @BindView(R.id.fragment_choose_items_list_search_bar)
  GoSellSearchBar mSearchBar;
  @BindView(R.id.fragment_choose_items_list_rv_list)
  RecyclerView rvList;

  private String mTitle;
  private ChooseItemsListDialogFragment.ChooseItemSelectionChangeListener mListener;
  /**
   * Read only inside setChooseItemsAdapter, so changing it after the adapter is set has no effect
   * on that adapter.
   */
  private boolean isAutoDismissWhenSingleChoice = false;
  /**
   * Read in initSearchView during initView, so it must be set before the view is created.
   */
  private boolean isEnableSearch = false;
  private ChooseItemsAdapter mChooseItemsAdapter;

  public void setAutoDismissWhenSingleChoice(boolean autoDismissWhenSingleChoice) {
    isAutoDismissWhenSingleChoice = autoDismissWhenSingleChoice;
  }

  public void setEnableSearch(boolean enableSearch) {
    isEnableSearch = enableSearch;
  }

  /**
   * Shows or hides the search button according to isEnableSearch. It wires the search bar so each
   * typed keyword goes straight to the adapter's doSearch, which means mChooseItemsAdapter must
   * already be set before the user types.
   */
  private void initSearchView() {
    if (isEnableSearch) {
      btnSearch.setVisibility(View.VISIBLE);
    } else {
      btnSearch.setVisibility(View.GONE);
    }
    mSearchBar.setListener(new GoSellSearchBar.OnBeecowSearchBarListener() {
      @Override
      public void onCancelSearch() {
        // Cancelling reverses btnSearchClicked: the bar is hidden, its focus cleared, the toolbar
        // shown again and the soft keyboard state set to hidden on the host Activity.
        mSearchBar.setVisibility(View.GONE);
        mSearchBar.clearFocusSearch();
        toolbar.setVisibility(View.VISIBLE);
        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      }

      @Override
      public void onClick() {
      }

      @Override
      public void onSubmit(String keyword) {
      }

      @Override
      public void onSearchInTyping(String keyword) {
        mChooseItemsAdapter.doSearch(keyword);
      }
    });
  }

  @OnClick(R.id.fragment_choose_items_list_btn_search)
  public void btnSearchClicked() {
    // Swaps the toolbar for the search bar and opens the keyboard focused on its input;
    // onCancelSearch undoes this.
    mSearchBar.setVisibility(View.VISIBLE);
    toolbar.setVisibility(View.GONE);
    mSearchBar.showKeyboard();
    mSearchBar.requestFocusSearch();
  }

  public void setTitle(String title) {
    mTitle = title;
  }

  public void setListener(ChooseItemsListDialogFragment.ChooseItemSelectionChangeListener listener) {
    mListener = listener;
  }

  public void setChooseItemsAdapter(ChooseItemsAdapter chooseItemsAdapter) {
    mChooseItemsAdapter = chooseItemsAdapter;
    // Only an auto-dismiss, single-choice adapter gets this listener, so in that mode selecting
    // any item calls selfBackPress at once; multiple-choice adapters are left untouched.
    if (isAutoDismissWhenSingleChoice && !chooseItemsAdapter.isMultipleChoice()) {
      chooseItemsAdapter.setListener(new ChooseItemsAdapter.ChooseItemsAdapterItemSelectedListener() {
        @Override
        public void onChooseItemsAdapterItemSelected(int position, ChooseItemModel item, HashSet<Long> selectedItems) {
          selfBackPress();
        }

        @Override
        public void onAdapterSizeChanged(int size) {
          // The list view is hidden while the adapter reports zero items and shown again once the
          // size is 1 or more.
          if (size > 0) {
            rvList.setVisibility(View.VISIBLE);
          } else {
            rvList.setVisibility(View.GONE);
          }
        }
      });
    }
  }

  public static ChooseItemsListFragment newInstance() {
    return new ChooseItemsListFragment();
  }

  public static ChooseItemsListFragment showFragment(FragmentManager manager, @IdRes int replaceView,
                                                     String title,
                                                     ChooseItemsAdapter chooseItemsAdapter,
                                                     boolean isAutoDismissWhenSingleChoice,
                                                     boolean isEnableSearch,
                                                     ChooseItemsListDialogFragment.ChooseItemSelectionChangeListener listener) {
    ChooseItemsListFragment fragment = newInstance();
    // The flags are set before setChooseItemsAdapter because that method reads
    // isAutoDismissWhenSingleChoice when it runs.
    fragment.setAutoDismissWhenSingleChoice(isAutoDismissWhenSingleChoice);
    fragment.setEnableSearch(isEnableSearch);
    fragment.setTitle(title);
    fragment.setChooseItemsAdapter(chooseItemsAdapter);
    fragment.setListener(listener);
    // The fragment replaces whatever is in replaceView; commit is asynchronous, so the views are
    // not yet bound when this method returns.
    manager.beginTransaction()
      .replace(replaceView, fragment)
      .commit();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.fragment_choose_items_list_layout;
  }

  @Override
  protected void initView(View view) {
    toolbar.setNavigationIcon(R.mipmap.ic_action_back);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selfBackPress();
      }
    });
    // mTitle is read only here, so calling setTitle after the view is created does not update the
    // toolbar.
    tvTitle.setText(mTitle);
    initSearchView();
    rvList.setHasFixedSize(false);
    rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    rvList.setAdapter(mChooseItemsAdapter);
    rvList.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.item_choose_folder_line_divider_taxonomy));

    // Scroll to the first selected item only
    if (mChooseItemsAdapter.getItemIdSelectedSet() != null) {
      // The break limits the loop to one pass: only the first id the set yields is used, and if
      // that id is null nothing scrolls. A HashSet keeps no insertion order, so that id is
      // whichever one iteration returns first.
      for (Long selectedID : mChooseItemsAdapter.getItemIdSelectedSet()) {
        if (selectedID != null) {
          rvList.scrollToPosition(mChooseItemsAdapter.findIndexById(selectedID));
        }
        break;
      }
    }
  }

  @Override
  public boolean onFragmentBackPress() {
    mChooseItemsAdapter.doSearch("");
    // The listener is optional; without one, the selection is not reported from this fragment.
    if (mListener != null) {
      mListener.onChooseItemSelectionChange(mChooseItemsAdapter.getItemIdSelectedSet());
    }
    return false;
  }
}
