/*
 * Shows a list of cities as selectable tiles and reports the tile the user picks. setData fills
 * the list from the given cities, marks the one equal to the default city as selected, and stores
 * the display settings that bind reads later. Tapping a tile clears every selection, selects that
 * tile, redraws the list and emits the city on the subject returned by asObservable. The selected
 * flag lives on the caller's own City instances, since the list holds the same references.
 */
package com.renrato.gosell.ui.modules.messenger.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.modules.messenger.model.City;
import com.renrato.gosell.ui.widget.FontTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private List<City> cityList;
    /**
     * Emits each city the user taps; it has no initial value, so subscribers see only taps made
     * after they subscribe.
     */
    private PublishSubject<City> observable = PublishSubject.create();
    private City defaultCity;
    private JSONObject translateOther;
    private String currentLanguage;
    private String currentCountryCode;
    private boolean showLocalLanguage;

    public CityAdapter() {
        cityList = new ArrayList<>();
    }

    public void setData(List<City> cities, boolean showLocalLanguage, City defaultCity, JSONObject translateOther, String currentCountryCode, String currentLanguage) {
        // A null or empty list returns before any field changes, so the previous cities and
        // settings stay displayed.
        if (cities == null || (cities != null && cities.size() == 0)) {
            return;
        }

        this.defaultCity = defaultCity;
        this.currentCountryCode = currentCountryCode;
        this.currentLanguage = currentLanguage;
        this.translateOther = translateOther;
        this.showLocalLanguage = showLocalLanguage;

        cityList.clear();
        // With no scheduler the Observable runs synchronously, so cityList is fully rebuilt before
        // notifyDataSetChanged below. For example, with cities A, B, C and default B, only B ends
        // up selected; a null default leaves all three unselected.
        Observable.fromIterable(cities)
                .map(new Function<City, City>() {
                    @Override
                    public City apply(City city) throws Exception {
                        if ( defaultCity != null && (defaultCity != null && defaultCity.equals(city)) ) {
                            city.setSelected(true);
                        } else {
                            city.setSelected(false);
                        }
                        return city;
                    }
                })
                .subscribe(new Consumer<City>() {
                    @Override
                    public void accept(City city) throws Exception {
                        cityList.add(city);
                    }
                });
        notifyDataSetChanged();
    }

    public List<City> getData() {
        return cityList;
    }

    /**
     * Returns the subject itself, so callers can both subscribe to it and push values into it.
     */
    public PublishSubject asObservable() {
        return observable;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View cityView = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_city, parent, false);
        return new ViewHolder(cityView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.bind(cityList.get(position));
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.social_item_city_container)
        FrameLayout flContainer;
        @BindView(R.id.social_item_city_image)
        ImageView ivCityImage;
        @BindView(R.id.social_item_city_icon_location)
        ImageView ivLocation;
        @BindView(R.id.social_item_city_name)
        FontTextView tvCityName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(City city) {
            // showLocalLanguage, set by setData, chooses between the local and the foreign name
            // for every row.
            if (showLocalLanguage) {
                tvCityName.setText(city.getLocalName());
            } else {
                tvCityName.setText(city.getForeignName());
            }

            // The last entry is labelled with the translated "other" text
            if (getAdapterPosition() == cityList.size() - 1) {
                // The label is looked up in translateOther by currentLanguage; optString gives an
                // empty string when that key is missing.
                tvCityName.setText(translateOther.optString(currentLanguage));
            }

            if (!city.isSelected()) {
                ivLocation.setVisibility(View.GONE);
                flContainer.setBackgroundResource(R.drawable.bg_city_none);
            } else {
                ivLocation.setVisibility(View.VISIBLE);
                ivLocation.setImageResource(R.drawable.ic_location_selected);
                flContainer.setBackgroundResource(R.drawable.bg_city_selected);
            }

            // The city's image string is resolved at bind time as a drawable resource name in the
            // app package; getIdentifier returns 0 when no such drawable exists.
            int resID = ivCityImage.getContext().getResources().getIdentifier(city.getImage(), "drawable", ivCityImage.getContext().getPackageName());
            ivCityImage.setImageResource(resID);
        }

        /**
         * Deselects every city first, then, once that pass completes, selects the city at this
         * holder's position, redraws all rows so old highlights clear, and emits the choice.
         */
        @OnClick(R.id.social_item_city_container)
        public void cityClicked() {
            Observable.fromIterable(cityList)
                    .map(new Function<City, City>() {
                        @Override
                        public City apply(City city) throws Exception {
                            city.setSelected(false);
                            return city;
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The position is read only when the pass completes, so the choice
                            // follows the holder's place in the list at that moment.
                            City city = cityList.get(getAdapterPosition());
                            city.setSelected(true);
                            notifyDataSetChanged();
                            observable.onNext(city);
                        }
                    })
                    .subscribe();
        }
    }
}
