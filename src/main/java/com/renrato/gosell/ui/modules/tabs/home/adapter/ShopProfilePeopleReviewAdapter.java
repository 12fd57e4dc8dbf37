package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.viewholder.BaseViewHolder;
import com.renrato.gosell.ui.general.viewholder.MarketScreenHolderGenerator;
import com.renrato.gosell.ui.modules.tabs.home.model.ReviewModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.RoundedImageViewPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a shop profile's list of ReviewModel entries for a RecyclerView. Holders are built from
 * the review row layout by MarketScreenHolderGenerator. ItemViewHolder.bindView fills the avatar,
 * author name, rating text and last-modified date from a single ReviewModel. The list can be
 * replaced, extended or reset.
 */
public class ShopProfilePeopleReviewAdapter extends RecyclerView.Adapter<ShopProfilePeopleReviewAdapter.ItemViewHolder> {

    private List<ReviewModel> mItems = new ArrayList<>();

    @NonNull
    @Override
    public ShopProfilePeopleReviewAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The generator builds the holder from the layout and the holder class, and the cast
        // expects it to return this adapter's ItemViewHolder.
        ShopProfilePeopleReviewAdapter.ItemViewHolder viewHolder = (ShopProfilePeopleReviewAdapter.ItemViewHolder) MarketScreenHolderGenerator.getInstance().createHolderByLayout(viewGroup, R.layout.item_market_shop_people_review, ShopProfilePeopleReviewAdapter.ItemViewHolder.class);
        return viewHolder;
    }

    public void setDatas(List<ReviewModel> datas) {
        // Stores the caller's list by reference, so a later addMoreData writes into that same
        // list, which must be mutable.
        mItems = datas;
        notifyDataSetChanged();
    }

    public void addMoreData(List<ReviewModel> items) {
        // The change notice starts at the old last index. For example, 5 items plus 3 new ones
        // gives curPosition 4 and notifies positions 4 to 6.
        int curPosition = mItems.size() - 1;
        mItems.addAll(items);
        notifyItemRangeChanged(curPosition, items.size());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ShopProfilePeopleReviewAdapter.ItemViewHolder itemViewHolder, int i) {

    }

    /**
     * Clear data
     */
    public void clearData() {
        // Assigns a new list instead of clearing, so a list passed earlier to setDatas is left
        // unchanged.
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Item view holder
     */
    public static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_market_people_review_avatar)
        RoundedImageViewPlus mAvatar;

        @BindView(R.id.item_market_people_review_line)
        RelativeLayout mLine;

        @BindView(R.id.item_market_people_review_author_name)
        FontTextView mAuthorName;

        @BindView(R.id.item_market_people_review_rating)
        FontTextView mRatingStar;

        @BindView(R.id.item_market_people_review_date)
        FontTextView mDateModify;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindView(Object object) {
            ReviewModel reviewModel = (ReviewModel) object;

            // getAuthor must be non-null, because both avatar and name are read from it.
            mAvatar.loadImage(reviewModel.getAuthor().getAvatarImage());
            mAuthorName.setText(reviewModel.getAuthor().getDisplayName());
            mRatingStar.setText(reviewModel.getRatingString());
            mDateModify.setText(reviewModel.getLastModifiedDateString());
        }
    }
}
