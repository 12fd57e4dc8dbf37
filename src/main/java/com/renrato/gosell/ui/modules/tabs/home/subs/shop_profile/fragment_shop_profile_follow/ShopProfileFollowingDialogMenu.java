/*
 * Shows a tooltip-style menu about one followed person, with two rows: block the person and
 * unfollow the person. bindData receives the row container and handles each entry in turn. It
 * inflates a row layout, binds its views into this object's fields, formats the title with the
 * name, sets the icon and appends the row. Clicking any row closes the menu.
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

public class ShopProfileFollowingDialogMenu extends BeecowToolTipBase {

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
     * The name is formatted into every row's title.
     */
    public ShopProfileFollowingDialogMenu(Context context, String name) {
        super(context);
        this.followerName = name;
    }

    @Override
    protected void bindData(LinearLayout layoutData) {
        // The two arrays are parallel, so index 0 gives the first row and index 1 the second. The
        // loop length comes from the title array, so both arrays must have the same size.
        int[] titleMenuArray = new int[]{R.string.market_block_person, R.string.market_unfollow_person};
        int[] iconMenuArray = new int[]{R.drawable.ic_unfollow, R.drawable.icon_delete};
        for (int i = 0; i < titleMenuArray.length; i++) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View parent = inflater.inflate(R.layout.item_market_tooltip, layoutData, false);
            // Each bind points the fields at the row just inflated. After the loop they refer to
            // the second row.
            ButterKnife.bind(this, parent);
            mRootView.setTag(i);
            mRootView.setOnClickListener(itemClicked);
            // The divider is hidden only when i = 1, the last of the two rows. Row 0 keeps its
            // divider as the separator between them.
            if (i == titleMenuArray.length - 1) {
                line.setVisibility(View.GONE);
            }
            // Each title resource is a format pattern filled with the name. For example, "X %s"
            // with name "N" gives "X N".
            String title = String.format(AppUtils.getString(titleMenuArray[i]), followerName);
            mTitle.setText(title);
            mIcon.setImageResource(iconMenuArray[i]);
            layoutData.addView(parent);
        }
    }

    /**
     * Both rows share this listener, and either click only dismisses the menu.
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
