/*
 * Dialog that lists places loaded by SelectCityPresenterImp and filters them as the user types.
 * initView wires the title, the close button, the adapter and the presenter. It starts the first
 * load with param and forwards later text changes to searchCity. The presenter answers through the
 * ModulesBaseMVPView methods, which toggle the progress bar and the no-result label and replace
 * the adapter's data. setInCountry and setListener take effect only if called before initView,
 * because their values are read when the adapter is created.
 */
package com.renrato.gosell.ui.general.select_city;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.general.model.ISO3166Model;
import com.renrato.gosell.ui.modules.old_mvp.ModulesBaseMVPView;
import com.renrato.gosell.ui.modules.tabs.home.adapter.CityAdapter;

import java.util.List;

/**
 * Picks a city of a country, a district of a city or a ward of a district: param is the code of
 * the parent, selectedCode the current choice. Typing filters the loaded list.
 */
public class SelectCityDialogFragment extends BaseDialogFragment implements ModulesBaseMVPView {

    /**
     * The chosen level is handed to SelectCityInteractorImp, which uses it for every load and
     * search.
     */
    public enum SelectType {
        SELECT_CITY, SELECT_DISTRICT, SELECT_WARD
    }

    private final String param;
    private final String selectedCode;
    private final SelectType selectType;
    private final String title;
    private boolean isInCountry;
    /**
     * This listener is given to the adapter once, in initView, so setting it after that does not
     * reach the list.
     */
    private CityAdapter.CitySelectedListener listener;

    private SelectCityPresenterImp presenter;
    private CityAdapter adapter;
    private View pbLoading;
    private View tvNoResult;

    /**
     * All four values are final for the dialog's life, and param is the parent code sent with
     * every load and search.
     */
    public SelectCityDialogFragment(String param, String selectedCode, SelectType selectType, String title) {
        this.param = param;
        this.selectedCode = selectedCode;
        this.selectType = selectType;
        this.title = title;
    }

    public void setInCountry(boolean inCountry) {
        isInCountry = inCountry;
    }

    public void setListener(CityAdapter.CitySelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.dialog_select_city;
    }

    @Override
    protected void initView() {
        ((TextView) rootView.findViewById(R.id.dialog_select_city_tv_title)).setText(title);
        rootView.findViewById(R.id.dialog_select_city_iv_close).setOnClickListener(v -> dismiss());
        pbLoading = rootView.findViewById(R.id.dialog_select_city_pb_loading);
        tvNoResult = rootView.findViewById(R.id.dialog_select_city_tv_no_result);

        adapter = new CityAdapter(mActivity, selectedCode, isInCountry);
        adapter.setListener(listener);
        RecyclerView rlvCities = rootView.findViewById(R.id.dialog_select_city_rlv_cities);
        rlvCities.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvCities.setAdapter(adapter);

        presenter = new SelectCityPresenterImp(new SelectCityInteractorImp(selectType));
        // attachView runs before loadCity so that the presenter's first callbacks have a view to
        // reach.
        presenter.attachView(this);
        presenter.loadCity(param);
        // skip(1) drops the current text that RxTextView emits on subscribe, so an empty query
        // does not replace the first load's results.
        RxTextView.textChanges((EditText) rootView.findViewById(R.id.dialog_select_city_edt_search))
                .skip(1)
                .subscribe(query -> presenter.searchCity(param, query.toString()));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super destroys the views that its callbacks would
        // touch.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onShowLoadingProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideLoadingProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * The connection state is not shown in this dialog, so both disconnection callbacks do
     * nothing.
     */
    @Override
    public void onShowDisconnection() {
    }

    @Override
    public void onHideDisconnection() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMainContentResponse(Object data) {
        tvNoResult.setVisibility(View.GONE);
        // The cast expects a List of ISO3166Model and is unchecked, so wrong element types fail
        // later, when the adapter reads them.
        adapter.setData((List<ISO3166Model>) data);
    }

    /**
     * A failed load or a search without match shows an empty list.
     */
    @Override
    public void onLoadMainContentError() {
        tvNoResult.setVisibility(View.VISIBLE);
        adapter.setData(null);
    }
}
