/*
 * Shows a list of ISO3166Model regions in a RecyclerView, each row with its display name and a
 * checkmark when its code matches the code given at construction. The adapter reads the language
 * from the social cache once and copies it, the selected code and the isInCountry flag into every
 * holder it creates. Rows are bound from the list given to setData. A row click hands the model at
 * that position to the CitySelectedListener, so setListener must be called before any row is
 * clicked.
 */
package com.renrato.gosell.ui.modules.tabs.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.general.cache.GoSellCacheHelper;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.general.viewholder.BaseViewHolder;
import com.renrato.gosell.ui.widget.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ItemViewHolder> {

    private List<ISO3166Model> lstRegion = new ArrayList<>();
    private final BaseActivity mContext;
    private final String cityCodeSelected;
    private final boolean isInCountry;
    private CitySelectedListener mListener;
    private String currentLang;

    public CityAdapter(BaseActivity context, String cityCodeSelected, boolean isInCountry) {
        this.mContext = context;
        this.cityCodeSelected = cityCodeSelected;
        this.isInCountry = isInCountry;
        // Read only at construction, so holders never see a language change made later.
        currentLang = GoSellCacheHelper.getSocialCache().getString("language");
    }

    public void setData(List<ISO3166Model> lstContactObject) {
        this.lstRegion = lstContactObject;
        // Keeps the caller's list reference and redraws every row. A null list shows zero rows
        // because getItemCount checks for null.
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_city, parent, false);
        ItemViewHolder holder = new ItemViewHolder(mContext, view);
        // These values are fixed for the adapter's life, so they are set once per holder at
        // creation, not on every bind.
        holder.setLocationCodeSelected(cityCodeSelected);
        holder.setCurrentLang(currentLang);
        holder.setInCountry(isInCountry);

        return holder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.bindView(lstRegion.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model is looked up in the current lstRegion when the click happens, using
                // the position captured at bind time.
                mListener.onSelected(lstRegion.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return lstRegion == null ? 0 : lstRegion.size();
    }

    public static class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.item_list_city_name)
        FontTextView mTxtName;
        @BindView(R.id.item_list_city_img_checked)
        ImageView imgChecked;
        private String locationCodeSelected;
        private String currentLang;
        private boolean isInCountry;

        public ItemViewHolder(BaseActivity context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void bindView(Object object) {
            ISO3166Model contactObject = (ISO3166Model) object;
            mTxtName.setText(contactObject.getDisplayCountry());
            // The comparison ignores case, so code "us" matches selected "US". A null selected
            // code never matches, so no row is checked.
            showImgCheck(contactObject.getCode().equalsIgnoreCase(locationCodeSelected));
        }

        /**
         * GONE rather than INVISIBLE, so an unchecked row does not keep empty space for the image.
         */
        public void showImgCheck(boolean isCheck) {
            if (isCheck) {
                imgChecked.setVisibility(View.VISIBLE);
            } else {
                imgChecked.setVisibility(View.GONE);
            }
        }

        public void setLocationCodeSelected(String locationCodeSelected) {
            this.locationCodeSelected = locationCodeSelected;
        }

        public void setCurrentLang(String currentLang) {
            this.currentLang = currentLang;
        }

        public void setInCountry(boolean inCountry) {
            this.isInCountry = inCountry;
        }
    }

    public void setListener(CitySelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the tapped row's model from the click listener set in onBindViewHolder.
     */
    public interface CitySelectedListener {
        void onSelected(ISO3166Model contactObject);
    }
}
