/*
 * Shows a tooltip-style menu about one follower, holding a single row that offers to block that
 * person. bindData receives the row container. For each entry it inflates a row layout, binds that
 * row's views into this object's fields, sets the title and icon, and appends the row. Clicking a
 * row closes the menu.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.widget.BeecowToolTipBase;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.AppUtils;

public class ShopProfileFollowerDialogMenu extends BeecowToolTipBase {

    private EditReviewListener mListener;

    @BindView(R.id.item_market_tooltip_flag)
    ImageView mIcon;
    @BindView(R.id.item_market_tooltip_name)
    FontTextView mTitle;
    @BindView(R.id.item_market_tooltip_line)
    View line;
    @BindView(R.id.item_market_tooltip_root)
    RelativeLayout mRootView;
    private String followerName;

    /**
     * The name is formatted into each row's title.
     */
    public ShopProfileFollowerDialogMenu(Context context, String name) {
        super(context);
        this.followerName = name;
    }

    @Override
    protected void bindData(LinearLayout layoutData) {
        // The title and icon arrays are parallel, so index i pairs a title with an icon. The loop
        // runs over the title array's length, so both arrays must have the same size.
        int[] titleMenuArray = new int[]{R.string.market_block_person};
        int[] iconMenuArray = new int[]{R.drawable.icon_delete};
        for (int i = 0; i < titleMenuArray.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating against layoutData without attaching it lets the row's layout params fit
            // the container. The row is then filled and attached by addView at the end of the
            // iteration.
            View parent = inflater.inflate(R.layout.item_market_tooltip, layoutData, false);
            // Binding into this rebinds mIcon, mTitle, line and mRootView to the row just
            // inflated. The fields therefore always refer to the current row, and after the loop
            // to the last one.
            ButterKnife.bind(this, parent);
            mRootView.setTag(i);
            mRootView.setOnClickListener(itemClicked);
            // Only the last row loses its divider. With the single entry here, i = 0 equals length
            // - 1, so the only row has none.
            if (i == titleMenuArray.length - 1) {
                line.setVisibility(View.GONE);
            }
            // The string resource is used as a format pattern with the name as its argument. For
            // example, a pattern "X %s" with name "N" gives "X N".
            String title = String.format(AppUtils.getString(titleMenuArray[i]), followerName);
            mTitle.setText(title);
            mIcon.setImageResource(iconMenuArray[i]);
            layoutData.addView(parent);
        }
    }

    /**
     * Every row shares this listener, so a click on any row just closes the menu.
     */
    View.OnClickListener itemClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    };

    public void setListener(EditReviewListener mListener) {
        this.mListener = mListener;
    }

    interface EditReviewListener {
        void itemClicked(int position);
    }
}
