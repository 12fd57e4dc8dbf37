/*
 * Shows a list of countries built from the activity's country-and-city data, lets the user pick
 * one, and then opens the city list for that country as a sub-screen inside this fragment.
 * initView first wires the sub-screen containers, then fills the item list, then hands that list
 * and the current selection to the adapter. The adapter's tap callback records the country in a
 * static field, reports its code to FirstLaunchActivity and shows the city fragment. When hosted
 * by FirstLaunchActivity the screen shows a back button and guide text; under any other activity
 * it shows a toolbar with a back arrow instead, and a tap simply closes the screen.
 */
package com.renrato.gosell.ui.modules.firstlaunch;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renrato.gosell.R;
import com.renrato.gosell.ui.general.adapter.FirstLaunchItemsAdapter;
import com.renrato.gosell.ui.general.base.BaseFragment;
import com.renrato.gosell.ui.widget.FontTextView;
import com.renrato.gosell.ui.widget.VerticalSpaceItemDecoration;
import com.renrato.gosell.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstLaunchChooseCountryFragment extends BaseFragment {
    public static final String TAG = "FirstLaunchChooseCountryFragment";

    @BindView(R.id.fragment_first_launch_choose_country_btn_back)
    FontTextView btnBack;

    @BindView(R.id.fragment_first_launch_choose_country_list)
    RecyclerView mList;
    @BindView(R.id.fragment_first_launch_choose_country_toolbar)
    Toolbar toolbar;
    @BindView(R.id.fragment_first_launch_choose_country_img_bg)
    ImageView ivBackground;
    @BindView(R.id.fragment_first_launch_choose_country_toolbar_shadow)
    View viewShadow;
    @BindView(R.id.fragment_first_launch_choose_country_tv_guide)
    FontTextView tvGuide;

    // Temp Data - Start
    public static FirstLaunchItemModel mItemSelectedCountry;
    /**
     * Writes a static field, so the chosen country is shared by every instance of this fragment;
     * newInstance sets it from the caller and each list tap overwrites it.
     */
    public void setItemSelectedCountry(FirstLaunchItemModel mItemSelectedCountry) {
        FirstLaunchChooseCountryFragment.mItemSelectedCountry = mItemSelectedCountry;
    }
    /**
     * Filled once by setupListData during initView and passed to the adapter by reference; it
     * stays empty when the activity has no country data.
     */
    private final List<FirstLaunchItemModel> mItems = new ArrayList<>();
    // Temp Data - End

    // Adapter
    private FirstLaunchItemsAdapter mAdapter;

    public static FirstLaunchChooseCountryFragment newInstance(FirstLaunchItemModel item) {
        FirstLaunchChooseCountryFragment fragment = new FirstLaunchChooseCountryFragment();
        fragment.setItemSelectedCountry(item);
        return fragment;
    }

    /**
     * Creates the fragment with an initial selection and puts it into the container with replace,
     * dropping whatever fragment was there. commit only schedules the change, so the returned
     * instance may not have its views yet; it is returned so a parent can pass it to
     * showSubScreenFragment.
     */
    public static FirstLaunchChooseCountryFragment showFragment(FragmentManager fragmentManager, @IdRes int containerId, FirstLaunchItemModel item) {
        FirstLaunchChooseCountryFragment chooseCountryFragment = newInstance(item);
        fragmentManager.beginTransaction().replace(containerId, chooseCountryFragment).commit();
        return chooseCountryFragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_first_launch_choose_country;
    }
    @Override
    protected void initView(View rootView) {
        // Runs first so the sub-screen listener and container fields are set before a tap can open
        // the city screen; setupListData must come before the adapter because the adapter is built
        // from mItems.
        setUpShowSubScreenFragment();
        setupListData();

        // Back Button
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selfBackPress();
            }
        });


        /// -- List
        mList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // mItemSelectedCountry here is whatever newInstance stored, possibly null, and tells the
        // adapter which row starts selected.
        mAdapter = new FirstLaunchItemsAdapter(getContext(), mItems, mItemSelectedCountry);
        mAdapter.setListener(new FirstLaunchItemsAdapter.FirstLaunchItemsAdapterItemSelectedListener() {
            @Override
            public void onFirstLaunchItemsAdapterItemSelected(int position, FirstLaunchItemModel item) {
                // The static selection is updated before the activity check, so it changes even
                // when the screen then closes.
                mItemSelectedCountry = item;
                if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
                    // Update country & country code
                    ((FirstLaunchActivity) getActivity()).selectCountry(item.getCode());

                    // Continue to choose city in country
                    showSubScreenFragment(FirstLaunchChooseCityFragment.showFragment(getChildFragmentManager(), R.id.fragment_first_launch_choose_country_fl_sub_screen_container, mItemSelectedCountry));
                } else {
                    // Under any other host activity there is no city step, so picking a country
                    // just closes this screen.
                    selfBackPress();
                }
            }
        });
        mList.setAdapter(mAdapter);
        // Adds 14 dp of vertical space between rows, converted to pixels for the device density.
        mList.addItemDecoration(new VerticalSpaceItemDecoration(AppUtils.dpToPixel(14f, getContext()), true));

        // Normal screen
        if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
            // Visibility
            btnBack.setVisibility(View.VISIBLE);
            tvGuide.setVisibility(View.VISIBLE);
            // Inside the first-launch flow the toolbar, its shadow and the background image are
            // hidden, and the back button and guide text take their place.
            toolbar.setVisibility(View.GONE);
            viewShadow.setVisibility(View.GONE);
            ivBackground.setVisibility(View.GONE);
            viewShadow.setVisibility(View.GONE);
        }
        // After changing new language screen
        else {
            // Visibility
            btnBack.setVisibility(View.GONE);
            tvGuide.setVisibility(View.GONE);
            // Outside the first-launch flow the layout is reversed, and the toolbar's navigation
            // arrow takes over the back action.
            toolbar.setVisibility(View.VISIBLE);
            viewShadow.setVisibility(View.VISIBLE);
            ivBackground.setVisibility(View.VISIBLE);
            viewShadow.setVisibility(View.VISIBLE);

            // Toolbar
            toolbar.setNavigationIcon(R.drawable.ic_orange_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selfBackPress();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public boolean onFragmentBackPress() {
        // Hands the back press to the sub-screen handler and returns its result unchanged; this
        // fragment adds no back handling of its own.
        return handleSubScreenFragmentBackPress();
    }

    // Update country data here
    private void setupListData() {
        // Builds one row per entry of the activity's static list, in list order: the entry's code,
        // a title, and the flag's full URL. For an empty list no rows are added, and only under
        // FirstLaunchActivity does the activity toggle its no-internet view.
        if (FirstLaunchActivity.allCountriesCitiesList.size() > 0) {
            for (int i= 0; i < FirstLaunchActivity.allCountriesCitiesList.size(); i++) {
                String code = FirstLaunchActivity.allCountriesCitiesList.get(i).getCode();
                String title = FirstLaunchActivity.allCountriesCitiesList.get(i).getOutCountry();
                // For each country code, the activity decides whether the in-country title
                // replaces the out-country one.
                if(isShowInCountryTitle(code)){
                    title = FirstLaunchActivity.allCountriesCitiesList.get(i).getInCountry();
                }
                String imageUrl = FirstLaunchActivity.allCountriesCitiesList.get(i).getFlag().getFullUrl();
                mItems.add(new FirstLaunchItemModel(code, title, imageUrl));
            }
        } else {
            // No list of countries/cities available
            // Show error message "No internet" screen
            if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
                ((FirstLaunchActivity) getActivity()).toggleNoInternetVisibility();
            }
        }
    }

    private boolean isShowInCountryTitle(String code){
        // Outside FirstLaunchActivity there is no activity to ask, so every row keeps the
        // out-country title.
        if (getActivity() != null && getActivity() instanceof FirstLaunchActivity) {
            return ((FirstLaunchActivity) getActivity()).isShowInCountryTitle(code);
        } else{
            return false;
        }
    }

    // ----------------------------------------------------------------------------------
    // [SHOW GENERAL SUB-SCREEN FRAGMENT] - Start
    // ----------------------------------------------------------------------------------

    private void setUpShowSubScreenFragment() {
        // Both transition callbacks are empty, so nothing extra happens when a sub-screen finishes
        // showing or hiding.
        mSubScreenFragmentTransitionListener = new SubScreenFragmentTransitionListener() {
            @Override
            public void onShowSubScreenFragmentTransitionEnd() {
            }

            @Override
            public void onHideSubScreenFragmentTransitionEnd() {
            }
        };
        // Looks up the main, toolbar and sub-screen containers in this fragment's own layout and
        // stores them in inherited fields; the sub-screen container is the same id the city
        // fragment is placed into.
        rlMainScreenContainer = rootView.findViewById(R.id.fragment_first_launch_choose_country_fl_main_screen_container);
        flToolbarComponentContainer = rootView.findViewById(R.id.fragment_first_launch_choose_country_rl_toolbar_component_container);
        flSubScreenContainer = rootView.findViewById(R.id.fragment_first_launch_choose_country_fl_sub_screen_container);
    }

    // ----------------------------------------------------------------------------------
    // [SHOW GENERAL SUB-SCREEN FRAGMENT] - End
    // ----------------------------------------------------------------------------------
}
