/*
 * Renders one level of a collapsible filter menu tree, nesting a new instance of itself inside
 * each expanded row to show that row's children. mLevel sets the indent, background and icons for
 * each depth. currentExpandedPosition records the open row, so opening another row collapses the
 * previous one. Tapping the expand icon flips the model's expanded flag and redraws that row;
 * tapping the name passes the model to the listener. The adapter does not own its list: setData
 * stores the caller's list and does not notify.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.tabs.home.model.CollapsibleMenuItem;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

import q.rorbin.badgeview.DisplayUtil;

public class HomeFilterMenuAdapter extends RecyclerView.Adapter<HomeFilterMenuAdapter.HomeFilterMenuItemViewHolder> {
    /**
     * May be null, which getItemCount and getItem treat as an empty list.
     */
    private List<CollapsibleMenuItem> mData;
    private Context mContext;
    /**
     * Depth of this adapter in the tree: 0 at the top; levels 2 and deeper share one style but get
     * more indent.
     */
    private int mLevel = 0;
    private OnItemSelectedListener mOnItemSelectedListener;
    private int currentLevel0Position = 0;
    /**
     * -1 means no row at this level is open; otherwise it holds the index of the row last rendered
     * open or tapped open.
     */
    private int currentExpandedPosition = -1;

    public HomeFilterMenuAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public HomeFilterMenuItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_filter_menu_item, parent, false);
        return new HomeFilterMenuItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeFilterMenuItemViewHolder holder, int position) {
        // Runs only while mData is non-null, since getItemCount returns 0 when it is null.
        holder.renderDataForLevel(mData.get(position), position);
    }

    private void setMenuItemName(TextView tvName, CollapsibleMenuItem itemData) {
        tvName.setText(StringUtils.trimString(itemData.getName()));
        // Selected items get the highlight colour; all others get the normal text colour.
        if (itemData.getSelected()) {
            tvName.setTextColor(Color.parseColor("#FC776E"));
        } else {
            tvName.setTextColor(Color.parseColor("#4A4A4A"));
        }
    }

    /**
     * Closes the recorded row if its index is still in range and it is still open; with needClear
     * it also collapses that row's whole subtree. It redraws the row and resets the index to -1,
     * but leaves the index unchanged if that row was already closed.
     */
    private void collapseOldMenu(boolean needClear) {
        if (currentExpandedPosition > -1 && mData != null && mData.size() > currentExpandedPosition) {
            if (mData.get(currentExpandedPosition).isExpanded()) {
                // Close old expanded
                mData.get(currentExpandedPosition).setExpanded(false);
                if (needClear) {
                    mData.get(currentExpandedPosition).collapseAllSubMenuItems();
                }
                notifyItemChanged(currentExpandedPosition);
                currentExpandedPosition = -1;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public List<CollapsibleMenuItem> getData() {
        return mData;
    }

    /**
     * Keeps the caller's list and does not notify; updateMenuList sends the notify after calling
     * this.
     */
    public void setData(List<CollapsibleMenuItem> data) {
        this.mData = data;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        this.mLevel = level;
    }

    public CollapsibleMenuItem getItem(int position) {
        // Returns null past the end or when there is no list; a negative position still reaches
        // get and throws.
        if (mData != null && mData.size() > position) {
            return mData.get(position);
        }

        return null;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener mOnItemSelectedListener) {
        this.mOnItemSelectedListener = mOnItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CollapsibleMenuItem itemData);
    }

    class HomeFilterMenuItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_filter_menu_item_ll_name_container)
        LinearLayout llNameContainer;

        @BindView(R.id.item_filter_menu_item_tv_name)
        FontTextView tvSubName;

        @BindView(R.id.item_filter_menu_item_rlv_children)
        RecyclerView rlvChildren;

        @BindView(R.id.item_filter_menu_item_v_icon)
        View vIcon;

        @BindView(R.id.item_filter_menu_item_iv_expand_icon)
        ImageView ivExpandIcon;

        @BindView(R.id.item_filter_menu_item_rl_expand_icon_container)
        RelativeLayout rlExpandIconContainer;

        @BindView(R.id.item_filter_menu_item_line_divider_top)
        View vItemLineDividerTop;

        @BindView(R.id.item_filter_menu_item_line_divider_bottom)
        View vItemLineDividerBottom;

        public CollapsibleMenuItem itemData;

        HomeFilterMenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void renderDataForLevel(CollapsibleMenuItem itemData, int position) {
            if (itemData == null) {
                return;
            }
            // The model stores its row index so the expand click, which runs later, knows which
            // row to redraw.
            itemData.setPositionInTree(position);
            this.itemData = itemData;

            // The indent is 12dp per level: level 1 gets 12dp, level 2 gets 24dp, level 3 gets
            // 36dp, and level 0 gets none and shows vIcon.
            switch (mLevel) {
                case 0:
                    // mLevel == 0
                    vIcon.setVisibility(View.VISIBLE);
                    // Only level 0 hides the bottom divider; other levels leave it as the layout
                    // or the recycled holder set it.
                    vItemLineDividerBottom.setVisibility(View.GONE);
                    llNameContainer.setPadding(DisplayUtil.dp2px(mContext, 0), 0, 0, 0);
                    llNameContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    break;
                case 1:
                    // mLevel == 1
                    vIcon.setVisibility(View.INVISIBLE);
                    llNameContainer.setPadding(DisplayUtil.dp2px(mContext, 12 * mLevel), 0, 0, 0);
                    llNameContainer.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    break;
                case 2:
                    // mLevel == 2
                    vIcon.setVisibility(View.INVISIBLE);
                    // Levels 2 and deeper start with the child list and expand icon hidden, but
                    // the checks below show them again when the model has children, or has
                    // children and is expanded.
                    rlvChildren.setVisibility(View.GONE);
                    ivExpandIcon.setVisibility(View.GONE);
                    llNameContainer.setPadding(DisplayUtil.dp2px(mContext, 12 * mLevel), 0, 0, 0);
                    llNameContainer.setBackgroundColor(Color.parseColor("#E9E9E9"));
                    break;
                default:
                    vIcon.setVisibility(View.INVISIBLE);
                    rlvChildren.setVisibility(View.GONE);
                    ivExpandIcon.setVisibility(View.GONE);
                    llNameContainer.setPadding(DisplayUtil.dp2px(mContext, 12 * mLevel), 0, 0, 0);
                    llNameContainer.setBackgroundColor(Color.parseColor("#E9E9E9"));
                    break;
            }

            setMenuItemName(tvSubName, itemData);

            if (itemData.hasChildren()) {
                ivExpandIcon.setVisibility(View.VISIBLE);
            } else {
                ivExpandIcon.setVisibility(View.GONE);
            }

            // Show the children only for an expanded item that has any
            if (itemData.hasChildren() && itemData.isExpanded()) {
                rlvChildren.setVisibility(View.VISIBLE);
                // Children are built one level deeper, e.g. the children of a level-0 row render
                // as level 1.
                loadChildrenData(this, itemData.getChildren(), mLevel + 1, position);
                ivExpandIcon.setImageResource(R.drawable.ic_minus_black);
                // Rendering an open row records it as this level's open row, so opening another
                // row later collapses it.
                currentExpandedPosition = position;
            } else {
                rlvChildren.setVisibility(View.GONE);
                ivExpandIcon.setImageResource(R.drawable.ic_plus_black);
            }

            // Set again on every bind; the lambda captures the model passed in and reads the row
            // index from it rather than from the holder.
            rlExpandIconContainer.setOnClickListener(view -> {
                if (itemData != null) {
                    int currentPosition = itemData.getPositionInTree();
                    // The flag is flipped first. If the row is now open, the previous row is
                    // collapsed with its subtree, and setExpanded(true) reopens this row in case
                    // currentExpandedPosition still pointed at it and collapseOldMenu closed it.
                    itemData.setExpanded(!itemData.isExpanded());
                    if (itemData.isExpanded()) {
                        // Close old expanded
                        collapseOldMenu(true);

                        // Open new expanded
                        itemData.setExpanded(true);

                        // new currentExpandedPosition
                        currentExpandedPosition = currentPosition;
                    } else {
                        // reset currentExpandedPosition
                        currentExpandedPosition = -1;
                    }

                    // Only this row is redrawn; its rebind shows or hides the child list and swaps
                    // the plus and minus icons.
                    notifyItemChanged(currentPosition);
                }
            });

            // The tag holds the position at bind time; the click reads it back and reports the
            // entry of mData at that index, e.g. tag 2 reports the third entry.
            llNameContainer.setTag(position);
            llNameContainer.setOnClickListener(view -> {
                // Nothing happens when there is no listener or the list is empty.
                if (mOnItemSelectedListener != null && mData != null && mData.size() > 0) {
                    currentLevel0Position = (Integer) llNameContainer.getTag();
                    mOnItemSelectedListener.onItemSelected(mData.get(currentLevel0Position));
                }
            });
        }

        private void loadChildrenData(HomeFilterMenuItemViewHolder viewHolder, List<CollapsibleMenuItem> data, int level, int position) {
            if (viewHolder == null) {
                return;
            }

            // The nested adapter is created only the first time this holder shows children; later
            // binds reuse it and only swap its list.
            if (rlvChildren.getAdapter() == null) {
                setupRecyclerView(viewHolder, level);
            }

            updateMenuList(viewHolder, data);
        }

        private void setupRecyclerView(HomeFilterMenuItemViewHolder viewHolder, int level) {
            if (viewHolder == null) {
                return;
            }

            // The child adapter gets the listener set at this moment, so a listener set on the
            // parent later is not passed down. The child also starts with its own
            // currentExpandedPosition of -1.
            HomeFilterMenuAdapter adapter = new HomeFilterMenuAdapter(HomeFilterMenuAdapter.this.mContext);
            adapter.setLevel(level);
            adapter.setOnItemSelectedListener(HomeFilterMenuAdapter.this.mOnItemSelectedListener);
            rlvChildren.setAdapter(adapter);
            rlvChildren.setLayoutManager(new LinearLayoutManager(mContext));
        }

        private void updateMenuList(HomeFilterMenuItemViewHolder viewHolder, List<CollapsibleMenuItem> data) {
            // setData does not notify on its own, so this full refresh is what redraws the child
            // rows.
            if (rlvChildren.getAdapter() instanceof HomeFilterMenuAdapter) {
                ((HomeFilterMenuAdapter) rlvChildren.getAdapter()).setData(data);
                rlvChildren.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
