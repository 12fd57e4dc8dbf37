/*
 * Fills a tooltip-style dialog with one tappable row for each string in an array, each row with a
 * text and an icon. It passes the tapped row's position to the EditReviewListener given through
 * setListener, then dismisses the dialog.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.shop_profile.fragment_shop_profile_review;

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

public class ShopProfileReviewDialogEditReview extends BeecowToolTipBase {
    @BindView(R.id.item_market_tooltip_flag)
    ImageView ivCountryFlag;
    @BindView(R.id.item_market_tooltip_name)
    FontTextView tvCountryName;
    @BindView(R.id.item_market_tooltip_line)
    View line;
    @BindView(R.id.item_market_tooltip_root)
    RelativeLayout mRootView;
    private EditReviewListener mListener;

    public ShopProfileReviewDialogEditReview(Context context) {
        super(context);
    }

    View.OnClickListener itemClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row position that bindData stores as the view tag is what tells the rows apart
            // here.
            mListener.itemClicked((Integer) v.getTag());
            dismissDialog();
        }
    };

    @Override
    protected void bindData(LinearLayout contentView) {
        String[] stringArray = AppUtils.getStringArray(R.array.list_text_dialog_edit_review);
        int[] icons = {R.drawable.icon_edit, R.drawable.icon_delete};
        for (int i = 0; i < stringArray.length; i++) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.item_market_tooltip, contentView, false);
            // Binding again on each pass points the annotated fields at the row just inflated, so
            // the lines below style that row and not an earlier one.
            ButterKnife.bind(this, dialogView);
            mRootView.setTag(i);
            mRootView.setOnClickListener(itemClicked);
            // Only the last row hides its divider line.
            if (i == stringArray.length - 1) {
                line.setVisibility(View.GONE);
            }
            tvCountryName.setText(stringArray[i]);
            // The text and the icon share the index, so entry 0 gets the edit icon and entry 1 the
            // delete icon.
            ivCountryFlag.setImageResource(icons[i]);
            contentView.addView(dialogView);
        }
    }

    public void setListener(EditReviewListener mListener) {
        this.mListener = mListener;
    }

    public interface EditReviewListener {
        void itemClicked(int index);
    }
}
