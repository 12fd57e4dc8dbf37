package com.renrato.gosell.ui.general.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.setting.model.LanguageModel;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.utils.LocaleUtil;
import com.renrato.gosell.utils.LogUtils;

import java.util.ArrayList;

/**
 * Lists the languages from string resources and marks the one matching the language currently
 * stored by LocaleUtil. Only one row shows its check icon at a time.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ItemViewHolder> {

    private final View.OnClickListener itemClick;

    private Context mContext;
    private ArrayList<LanguageModel> mItems = new ArrayList<>();

    private String languageSelected = "";
    private int curPosition = 0;

    public LanguageAdapter(Context context, View.OnClickListener onclick) {
        mContext = context;
        this.itemClick = onclick;
        this.languageSelected = LocaleUtil.init().getLanguage(); // AndroidLang

        // Names and codes are paired by index, so both arrays must be the same length and in the
        // same order. The loop runs over the codes, so a shorter name array throws
        // ArrayIndexOutOfBoundsException.
        String[] nameArray = mContext.getResources().getStringArray(R.array.languages_name);
        String[] codeArray = mContext.getResources().getStringArray(R.array.languages_code);

        for (int i = 0; i < codeArray.length; i++) {
            LanguageModel itemModel = new LanguageModel();
            itemModel.setCode(codeArray[i]);
            itemModel.setName(nameArray[i]);
            mItems.add(itemModel);
        }
    }

    /**
     * Returns true only when the tapped code differs from the current one, ignoring case. Tapping
     * the row that is already selected returns false and changes nothing.
     */
    public boolean setItemSelected(int curPos) {
        // kiem tra xem ngon ngu dang chon co trung voi ngon ngu vua chon hay ko?
        String code = mItems.get(curPos).getCode();
        if (!languageSelected.equalsIgnoreCase(code)) {
            // neu khac thi thay doi ngon ngu dang chon
            languageSelected = mItems.get(curPos).getCode();
            // Rebinds every row so the check icon moves and curPosition is recomputed in
            // onBindViewHolder.
            notifyDataSetChanged();
            // tra ve true
            return true;
        }

        return false;
    }

    /**
     * Get item by selected position.
     *
     * @param curPos current selected position
     * @return -<i>item model object</i>, if input is correct. <br/>
     * -<i>First item</i>, if position is out of bound.
     */
    public LanguageModel getItemModel(int curPos) {
        try {
            return mItems.get(curPos);
        } catch (IndexOutOfBoundsException indexOutException) {
            LogUtils.d(indexOutException.toString());
            // An out-of-range position falls back to the first item. An empty list still throws
            // here.
            return mItems.get(0);
        }
    }

    /**
     * This value is set only while rows are bound, so it is stale until the list redraws after a
     * change.
     */
    public int getCurrentSelectedPosition() {
        return curPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Create view from item_language layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        // Every row shares one listener, and the listener finds the row from the clicked view
        // itself.
        view.setOnClickListener(itemClick);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The match ignores case, as in setItemSelected.
        if (mItems.get(position).getCode().equalsIgnoreCase(languageSelected)) {
            curPosition = position;
            holder.mImg.setVisibility(View.VISIBLE);
        } else {
            holder.mImg.setVisibility(View.GONE);
        }
        holder.mLanguageName.setText(mItems.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_language_checkbox)
        ImageView mImg;
        @BindView(R.id.item_language_name)
        FontTextView mLanguageName;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(ItemViewHolder.this, view);
        }
    }
}
