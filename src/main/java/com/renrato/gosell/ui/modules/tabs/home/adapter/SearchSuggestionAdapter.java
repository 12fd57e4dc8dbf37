/*
 * Shows search suggestion keywords in a RecyclerView; each row shows a keyword and, when its
 * category is known, the category's name. The constructor starts loading the shop's product
 * categories into mCategoryList. generateDataFromObject wraps each keyword in a BaseMarketModel of
 * type TYPE_KEY_WORD, and that type selects KeywordViewHolder. Holders read mCategoryList when
 * they bind, so rows bound before the categories arrive show no category. Holders get the listener
 * when they are created, so setListener must run before any rows are created.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.GoSellApplication;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.model.TermModel;
import com.renrato.gosell.ui.general.viewholder.IBaseItem;
import com.renrato.gosell.ui.modules.tabs.home.model.BaseMarketModel;
import com.renrato.gosell.ui.modules.tabs.home.model.SearchSuggestionModel;
import com.renrato.gosell.ui.modules.tabs.home.subs.shop_categories_provider.ShopCategoriesProvider;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class SearchSuggestionAdapter extends RecyclerView.Adapter<SearchSuggestionAdapter.ItemsHolder> {

    public interface OnSearchSuggestionSelected {
        void onSearchSuggestionSelectKeyword(String keyword);
    }

    /**
     * Base row type. It keeps the context and selection listener passed in at creation, and each
     * subclass draws one IBaseItem in fillData.
     */
    public abstract static class ItemsHolder extends RecyclerView.ViewHolder {
        public Context mContext;
        public OnSearchSuggestionSelected mListener;

        public ItemsHolder(Context context, View view, OnSearchSuggestionSelected listener) {
            super(view);

            this.mContext = context;
            this.mListener = listener;
        }

        public abstract void fillData(IBaseItem item);
    }

    /**
     * View type for keyword rows, and the only type that onCreateViewHolder matches.
     */
    public static final int TYPE_KEY_WORD = 0;

    private BaseActivity mContext;
    private OnSearchSuggestionSelected mListener;
    private List<IBaseItem> mData = new ArrayList<>();
    /**
     * Starts empty and is replaced as a whole when categories load, so any lookup before then
     * finds nothing.
     */
    private List<TermModel> mCategoryList = new ArrayList<>();

    public SearchSuggestionAdapter(BaseActivity context) {
        mContext = context;

        loadCategory();
    }

    private void loadCategory() {
        // The loaded list is cast to TermModel without a check, and neither callback notifies the
        // adapter. An error leaves mCategoryList as it was.
        ShopCategoriesProvider.loadProductCategories(GoSellApplication.getInstance().getMobileThemeConfigs().getShopId(), new ShopCategoriesProvider.LoadDataListener() {
            @Override
            public void onSuccess(List<?> data) {
                mCategoryList = (List<TermModel>) data;
            }

            @Override
            public void onError() { }
        });
    }

    public void generateDataFromObject(SearchSuggestionModel object) {

        // Each call builds a new list, so earlier suggestions are replaced, not appended to. Null
        // or empty keywords give an empty list, and the adapter still notifies, so old rows
        // disappear.
        mData = new ArrayList<>();
        if (object.getKeywords() != null && object.getKeywords().size() > 0) {
            for (SearchSuggestionModel.Keyword keyword : object.getKeywords()) {
                BaseMarketModel<SearchSuggestionModel.Keyword> marketModel = new BaseMarketModel<>();
                marketModel.setType(SearchSuggestionAdapter.TYPE_KEY_WORD);
                marketModel.setSingleData(keyword);
                mData.add(marketModel);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows. Each added item must report a type that onCreateViewHolder
     * handles, because getItemViewType reads getType from every item.
     */
    public void addData(List<IBaseItem> datas) {
        if (mData == null) {
            mData = new ArrayList<>();
        }

        mData.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView;
        // Only TYPE_KEY_WORD is matched, and the new holder receives whatever mListener holds at
        // this moment.
        switch (viewType) {
            case TYPE_KEY_WORD:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_suggestion_keyword, parent, false);
                return new KeywordViewHolder(mContext, itemView, mListener);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemsHolder holder, int position) {
        holder.fillData(mData.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored on each item chooses its holder; generateDataFromObject sets
        // TYPE_KEY_WORD on every entry it builds.
        return mData.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Setter
     * ----------------------------------------------------------------
     */

    public void setListener(OnSearchSuggestionSelected mListener) {
        this.mListener = mListener;
    }

    /**
     * Keyword holder
     */
    public class KeywordViewHolder extends ItemsHolder {

        /**
         * Kept from the last fillData so that itemClicked reports the keyword this row is showing
         * now.
         */
        private SearchSuggestionModel.Keyword keyword;

        @BindView(R.id.item_search_suggestion_keyword_text)
        FontTextView mTxtKeyword;

        @BindView(R.id.item_search_suggestion_keyword_category)
        FontTextView mTxtCategory;

        public KeywordViewHolder(Context context, View view, OnSearchSuggestionSelected listener) {
            super(context, view, listener);

            ButterKnife.bind(this, view);
        }

        @Override
        public void fillData(IBaseItem item) {
            // Expects item to be a BaseMarketModel that wraps a Keyword, which is the shape
            // generateDataFromObject builds.
            keyword = (SearchSuggestionModel.Keyword) ((BaseMarketModel) item).getSingleData();

            mTxtKeyword.setText(keyword.getKeyword());
            // The label is hidden first because holders are recycled; without this, a category
            // from an earlier row could remain visible.
            mTxtCategory.setVisibility(View.GONE);

            // A category id of null or 0 means the row gets no label. Otherwise the loop scans for
            // the first term with a matching id. For example, categoryId 12 shows the display name
            // of the term whose getId() is 12, and if no term matches, the label stays hidden.
            if (keyword.getCategoryId() != null && keyword.getCategoryId().intValue() != 0) {
                for (TermModel termModel : mCategoryList) {
                    if (keyword.getCategoryId().intValue() == termModel.getId()) {
                        mTxtCategory.setText(termModel.getDisplayName());
                        mTxtCategory.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }

        @OnClick(R.id.item_search_suggestion_keyword_layout)
        public void itemClicked() {
            // Sends the plain keyword text of the bound row to the listener.
            mListener.onSearchSuggestionSelectKeyword(keyword.getKeyword());
        }
    }
}
