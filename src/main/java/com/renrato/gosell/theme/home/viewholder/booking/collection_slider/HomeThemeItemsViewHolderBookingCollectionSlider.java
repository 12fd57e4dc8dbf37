package com.renrato.gosell.theme.home.viewholder.booking.collection_slider;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.theme.GoSellActionRedirectCenter;
import com.renrato.gosell.theme.ThemeComponent;
import com.renrato.gosell.theme.home.HomeThemeAdapter;
import com.renrato.gosell.theme.home.HomeThemeItemsViewHolder;
import com.renrato.gosell.theme.home.model.HomeCollectionGridData;
import com.renrato.gosell.theme.home.viewholder.booking.collection_slider.adapter.BookingCollectionItemSliderAdapter;
import com.renrato.gosell.theme.home.viewmodel.HomeCollectionViewModel;
import com.renrato.gosell.theme.schema.ThemeSchemaCollection1;
import com.renrato.gosell.ui.general.base.BaseActivity;
import com.renrato.gosell.ui.modules.tabs.home.model.GSProductModel;
import com.renrato.gosell.ui.modules.tabs.home.widget.OnOneClickListener;
import com.renrato.gosell.ui.widget.HorizontalDividerItemDecoration;
import com.renrato.gosell.utils.AppUtils;
import com.renrato.gosell.utils.StringUtils;

import java.util.List;

public class HomeThemeItemsViewHolderBookingCollectionSlider extends HomeThemeItemsViewHolder {

    @LayoutRes
    public static final int layoutId = R.layout.item_theme_home_booking_collection_slider;

    @BindView(R.id.item_theme_home_booking_header_tv_title_upcoming_booking)
    TextView tvTitle;

    @BindView(R.id.item_theme_home_booking_collection_slider_btn_view_more)
    TextView btnViewMore;

    @BindView(R.id.item_theme_home_booking_collection_slider_rlv_items)
    RecyclerView rlvItems;

    private HorizontalDividerItemDecoration itemDecoration;

    private ThemeComponent mThemeComponent;

    public HomeThemeItemsViewHolderBookingCollectionSlider(BaseActivity baseActivity, View view, HomeThemeAdapter mAdapter, int layoutId) {
        super(baseActivity, view, mAdapter, layoutId);
    }

    @Override
    public void onBindView(final ThemeComponent themeComponent) {
        mThemeComponent = themeComponent;
        // A new horizontal layout manager is set on every bind and replaces the previous one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, LinearLayoutManager.HORIZONTAL, false);
        rlvItems.setLayoutManager(layoutManager);
        rlvItems.setHasFixedSize(true);
        // The decoration is added only once per holder, so rebinding does not stack extra spacing.
        // It uses an 11 dp gap and the home_padding margin.
        if (itemDecoration == null) {
            int space = AppUtils.dpToPixel(11, mBaseActivity);
            int margin = mBaseActivity.getResources().getDimensionPixelSize(R.dimen.home_padding);
            itemDecoration = new HorizontalDividerItemDecoration(space, margin);
            rlvItems.addItemDecoration(itemDecoration);
        }
        // When the data is not a ThemeSchemaCollection1 array, the title, button and list from the
        // last bind are left unchanged.
        if (themeComponent != null && themeComponent.getData() instanceof ThemeSchemaCollection1[]) {
            HomeCollectionViewModel viewModel = ViewModelProviders.of(mBaseActivity).get(HomeCollectionViewModel.class);
            final ThemeSchemaCollection1[] data = (ThemeSchemaCollection1[]) themeComponent.getData();

            if (StringUtils.isEmpty(themeComponent.getComponentTitle())) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.capitalizeString(themeComponent.getComponentTitle()));
            }

            // The listener reads mThemeComponent when clicked, not when bound, so it follows
            // whichever component was bound most recently.
            btnViewMore.setOnClickListener(new OnOneClickListener() {
                @Override
                public void onOneClick(View view) {
                    if (mThemeComponent != null && mThemeComponent.getData() instanceof ThemeSchemaCollection1[]) {
                        ThemeSchemaCollection1[] data = (ThemeSchemaCollection1[]) mThemeComponent.getData();
                        if (data.length > 0) {
                            String componentTitle = mThemeComponent.getComponentTitle();
                            // Only the first collection in the array is used, both to open the
                            // collection and to load items.
                            long collectionId = data[0].getId();
                            GoSellActionRedirectCenter.getInstance(mBaseActivity)
                                    .clickWithDestination(componentTitle, "COLLECTION", String.valueOf(collectionId));
                        }
                    }
                }
            });
            if (data.length > 0) {
                // Key unique to this holder and collection
                String callerName = this.getClass().getSimpleName() + "/" + this.hashCode()
                        + "/" + data[0].getId();
                viewModel.addCollectionLiveData(callerName);
                // Requests 6 items from the first collection.
                viewModel.getCollectionGridData(callerName, data[0].getId(), 6);
                // The observer is tied to the activity's lifecycle, not the holder's, so the
                // observer of the previous bind is removed first.
                observeForBind(viewModel.getCollectionLiveData(callerName), new Observer<HomeCollectionGridData>() {
                    @Override
                    public void onChanged(HomeCollectionGridData response) {
                        // An empty or missing result removes the whole component from the home
                        // adapter instead of showing an empty slider.
                        if (response.getData() == null || response.getData().size() == 0) {
                            mAdapter.removeComponent(themeComponent.getComponentCode());
                        } else {
                            // Results for a component this holder no longer shows are ignored. This
                            // drops stale responses when a recycled holder has moved on to another
                            // collection.
                            if (mThemeComponent == themeComponent && data[0].getId() == response.getCollectionId()) {
                                loadDataOnUI(response.getData());
                            }
                        }
                    }
                });
            }
        }
    }

    private void loadDataOnUI(List<GSProductModel> data) {
        // The adapter is created once, sized to the screen width, and reused on later loads; only
        // its data is replaced.
        if (rlvItems.getAdapter() == null) {
            BookingCollectionItemSliderAdapter adapter = new BookingCollectionItemSliderAdapter(AppUtils.getScreenWidth(mBaseActivity));
            adapter.setListener(new BookingCollectionItemSliderAdapter.OnBookingCollectionItemListener() {
                @Override
                public void onItemClick(GSProductModel productModel) {
                    GoSellActionRedirectCenter.getInstance(mBaseActivity)
                            .openProductOrServiceDetail(productModel);
                }
            });
            rlvItems.setAdapter(adapter);
        }
        ((BookingCollectionItemSliderAdapter) rlvItems.getAdapter()).setData(data);
        // A full refresh is used, so item animations and per-item change detection are lost.
        rlvItems.getAdapter().notifyDataSetChanged();
    }
}
