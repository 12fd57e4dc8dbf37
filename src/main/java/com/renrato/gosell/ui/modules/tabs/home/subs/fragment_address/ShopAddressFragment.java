/*
 * Shows a cancelable dialog with a vertical list of shop address strings; tapping the container
 * view dismisses it. The caller hands over the array with setShopAddresses before initView runs,
 * because initView passes the array reference to the adapter at that point. A later call changes
 * only the fragment's field and does not reach a list that is already built.
 */
package com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.base.BaseDialogFragment;
import com.renrato.gosell.ui.modules.tabs.home.subs.fragment_address.adapter.ShopAddressAdapter;

public class ShopAddressFragment extends BaseDialogFragment {

    @BindView(R.id.fragment_shop_address_rlv_addresses)
    RecyclerView rlvShopAddresses;

    private String[] shopAddresses;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelable, so the back key can dismiss the dialog as well as the container click
        // handler.
        setCancelable(true);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A null array is allowed here: the adapter then reports zero items and the list stays
        // empty.
        ShopAddressAdapter adapter = new ShopAddressAdapter(shopAddresses);
        rlvShopAddresses.setAdapter(adapter);
        rlvShopAddresses.setLayoutManager(layoutManager);
    }

    public void setShopAddresses(String[] shopAddresses) {
        this.shopAddresses = shopAddresses;
    }

    @OnClick(R.id.fragment_shop_address_container)
    public void clickOutSite() {
        // Dismissing while allowing state loss avoids an exception if the tap arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutDialog() {
        return R.layout.fragment_shop_address;
    }

}
