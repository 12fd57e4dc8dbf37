/*
 * Shows a dialog listing choosable items from an adapter the caller supplies, and reports the
 * adapter's set of selected item ids to a listener whenever the dialog is dismissed. The
 * newInstance method sets auto-dismiss, then the title, the adapter and the listener, in that
 * order. The order matters because the adapter setter reads the auto-dismiss flag at the moment it
 * is called. The initView method applies the stored title and adapter to the bound views, so those
 * setters must have run before initView. In single-choice mode with auto-dismiss on, picking an
 * item closes the dialog, and that dismissal triggers the report.
 */
package com.renrato.gosell.ui.general.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.ChooseItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.general.model.ChooseItemModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.ListDividerItemDecoration;

import java.util.HashSet;

public class ChooseItemsListDialogFragment extends BaseDialogFragment {
    public final static String TAG = "ChooseItemsListDialogFragment";
    @BindView(R.id.fragment_choose_items_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_choose_items_list_tv_title)
    FontTextView tvTitle;
    @BindView(R.id.fragment_choose_items_list_rv_list)
    RecyclerView rvList;
    private ChooseItemsAdapter mChooseItemsAdapter;
    private String mTitle;
    private ChooseItemSelectionChangeListener mListener;
    /**
     * Read only inside setChooseItemsAdapter, so it must be set before the adapter for it to take
     * effect.
     */
    private boolean isAutoDismissWhenSingleChoice = false;

    public void setAutoDismissWhenSingleChoice(boolean autoDismissWhenSingleChoice) {
        isAutoDismissWhenSingleChoice = autoDismissWhenSingleChoice;
    }

    @Override
    protected void initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_cancel);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the cancel icon close the dialog even after the host
                // has saved its state.
                ChooseItemsListDialogFragment.this.dismissAllowingStateLoss();
            }
        });
        tvTitle.setText(mTitle);
        rvList.setHasFixedSize(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(mChooseItemsAdapter);
        rvList.addItemDecoration(new ListDividerItemDecoration(getContext(), R.drawable.item_choose_folder_line_divider_taxonomy));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            // Runs on every dismissal, whether it comes from the cancel icon, an auto-dismiss pick
            // or some other path, and passes the adapter's current selected-id set.
            mListener.onChooseItemSelectionChange(mChooseItemsAdapter.getItemIdSelectedSet());
        }
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setListener(ChooseItemSelectionChangeListener listener) {
        mListener = listener;
    }

    public void setChooseItemsAdapter(ChooseItemsAdapter adapter) {
        this.mChooseItemsAdapter = adapter;
        // Example: with the flag true and a single-choice adapter, the listener below is
        // installed. With the flag false or a multiple-choice adapter, the adapter's listener is
        // left unchanged and the dialog stays open after a pick.
        if (isAutoDismissWhenSingleChoice && !mChooseItemsAdapter.isMultipleChoice()) {
            mChooseItemsAdapter.setListener(new ChooseItemsAdapter.ChooseItemsAdapterItemSelectedListener() {
                @Override
                public void onChooseItemsAdapterItemSelected(int position, ChooseItemModel result, HashSet<Long> itemIdSet) {
                    ChooseItemsListDialogFragment.this.dismissAllowingStateLoss();
                }

                @Override
                public void onAdapterSizeChanged(int size) {
                    // Hides the list when the adapter reports zero items. This toggle is wired
                    // only in the auto-dismiss single-choice case.
                    if (size > 0) {
                        rvList.setVisibility(View.VISIBLE);
                    } else {
                        rvList.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    public static ChooseItemsListDialogFragment newInstance(String title, ChooseItemsAdapter adapter, boolean isAutoDismissWhenSingleChoice, ChooseItemSelectionChangeListener listener) {
        ChooseItemsListDialogFragment dialogFragment = new ChooseItemsListDialogFragment();
        // Must come before setChooseItemsAdapter, which checks this flag.
        dialogFragment.setAutoDismissWhenSingleChoice(isAutoDismissWhenSingleChoice);
        dialogFragment.setTitle(title);
        dialogFragment.setChooseItemsAdapter(adapter);
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static interface ChooseItemSelectionChangeListener {
        public void onChooseItemSelectionChange(HashSet<Long> resultIds);
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_choose_items_list_layout;
    }
}
